/*
 * Plain holder of an article's title, content and lang string.
 */
package com.dralador.basegpt.model;

public class Article {
    public String title;
    public String content;
    public String lang;
}
