// Stand-in for Facebook Audience Network Ad: the common type of banner and interstitial ads.
package com.facebook.ads;

public interface Ad {
    boolean isAdInvalidated();

    void destroy();
}
