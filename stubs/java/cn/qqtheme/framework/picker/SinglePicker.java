// Stand-in for AndroidPicker (not served): shows the items as a list; a tap selects the item and calls both listeners with it.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.qqtheme.framework.widget.WheelView;

import java.util.List;

public class SinglePicker<T> {
    private final Activity activity;
    private final List<T> items;
    private int selectedIndex;
    private int textSize = 16;
    private int textColor = 0xFF0288CE;
    private boolean cycleDisable;
    private int itemWidth;
    private WheelView.LineConfig lineConfig;
    private OnWheelListener<T> onWheelListener;
    private OnItemPickListener<T> onItemPickListener;

    public interface OnWheelListener<T> {
        void onWheeled(int index, T item);
    }

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }

    public SinglePicker(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * The flag is stored but never read, so this list never wraps around; the AndroidPicker wheel
     * loops its items unless cycling is disabled.
     */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
        }
    }

    /** Called with -1 by the app; the real name of this setter is unknown (notes/libraries.md §4). */
    public void D(int value) {
        itemWidth = value;
    }

    public void setLineConfig(WheelView.LineConfig config) {
        lineConfig = config;
    }

    public void setOnWheelListener(OnWheelListener<T> listener) {
        onWheelListener = listener;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        onItemPickListener = listener;
    }

    public View getContentView() {
        WheelView list = new WheelView(activity);
        list.setAdapter(new ArrayAdapter<T>(activity, android.R.layout.simple_list_item_single_choice, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextSize(textSize);
                view.setTextColor(textColor);
                return view;
            }
        });
        if (lineConfig != null) {
            list.setLineConfig(lineConfig);
        }
        list.setItemChecked(selectedIndex, true);
        list.setSelection(selectedIndex);
        // A tap calls both listeners at once, whereas in AndroidPicker the wheel listener fires as
        // the wheel turns and the pick listener only when the confirm button is pressed.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                if (onWheelListener != null) {
                    onWheelListener.onWheeled(position, items.get(position));
                }
                if (onItemPickListener != null) {
                    onItemPickListener.onItemPicked(position, items.get(position));
                }
            }
        });
        return list;
    }
}
