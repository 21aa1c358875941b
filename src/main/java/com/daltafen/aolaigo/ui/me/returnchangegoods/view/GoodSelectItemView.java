/*
 * Renders one selectable goods row: it inflates a layout holding a check box and four text views
 * for title, color, size and stock. The Checkable methods delegate to the check box, so a list
 * that manages checked state through Checkable item views drives the box directly. The setters
 * only write text into their views.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;

/**
 * Implementing Checkable lets the checked state live in selectCheckBox rather than in a separate
 * field on this view.
 */
public class GoodSelectItemView extends LinearLayout implements Checkable {

	private CheckBox selectCheckBox;
	private TextView stockText;
	private TextView sizeText;
	private TextView colorText;
	private TextView titleText;

	public GoodSelectItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);

	}

	public GoodSelectItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);

	}

	public GoodSelectItemView(Context context) {
		super(context);
		initViews(context);

	}

	private void initViews(Context context) {
		// With attachToRoot true the layout is added under this LinearLayout. The returned view is
		// this object, so each findViewById searches the inflated children.
		View view = LayoutInflater.from(context).inflate(R.layout.returnexchange_select_good_list_item, this, true);
		selectCheckBox = (CheckBox) view.findViewById(R.id.select_good_check_box);
		colorText = (TextView) view.findViewById(R.id.color);
		sizeText = (TextView) view.findViewById(R.id.size);
		stockText = (TextView) view.findViewById(R.id.stock);
		titleText = (TextView) view.findViewById(R.id.select_good_title);
	}

	/**
	 * setChecked, isChecked and toggle all read or write the same check box, so they always agree
	 * with what is shown on screen.
	 */
	@Override
	public void setChecked(boolean checked) {
		selectCheckBox.setChecked(checked);
	}

	@Override
	public boolean isChecked() {
		return selectCheckBox.isChecked();
	}

	@Override
	public void toggle() {
		selectCheckBox.toggle();
	}

	public void setColor(String attribute_text) {
		colorText.setText(attribute_text);
	}

	/**
	 * Writes its argument into sizeText; the parameter name does not change which view is updated.
	 */
	public void setSize(String stock_text) {
		sizeText.setText(stock_text);
	}

	public void setStock(String stock_text) {
		stockText.setText(stock_text);
	}

	public void setSelect_good_title(String select_good_title) {
		titleText.setText(select_good_title);
	}

}
