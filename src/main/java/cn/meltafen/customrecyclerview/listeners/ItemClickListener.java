/*
 * Declares click and long-click callbacks that take a ViewHolder and a position; the long-click
 * callback returns a boolean.
 */
package cn.meltafen.customrecyclerview.listeners;

import android.support.v7.widget.RecyclerView;

public interface ItemClickListener {

    void onItemClick(RecyclerView.ViewHolder vh, int position);

    boolean onItemLongClick(RecyclerView.ViewHolder vh, int position);
}
