// Stand-in for ImageSelector's ImageConfig (com.yancy.imageselector, not served here): what the picker
// opened by ImageSelector.open may return and where camera shots are kept.
package com.yancy.imageselector;

public class ImageConfig {
    final ImageLoader imageLoader;
    final int steepToolBarColor;
    final int titleBgColor;
    final int titleSubmitTextColor;
    final int titleTextColor;
    final boolean multiSelect;
    final boolean showCamera;
    final String filePath;

    private ImageConfig(Builder builder) {
        imageLoader = builder.imageLoader;
        steepToolBarColor = builder.steepToolBarColor;
        titleBgColor = builder.titleBgColor;
        titleSubmitTextColor = builder.titleSubmitTextColor;
        titleTextColor = builder.titleTextColor;
        multiSelect = builder.multiSelect;
        showCamera = builder.showCamera;
        filePath = builder.filePath;
    }

    public static class Builder {
        private final ImageLoader imageLoader;
        private int steepToolBarColor;
        private int titleBgColor;
        private int titleSubmitTextColor;
        private int titleTextColor;
        private boolean multiSelect = true;
        private boolean showCamera;
        private String filePath = "/ImageSelector/Pictures";

        public Builder(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
        }

        public Builder steepToolBarColor(int color) {
            steepToolBarColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            titleSubmitTextColor = color;
            return this;
        }

        public Builder titleTextColor(int color) {
            titleTextColor = color;
            return this;
        }

        public Builder singleSelect() {
            multiSelect = false;
            return this;
        }

        public Builder showCamera() {
            showCamera = true;
            return this;
        }

        public Builder filePath(String path) {
            filePath = path;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
