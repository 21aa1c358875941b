// Stand-in for LRecyclerView (not served): called when the list is refreshed.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
