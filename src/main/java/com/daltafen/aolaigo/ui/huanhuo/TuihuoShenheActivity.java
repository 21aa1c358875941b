/*
 * Shows the progress of a return request and collects the courier company and a note for it.
 * onCreate binds the views in findViewById and then fills them in initView: a two-entry progress
 * list and fixed request, contact and address text. The activity is the click listener for the
 * company field, the submit button and the close icon inside the courier dialog, and onClick
 * routes all three by view id. Picking a courier opens a dialog whose list writes the chosen name
 * back into companyText. Submit checks that field and shows a toast.
 */
package com.daltafen.aolaigo.ui.huanhuo;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.huanhuo.adapter.TuihuojinduAdapter;
import com.daltafen.aolaigo.utils.DialogUtils;
import com.daltafen.aolaigo.utils.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 退货申核,添加快递公司
 */
public class TuihuoShenheActivity extends BaseActivity implements OnClickListener {

	private ListView progressList;
	private EditText noteEdit;
	private Button submitButton;

	/**
	 * The courier list index is used directly as an index into this array in onItemClick, so the
	 * adapter built from it must keep the same order.
	 */
	String[] courierNames = { "顺丰快递", "中通快递", "韵达快递" };
	private ArrayList<HashMap<String, Object>> progressData;

	private TextView applyTimeText;
	private TextView exchangeNoText;

	TextView companyText;
	Dialog companyDialog;

	private TextView contactText;
	private TextView phoneText;
	private TextView addressText;

	@Override
	protected void findViewById() {

		applyTimeText = (TextView) findViewById(R.id.tv_shenqingshijian);
		exchangeNoText = (TextView) findViewById(R.id.tv_tuihuoOrNO);
		progressList = (ListView) findViewById(R.id.lv_tuihuojindu);

		noteEdit = (EditText) findViewById(R.id.et_tuihuoshuoming);
		companyText = (TextView) findViewById(R.id.et_kuaididigongsi);
		companyText.setOnClickListener(this);
		submitButton = (Button) findViewById(R.id.bt_querenguanbitongyi);
		submitButton.setOnClickListener(this);

		contactText = (TextView) findViewById(R.id.tv_name);
		phoneText = (TextView) findViewById(R.id.tv_phone);
		addressText = (TextView) findViewById(R.id.tv_address);

	}

	@Override
	protected void initView() {

		new TitleBar(this, "退款详情", 2);
		// Each entry stores its progress text under "jindu", the only key TuihuojinduAdapter
		// reads; a missing or null "jindu" value would throw in that adapter's toString call.
		progressData = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("jindu", "退款金额已原路退回您的账户，请在3-10个");
		map.put("time", "");
		progressData.add(map);

		HashMap<String, Object> map1 = new HashMap<String, Object>();
		map1.put("jindu", "退款金额已原路退款金额已原路退回您的账户退回您的账户，请在3-10个");
		progressData.add(map1);

		// The adapter keeps a reference to progressData rather than a copy, so changes to this
		// list show up after a notifyDataSetChanged call.
		TuihuojinduAdapter adapter = new TuihuojinduAdapter(this, progressData);
		progressList.setAdapter(adapter);
		
		applyTimeText.setText("申请时间："+"2014-10-10 15:00:20");
		exchangeNoText.setText("退换货编号："+"181048000");
		
		contactText.setText("张三");
		phoneText.setText("1000000000");
		addressText.setText("示例省示例市示例路1号示例大厦客服中心");

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must run before findViewById, and findViewById before initView, because
		// initView writes to fields that are null until they are bound.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tuihuojingdu);

		findViewById();
		initView();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.et_kuaididigongsi:

			// A new dialog is built on every tap and replaces the earlier one in companyDialog;
			// its close icon reports back to this same onClick under the iv_dialogguanbi case.
			companyDialog = DialogUtils.createCenterDialog(this,
					View.inflate(this, R.layout.dialog_kuaididigongsi, null));

			ImageView expiredButton = (ImageView) companyDialog
					.findViewById(R.id.iv_dialogguanbi);
			expiredButton.setOnClickListener(this);

			ListView commondityList = (ListView) companyDialog
					.findViewById(R.id.lv_kuaidicompany);
			ArrayAdapter<String> unusableAdapter = new ArrayAdapter<String>(
					this, android.R.layout.simple_list_item_1, courierNames);
			commondityList.setAdapter(unusableAdapter);
			commondityList.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The position comes from the ArrayAdapter over courierNames, so it stays
					// within 0 to 2. For example, position 1 writes "中通快递" and then closes the
					// dialog.
					companyText.setText(courierNames[position]);
					companyDialog.cancel();
				}

			});

			companyDialog.show();
			break;

		case R.id.bt_querenguanbitongyi:
			String kuaidi = companyText.getText().toString();
			String note = noteEdit.getText().toString();
			// TextUtils.isEmpty treats both null and "" as empty. Only the courier is required, so
			// with courier "韵达快递" and an empty note the toast shows just "韵达快递".
			if (TextUtils.isEmpty(kuaidi)) {
				Toast.makeText(getApplicationContext(), "快递公司不能为空",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getApplicationContext(), kuaidi + note,
						Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.iv_dialogguanbi:

			// This case is only reached from the icon inside the dialog, so companyDialog has
			// already been assigned. isShowing skips a dismiss when the dialog is already closed.
			if (companyDialog.isShowing()) {
				companyDialog.dismiss();
			}

			break;

		}
	}
}
