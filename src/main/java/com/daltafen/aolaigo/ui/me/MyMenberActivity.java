/*
 * Shows a member's detail card. onCreate reads the serialized Member passed under "member" and
 * looks up the views. findViewById also starts a member-code request whose reply comes back to the
 * handler. initView then picks the card image and page background from the member's level name.
 * The reply is handled later on the main thread, so the two code images fill in after the card is
 * already styled.
 */
package com.daltafen.aolaigo.ui.me;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.me.bean.MemberCodeBean;
import com.daltafen.aolaigo.ui.me.bean.MemberDataBean;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.utils.ImageUtils;
import com.facebook.drawee.view.SimpleDraweeView;

//我的会员详情
public class MyMenberActivity extends BaseActivity {
	private LinearLayout codeRootLayout, layout2;
	private ScrollView rootScrollView;
	private SimpleDraweeView codeLogo2, codeLogo3;
	private RelativeLayout titleLayout;
	private TextView backButton, contentText;
	private SimpleDraweeView cardImage;
	MemberDataBean.Member member;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
				case 4:
					MemberCodeBean memberCodeBean = (MemberCodeBean) msg.obj;
					// Images are set only when the reply exists and its error is the string "0";
					// any other reply leaves both code views unchanged and shows no message.
					if (memberCodeBean != null && !TextUtils.isEmpty(memberCodeBean.getError()) && "0".equals(memberCodeBean.getError())) {
						if(!TextUtils.isEmpty(memberCodeBean.getData())){
							Bitmap bitmap = ImageUtils.toBitmap(memberCodeBean.getData());
							if(bitmap!=null){
								codeLogo3.setImageBitmap(bitmap);
							}
							// getData1 is not checked for emptiness, so only a null bitmap from it
							// keeps the second image unchanged; the two images are set
							// independently of each other.
							Bitmap bitmap2 = ImageUtils.toBitmap(memberCodeBean.getData1());
							if(bitmap2!=null){
								codeLogo2.setImageBitmap(bitmap2);
							}
						}
					}
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mymenber_layout);
		// initView reads this value without a null check, so starting this screen without a Member
		// under "member" makes it throw.
		member = (MemberDataBean.Member) getIntent().getSerializableExtra("member");
		findViewById();
		initView();
	}

	@Override
	protected void findViewById() {
		codeRootLayout = (LinearLayout) findViewById(R.id.code_root_layout);
		rootScrollView = (ScrollView) findViewById(R.id.ll_all_layout);
		layout2 = (LinearLayout) findViewById(R.id.rrll_layout2);
		codeLogo3 = (SimpleDraweeView) findViewById(R.id.member_code_logo3);
		codeLogo2 = (SimpleDraweeView) findViewById(R.id.member_code_logo2);
		cardImage = (SimpleDraweeView) findViewById(R.id.member_code_logo);
		titleLayout = (RelativeLayout) findViewById(R.id.title_second);
		contentText = (TextView) findViewById(R.id.textView_content);
		backButton = (TextView) findViewById(R.id.s_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The 4 passed here is the same value the handler switches on.
		ZoneApi.getMemberCode(this, handler, 4, false);
	}

	@Override
	protected void initView() {

		// Each level name matches at most one branch; a name that matches none keeps the layout's
		// own card background and scroll-view colour.
		if ("小白会员".equals(member.getMem_levelname())) {
			cardImage.setBackgroundResource(R.drawable.member_img_card01);
			rootScrollView.setBackgroundColor(Color.parseColor("#991e23"));
		}
		if ("花生会员".equals(member.getMem_levelname())){
			cardImage.setBackgroundResource(R.drawable.member_img_card01);
			rootScrollView.setBackgroundColor(Color.parseColor("#991e23"));
		} else if ("精明会员".equals(member.getMem_levelname())) {
			cardImage.setBackgroundResource(R.drawable.member_img_card02);
			rootScrollView.setBackgroundColor(Color.parseColor("#991e23"));
		} else if ("智慧会员".equals(member.getMem_levelname())) {
			cardImage.setBackgroundResource(R.drawable.member_img_card03);
			rootScrollView.setBackgroundColor(Color.parseColor("#cdcdcd"));
		} else if ("至尊会员".equals(member.getMem_levelname())) {
			cardImage.setBackgroundResource(R.drawable.member_img_card04);
			rootScrollView.setBackgroundColor(Color.parseColor("#a68d62"));
		}
	}
}
