/*
 * Marker subtype of ValueSource adding no members; ServiceGraph types its cached providers with
 * it.
 */
package app.ads3;

public interface SourceProvider extends ValueSource {
}
