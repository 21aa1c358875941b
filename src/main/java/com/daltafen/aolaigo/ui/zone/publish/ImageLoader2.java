package com.daltafen.aolaigo.ui.zone.publish;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.DecodeFormat;
import com.daltafen.aolaigo.R;

import java.io.File;

/**
 * Image loader helper class
 */

public class ImageLoader2 {

    /**
     * Load image with placeholders and error view
     *
     * @param imageView   image view
     * @param path        image path
     * @param placeHolder place holder
     * @param errror      error view
     */
    public static void loadWithPlaceholders(Context context,ImageView imageView, String path, int placeHolder, int errror) {
        // Only imageView is checked: a null view throws before any load begins, while path and the
        // resource ids go through as given.
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        com.bumptech.glide.l.c(context)
                .a(path)
                .d(placeHolder)
                .j(errror)
                .f()
                .a(imageView);
    }

    /**
     * Uses ic_image_loading and ic_empty_picture; loadFile and loadResource pass the same two
     * drawables in the same places.
     */
    public static void loadImage(Context context, ImageView imageView, String path) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        com.bumptech.glide.l.c(context)
                .a(path)
                .a(com.bumptech.glide.load.b.c_2.ALL)
                .d()
                .d(R.drawable.ic_image_loading)
                .j(R.drawable.ic_empty_picture)
                .f()
                .a(imageView);
    }

    /**
     * Same chain as loadImage, with a File as the source.
     */
    public static void loadFile(Context context, ImageView imageView, File file) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        com.bumptech.glide.l.c(context)
                .a(file)
                .a(com.bumptech.glide.load.b.c_2.ALL)
                .d()
                .d(R.drawable.ic_image_loading)
                .j(R.drawable.ic_empty_picture)
                .f()
                .a(imageView);
    }

    /**
     * The chain differs from loadImage: the same two drawables go to other calls, and a fixed 0.5f
     * is passed.
     */
    public static void loadFadedBitmap(Context context, ImageView imageView, String url) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        com.bumptech.glide.l.c(context)
                .a(url)
                .j()
                .a(com.bumptech.glide.load.b.c_2.ALL)
                .b(R.drawable.ic_image_loading)
                .d(R.drawable.ic_empty_picture)
                .a(0.5f)
                .a(imageView);
    }

    /**
     * PREFER_ARGB_8888 keeps full alpha at 4 bytes per pixel, twice the memory of RGB_565.
     */
    public static void loadArgbBitmap(Context context, ImageView imageView, String url) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        com.bumptech.glide.l.c(context)
                .a(url)
                .j()
                .a(DecodeFormat.PREFER_ARGB_8888)
                .a(com.bumptech.glide.load.b.c_2.ALL)
                .b(R.drawable.ic_image_loading)
                .d(R.drawable.ic_empty_picture)
                .a(imageView);
    }

    /**
     * Boxing resId picks the Integer-typed overload.
     */
    public static void loadResource(Context context, ImageView imageView, int resId) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        com.bumptech.glide.l.c(context)
                .a(Integer.valueOf(resId))
                .a(com.bumptech.glide.load.b.c_2.ALL)
                .d()
                .d(R.drawable.ic_image_loading)
                .j(R.drawable.ic_empty_picture)
                .f()
                .a(imageView);
    }

    /**
     * CircleCropTransformation yields a square bitmap, with a side equal to the shorter source
     * side, painted as a circle.
     */
    public static void loadCircle(Context context, ImageView imageView, String imagePath) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        com.bumptech.glide.l.c(context)
                .a(imagePath)
                .a(com.bumptech.glide.load.b.c_2.ALL)
                .j(R.drawable.toux2)
                .d()
                .a(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation
        (context)})
                .a(imageView);
    }
}
