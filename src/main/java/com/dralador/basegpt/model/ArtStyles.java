/*
 * Holds a list of art styles, each pairing a style name with a list of strings and a sample image
 * URL. Both levels are plain mutable holders with getters and setters and no checks.
 */
package com.dralador.basegpt.model;

import java.util.List;

public class ArtStyles {
    /**
     * Stays null until setStyles is called, and getStyles hands back this same list reference.
     */
    private List<ArtStyle> styles;

    public List<ArtStyle> getStyles() {
        return styles;
    }

    public void setStyles(List<ArtStyle> styles) {
        this.styles = styles;
    }

    public static class ArtStyle {
        private String style;
        private List<String> list;
        private String imageSampleUrl;

        public String getImageSampleUrl() {
            return imageSampleUrl;
        }

        public List<String> getList() {
            return list;
        }

        public String getStyle() {
            return style;
        }

        public void setImageSampleUrl(String imageSampleUrl) {
            this.imageSampleUrl = imageSampleUrl;
        }

        public void setList(List<String> list) {
            this.list = list;
        }

        public void setStyle(String style) {
            this.style = style;
        }
    }
}
