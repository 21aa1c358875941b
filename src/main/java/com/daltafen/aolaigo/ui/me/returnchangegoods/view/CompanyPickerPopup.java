/*
 * Shows a bottom popup with a wheel for picking an express company from a list of
 * ExpresscomsEntity. init stores the list and a key, then builds the popup: it inflates the
 * layout, binds the wheel and buttons, and fills the wheel with company names in list order. Each
 * wheel change copies the id, name and code of the entry at the current wheel index into the
 * selected fields. Confirm packs those fields into a new entity, hands it to the hosting
 * LogisticsDetailActivity, and dismisses the popup. Close only dismisses.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.returnchangegoods.LogisticsDetailActivity;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.DetailBean.ExpresscomsEntity;
import com.daltafen.aolaigo.ui.me.address.widget.WheelView;
import com.daltafen.aolaigo.ui.me.address.widget.adapters.ArrayWheelAdapter;
import com.daltafen.aolaigo.ui.me.address.widget.OnWheelChangedListener;

import java.util.List;

public class CompanyPickerPopup implements OnClickListener, OnWheelChangedListener {
	private Context context;
	private PopupWindow popupWindow;
	private View popupView;
	/**
	 * Wheel position i always corresponds to companyList.get(i), because companyNames is built in
	 * the same order.
	 */
	List<ExpresscomsEntity> companyList;
	private WheelView wheelView;
	private Button confirmButton;
	private Button closeButton;
	protected String[] companyNames;
	/**
	 * These three fields hold the current wheel choice and are updated on every wheel change, not
	 * only on confirm.
	 */
	protected String selectedName = "";
	protected int selectedId = 0;
	protected String selectedCode = "";
	private String titleText, subtitleText, noteText;
	private String selectedKey;

	/**
	 * Only stores the context. init must be called before showAt, because the PopupWindow is
	 * created there and is null until then.
	 */
	public CompanyPickerPopup(Context context) {
		super();
		this.context = context;
	}

	private void bindViews() {
		wheelView = (WheelView) popupView.findViewById(R.id.id_return_company);
		confirmButton = (Button) popupView.findViewById(R.id.return_company_confirm);
		closeButton = (Button) popupView.findViewById(R.id.return_company_close);

		wheelView.addChangingListener(this);
		confirmButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}

	/**
	 * Creates Company Picker popup
	 */
	protected void createPopup() {
		// The popup fills the whole screen in both directions and is focusable. bindViews has to
		// run before populateWheel, which uses wheelView.
		popupView = View.inflate(context, R.layout.return_company_popupwindow_layout, null);
		// create the popup window
		int width = LayoutParams.MATCH_PARENT;
		int height = LayoutParams.MATCH_PARENT;
		boolean focusable = true;
		popupWindow = new PopupWindow(popupView, width, height, focusable);
		popupWindow.setAnimationStyle(R.style.AnimationFade);

		bindViews();
		populateWheel();
	}

	/**
	 * Each call builds a new popup and wheel from the given list, so calling it again replaces the
	 * earlier views.
	 */
	public void init(List<ExpresscomsEntity> mCompanyList, String selectedKey) {
		this.companyList = mCompanyList;
		this.selectedKey = selectedKey;

		createPopup();

	}

	/**
	 * Shown at the bottom with no offset; the anchor only supplies the window to attach to.
	 */
	public void showAt(View anchor) {
		popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_company_close:
			popupWindow.dismiss();

			break;
		case R.id.return_company_confirm:
			confirm();
			break;

		default:
			break;
		}

	}

	/**
	 * companyList must hold at least one entry, since updateSelection reads the entry at the
	 * wheel's current index and an empty list has none.
	 */
	private void populateWheel() {
		companyNames = new String[companyList.size()];
		for (int i = 0; i < companyNames.length; i++) {
			companyNames[i] = companyList.get(i).getName();
		}
		wheelView.setViewAdapter(new ArrayWheelAdapter<String>(context, companyNames));
		wheelView.setVisibleItems(7);
		// Reading the selection here fills the selected fields before any wheel movement. Without
		// it, confirming straight away would send the initial empty name and zero id.
		updateSelection(companyList);
		if (selectedKey != null) {
			// 选中配置
			wheelView.setCurrentItem(0);
		}
	}

	/**
	 * Returns index of slot with given ID
	 * 
	 * @param slotsForSelect
	 *            - the company list
	 * @param slotId
	 *            - ID to search for
	 * @return index of slot with given ID, or 0 if no such slot was found
	 */
	public int indexOfId(List<ExpresscomsEntity> slotsForSelect, String slotId) {
		// Compares the id turned into a string with slotId. For example, id 5 becomes "5" and
		// matches "5". A null or unmatched slotId falls through and returns 0, the same result as
		// a match at the first entry.
		for (int i = 0; i < slotsForSelect.size(); i++) {
			if ((slotsForSelect.get(i).getId() + "").equals(slotId)) {
				return i;
			}
		}
		return 0;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Only this popup's own wheel triggers an update.
		if (wheel == wheelView) {
			updateSelection(companyList);
		}

	}

	private void updateSelection(List<ExpresscomsEntity> slotsForSelect) {
		// day is the wheel's current position, used directly as the list index.
		int day = wheelView.getCurrentItem();
		selectedName = slotsForSelect.get(day).getName();
		selectedId = slotsForSelect.get(day).getId();
		selectedCode = slotsForSelect.get(day).getCode();
	}

	/**
	 * Passes the selected company to the activity and closes the popup
	 */
	private void confirm() {
		// A fresh entity is built from the copied fields instead of passing the list element. The
		// context must be a LogisticsDetailActivity, because the cast in the next step fails for
		// any other context.
		ExpresscomsEntity listBean = new ExpresscomsEntity();
		listBean.setId(selectedId);
		listBean.setName(selectedName);
		listBean.setCode(selectedCode);
		((LogisticsDetailActivity) context).setSelectedExpress(listBean);
		popupWindow.dismiss();
	}

}
