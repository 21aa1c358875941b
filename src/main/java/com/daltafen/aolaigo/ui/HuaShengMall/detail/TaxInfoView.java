/*
 * Shows a product's tax message on the detail screen and, when tapped, opens a bottom dialog with
 * the tax text, rate and calculation note. The constructor only finds the tax row. setGoodDetail
 * must be called before initViews and before any tap, since both read tax data from that object.
 * initViews fills the row and makes this object the click listener for the row and its detail
 * icon; onClick opens the dialog, or dismisses it when the close icon is tapped.
 */
package com.daltafen.aolaigo.ui.HuaShengMall.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.HuaShengMall.bean.GoodDetailData;
import com.daltafen.aolaigo.utils.DialogUtils;

public class TaxInfoView implements View.OnClickListener{
    private TextView taxText;
    private TextView dialogTaxText;
    private ImageView detailIcon;
    private ImageView dialogCloseIcon;
    private LinearLayout taxLayout;
    private TextView dialogTaxRateText;
    private TextView dialogCalculateText;
    private Dialog taxDialog;
    private View dialogView;
    //税费信息
    private String tax_msg;
    //商品详情
    private  GoodDetailData goodDetail;
    private Context context;

    public GoodDetailData getGoodDetail() {
        return goodDetail;
    }

    public void setGoodDetail(GoodDetailData goodDetail) {
        this.goodDetail = goodDetail;
    }

    public TaxInfoView(Context context){
        this.context = context;
        taxLayout = (LinearLayout) ((Activity)context).findViewById(R.id.relative_tax);
    }

    public void initViews(){
        taxText = (TextView) ((Activity)context).findViewById(R.id.tv_goodsdetail_tax);
        detailIcon = (ImageView) ((Activity)context).findViewById(R.id.iv_goodsdetail_detail);
        detailIcon.setOnClickListener(this);
        taxLayout.setOnClickListener(this);

        taxText.setText(goodDetail.getTax_msg());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_close:
                taxDialog.dismiss();
                break;
            case R.id.relative_tax:
                showTaxDialog();
                break;
            case R.id.iv_goodsdetail_detail:
                showTaxDialog();
                break;
        }
    }

    private void showTaxDialog(){
        // The dialog layout is inflated again on each opening, so the view fields and taxDialog
        // always refer to the latest dialog, which the close click dismisses.
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_tax_detail,null);
        dialogTaxText = ((TextView)dialogView.findViewById(R.id.tv_goodsdetail_dialog_tax));
        dialogTaxRateText = ((TextView)dialogView.findViewById(R.id.tv_goodsdetail_dialog_tax_rate));
        dialogCalculateText = ((TextView)dialogView.findViewById(R.id.tv_goodsdetail_dialog_tax_calculate));
        dialogCloseIcon = (ImageView) dialogView.findViewById(R.id.img_close);
        detailIcon.setOnClickListener(this);//详情对话框
        dialogCloseIcon.setOnClickListener( this);//关闭

        String tax_msg = goodDetail.getTax_msg();
        // Drops the first four characters of messages longer than four, so "ABCDEFG" becomes
        // "EFG"; a message of four or fewer characters, or null, is used as it is.
        if(tax_msg!=null&&tax_msg.length()>4){
            this.tax_msg = tax_msg.substring(4);
        }else{
            this.tax_msg = tax_msg;
        }
        dialogTaxText.setText(this.tax_msg);
        // Reads as the rate, %, the tax_rate_china string, the rate again and %); a tax_rate of
        // 0.1 shows 10.0 in both places.
        dialogTaxRateText.setText(formatTaxRate(goodDetail)
                + "%"
                + context.getString(R.string.tax_rate_china)
                + formatTaxRate(goodDetail)
                + "%)");
        dialogCalculateText.setText(context.getString(R.string.tax_caculate));

        taxDialog = DialogUtils.createTallBottomDialog(context, dialogView);
        taxDialog.show();
    }



    /**
     * 将税率转换为百分数并保留2位小数
     */
    private String formatTaxRate( GoodDetailData v){
        // tax_rate must be a numeric string, or parseDouble throws; 0.1 times 100 rounds to 10.0,
        // and String.valueOf prints 10.0.
        double temp = Double.parseDouble(v.getTax_rate())*100;
        temp = round(temp, 2);
        return String.valueOf(temp);
    }

    /**
     * 四舍五入保留scale位小数
     */
    public Double round(double v, int scale) {
        Double ret = null;
        try {
            double dpower = Math.pow(10.0, scale);
            // Adding 0.5 before flooring rounds halves upward: round(1.234, 2) scales to about
            // 123.4, becomes about 123.9, floors to 123 and returns 1.23.
            ret = Math.floor(0.5 + v * dpower) / dpower;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    /**
     * 根据商品信息判断，隐藏税费信息模块
     */
    public void hideTaxLayout() {
        taxLayout.setVisibility(View.GONE);
    }
    /**
     * 根据商品信息判断，显示税费信息模块
     */
    public void showTaxLayout() {
        taxLayout.setVisibility(View.VISIBLE);
    }

}
