/*
 * Lists the products of a package in a ListView, one ProductListEntity per row, with each row's
 * views held in a PackageDetailHolder bound by ButterKnife. getView fills the image, the name, the
 * attribute text, a styled unit price with quantity, and a line total. setHtmlWithTag parses the
 * name as HTML and draws a tag image over its first character, chosen from the import, overseas
 * and source-type values. Both prices are rounded half-up to two decimals.
 */
package com.daltafen.aolaigo.ui.me.order.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.search.VerticalImageSpan;
import com.daltafen.aolaigo.ui.zone.bean.ProductListEntity;
import com.daltafen.aolaigo.utils.AppTools;
import com.facebook.drawee.view.SimpleDraweeView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class PackageDetailAdapter extends BaseAdapter {
    private Context context = null;
    private ArrayList<ProductListEntity> products = null;

    public PackageDetailAdapter(Context context, ArrayList<ProductListEntity> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0 rows. getItem still needs a non-null list.
        if (products != null && products.size() > 0) {
            return products.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PackageDetailHolder viewholder = null;
        if (convertView == null) {
            // Passing the parent with false gives the row the parent's layout params without
            // attaching it; the ListView attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_package_detail, parent, false);
            viewholder = new PackageDetailHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (PackageDetailHolder) convertView.getTag();
        }
        ProductListEntity entity = products.get(position);
        // For a null entity the row is returned without being filled.
        if (entity != null) {
            String mainPic = entity.getMainPic();
            if (!TextUtils.isEmpty(mainPic)) {
                if (mainPic.contains("http")) {
                    viewholder.goodImage.setImageURI(Uri.parse(mainPic));
                } else {
                    viewholder.goodImage.setImageURI(Uri.parse(AppTools.icon_img_url + mainPic));
                }
            }
            boolean isImport = entity.isIsImport();
            boolean isOverseasSend = entity.isIsOverseasSend();
            int sourceType = entity.getSourceType();
            String content = entity.getProduct_Name();
            viewholder.goodContent.setText(!TextUtils.isEmpty(entity.getProduct_Name())?entity.getProduct_Name():"");
            setHtmlWithTag(viewholder.goodContent, isImport, isOverseasSend, sourceType, content);
            viewholder.goodFormat.setText(!TextUtils.isEmpty(entity.getATTRS_DESC())?entity.getATTRS_DESC():"");
            // Price and quantity share one text view: spans on the price cover only its own range,
            // and SPAN_EXCLUSIVE_EXCLUSIVE keeps them from growing over the appended quantity,
            // which gets its own smaller grey spans from priceText.length() to the end. A price of 20.5
            // with quantity 2 shows "￥20.50x2".
            String quantityText = "x" + entity.getStart_Buy_Num();
            String priceText = "￥" + new BigDecimal(entity.getSALE_PRICE()).setScale(2, RoundingMode.HALF_UP).toString();
            SpannableStringBuilder ssb = new SpannableStringBuilder(priceText);
            // The second argument true makes the size dp: 12dp for the price here, 10dp for the
            // quantity below.
            AbsoluteSizeSpan size = new AbsoluteSizeSpan(12, true);
            ssb.setSpan(size, 0, priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(R.color.main_color_red));//特殊文字颜色
            ssb.setSpan(fcs, 0, priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(quantityText);
            size = new AbsoluteSizeSpan(10, true);
            ssb.setSpan(size, priceText.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            fcs = new ForegroundColorSpan(context.getResources().getColor(R.color.darkorchid_gray));
            ssb.setSpan(fcs, priceText.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewholder.goodSinglePrice.setText(ssb);

            // The total multiplies quantity by unit price before rounding: 2 × 20.5 gives
            // "计:￥41.00". Indices 0 to 2 cover "计:" in dim grey, and the rest from "￥" onward is
            // red.
            String totalPrice = "计:￥" + new BigDecimal(entity.getStart_Buy_Num() * entity.getSALE_PRICE()).setScale(2, RoundingMode.HALF_UP).toString();
            SpannableString spStr = new SpannableString(totalPrice);
            fcs = new ForegroundColorSpan(context.getResources().getColor(R.color.dimgrey));
            spStr.setSpan(fcs, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            fcs = new ForegroundColorSpan(context.getResources().getColor(R.color.main_color_red));
            spStr.setSpan(fcs, 2, totalPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewholder.goodTotalPrice.setText(spStr);
        }


        return convertView;
    }


    // 特殊处理tag
    public void setHtmlWithTag(TextView contentTv, boolean isImport, boolean isOverseasSend, int sourceType, String content) {
        // The first character of the parsed name is replaced by a tag image, so a name that is
        // empty after HTML parsing gets no tag. The overseas tag takes
        // precedence over the import tag, which takes precedence over the source-type tags.
        Spanned sp = Html.fromHtml(content == null ? "" : content);
        SpannableString imageSpan = new SpannableString(sp);

        if (imageSpan.length() == 0) {
            // nothing to carry a tag
        } else if (isOverseasSend) {
            VerticalImageSpan verticalImageSpan = new VerticalImageSpan(context, R.drawable.img_product_tag_hwzy);
            imageSpan.setSpan(verticalImageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (isImport) {
            VerticalImageSpan verticalImageSpan = new VerticalImageSpan(context, R.drawable.icon_goodlist_outbound);
            imageSpan.setSpan(verticalImageSpan, 0, 1,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (sourceType == 1) {
            VerticalImageSpan verticalImageSpan = new VerticalImageSpan(context, R.drawable.icon_goodlist_selfsupport);
            imageSpan.setSpan(verticalImageSpan, 0, 1,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (sourceType != 2) {
            if (sourceType == 3 || sourceType == 5) {
                VerticalImageSpan verticalImageSpan = new VerticalImageSpan(context, R.drawable.icon_goodlist_counter);
                imageSpan.setSpan(verticalImageSpan, 0, 1,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // The text is set in every case, so a name that gets no tag still shows as parsed text.
        contentTv.setText(imageSpan);
        contentTv.setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Fields stay package-private so the binding class in the same package can assign and clear
     * them directly.
     */
    class PackageDetailHolder {
        @BindView(R.id.good_image)
        SimpleDraweeView goodImage;
        @BindView(R.id.good_info_content)
        TextView goodContent;
        @BindView(R.id.good_info_format)
        TextView goodFormat;
        @BindView(R.id.good_info_single_price)
        TextView goodSinglePrice;
        @BindView(R.id.good_info_total_price)
        TextView goodTotalPrice;

        public PackageDetailHolder(View itemView) {
            // Fills the annotated fields from itemView; a view missing from the layout throws
            // here, when the row is created.
            ButterKnife.bind(this, itemView);
        }
    }

}
