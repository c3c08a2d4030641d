package cache.options;

import android.text.TextUtils;

import java.security.MessageDigest;

import util.Texts;

/**
 * A key for a value of the given type, with a default value and an {@link Updater} that
 * writes the value into a cache key digest. Two options are equal when their keys are equal.
 *
 * @param <T> the data type of this option's value
 */
public final class Option<T> {

    /** Updater that writes nothing into the digest. */
    @SuppressWarnings("rawtypes")
    public static final Updater NO_OP_UPDATER = new Updater<Object>() {
        @Override
        public void update(byte[] key, Object value, MessageDigest messageDigest) {
        }
    };

    /** Bytes of the key, filled in lazily when the option is first written into a digest. */
    public volatile byte[] keyBytes;

    /**
     * This must be non-empty, and it is the only field used by equals and hashCode.
     */
    public final String key;

    /**
     * Default value of this {@link Option}, may be null.
     */
    public final T value;

    public final Updater<T> updater;

    /**
     * A null key also throws, because TextUtils.isEmpty is true for null. The updater is not
     * checked, yet Options.updateDigest calls it directly.
     */
    public Option(String key, T value, Updater<T> updater) {
        if (!TextUtils.isEmpty(key)) {
            this.key = key;
            this.value = value;
            this.updater = updater;
        } else {
            throw new IllegalArgumentException("Must not be null or empty");
        }
    }

    /**
     * @param key          non-null {@link String} {@code Option} key
     * @param defaultValue value used when the option is not set
     * @param <T>          the type of value
     * @return an {@link Option} whose value is not written into digests
     */
    @SuppressWarnings("unchecked")
    public static <T> Option<T> of(String key, T defaultValue) {
        // With NO_OP_UPDATER the value never reaches the digest, so different values of this
        // option give the same cache key.
        return new Option<T>(key, defaultValue, NO_OP_UPDATER);
    }

    @Override
    public boolean equals(Object thiz) {
        if (thiz instanceof Option) {
            Option<?> other = (Option<?>) thiz;
            // Default value and updater are ignored, so two options with the same key are
            // interchangeable as map keys.
            return this.key.equals(other.key);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public String toString() {
        return Texts.builder("Option{key='").append(this.key).append('\'').append('}').toString();
    }

    /**
     * Writes the key bytes and the value of an {@link Option} into a digest.
     *
     * @param <T> the type of this {@link Option}'s value
     */
    public interface Updater<T> {
        void update(byte[] key, T value, MessageDigest messageDigest);
    }
}
