/*
 * Contract shared by the ad loaders; each one reports a single outcome through it.
 */
package ads;

/**
 * Result of an ad load or show: onSuccess when the ad loaded (or was shown), onFailure when it failed or closed.
 */
public interface AdCallback {

    void onSuccess();

    void onFailure();
}
