// Stand-in for Google Mobile Ads AdRequest and its Builder under the name app.adsdk.AdLoadRequest: hands on to AdRequest.
package app.adsdk;

import com.google.android.gms.ads.AdRequest;

public class AdLoadRequest extends AdRequest {
    public AdLoadRequest(AdRequest.Builder builder) {
        super(builder);
    }

    public static class Builder extends AdRequest.Builder {
    }
}
