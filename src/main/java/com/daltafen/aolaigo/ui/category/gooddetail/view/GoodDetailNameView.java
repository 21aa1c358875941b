/*
 * Fills the product-name area of the goods detail screen. The constructor looks up the name,
 * group-count and pre-sale-tip TextViews in the hosting Activity, so the Context passed in must be
 * an Activity. Group count and pre-sale tip are shown as alternatives: one is visible and the
 * other gone. The name setters turn the imported flag into "1" or "0" and hand the text and view
 * to ImageUrlUtils. setPosterName also stores the result on GoodsDetailActivity.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.ActInfo;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodDetailData;
import com.daltafen.aolaigo.utils.ImageUrlUtils;

public class GoodDetailNameView {
    private Context context;
    private TextView productName = null;    //商品名称
    private TextView groupCount = null;    //成团人数
    private TextView preSaleTips = null;    //预售提示
    public GoodDetailNameView(Context context) {
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {
        productName = (TextView) ((Activity)context).findViewById(R.id.product_name);
        groupCount = (TextView) ((Activity)context).findViewById(R.id.tv_group_count);
        preSaleTips = (TextView) ((Activity)context).findViewById(R.id.tv_pre_sale_tips);
    }

    /**
     * true shows the group count and hides the pre-sale tip; false does the reverse, so exactly
     * one of the two is visible afterwards.
     */
    public void setGroupCountVisible(boolean flag){
        groupCount.setVisibility(flag ? View.VISIBLE : View.GONE);
        preSaleTips.setVisibility(flag ? View.GONE : View.VISIBLE);
    }

    /**
     * Mirror of setGroupCountVisible keyed on pre-sale: true shows the tip and hides the group
     * count.
     */
    public void setPreSaleTipsVisible(boolean isPreSale){
        preSaleTips.setVisibility(isPreSale ? View.VISIBLE : View.GONE);
        groupCount.setVisibility(isPreSale ? View.GONE : View.VISIBLE);
    }

    public void setGroupCount(ActInfo actinfo){
        // isShown is false when this view or any ancestor is hidden; in that case the count is
        // made visible, which also hides the pre-sale tip.
        if(!groupCount.isShown()){
            setGroupCountVisible(true);
        }
        // The count is concatenated with an empty string so the format resource receives it as a
        // String argument.
        String tips = String.format(context.getString(R.string.detail_fright_group_count),actinfo.getGroup_count()+"");
        groupCount.setText(tips);
    }


    public void setPosterName(GoodDetailData data, String intro) {
        // Boolean.parseBoolean yields true only for "true" in any letter case, so null or any
        // other value becomes note "0".
        boolean isImported = Boolean.parseBoolean(data.getIsImported());
        String note = isImported ? "1" : "0";
        ((GoodsDetailActivity) context).posterName = ImageUrlUtils.setProductName(context, data.getIsOverseas(), note, data.getSource_type(), intro, productName);
    }

    public void setNameWithSaleArea(GoodDetailData data, String intro, String print){
        boolean isImported = Boolean.parseBoolean(data.getIsImported());
        String note = isImported ? "1" : "0";
        ImageUrlUtils.setProductNameWithText(context, data.getIsOverseas(), note, data.getSource_type(), intro, productName, print);
    }

    public void setNameToView(GoodDetailData data, String ltips, TextView tv_product_name) {
        boolean isImported = Boolean.parseBoolean(data.getIsImported());
        String note = isImported ? "1" : "0";
        ImageUrlUtils.setProductName(context, data.getIsOverseas(), note, data.getSource_type(), ltips, tv_product_name);
    }

    /**
     * text1 gets a #d61518 colour span over its whole length and replaces whatever the view held;
     * text2 is appended after it without colour.
     */
    public void appendColoredText(String text1, String text2, TextView tvProductName) {
        Spannable WordtoSpan = new SpannableString(text1);
        WordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#d61518")), 0, WordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProductName.setText(WordtoSpan);
        tvProductName.append(new SpannableString(text2));
    }

    public String buildNameTag(GoodDetailData data, String shipName){
        // The value from getTag is what goes into the overseas argument of buildProductName.
        String isoverseas = data.getTag();
        String isimported = Boolean.valueOf(Boolean.parseBoolean(data.getIsImported())).booleanValue() ? "1" : "0";
        String sourceType = data.getSource_type();
        String name = data.getName();
        String alsrc_ltips = "";
        String saleAreaName = data.getSaleAreaName();
        // A self-pickup tag is added only for source type "5" with a non-empty sale area name,
        // e.g. area "A" and name "Tea" pass "[支持A自提]Tea" on as the name.
        if("5".equals(data.getSource_type()) && (saleAreaName != null && !"".equals(saleAreaName))){
            //商品名字前面加上自提标识
            alsrc_ltips = "[支持"+saleAreaName+"自提]";
        }
        return ImageUrlUtils.buildProductName(isimported + "", sourceType, isoverseas, alsrc_ltips + name, shipName);
    }
}
