/*
 * Row holder for BaseAdapter2: it inflates a layout once, tags the row view with itself, and is
 * recovered from that tag when the row is reused. Child views are found by id on first request and
 * then served from a SparseArray, and the setters return the holder so calls can be chained.
 */
package com.daltafen.aolaigo.ui.zone.publish;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * BaseAdapter2的行缓存：按id缓存子View
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot false gives the row the parent's layout params without adding it, since the
        // ListView adds the row itself.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // Assumes every convertView came from this class; a view carrying another tag fails the
        // cast.
        return (ViewHolder) convertView.getTag();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            // A missing id stores null, so later calls repeat the lookup and still return null.
            views.put(viewId, view);
        }
        // The cast is unchecked, so a wrong target type fails with ClassCastException at the
        // caller's assignment, not here.
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        // false maps to GONE, which also frees the space; setVisibility with INVISIBLE keeps it.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }
}
