// Stand-in for Facebook Audience Network AdError: the message of a failed ad (the stand-in ads never fail).
package com.facebook.ads;

public class AdError {
    private String errorMessage;

    /**
     * Always null in this stub, since nothing sets the message.
     */
    public String getErrorMessage() {
        return errorMessage;
    }
}
