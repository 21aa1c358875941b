/*
 * Loads a network image into a Fresco SimpleDraweeView and, once the final image arrives, resizes
 * the view to a fixed width with its height following the image's aspect ratio. loadImageScaled
 * captures the view's layout params, builds a controller whose listener mutates them in
 * onFinalImageSet, and installs the controller on the view. getScreenWidth reads the display width
 * in pixels from the context's display metrics.
 */
package com.daltafen.aolaigo.utils;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

public class ImageResizer {

    /**
     * 按指定宽度等比缩放网络图片
     */
    public static void loadImageScaled(final SimpleDraweeView fDraweeView, String url, final int fixedWidth) {

        // The listener writes into this same object later, so the view must already have layout
        // params when this is called.
        final ViewGroup.LayoutParams layoutParams = fDraweeView.getLayoutParams();

        ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {

            @Override
            public void onFinalImageSet(
                    String id,
                    @android.support.annotation.Nullable ImageInfo imageInfo,
                    @android.support.annotation.Nullable Animatable animatable) {

                resizeView(id, imageInfo, animatable);

            }

            @Override
            public void onIntermediateImageSet(
                    String id,
                    @android.support.annotation.Nullable ImageInfo imageInfo) {

                logIntermediate(id, imageInfo);
            }

            public void resizeView(
                    String id,
                    @android.support.annotation.Nullable ImageInfo imageInfo,
                    @android.support.annotation.Nullable Animatable animatable) {
                // A null imageInfo leaves the view's size untouched.
                if (imageInfo != null) {
                    int imageWidth = imageInfo.getHeight();
                    int imageHeight = imageInfo.getWidth();
                    layoutParams.width = fixedWidth;
                    // Height equals image height times fixedWidth divided by image width,
                    // truncated: an 800x400 image with fixedWidth 360 gives 180. Setting the
                    // params again makes the view lay out with the new size.
                    layoutParams.height = (int) ((float) (imageWidth * fixedWidth) / (float) imageHeight);
                    fDraweeView.setLayoutParams(layoutParams);
                }
            }

            public void logIntermediate(
                    String id,
                    @android.support.annotation.Nullable ImageInfo imageInfo) {

                Log.d("TAG", "Intermediate image received");
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                // On failure only the stack trace is printed, and the view keeps whatever size it
                // had.
                throwable.printStackTrace();
            }

        };
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener)
                .setUri(Uri.parse(url))
                .build();
        fDraweeView.setController(controller);
    }

    /**
     * Width in pixels for the current orientation, taken from the resources' display metrics.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density;
        int gw = dm.widthPixels;// 获取宽度像素
        int gh = dm.heightPixels;// 获取高度像素
        return gw;

    }

}
