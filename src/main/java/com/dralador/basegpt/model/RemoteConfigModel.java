/*
 * Holds prompt limits for regular and pro users and a pro disclaimer flag.
 */
package com.dralador.basegpt.model;

public class RemoteConfigModel {
    /**
     * These initial values stay in place until a field is assigned, so a new instance allows 7
     * text prompts a day.
     */
    public int maxDailyTextPrompt = 7;
    public int maxImagePrompt = 2;

    public int maxDailyTextPromptPro = 50;
    public int maxDailyImagePromptPro = 30;

    public int maxDailyImageTextToImage = 10;

    public boolean showProDisclaimer = true;
}
