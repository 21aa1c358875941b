/*
 * Shares one picture grid adapter and one picker configuration through static fields, so
 * initPicturesAdapter must run before openCamera. The adapter is built with a total of six;
 * removing a picture reopens the picker and finishes the hosting activity. The picker's limit is
 * whatever room the adapter has left.
 */
package com.daltafen.aolaigo.ui.zone;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.zone.activity.ImgSelActivity;
import com.daltafen.aolaigo.ui.zone.adapter.NinePicturesAdapter;
import com.daltafen.aolaigo.ui.zone.publish.ImageLoader2;

public class ImageSelectHelper {

    /**
     * Adapts the picker's loader callback to the static loading helper, passing the same three
     * values in a different order.
     */
    private static ImageLoader2 imageLoader = new ImageLoader2() {
        @Override
        public void loadImage(Context context, String realPath, ImageView imageView) {
            ImageLoader2.loadImage(context, imageView, realPath);
        }
    };
    private static ImageConfig imgSelConfig;
    private static NinePicturesAdapter adapter;

    public static NinePicturesAdapter initPicturesAdapter(final Context context, final Activity activity){
        // The same total of 6 appears in openCamera's selection limit, so changing one without the
        // other lets the two disagree.
        adapter = new NinePicturesAdapter(context, 6);
        adapter.setRemoveListener(new NinePicturesAdapter.OnPictureRemoveListener() {
            @Override
            public void onPictureRemove(int position) {
                openCamera(context);
                activity.finish();
            }
        });
        return adapter;
    }

    /**
     * 启动相册
     */
    public static void openCamera(Context context) {
        // The selection limit is 6 minus the photos already in the adapter, so 2 present leaves
        // room for 4; this throws if the adapter was never created.
        imgSelConfig = new ImageConfig.ImageConfigBuilder(imageLoader)
                .setEnablePreview(true)
                .setTitleTextColor(ContextCompat.getColor(context, R.color.white))
                .setSelectedCount(R.drawable.icon_top_bar_return_back)
                .setTitle("相机胶卷")
                .setEnableRotate(false)
                .setShowCamera(false)
                .setMaxSelectCount(6 - adapter.getPhotoCount())
                .build();
        ImgSelActivity.launch(context, imgSelConfig);
    }
}
