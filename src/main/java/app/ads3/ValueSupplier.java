/*
 * On each get, casts the source to NetworkBridge, calls create, and wraps the result in a
 * ValueWrapper.
 */
package app.ads3;

public final class ValueSupplier implements ValueFactory {
    public final ValueSource source;

    @Override
    public final ValueWrapper get() {
        return ValueWrapper.wrap(((NetworkBridge) this.source).create());
    }

    public ValueSupplier(ValueSource source) {
        this.source = source;
    }
}
