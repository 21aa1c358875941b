// Stand-in for youth Banner 1.4 (not served): makes a page's view and loads an image into it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageLoader {
    public View createImageView(Context context) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }

    public abstract void displayImage(Context context, Object path, View imageView);
}
