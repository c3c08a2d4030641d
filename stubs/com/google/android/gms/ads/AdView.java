// Stand-in for Google Mobile Ads AdView: the banner placeholder of app.adsdk.BannerView (= BaseAdView) does the work.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

import app.adsdk.BannerView;

public class AdView extends BannerView {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
