/*
 * Caches child-view lookups per container in the container's tag, so repeated requests for one id
 * skip findViewById.
 */
package com.daltafen.aolaigo.ui.zone;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {
    public static <T extends View> T findView(View container, int id){
        // 从view中取得holder
        SparseArray<View> viewHolder = (SparseArray<View>) container.getTag();
        if (viewHolder == null){
            viewHolder = new SparseArray<>();
            container.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null){
            childView = container.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
