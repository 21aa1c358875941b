/*
 * Change-password screen with old, new and confirm fields, each watched by its own MyTextWatcher,
 * plus a show-password checkbox. onCreate sets the layout, then findViewById binds the views and
 * wires the listeners, then initView sets up the title bar. Submission is handled by
 * ChangePswSubmitListener, which gets this activity.
 */
package com.daltafen.aolaigo.ui.personal;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.utils.CommonUtils;
import com.daltafen.aolaigo.utils.TitleBar;
import com.daltafen.aolaigo.view.AutoClearEditText;

public class ChangePswActivity extends BaseActivity implements View.OnClickListener {

	AutoClearEditText oldPswEdit;// 旧密码编辑框
	AutoClearEditText newPswEdit;// 密码编辑框
	AutoClearEditText confirmPswEdit;// 密码编辑框
	private CheckBox showPswCheck;// 是否显示密码
	Button submitButton;// 确认提交按钮
	Context context;
	
	@Override
	protected void findViewById() {
		// context is set here rather than in onCreate, so it only holds a value after findViewById
		// has run.
		context=this;
		oldPswEdit = (AutoClearEditText) findViewById(R.id.edt_oldpsw);
		newPswEdit = (AutoClearEditText) findViewById(R.id.edt_newpsw);
		confirmPswEdit = (AutoClearEditText) findViewById(R.id.edt_repsw);
		oldPswEdit.addTextChangedListener(new MyTextWatcher(this, oldPswEdit));
		newPswEdit.addTextChangedListener(new MyTextWatcher(this, newPswEdit));
		confirmPswEdit.addTextChangedListener(new MyTextWatcher(this, confirmPswEdit));

		showPswCheck = (CheckBox) findViewById(R.id.cb_showpsw);
		showPswCheck.setOnClickListener(this);


		submitButton = (Button) findViewById(R.id.btn_confirm);
		submitButton.setOnClickListener(new ChangePswSubmitListener(this));
	}
		 

		@Override
		protected void initView() {
			// The right-hand title view is made INVISIBLE, so it keeps its space in the layout but
			// cannot be seen.
			new TitleBar(this, "修改登录密码", 1).getRightView().setVisibility(View.INVISIBLE);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.cb_showpsw:
				// One checkbox drives all three fields, so they show or hide together.
				CommonUtils.togglePasswordVisible(showPswCheck, newPswEdit);
				CommonUtils.togglePasswordVisible(showPswCheck, confirmPswEdit);
				CommonUtils.togglePasswordVisible(showPswCheck, oldPswEdit);
				break;
			default:
				break;
			}
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_chpsw);
			findViewById();
			initView();
		}

		

}
