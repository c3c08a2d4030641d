// Stand-in for Google Mobile Ads LoadAdError (also named app.adsdk.LoadError and adbase.AdLoadError).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
