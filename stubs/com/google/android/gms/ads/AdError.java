// Stand-in for Google Mobile Ads AdError: the message of a failed ad.
package com.google.android.gms.ads;

public class AdError {
    public final String message;

    /**
     * Code and domain are dropped here; the real AdError keeps them and returns them from getCode
     * and getDomain.
     */
    public AdError(int code, String message, String domain) {
        this.message = message;
    }
}
