// Stand-in for the maker's ad library, which no registry serves: not the real service.
package com.lordavia.core.service;

public class AdSettings {
    public static class AdSize {
        public static final AdSize BANNER = new AdSize(320, 50);

        int width;
        int height;

        AdSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
