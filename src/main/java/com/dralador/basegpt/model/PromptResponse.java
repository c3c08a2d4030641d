/*
 * Prompt result: isOk with errorMessage, text and image outputs, remaining request counts,
 * respondTime and eta.
 */
package com.dralador.basegpt.model;

public class PromptResponse {
    public boolean isOk;
    public String errorMessage;
    public String textRequest;
    public String textResponse;
    public String imagePrompt;
    public String imageUrl;
    public int totalTextRequestLeft;
    public int totalImageRequestLeft;
    public long respondTime;
    public String eta;
}
