package cache.options;

import java.security.MessageDigest;

import cache.util.HashCachingArrayMap;
import util.Texts;

/**
 * Holds the mapping between a set of {@link Option}s and their values. Two models are equal
 * if they contain the same set of keys and the same values for those keys.
 */
public final class Options implements CacheKey {

    public final HashCachingArrayMap<Option<?>, Object> values = new HashCachingArrayMap<>();

    /**
     * Copies all option values of the given model into this one.
     *
     * @param model the model to copy from, not null.
     */
    public void putAll(Options model) {
        // Options are matched by key only, following Option.equals.
        this.values.copyFrom(model.values);
    }

    /**
     * Returns the value of the given {@link Option}, or the default value defined in the option if
     * it is not in the {@link Options}.
     *
     * @param option The {@link Option} that dictates which value to return from the {@link Options},
     * non-null
     * @param <T> the type of the value for this option
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Option<T> option) {
        // containsKey is checked first so that a value stored as null comes back as null rather
        // than as the option's default.
        return this.values.containsKey(option)
                ? (T) this.values.getOrDefault(option, null) :
                option.value;
    }

    @Override
    public boolean equals(Object thiz) {
        if (thiz instanceof Options) {
            Options other = (Options) thiz;
            return this.values.equals(other.values);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public String toString() {
        return Texts.builder("Options{values=").append(this.values).append('}').toString();
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void updateDigest(MessageDigest messageDigest) {
        int position = 0;

        while (true) {
            // The size is read again on each pass instead of being cached before the loop.
            int size = this.values.size;

            if (position >= size) {
                return;
            }

            Option option = (Option) this.values.keyAt(position);
            Object value = this.values.valueAt(position);
            Option.Updater updater = option.updater;
            // Key bytes are computed once and kept on the Option itself. Two threads may both
            // compute them, and they get equal bytes.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(CacheKey.CHARSET);
            }
            // Only options with a real updater change the digest; NO_OP_UPDATER options add
            // nothing.
            updater.update(option.keyBytes, value, messageDigest);

            ++position;
        }
    }
}
