/*
 * Carries one prompt request: page, device, app and token identifiers, the text with its
 * translation, an image prompt, quality and style, an image to process, and pro or premium user
 * details.
 */
package com.dralador.basegpt.model;

import java.util.Date;

public class Prompt {
    public int page;
    public String deviceId;
    public String app;
    public String token;
    public String language;
    public String text;
    public String translatedText;
    public String imagePrompt;
    public Date date;
    public String quality;
    public String style;
    public String email;
    public boolean isProUser;
    public String proUserId;
    public String proUserToken;
    public String imageToProcess;
    public boolean isPremiumUser;
}
