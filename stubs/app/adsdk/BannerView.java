// Stand-in for Google Mobile Ads BaseAdView under the name app.adsdk.BannerView: a placeholder box showing "Ad" at
// the ad size (320x50 dp until one is set); loadAd reports a loaded ad to the listener on the main thread.
// Nothing goes to the network.
package app.adsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

import java.util.Objects;

public class BannerView extends TextView {
    private BannerSize adSize;
    private AdEventListener adListener;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.DKGRAY);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public void setAdListener(AdEventListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Only a null request is checked, and onAdLoaded then always follows; the real loadAd throws
     * IllegalStateException until the ad size and ad unit ID are set, and a real load can fail.
     */
    public void loadAd(AdRequest request) {
        Objects.requireNonNull(request, "AdRequest cannot be null.");
        new Handler(Looper.getMainLooper()).post(() -> {
            AdEventListener listener = adListener;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        BannerSize size = adSize != null ? adSize : BannerSize.DEFAULT;
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize(Math.round(size.getWidth() * density), widthMeasureSpec);
        int height = resolveSize(Math.round(size.getHeight() * density), heightMeasureSpec);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
