// Stand-in for Google Mobile Ads LoadAdError under the name app.adsdk.LoadError (message = getMessage()).
package app.adsdk;

import com.google.android.gms.ads.LoadAdError;

public class LoadError extends LoadAdError {
    public LoadError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
