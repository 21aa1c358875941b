/*
 * Caches a drawer row's two TextViews in the row's tag, so getView skips findViewById on recycled
 * rows.
 */
package com.daltafen.aolaigo.ui.search.adapter;

import android.widget.TextView;

class ViewHolder {
    TextView tv_detail;
    TextView tv_name;
    final DrawerListAdapter adapter;

    ViewHolder(DrawerListAdapter drawerListAdapter) {
        this.adapter = drawerListAdapter;
    }
}
