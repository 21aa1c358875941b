/*
 * Lets the banner library load each page image with Glide: displayImage casts the view it is given
 * to ImageView and hands path to Glide as the source.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 此类是自定义的图片加载器
 *
 */

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, View imageView) {

        loadImage(context,path,(ImageView) imageView);
    }



    public void loadImage(Context context, Object url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
