// Stand-in for com.custom.vg.list (not served): called when an item of a CustomListView is clicked.
package com.custom.vg.list;

import android.view.View;
import android.widget.AdapterView;

public interface OnItemClickListener {
    void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
