/*
 * Lays out image thumbnails in rows of three square cells. setList rebuilds all children from the
 * URL list, starting a new horizontal row for every third item, and each cell reports its index to
 * the listener set through setOnItemClickListener.
 */
package com.daltafen.aolaigo.ui.zone;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 帖子图片九宫格：每行3张方图，点击回调图片序号
 */
public class MultiImageView extends LinearLayout {
    private static final int COLUMNS = 3;
    private ImageItemClickListener itemClickListener;

    public interface ImageItemClickListener {
        void onItemClick(View view, int position);
    }

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(ImageItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setList(List<String> urls) {
        // Old rows are removed first, so calling setList again replaces the images rather than
        // appending to them; a null list leaves the view empty.
        removeAllViews();
        if (urls == null) {
            return;
        }
        int gap = ImageUrlUtils.dip2px(getContext(), 4);
        // Cell side is the full screen width minus five gaps, split over three columns: with a
        // width of 1080 and a gap of 12 px, (1080 - 60) / 3 = 340.
        int size = (getResources().getDisplayMetrics().widthPixels - gap * (COLUMNS + 2)) / COLUMNS;
        LinearLayout row = null;
        for (int i = 0; i < urls.size(); i++) {
            // Items 0, 3, 6 and so on open a new row. Item 0 always does, so row is set before the
            // first addView below.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            String url = urls.get(i) == null ? "" : urls.get(i);
            SimpleDraweeView imageView = new SimpleDraweeView(getContext());
            // Values containing http are loaded as they are. Anything else, including a null
            // turned into an empty string, is appended to AppTools.icon_img_url.
            imageView.setImageURI(Uri.parse(url.contains("http") ? url : AppTools.icon_img_url + url));
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(0, 0, gap, gap);
            // Captured in a final local so each listener reports its own index rather than the
            // loop variable.
            final int position = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it may be set after setList.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });
            row.addView(imageView, params);
        }
    }
}
