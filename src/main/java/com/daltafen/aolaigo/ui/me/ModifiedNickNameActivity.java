/*
 * Lets the user edit their nickname and submit it to the personal-info endpoint. The field is
 * prefilled from AppTools.NICK_NAME, or from the account's phone value when no nickname is stored.
 * Confirming checks the text, then sends cmd 23, opt 3 and the name. When the response's error
 * code is "0", the activity stores the new name in AppTools.NICK_NAME, returns it to the caller
 * and finishes. The server's message is toasted whether or not the update succeeded.
 */
package com.daltafen.aolaigo.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.annotations.SerializedName;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.ui.category.search.request.SearchFactory;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;

import java.util.HashMap;

public class ModifiedNickNameActivity extends BaseActivity implements View.OnClickListener{
	private TextView okButton,backButton;
	private EditText nickEdit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_modified_nick_name_layout);
		findViewById();
		initView();
	}

	@Override
	protected void findViewById() {
		okButton = (TextView)findViewById(R.id.txt_ok);
		backButton = (TextView)findViewById(R.id.personal_me_page_pre);
		nickEdit=(EditText) findViewById(R.id.edit_nick);
		// A stored value of the literal text "null" is treated the same as no nickname.
		if(!TextUtils.isEmpty(AppTools.NICK_NAME)&&!AppTools.NICK_NAME.equals("null")){
			nickEdit.setText(AppTools.NICK_NAME);
		}else{
			// Either branch puts the phone value into the field, since NAME is used only when it
			// equals TEL.
			if(AppTools.TEL.equals(AppTools.NAME)){
				nickEdit.setText(AppTools.NAME);
			}else{
				nickEdit.setText(AppTools.TEL);
			}
		}
	}

	@Override
	protected void initView() {
		okButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personal_me_page_pre:
			this.finish();
			break;
		case R.id.txt_ok:
			 final String nickName=nickEdit.getText().toString();
			// Empty input gets an inline field error and no request; non-empty text that fails
			// isValidNickName gets a toast instead.
			if(!TextUtils.isEmpty(nickName)){
				if (!ImageUrlUtils.isValidNickName(nickName)) {
					DisplayToast("请输入有效的昵称");
				} else {
					HttpRequest<NickNameResponse> request = new HttpRequest<NickNameResponse>();
					HashMap<String, String> params = new HashMap<>();
					params.put("cmd", "23");
					params.put("opt", "3");
					params.put("name", nickName);
					SearchFactory.initParam(params);
					request.requestData(this, AppTools.personal_path, params,
							NickNameResponse.class, new Handler(){
								@Override
								public void handleMessage(Message msg) {
									switch (msg.what) {
									// Only message code 0 is handled; any other code is ignored.
									case 0:
										NickNameResponse data = (NickNameResponse) msg.obj;
										if(data.getErrorCode().equals("0")){
											Intent intent = ModifiedNickNameActivity.this.getIntent();
											// Reads the field again rather than using nickName, so
											// any text typed while the request was pending is what
											// gets saved.
											AppTools.NICK_NAME=nickEdit.getText().toString();
											intent.putExtra("nick_name", AppTools.NICK_NAME);
											// The caller receives result code 1 with the new name
											// under the "nick_name" extra.
											setResult(1, intent);
											ModifiedNickNameActivity.this.finish();
										}
										DisplayToast(data.getMessage());
										break;
									}
								}
						
					}, 0, true);
				}
			}else{
				nickEdit.setError("请输入昵称");
			}
			break;
		}
	}
	
	/**
	 * Gson maps "error", "msg" and "data"; an error value of "0" means success, and msg is shown
	 * to the user.
	 */
	class NickNameResponse{
		@SerializedName("error")
		private String errorCode;
		@SerializedName("msg")
		private String message;
		@SerializedName("data")
		private String data;
		public String getErrorCode() {
			return errorCode;
		}
		public void setErrorCode(String errorCode) {
			this.errorCode = errorCode;
		}
		public String getMessage() {
			return message;
		}
		public void setMessage(String message) {
			this.message = message;
		}
		public String getData() {
			return data;
		}
		public void setData(String data) {
			this.data = data;
		}
	}
}
