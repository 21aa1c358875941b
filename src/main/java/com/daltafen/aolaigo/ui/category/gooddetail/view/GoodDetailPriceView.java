/*
 * Shows the price block of the goods detail screen, with views found in the hosting Activity at
 * construction and the original price drawn struck through. Each price setter writes the current
 * price into priceAlj and records the new price in GoodsDetailActivity.posterNewPrice with a log
 * line, so the Context must be a GoodsDetailActivity. The visibility methods only toggle views.
 * calculatePrice is a standalone helper that derives a net price from a discount rule.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.Spannable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodDetailData;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.GoodDetailState;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.Logger;

/**
 * @Description GoodsDetailActivity上商品各种类型价格部分
 */
public class GoodDetailPriceView {
    private Context context;

    private RelativeLayout priceLayout = null;
    private TextView priceAlj = null;
    private TextView priceAlsrc = null;
    private TextView discountRate = null;    //折扣
    private ImageView newPersonPic = null;

    public GoodDetailPriceView(Context activity) {
        context = activity;
        initViews(context);
    }

    public void initViews(Context context) {
        priceLayout = (RelativeLayout) ((Activity) context).findViewById(R.id.rv_content_price);
        priceAlj = (TextView) ((Activity)context).findViewById(R.id.product_p_in_alj);
        priceAlsrc = (TextView) ((Activity)context).findViewById(R.id.product_p_in_alsrc);
        // The strike-through flag is set once here, so later text on priceAlsrc appears crossed
        // out as the old price.
        priceAlsrc.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        discountRate = (TextView) ((Activity) context).findViewById(R.id.product_dis_rate);
        newPersonPic = (ImageView) ((Activity) context).findViewById(R.id.tv_new_person_pic);
    }

    public void setPriceByType(int type, GoodDetailState data) {
        // Type 0 shows the price tip exactly as GoodDetailState holds it, without formatPrice.
        if (type == 0){
            priceAlj.setText("¥" + data.getPriceTip());
            priceAlsrc.setGravity(Gravity.LEFT);
            ((GoodsDetailActivity) context).posterNewPrice = data.getPriceTip() + "";
            // Each price setter logs posterNewPrice with its own numeric suffix, which tells the
            // call sites apart in the log.
            Logger.getInstance().error("posterNewPrice5:" + data.getPriceTip());
        } else {
            if (null != data) {
                String p_in_alj = data.getPriceTip();
                String posterUrl = data.getImageUrl();
                String p_shippingCode = data.getCartTip();
                // The displayed price changes only when the price tip, image URL and cart tip are
                // all non-empty, while posterNewPrice below is updated in both cases.
                if (p_in_alj.equals("") || posterUrl.equals("") || p_shippingCode.equals("")){
                } else {
                    priceAlj.setText("¥" + ImageUrlUtils.formatPrice(p_in_alj));
                    priceAlsrc.setGravity(Gravity.LEFT);
                }
                ((GoodsDetailActivity) context).posterNewPrice = ImageUrlUtils.formatPrice(p_in_alj) + "";
                Logger.getInstance().error("posterNewPrice6:" + ImageUrlUtils.formatPrice(p_in_alj));
            }
        }
    }

    public void setPriceFromData(GoodDetailData data) {

        // The styled price comes from the first SKU's sale price. posterNewPrice stores that value
        // unformatted, while posterOldPrice stores the formatted market price.
        if (data.getSku().size() > 0) {
                Spannable html = (Spannable) Html
                        .fromHtml("<span><font style=\"font-size:26px;color:#d61518;\">¥"+ImageUrlUtils.formatPrice(data.getSku().get(0).getSale_Price())+"</font></span>");
                priceAlj.setText(html);

        }
        priceAlsrc.setText("¥" + ImageUrlUtils.formatPrice(data.getP_in_scj()));
        ((GoodsDetailActivity) context).posterNewPrice = data.getSku().get(0).getSale_Price() + "";
        Logger.getInstance().error("posterNewPrice4:" + data.getSku().get(0).getSale_Price());
        ((GoodsDetailActivity) context).posterOldPrice = ImageUrlUtils.formatPrice(data.getP_in_scj());
        priceAlsrc.setGravity(Gravity.LEFT);
        // This path carries no discount, so a discount label left by setPriceAndRate is hidden.
        setDiscountVisible(false);
    }

    /**
     *  设置折扣和商品价格
     * */
    public void setPriceAndRate(String rate, String price){
        // rate and price are shown as passed in, with only a ¥ prefix added to the price.
        setDiscountVisible(true);
        discountRate.setText(rate);
        priceAlj.setText("¥" + price);
        priceAlsrc.setGravity(Gravity.LEFT);
        ((GoodsDetailActivity) context).posterNewPrice = price + "";
        Logger.getInstance().error("posterNewPrice7:" + price);
    }

    /**
     *  控制价格是否可见
     * */
    public void setPriceLayoutVisible(Boolean visible){
        // visible is a boxed Boolean and is unboxed here, so it must not be null.
        priceLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setDiscountVisible(boolean flag){
        // The null check lets this run even when the layout has no discount view and findViewById
        // returned null.
        if (discountRate != null) {
            discountRate.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }

    public void setNewPersonPicVisible(boolean flag){
        if (newPersonPic != null) {
            newPersonPic.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }

    public void setPriceText(String price) {
        // Unlike the other setters, no ¥ is added here, so the caller supplies the full text.
        priceAlj.setText(price + "");
        priceAlsrc.setGravity(Gravity.LEFT);
        ((GoodsDetailActivity) context).posterNewPrice = price + "";
        Logger.getInstance().error("posterNewPrice8:" + price);
    }

    /**
     * Type "1" applies a rate in tenths: rate "8" with current price "200" gives 200 × 8 × 0.1 =
     * 160, and optionId "2" uses basePriceStr instead of currentPrice. Type "2" subtracts, so 200
     * − 30 = 170. Type "3" takes rateStr as the price itself. Any other type, or type "1" with
     * another optionId, leaves 0. Non-numeric input on a path that is used throws
     * NumberFormatException. The result is passed through ImageUrlUtils.round with 2.
     */
    public double calculatePrice(String type, String optionId, String rateStr, String currentPrice, String basePriceStr) {
        double netPrice = 0;
        if ("1".equals(type)) {
            if ("1".equals(optionId)) {
                netPrice = Double.parseDouble(currentPrice) * Double.parseDouble(rateStr) * 0.1;
            } else if ("2".equals(optionId)) {
                netPrice = Double.parseDouble(basePriceStr) * Double.parseDouble(rateStr) * 0.1;
            }
        } else if ("2".equals(type)) {
            netPrice = Double.parseDouble(currentPrice) - Double.parseDouble(rateStr);
        } else if ("3".equals(type)) {
            netPrice = Double.parseDouble(rateStr);
        }

        return ImageUrlUtils.round(netPrice, 2);
    }
}
