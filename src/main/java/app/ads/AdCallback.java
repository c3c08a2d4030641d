/*
 * Because it extends ads.AdCallback, any instance is also accepted wherever the ads package
 * expects its callback type; the redeclared methods add nothing.
 */
package app.ads;

/**
 * Result of an ad load or show: onSuccess when the ad loaded (or was shown), onFailure when it failed or closed.
 * The same contract as ads.AdCallback, so the loaders of both packages take it.
 */
public interface AdCallback extends ads.AdCallback {

    void onSuccess();

    void onFailure();
}
