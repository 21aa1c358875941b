// Stand-in for com.custom.vg.list (not served): the item click listener under its other name.
package com.custom.vg.list;

public interface ItemClickListener extends OnItemClickListener {
}
