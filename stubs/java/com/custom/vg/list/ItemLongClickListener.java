// Stand-in for com.custom.vg.list (not served): called when an item of a CustomListView is long-clicked.
package com.custom.vg.list;

import android.view.View;
import android.widget.AdapterView;

public interface ItemLongClickListener {
    boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id);
}
