// Stand-in for Google Mobile Ads LoadAdError under the name adbase.AdLoadError: hands on to LoadAdError.
package adbase;

import com.google.android.gms.ads.LoadAdError;

public class AdLoadError extends LoadAdError {
    public AdLoadError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
