/*
 * Carries the options for picking images. A builder collects the loader, preview, rotate, camera,
 * selection-count and title settings, and build() copies them into a new instance through the
 * private constructor, which is the only way to create one. After that the fields are public and
 * can be changed directly.
 */
package com.daltafen.aolaigo.ui.zone;

import android.graphics.Color;

import com.daltafen.aolaigo.ui.zone.publish.ImageLoader2;

/**
 * 图片选择配置（ImgSelActivity/ImgSelFragment共用），由ImageConfigBuilder生成
 */
public class ImageConfig {
    public ImageLoader2 imageLoader;
    public boolean enablePreview;
    public boolean enableRotate;
    public boolean showCamera;
    /**
     * Upper limit of selected images; ImgSelFragment treats a value of 1 or less as single-pick
     * mode.
     */
    public int maxSelectCount = 9;
    /** 返回键图标 */
    public int selectedCount = -1;
    /** 状态栏颜色 */
    public int requestCode = -1;
    /** 标题栏背景色 */
    public int titleTextColor = Color.WHITE;
    /** 标题文字颜色 */
    public int titleBarColor = Color.BLACK;
    /** 确定按钮文字颜色 */
    public int cropHeight = Color.WHITE;
    public String title = "";
    public int aspectX = 1;
    public int aspectY = 1;
    public int outputWidth = 500;
    public int outputHeight = 500;

    /**
     * Copies only the eight builder fields. requestCode, titleBarColor, cropHeight, aspectX/Y and
     * outputWidth/Height keep their initializers unless they are set on the instance afterwards.
     */
    private ImageConfig(ImageConfigBuilder builder) {
        imageLoader = builder.imageLoader;
        enablePreview = builder.enablePreview;
        enableRotate = builder.enableRotate;
        showCamera = builder.showCamera;
        maxSelectCount = builder.maxSelectCount;
        selectedCount = builder.selectedCount;
        titleTextColor = builder.titleTextColor;
        title = builder.title;
    }

    /**
     * Its defaults match the outer class's field initializers, so an option left unset ends up the
     * same either way. Each setter returns the builder for chaining.
     */
    public static class ImageConfigBuilder {
        private ImageLoader2 imageLoader;
        private boolean enablePreview;
        private boolean enableRotate;
        private boolean showCamera;
        private int maxSelectCount = 9;
        private int selectedCount = -1;
        private int titleTextColor = Color.WHITE;
        private String title = "";

        /**
         * The image loader is the only value required up front; everything else has a default.
         */
        public ImageConfigBuilder(ImageLoader2 imageLoader) {
            this.imageLoader = imageLoader;
        }

        public ImageConfigBuilder setEnablePreview(boolean enablePreview) {
            this.enablePreview = enablePreview;
            return this;
        }

        public ImageConfigBuilder setTitleTextColor(int titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        public ImageConfigBuilder setSelectedCount(int selectedCount) {
            this.selectedCount = selectedCount;
            return this;
        }

        public ImageConfigBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ImageConfigBuilder setEnableRotate(boolean enableRotate) {
            this.enableRotate = enableRotate;
            return this;
        }

        public ImageConfigBuilder setShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        public ImageConfigBuilder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        /**
         * Each call makes a new, independent config from the builder's current values, so one
         * builder can yield several configs.
         */
        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
