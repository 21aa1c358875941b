/*
 * Adapter over a list of Content entries. Each row shows one entry's text, and mode 1 shows the
 * arrow image while any other mode hides it.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.Content;

import java.util.List;

/**
 * 促销活动(type "2")下的可选项列表：每行一项活动内容，mode 1(弹窗里)带箭头。点击由外层列表处理。
 */
public class GoodsDetailCXRatesContentsAdapter extends BaseAdapter {

    private List<Content> contents;
    private int mode;
    private LayoutInflater inflater;
    private Dialog dialog;

    public GoodsDetailCXRatesContentsAdapter(Context context, List<Content> contents, int mode) {
        this.contents = contents;
        this.mode = mode;
        inflater = LayoutInflater.from(context);
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView still expect a non-null list
        // whenever they are called.
        return contents == null ? 0 : contents.size();
    }

    @Override
    public Object getItem(int position) {
        return contents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; its text and arrow visibility are rewritten on every
        // bind, so they follow the current entry and mode.
        if (convertView == null) {
            // With a null parent, the layout params declared on the row's XML root are not
            // applied.
            convertView = inflater.inflate(R.layout.goods_details_cx_rates_content_item, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_cx_content)).setText(contents.get(position).getContent());
        ((ImageView) convertView.findViewById(R.id.image_cx_arrow)).setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
