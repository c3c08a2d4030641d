/*
 * Describes one in-app package: id, sku, title, price as text, image count, backgroundColor and
 * content.
 */
package com.dralador.basegpt.model;

public class InappPackagesModel {
    public int id;
    public String sku;
    public String title;
    public String price;
    public int totalImages;
    public String backgroundColor;
    public String content;
}
