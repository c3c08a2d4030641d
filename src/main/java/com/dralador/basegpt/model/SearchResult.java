/*
 * One search hit: title, url, content and lang, all public strings.
 */
package com.dralador.basegpt.model;

public class SearchResult {
    public String title;
    public String url;
    public String content;
    public String lang;
}
