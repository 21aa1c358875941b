/*
 * Fills the price block of the points-mall goods detail screen from a GoodDetailData and computes
 * promotional prices. The views are found in the host Activity at construction. bindPrice also
 * writes the display prices into public fields of IntegrationGoodsDetailActivity, so the context
 * must be that Activity. bindPrice sets the combined credit-and-cash price and the struck-through
 * original value and hides the discount label; showDiscount later reveals the label and replaces
 * the sell price.
 */
package com.daltafen.aolaigo.ui.HuaShengMall.detail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.Spannable;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.HuaShengMall.activity.IntegrationGoodsDetailActivity;
import com.daltafen.aolaigo.ui.HuaShengMall.bean.GoodDetailData;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.GoodDetailState;
import com.daltafen.aolaigo.utils.ImageUrlUtils;

/**
 * 商品价格显示
 */
public class PriceView {
    private Context context;
    private RelativeLayout priceLayout = null;
    private TextView sellPriceText = null;
    private TextView originalPriceText = null;
    private TextView discountRateText = null;

    public PriceView(Context context) {
        this.context = context;
        initViews(context);
    }

    public void initViews(Context context) {
        priceLayout = (RelativeLayout) ((Activity) context).findViewById(R.id.rv_content_price);

        sellPriceText = (TextView) ((Activity) context).findViewById(R.id.product_p_in_alj);

        originalPriceText = (TextView) ((Activity) context)
                .findViewById(R.id.product_p_in_alsrc);
        // 顶部的中划线
        Paint paint = originalPriceText.getPaint();
        // The strike-through is set once on this view's paint, so any text later shown in it is
        // drawn crossed out.
        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        discountRateText = (TextView) ((Activity) context)
                .findViewById(R.id.product_dis_rate);
    }

    public void bindDetailManager( int activity_type, GoodDetailState detailManager) {
    }

    public void bindPrice(GoodDetailData data) {
        // The sell price and the Activity's newPrice and credit fields change only when the SKU
        // list is non-empty; the original price below is set in every case.
        if (data.getSku().size() > 0) {
            String sale_price = "" + data.getSku().get(0).getSale_Price();

            StringBuilder stringBuilder = new StringBuilder();
            // When credit is zero the text is costs followed by 元; otherwise, when costs is zero,
            // it is credit followed by 花生; otherwise it is credit, 花生+, costs and 元 joined.
            stringBuilder.append(data.getCrmproduct().getCredit() == 0 && data.getCrmproduct().getCosts() == 0 ? data.getCrmproduct().getCosts() + "元" : data.getCrmproduct().getCredit() == 0 ? data.getCrmproduct().getCosts() + "元" : data.getCrmproduct().getCosts() == 0 ? data.getCrmproduct().getCredit() + "花生" : (data.getCrmproduct().getCredit() + "花生+" + data.getCrmproduct().getCosts() + "元"));
            Spannable spnnable = (Spannable) Html.fromHtml("<span><font style=\"font-size:26px;color:#d61518;\">"
                            + stringBuilder.toString()
                            + "</font></span>"
            );
            sellPriceText.setText(spnnable);

            ((IntegrationGoodsDetailActivity) context).newPrice =data.getCrmproduct().getCosts()+"";
            ((IntegrationGoodsDetailActivity) context).credit = data.getCrmproduct().getCredit()+"";
        }

        // 处理原价
        originalPriceText.setText("价值¥"
                + ImageUrlUtils.formatPrice("" + data.getCrmproduct().getMoney()));
        ((IntegrationGoodsDetailActivity) context).oldPrice = ImageUrlUtils.formatPrice(""
                + data.getP_in_scj());
        originalPriceText.setGravity(Gravity.LEFT);
        // 隐藏在售商家价格与折扣相关视图
        setDiscountVisible(false);
    }

    /**
     * 促销相关视图显示
     */
    public void showDiscount(String discountText, String salePrice) {
        setDiscountVisible(true);
        discountRateText.setText(discountText);
        // Replaces the combined credit text with a plain ¥ amount.
        sellPriceText.setText("¥" + salePrice);
        originalPriceText.setGravity(Gravity.LEFT);
    }

    /**
     * 设置价格布局可视化
     */
    public void setPriceVisible(Boolean visible) {
        priceLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setDiscountVisible(boolean visible) {
        // Null-checked so a layout without the rate view is tolerated.
        if (discountRateText != null) {
            discountRateText.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setSellPrice(String price) {
        // A null price appears as the text null because it is joined to an empty string.
        sellPriceText.setText("" + price);
        originalPriceText.setGravity(Gravity.LEFT);
    }

    /**
     * 计算促销价，结果保留2位小数
     *
     * @param discountType    1：折扣，2：减价，3：直降价
     * @param activity_type   折扣时的计价基准，1：落地价，2：alj_price
     * @param rateOrPrice     折扣值（如8表示八折）或价格
     * @param discountyPrice  落地价
     */
    public double computeDiscountPrice(String discountType, String activity_type,
                                       String rateOrPrice, String discountyPrice, String alj_price) {
        String commonRate = "1";
        double price = 0.0;
        // Every string used by the chosen branch must parse as a double. Type 1 multiplies the
        // base by the rate and 0.1, so base 50 with rate 8 gives about 40; an activity_type other
        // than 1 or 2 leaves 0. Type 2 subtracts, so 50 minus 5 gives 45. Type 3 returns
        // rateOrPrice itself, and any other type gives 0.
        if (commonRate.equals(discountType)) {
            // 折扣
            if ("1".equals(activity_type)) {
                price = Double.parseDouble(discountyPrice) * Double
                        .parseDouble(rateOrPrice) * 0.1;
            } else if ("2".equals(activity_type)) {
                price = Double.parseDouble(alj_price)
                        * Double.parseDouble(rateOrPrice) * 0.1;
            }
        } else if ("2".equals(discountType)) {
            // 优惠价
            price = Double.parseDouble(discountyPrice)
                    - Double.parseDouble(rateOrPrice);
        } else if ("3".equals(discountType)) {
            // 直降价
            price = Double.parseDouble(rateOrPrice);
        }
        // Rounded to two places by ImageUrlUtils.round.
        return ImageUrlUtils.round(price, 2);
    }
}
