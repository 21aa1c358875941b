/*
 * Shows the goods name line and either a group-buy headcount or a pre-sale tip on the points-mall
 * detail screen, using views found in the host Activity at construction. Title and tag work goes
 * to ImageUrlUtils with the overseas flag, an imported flag as "1" or "0", the source type and the
 * pre-sale flag, all as strings. bindTitle also stores the resulting text on
 * IntegrationGoodsDetailActivity as goodsName. The two mode setters toggle the same pair of views
 * in opposite senses.
 */
package com.daltafen.aolaigo.ui.HuaShengMall.detail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.HuaShengMall.activity.IntegrationGoodsDetailActivity;
import com.daltafen.aolaigo.ui.HuaShengMall.bean.GoodDetailData;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.ActInfo;
import com.daltafen.aolaigo.utils.ImageUrlUtils;

/**
 * 商品名、团购所需人数、商品产地显示
 */
public class ProductInfoView {
    private TextView nameText = null;
    private TextView groupCountText = null;
    private TextView preSaleTipsText = null;
    private Context context;

    public ProductInfoView(Context context) {
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {
        nameText = (TextView) ((Activity) context).findViewById(R.id.product_name);
        groupCountText = (TextView) ((Activity) context)
                .findViewById(R.id.tv_group_count);
        preSaleTipsText = (TextView) ((Activity) context)
                .findViewById(R.id.tv_pre_sale_tips);
    }

    /**
     * 为true时显示拼团人数并隐藏预售提示，否则相反
     */
    public void setPreSaleMode(boolean isPreSale){
        groupCountText.setVisibility(isPreSale?View.VISIBLE:View.GONE);
        preSaleTipsText.setVisibility(isPreSale?View.GONE:View.VISIBLE);
    }

    /**
     * 为true时显示预售提示并隐藏拼团人数，否则相反
     */
    public void setGroupMode(boolean isGroup){
        // setGroupMode(x) has the same effect as setPreSaleMode(!x); after either call exactly one
        // of the two views is visible.
        preSaleTipsText.setVisibility(isGroup?View.VISIBLE:View.GONE);
        groupCountText.setVisibility(isGroup?View.GONE:View.VISIBLE);
    }


    /**
     * 设置拼团人数
     */
    public void setGroupCount(ActInfo activityInfo) {
        // isShown is false when the view or any ancestor is not visible; in that case the
        // headcount is made visible and the pre-sale tip hidden before the text is set.
        if(!groupCountText.isShown()){
            setPreSaleMode(true);
        }
        String format = context.getString(R.string.detail_fright_group_count);
        // The headcount is passed as a string into the detail_fright_group_count format.
        String result = String.format(format,activityInfo.getGroup_count()+"");
        groupCountText.setText(result);
    }


    public void bindTitle(GoodDetailData data, String isPreSale) {
        String aljLogo = "";
        aljLogo = data.isIsImported()?"1":"0";
        // nameText is handed to ImageUrlUtils, and the spannable it returns is kept on the
        // Activity.
        SpannableString spnnable = ImageUrlUtils.buildTitleSpannable(this.context, data.isIsOverseas()+"", aljLogo,data.getSource_type()+"", isPreSale, nameText);
        ((IntegrationGoodsDetailActivity)context).goodsName =spnnable;
    }
    public void bindTagText(GoodDetailData data, String taxRate, String isPreSale) {
        String aljLogo = "";
        aljLogo = data.isIsImported()?"1":"0";
        ImageUrlUtils.setTagText(this.context, data.isIsOverseas()+"", aljLogo,data.getSource_type()+"", taxRate, nameText, isPreSale);
    }

    public void bindSaleAreaView(GoodDetailData product, String isPreSale, TextView textView){
        String aljLogo = "";
        aljLogo = product.isIsImported()?"1":"0";
        ImageUrlUtils.setTitleText(this.context, product.isIsOverseas()+"", aljLogo,product.getSource_type()+"", isPreSale, textView);
    }

    public void appendColoredText(String coloredText, String appendText, TextView textView) {
        SpannableString spnnable = new SpannableString(coloredText);
        // The first text is coloured #d61518 over its whole length, then the second is appended
        // with no colour; "¥9" and " each" show a red ¥9 followed by plain text.
        ForegroundColorSpan fontColor = new ForegroundColorSpan(Color.parseColor("#d61518"));
        spnnable.setSpan(fontColor, 0, spnnable.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spnnable);
        textView.append(new SpannableString(appendText));
    }

    public String buildTitle(GoodDetailData data, String isPreSale) {
        // Unlike the other binders, the logo argument here is the product tag, and the imported
        // flag is passed separately.
        String aljLogo = data.getTag();
        String isImported = data.isIsImported()?"1":"0";
        String source_type = data.getSource_type()+"";
        String name = data.getName();
        String saleAreaName = data.getSaleAreaName();
        String area = "";
        // Only source type 5 with a non-empty sale area gets a pickup prefix: area A and name B
        // give [支持A自提]B.
        if("5".equals(data.getSource_type()+"")){//support saleArea,the source_type==5
            if( saleAreaName!= null && !saleAreaName.equals(""))
                area = "[支持"+ saleAreaName +"自提]";
        }
        return ImageUrlUtils.buildTitleText(isImported+"", source_type, aljLogo, area + name, isPreSale);
    }

}
