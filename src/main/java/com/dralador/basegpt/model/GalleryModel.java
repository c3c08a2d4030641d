/*
 * Holds one gallery item's url, Caption, Style, numeric Id and FileName.
 */
package com.dralador.basegpt.model;

public class GalleryModel {
    public String url;
    public String Caption;
    public String Style;
    public int Id;
    public String FileName;
}
