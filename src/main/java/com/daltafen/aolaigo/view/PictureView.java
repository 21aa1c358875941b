package com.daltafen.aolaigo.view;

import android.content.Context;

import uk.co.senab.photoview.PhotoView;

/**
 * 查看大图：可双指缩放、双击放大的图片
 */
public class PictureView extends PhotoView {

    public PictureView(Context context) {
        super(context);
    }
}
