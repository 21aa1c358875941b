// Stand-in for com.custom.vg.list (not served): the adapter a CustomListView lays out.
package com.custom.vg.list;

import android.widget.BaseAdapter;

public abstract class CustomAdapter extends BaseAdapter {
}
