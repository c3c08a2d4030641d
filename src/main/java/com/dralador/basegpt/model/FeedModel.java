/*
 * Public-field holder for one feed entry's image, title and description strings.
 */
package com.dralador.basegpt.model;

public class FeedModel {
    public String image;
    public String title;
    public String description;
}
