/*
 * Records one prompt exchange: date string, prompt, response, language, translated text and id.
 */
package com.dralador.basegpt.model;

public class History {
    public String date;
    public String prompt;
    public String response;
    public String language;
    public String translatedText;
    public int id;
}
