/*
 * Wraps Glide request building for image views. Each static method takes a context, a target view
 * and a source (path, URL, File or resource id) and starts one asynchronous load, each with its
 * own mix of caching, cropping, decoding, placeholder and error image. Every static method rejects
 * a null view with IllegalArgumentException before building a request. The instance method lets an
 * object of this class act as the picker's loader by forwarding to loadImage with its arguments
 * reordered.
 */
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
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        // Unlike the other loaders, no disk cache strategy or crop is set, and the caller supplies
        // the placeholder and error images.
        com.bumptech.glide.Glide.with(context)
                .load(path)
                .placeholder(placeHolder)
                .error(errror)
                .crossFade()
                .into(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, String path) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        // DiskCacheStrategy.ALL keeps both the source data and the center-cropped result, so a
        // rebound grid cell can be served from disk.
        com.bumptech.glide.Glide.with(context)
                .load(path)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .centerCrop()
                .placeholder(R.drawable.ic_image_loading)
                .error(R.drawable.ic_empty_picture)
                .crossFade()
                .into(imageView);
    }

    /** Loader entry of the image picker (ImageConfig.imageLoader); same as loadImage */
    public void loadImage(Context context, String path, ImageView imageView) {
        // Same request as the static loadImage; only the parameter order differs.
        loadImage(context, imageView, path);
    }

    public static void loadFile(Context context, ImageView imageView, File file) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        // Loads from a File object instead of a path string, with the same settings as loadImage.
        com.bumptech.glide.Glide.with(context)
                .load(file)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .centerCrop()
                .placeholder(R.drawable.ic_image_loading)
                .error(R.drawable.ic_empty_picture)
                .crossFade()
                .into(imageView);
    }

    public static void loadFadedBitmap(Context context, ImageView imageView, String url) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        // asBitmap yields a still Bitmap. thumbnail(0.5f) first shows a copy at half the target
        // size while the full load finishes.
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .asBitmap()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_image_loading)
                .error(R.drawable.ic_empty_picture)
                .thumbnail(0.5f)
                .into(imageView);
    }

    public static void loadArgbBitmap(Context context, ImageView imageView, String url) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        // PREFER_ARGB_8888 asks for 32-bit pixels with alpha instead of Glide's lower-memory
        // default format.
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .asBitmap()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_image_loading)
                .error(R.drawable.ic_empty_picture)
                .into(imageView);
    }

    public static void loadResource(Context context, ImageView imageView, int resId) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        // Boxing the id as an Integer makes Glide treat it as an Android resource id.
        com.bumptech.glide.Glide.with(context)
                .load(Integer.valueOf(resId))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .centerCrop()
                .placeholder(R.drawable.ic_image_loading)
                .error(R.drawable.ic_empty_picture)
                .crossFade()
                .into(imageView);
    }

    public static void loadCircle(Context context, ImageView imageView, String imagePath) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        // No placeholder is set and toux2 is the error image; CircleCropTransformation turns the
        // result into a disc whose diameter is the shorter side of the decoded bitmap.
        com.bumptech.glide.Glide.with(context)
                .load(imagePath)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .error(R.drawable.toux2)
                .centerCrop()
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation
        (context)})
                .into(imageView);
    }
}
