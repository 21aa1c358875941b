/*
 * Shows the goods lines of an after-sale application in a list, one recycled row per GoodsBean.
 * Each row gets the picture, a name line built as HTML and then topped with a source badge, the
 * first two ';'-separated attributes as color and size, and the quantity. bindGoodsTags reads the
 * bean's fields, renderGoodsLabel places the badge, and buildTagHtml lays out the tag and name so
 * that the badge has a leading space to cover.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.search.VerticalImageSpan;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.applyaftersale.ApplyResponse;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ReturnGoodsListAdapter extends BaseAdapter {

    private List<ApplyResponse.DataBean.GoodsBean> mGoods;
    private Context mContext;

    public ReturnGoodsListAdapter() {
        super();
    }

    public ReturnGoodsListAdapter(Context context, List<ApplyResponse.DataBean.GoodsBean> goods) {
        mContext = context;
        this.mGoods = goods;
    }

    @Override
    public int getCount() {
        // mGoods must be set through the two-argument constructor before the list asks for a
        // count.
        return mGoods.size();
    }

    @Override
    public Object getItem(int position) {
        return mGoods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.returnexchange_returngoodslist_item, null);
            holder = new GoodsViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }
        ApplyResponse.DataBean.GoodsBean goodsBean = mGoods.get(position);
        bindGoodsTags(holder.nameView, goodsBean);
        // An image value containing "http" is taken as a full URL. Any other value is a path
        // appended to AppTools.icon_img_url, with each "." replaced by "=400x400.", so "a/b.jpg"
        // becomes "a/b=400x400.jpg".
        if (goodsBean.getImg().contains("http")) {
            holder.image.setImageURI(Uri.parse(ImageUrlUtils.formatImageUrl(goodsBean.getImg())));
        } else {
            holder.image.setImageURI(Uri.parse(AppTools.icon_img_url + goodsBean.getImg().replace(".","=400x400.")));
        }
        /**
         * 商品规格 分割后数组长度大于等于2 取前两个选项 等于1 取第一个并给第二个设置为空
         */
        String[] attrs = null;
        // A null attrs leaves both fields blank; an empty string splits to one empty item, so
        // color gets "" too.
        if (goodsBean.getAttrs() != null)
            attrs = goodsBean.getAttrs().split(";");
        if (attrs != null && attrs.length >= 2) {
            holder.colorView.setText(attrs[0]);
            holder.sizeView.setText(attrs[1]);
        } else if (attrs != null && attrs.length == 1) {
            holder.colorView.setText(attrs[0]);
            holder.sizeView.setText("");
        } else {
            holder.colorView.setText("");
            holder.sizeView.setText("");
        }
        holder.amountView.setText("数量：" + goodsBean.getNum());
        return convertView;
    }

    public static class GoodsViewHolder {

        public View itemView;
        //商品图片
        public SimpleDraweeView image;
        //商品名字
        public TextView nameView;
        //商品颜色
        public TextView colorView;
        //商品尺码
        public TextView sizeView;
        //商品数量
        public TextView amountView;
        //赠品
        public TextView giftView;
        //赠品商品个数
        public TextView giftAmountView;
        //赠品商品名字
        public TextView giftNameView;

        /**
         * Finds each view once per inflated row; afterwards getView reuses the holder from the
         * view's tag.
         */
        public GoodsViewHolder(View itemView) {
            this.itemView = itemView;
            image = (SimpleDraweeView) itemView.findViewById(R.id.img_search_goods);
            nameView = (TextView) itemView.findViewById(R.id.tv_goods_name);
            colorView = (TextView) itemView.findViewById(R.id.tv_color);
            sizeView = (TextView) itemView.findViewById(R.id.tv_size);
            amountView = (TextView) itemView.findViewById(R.id.price_amount);
            giftView = (TextView) itemView.findViewById(R.id.tv_gift);
            giftAmountView = (TextView) itemView.findViewById(R.id.gift_amount);
            giftNameView = (TextView) itemView.findViewById(R.id.tv_gift_name);
        }
    }

    /**
     * Copies the bean's label fields into renderGoodsLabel, which sets the finished text on
     * nameView.
     */
    public void bindGoodsTags(TextView nameView, ApplyResponse.DataBean.GoodsBean goodsBean) {
        String tag = goodsBean.getTag();
        String is_hwg = goodsBean.getIs_hwg();
        String source = goodsBean.getSource();
        String name = goodsBean.getName();
        String is_overseas = goodsBean.getIs_overseas();

        renderGoodsLabel(nameView, is_overseas, tag, is_hwg, source, name);
    }

    public void renderGoodsLabel(TextView nameView, String is_overseas, String tag, String is_hwg, String source, String name) {
        // The HTML from buildTagHtml is parsed to styled text first, so the red tag color carries
        // over into the SpannableString that gets the badge.
        Spanned html = Html.fromHtml(buildTagHtml(tag, is_hwg, source, name));
        SpannableString ss = new SpannableString(html);
        // Badge choice: is_hwg "1" picks one of two images by is_overseas; otherwise source "1" or
        // "3" picks its own image, and any other mix gets none. Each image covers only character
        // 0, the leading non-breaking space that buildTagHtml adds in exactly these cases, so no
        // letter of the tag or name is hidden.
        if ("1".equals(is_hwg)){
            if ("1".equals(is_overseas)){
                ss.setSpan(new VerticalImageSpan(mContext, R.drawable.img_product_tag_hwzy), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else {
                ss.setSpan(new VerticalImageSpan(mContext, R.drawable.icon_goodlist_outbound), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }else if ("1".equals(source)){
            ss.setSpan(new VerticalImageSpan(mContext, R.drawable.icon_goodlist_selfsupport), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else if ("3".equals(source)){
            ss.setSpan(new VerticalImageSpan(mContext, R.drawable.icon_goodlist_counter), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        nameView.setText(ss);
        nameView.setGravity(Gravity.CENTER_VERTICAL);
    }


    private String buildTagHtml(String tag, String is_hwg, String source, String name) {
        String tagColor = "";
        // An empty tag or the literal text "null" means no tag.
        if (!TextUtils.isEmpty(tag) && !"null".equals(tag)){
            tagColor = "<font color='#d61518'>"+tag+"</font>";
        }
        String tagHtml = "";
        String nameHtml = "";
        if ("1".equals(is_hwg) || "1".equals(source) || "3".equals(source)){
            // In the badge case, tag T and name N give "&nbsp;&nbsp;<T>&nbsp;N", and with no tag
            // the result is "&nbsp;&nbsp;N"; the first space is always there for the badge.
            tagHtml = !TextUtils.isEmpty(tagColor) && !"null".equals(tagColor) ? "&nbsp;&nbsp;" + tagColor : "&nbsp;";
            nameHtml = TextUtils.isEmpty(name) ? "" : "&nbsp;" + name;
        }else {
            // Without a badge nothing comes first: T and N give "<T>&nbsp;N&nbsp;", and an empty
            // tag leaves just "N&nbsp;".
            tagHtml = !TextUtils.isEmpty(tagColor) && !"null".equals(tagColor) ? tagColor + "&nbsp;" : "";
            nameHtml = TextUtils.isEmpty(name) ? "" : name+"&nbsp;";
        }
        return tagHtml+nameHtml;
    }
}
