// Stand-in for Google Mobile Ads AdRequest and its Builder under the obfuscated names c5.f and c5.f.a_2: hands on to AdRequest.
package c5;

import com.google.android.gms.ads.AdRequest;

public class f extends AdRequest {
    public f(AdRequest.Builder builder) {
        super(builder);
    }

    public static class a_2 extends AdRequest.Builder {
    }
}
