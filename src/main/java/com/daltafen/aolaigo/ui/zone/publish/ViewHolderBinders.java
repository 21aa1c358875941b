package com.daltafen.aolaigo.ui.zone.publish;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * @description The interface View holder binders.
 */
public interface ViewHolderBinders {

    /**
     * @description The View Holder interface Item binder.
     */
    interface ItemBinder<VH extends ViewHolder> {
        /**
         * Every setter returns the holder, so calls can be chained.
         */
        VH setAlpha(int viewId, float alpha);

        /**
         * textColor is a color value; setTextColorRes takes a color resource id instead.
         */
        VH setTextColor(int viewId, int textColor);

        /**
         * @description set tag.
         * @param viewId the view id
         * @param key    the tag key(must resource in values)
         * @param value  the value
         */
        VH setTag(int viewId, int key, Object value);

        VH setImageBitmap(int viewId, Bitmap bitmap);

        /**
         * Single view; the varargs overload below applies one typeface to several views.
         */
        VH setTypeface(int viewId, Typeface typeface);

        VH setImageDrawable(int viewId, Drawable drawable);

        VH setOnClickListener(int viewId, View.OnClickListener listener);

        /**
         * Plain tag without a key; the keyed overload above takes a resource id as the key.
         */
        VH setTag(int viewId, Object value);

        VH setText(int viewId, String value);

        /**
         * @description Show or hide a view.
         * @param viewId  the view id
         * @param visible whether the view is shown
         */
        VH setVisible(int viewId, boolean visible);

        /**
         * @description Set text typeface vH.
         * @param typeface the typeface
         * @param viewIds  the view ids
         */
        VH setTypeface(Typeface typeface, int... viewIds);

        /**
         * A color value; setBackgroundResource takes a resource id.
         */
        VH setBackgroundColor(int viewId, int backgroundColor);

        VH setImageUri(int viewId, String uri);

        VH setChecked(int viewId, boolean checked);

        /**
         * ImageAdapter passes R.drawable ids here.
         */
        VH setImageResource(int viewId, int resourceId);

        VH setBackgroundResource(int viewId, int resourceId);

        VH setTextColorRes(int viewId, int colorRes);

        VH setProgress(int viewId, int progress);

        /**
         * @description Set visibility.
         * @param viewId     the view id
         * @param visibility the visibility
         */
        VH setVisibility(int viewId, int visibility);
    }

    /**
     * Same setters as ItemBinder, typed to ItemHolder; each also returns the holder for chaining.
     */
    interface ViewBinder<VH extends ItemHolder> {
        VH setAlpha(int viewId, float alpha);

        VH setTextColor(int viewId, int textColor);

        /**
         * @description set tag.
         * @param viewId the view id
         * @param key    the tag key(must resource in values)
         * @param value  the value
         */
        VH setTag(int viewId, int key, Object value);

        VH setImageBitmap(int viewId, Bitmap bitmap);

        VH setTypeface(int viewId, Typeface typeface);

        VH setImageDrawable(int viewId, Drawable drawable);

        VH setOnClickListener(int viewId, View.OnClickListener listener);

        VH setTag(int viewId, Object value);

        VH setText(int viewId, String value);

        /**
         * @description Show or hide a view.
         * @param viewId  the view id
         * @param visible whether the view is shown
         */
        VH setVisible(int viewId, boolean visible);

        /**
         * @description Set text typeface vH.
         * @param typeface the typeface
         * @param viewIds  the view ids
         */
        VH setTypeface(Typeface typeface, int... viewIds);

        VH setBackgroundColor(int viewId, int backgroundColor);

        VH setImageUri(int viewId, String uri);

        VH setChecked(int viewId, boolean checked);

        VH setImageResource(int viewId, int resourceId);

        VH setBackgroundResource(int viewId, int resourceId);

        VH setTextColorRes(int viewId, int colorRes);

        VH setProgress(int viewId, int progress);

        /**
         * @description Set visibility.
         * @param viewId     the view id
         * @param visibility the visibility
         */
        VH setVisibility(int viewId, int visibility);
    }

}
