/*
 * Shows the tax line of the goods detail page and, when tapped, a bottom dialog with the tax text,
 * the rate and a calculation note. setGoodDetail must be called before bindTax and before any tap,
 * since both read the tax fields without a null check. One click listener handles the row, the
 * detail icon and the dialog's close icon, chosen by view id.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodDetailData;
import com.daltafen.aolaigo.utils.DialogUtils;

public class TaxView implements View.OnClickListener{
	
	/**
	 * Cast to Activity for view lookup.
	 */
	private Context context;
	private LinearLayout taxLayout;
	private TextView taxText;
	private ImageView detailIcon; // 详细信息按钮
	private GoodDetailData goodDetail;
	private String taxMsg;
	private Dialog taxDialog;
	private View dialogView;
	private TextView dialogTaxText;
	private TextView dialogTaxRateText;
	private TextView dialogCalculateText;
	private ImageView closeIcon;
	
	public GoodDetailData getGoodDetail() {
		return goodDetail;
	}

	public void setGoodDetail(GoodDetailData goodDetail) {
		this.goodDetail = goodDetail;
	}

	public TaxView(Context context){
		this.context = context;
		// Only the row is looked up here; the text and icon are found in bindTax.
		taxLayout = (LinearLayout)((Activity)this.context).findViewById(R.id.relative_tax);
	}
	
	/**
	 * 绑定税收相关
	 */
	public void bindTax(){
		taxText = (TextView)((Activity)context).findViewById(R.id.tv_goodsdetail_tax);
		detailIcon = (ImageView)((Activity)context).findViewById(R.id.iv_goodsdetail_detail);
		detailIcon.setOnClickListener(this);
		taxLayout.setOnClickListener(this);
		taxText.setText(goodDetail.getTax_msg());
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relative_tax:
		case R.id.iv_goodsdetail_detail:
			showTaxDialog();
			break;
		// The close icon exists only after showTaxDialog has built the dialog.
		case R.id.img_close:
			taxDialog.dismiss();
			break;
		}
	}
	
	/**
	 * 显示详细税费dialog
	 */
	private void showTaxDialog() {
		// The dialog view and the dialog are built again on every open.
		dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_tax_detail, null);
		dialogTaxText = (TextView)dialogView.findViewById(R.id.tv_goodsdetail_dialog_tax);
		dialogTaxRateText = (TextView)dialogView.findViewById(R.id.tv_goodsdetail_dialog_tax_rate);
		dialogCalculateText = (TextView)dialogView.findViewById(R.id.tv_goodsdetail_dialog_tax_calculate);
		closeIcon = (ImageView)dialogView.findViewById(R.id.img_close);
		detailIcon.setOnClickListener(this);
		closeIcon.setOnClickListener(this);
		String tax_msg = goodDetail.getTax_msg();
		// Messages longer than four characters lose their first four, so a six-character message
		// keeps its last two; null or shorter text is shown as it is.
		if(tax_msg != null && tax_msg.length() > 4){
			taxMsg = tax_msg.substring(4);
		}else{
			taxMsg = tax_msg;
		}
		dialogTaxText.setText(taxMsg);
		// The same formatted rate appears twice, on both sides of the string resource.
		dialogTaxRateText.setText(this.formatTaxRate(goodDetail) + "%" + context.getString(R.string.tax_rate_china) + this.formatTaxRate(goodDetail) + "%)");
		dialogCalculateText.setText(context.getString(R.string.tax_caculate));
		taxDialog = DialogUtils.createTallBottomDialog(context, dialogView);
		taxDialog.show();
	}
	
	/**
	 * 格式化税率格式
	 * @return
	 */
	private String formatTaxRate(GoodDetailData goodDetail){
		// tax_rate is a fraction in text: "0.119" times 100 is 11.9, which roundTo keeps at two
		// places, giving "11.9".
		return String.valueOf(roundTo(Double.parseDouble(goodDetail.getTax_rate()) * 100,2).doubleValue());
	}
	
	/**
	 * 按指定位数四舍五入
	 */
	public Double roundTo(double src, int index){
		Double result = null;
		try{
		    double s = Math.pow(10, index);
		    // Rounds half up by adding 0.5 and flooring: 3.14159 with index 2 gives floor(314.659)
		    // / 100 = 3.14.
		    result = (Math.floor(src* s + 0.5)) / s;
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 隐藏tax税费布局
	 */
	public void hideTaxLayout(){
		taxLayout.setVisibility(View.GONE);
	}
	
	/**
	 * 显示tax税费布局
	 */
	public void showTaxLayout(){
		taxLayout.setVisibility(View.VISIBLE);
	}
	
}
