/*
 * Shows one saved identity card read-only. The card arrives in the launching intent under "card"
 * and fills the name, number and phone text. Its state code picks a status icon, and its front and
 * back images load by URL through a shared image loader. onCreate must get the loader before
 * findViewById, which uses it, and the back button only finishes the activity.
 */
package com.daltafen.aolaigo.ui.me.identitycard;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.ImageLoaderHelper;
import com.daltafen.aolaigo.ui.me.identitycard.bean.IdentityData;

public class IdentityCardDetailInfoActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView cardNumberView;
	private TextView phoneView;
	private TextView nameView;
	private ImageView stateImage;
	private ImageView frontImage;
	private ImageView backImage;
	private ImageLoaderHelper imageLoader;
	private TextView backButton;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.activity_personal_identity_cart_detail_layout);
		imageLoader = ImageLoaderHelper.getInstance(this);
		findViewById();
		setListeners();
	}

	private void setListeners() {
		backButton.setOnClickListener(this);
	}

	@Override
	protected void findViewById() {
		// One try block covers all binding, so any exception, such as a missing "card" extra, is
		// printed and leaves the later views unfilled.
		try {
			IdentityData idcard = this.getIntent().getParcelableExtra("card");
			backButton = (TextView) findViewById(R.id.personal_me_page_pre);
			nameView = (TextView) findViewById(R.id.tv_names);
			nameView.setText(idcard.getCardName());
			cardNumberView = (TextView) findViewById(R.id.tv_identity_cards);
			cardNumberView.setText(idcard.getCardNumber());
			phoneView = (TextView) findViewById(R.id.tv_identity_phones);
			// A null phone becomes empty text, while name and number are set exactly as they
			// arrive.
			phoneView.setText(idcard.getPhone() == null ? "" : idcard
					.getPhone());
			stateImage = (ImageView) findViewById(R.id.img_card_state);
			frontImage = (ImageView) findViewById(R.id.img_posIdentity_card);
			backImage = (ImageView) findViewById(R.id.img_theOpposite_idcard);
			// A state other than "1", "2" or "3" leaves the icon the layout sets, and a null state
			// throws and is caught below.
			String cardState = idcard.getCardState();
			if (cardState.equals("1")) {// 审核中
				stateImage
						.setImageResource(R.drawable.icon_id_card_information_details_page_in_auditing);
			} else if (cardState.equals("2")) {// 审核未通过
				stateImage
						.setImageResource(R.drawable.icon_id_card_information_details_page_audit_not_pass);
			} else if (cardState.equals("3")) {// 审核通过
				stateImage
						.setImageResource(R.drawable.icon_id_card_information_details_page_audit_pass);
			}
			String frontImageUrl = idcard.getZImageUrl();
			String backImageUrl = idcard.getFImageUrl();
			imageLoader.displayImage(frontImageUrl, frontImage);
			imageLoader.displayImage(backImageUrl, backImage);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initView() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personal_me_page_pre:
			finish();
			break;
		default:
			break;
		}
	}
}
