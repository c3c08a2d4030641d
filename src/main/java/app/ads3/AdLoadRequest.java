/*
 * Marker type for load requests; buildComponent casts it to AppOpenAdRequest.
 */
package app.ads3;

public interface AdLoadRequest {}
