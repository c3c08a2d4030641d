/*
 * Supplies a Boolean flag on each get, read from the source's config, which must be a
 * FeatureConfig.
 */
package app.ads3;

public final class FlagProvider implements ValueFactory {
    public final ConfigRef source;

    @Override
    public final Boolean get() {
        return ((FeatureConfig) this.source.config).enabled;
    }

    public FlagProvider(ConfigRef source) {
        this.source = source;
    }
}
