/*
 * A bottom-anchored picker popup offering a wheel of Integer options with confirm and close
 * buttons. show inflates fresh content each time, reuses one PopupWindow, binds the buttons, fills
 * the wheel and preselects initialValue. Each wheel move updates selected, and confirm passes
 * selected to the listener and dismisses the popup. T must be Integer at runtime, because
 * setupWheel casts every option. setListener must be called before confirm is tapped.
 */
package com.daltafen.aolaigo.ui.cart.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.address.widget.OnWheelChangedListener;
import com.daltafen.aolaigo.ui.me.address.widget.WheelView;
import com.daltafen.aolaigo.ui.me.address.widget.adapters.ArrayWheelAdapter;

import java.util.List;

public class WheelPopup<T> implements View.OnClickListener, OnWheelChangedListener {

    private WheelView wheelView;
    private Button confirmButton, closeButton;
    /**
     * The options copied into an Integer array, because ArrayWheelAdapter is given an array.
     */
    protected Integer[] items;
    private Integer initialValue;

    OnItemPickedListener listener;
    private List<T> options;
    T selected;

    private View contentView;
    private PopupWindow popupWindow;
    private Context context;


    public WheelPopup(Context context) {
        this.context = context;
    }

    private void bindViews() {

        wheelView = (WheelView) contentView.findViewById(R.id.id_address_street);
        confirmButton = (Button) contentView.findViewById(R.id.address_confirm);
        closeButton = (Button) contentView.findViewById(R.id.address_close);

        wheelView.addChangingListener(this);
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

    }

    public void show(List<T> options, Integer initialValue, View anchor) {
        // A new content view is inflated on every call, so bindViews must run again to reconnect
        // the wheel and buttons.
        this.contentView = View.inflate(context, R.layout.shoppingcart_popupwindow_layout, null);
        if(this.popupWindow == null){
            // Created once and reused across calls, with setContentView swapping in the new
            // content. It fills the screen and takes focus.
            this.popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        this.popupWindow.setContentView(contentView);
        this.popupWindow.setOutsideTouchable(true);
        this.options = options;
        this.initialValue = initialValue;
        bindViews();
        setupWheel();
        this.showAtLocation(anchor);
    }

    public void showAtLocation(View parent) {
        // Anchored to the bottom of the parent's window with zero offsets.
        this.popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_confirm:
                confirm();
                break;
            case R.id.address_close:
                popupWindow.dismiss();
                break;
        }
    }


    private void setupWheel() {
        items = new Integer[options.size()];
        for (int i = 0; i < items.length; i++) {
            // Throws ClassCastException if an option is not an Integer.
            items[i] =  (Integer) options.get(i);
        }
        wheelView.setViewAdapter(new ArrayWheelAdapter<Integer>(context, items));
        wheelView.setVisibleItems(7);
        // An initialValue of 0 skips preselection, and setCurrentItem is not called.
        if(initialValue != 0){
            wheelView.setCurrentItem(indexOf(options, initialValue));
        }
        selected = null;
        // With no options, selected stays null and confirm passes null to the listener.
        if (!options.isEmpty()) {
            updateSelected();
        }
    }

    /**
     * Returns the first index whose element matches by ==, or 0 when none does, so an unmatched
     * value preselects the first option.
     */
    public int indexOf(List<T> options, Integer initialValue){
        for (int i = 0; i < options.size(); i++) {
            if(options.get(i) == initialValue){
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Only this popup's wheel updates the selection.
        if(wheel == wheelView){
            updateSelected();
        }
    }

    /**
     * selected is set when the wheel is set up and whenever the wheel moves. It is null when there are no options.
     */
    private void updateSelected(){
        int idx = wheelView.getCurrentItem();
        // Reads the item under the wheel's current index, so selected always follows the visible
        // position.
        selected =  options.get(idx);
    }

    private void confirm() {
        listener.onItemPicked(selected);
        popupWindow.dismiss();
    }

    public interface OnItemPickedListener<T> {
        public void onItemPicked(T item);

    }

    public void setListener(OnItemPickedListener listener) {
        this.listener = listener;
    }
}
