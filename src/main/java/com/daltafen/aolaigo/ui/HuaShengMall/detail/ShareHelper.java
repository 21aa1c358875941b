/*
 * Assembles a product-share payload from goods detail data. Both share methods first check the
 * data, brand and name, then derive a share flag from status and take the first image. They build
 * a product-detail link from the first SKU's id, adding a shareId parameter only when AppTools.UID
 * is non-empty, and then compose a JSON string by concatenation. shareProductWithCallback passes
 * its JSON to the given share helper and opens that helper's share board. The toast calls cast the
 * context to IntegrationGoodsDetailActivity.
 */
package com.daltafen.aolaigo.ui.HuaShengMall.detail;

import android.content.Context;
import android.text.TextUtils;

import com.daltafen.aolaigo.ui.HuaShengMall.activity.IntegrationGoodsDetailActivity;
import com.daltafen.aolaigo.ui.HuaShengMall.bean.GoodDetailData;
import com.daltafen.aolaigo.ui.HuaShengMall.bean.SkuEntity;
import com.daltafen.aolaigo.utils.AppTools;

import java.util.List;

public class ShareHelper {

    private Context context;

    private String shareTitle = "";
    private String shareContent = "";
    private String shareUrl = "";

    public ShareHelper(Context context) {
        this.context = context;
    }

    public void shareProduct(String skuId, GoodDetailData bean, List<String> imageUrls) {
        // Null data, or a missing brand or name, stops the share with a toast before any other
        // field is read.
        if (bean == null) {
            ((IntegrationGoodsDetailActivity) context).DisplayToast("");
            return;
        }
        if (bean.getBrand() == null || bean.getCname() == null) {
            ((IntegrationGoodsDetailActivity) context).DisplayToast("");
            return;
        }
        // Status is compared as a string, so a numeric 1 and a string "1" both give "true".
        // Anything else, including null, gives "false".
        String status = bean.getStatus() + "";
        String share = status.equals("1") ? "true" : "false";
        // imageUrls must be non-empty, or get(0) throws.
        String img = imageUrls.get(0);

        // getSku() must be non-null. When it holds at least one SKU, that SKU's id replaces the
        // skuId argument in the link.
        if (bean.getSku().size() > 0) {
            skuId = bean.getSku().get(0).getSKUID();
        }

        String link;
        if (!TextUtils.isEmpty(AppTools.UID)) {
            link = "http://wx.shop.example/app/static/html/product-detail.html?skuId=" + skuId + "";
            link += "&shareId=" + AppTools.UID + "";
        } else {
            link = "http://wx.shop.example/app/static/html/product-detail.html?skuId=" + skuId + "";
        }

        String info = "我在好物商城发现了一款超值的 " + bean.getBrand() + " " + bean.getCname() + ",你也来看看吧!";


        String json = "{\"share\":\"" + share + "\",\"image\":\"" + img + "\",\"link\":\"" + link + "\",\"info\":\"" + info + "\"}";

    }

    public void shareProductWithCallback(String skuId, GoodDetailData bean, List<String> imageUrls, com.daltafen.aolaigo.helper.ShareHelper helper) {
        // Applies the same validation, share flag, image and link rules as shareProduct.
        if (bean == null) {
            ((IntegrationGoodsDetailActivity) context).DisplayToast("");
            return;
        }
        if (bean.getBrand() == null || bean.getCname() == null) {
            ((IntegrationGoodsDetailActivity) context).DisplayToast("");
            return;
        }
        // A status of 1 as a number or as "1" enables sharing; any other value, null included,
        // yields "false".
        String status = bean.getStatus() + "";
        String share = status.equals("1") ? "true" : "false";
        // As in shareProduct, an empty image list throws here.
        String img = imageUrls.get(0);

        // The link points at the first SKU; the "skuid" field keeps the id passed in
        String linkSkuId = skuId;
        if (bean.getSku().size() > 0) {
            linkSkuId = bean.getSku().get(0).getSKUID();
        }

        String link;
        if (!TextUtils.isEmpty(AppTools.UID)) {
            link = "http://wx.shop.example/app/static/html/product-detail.html?skuId=" + linkSkuId + "";
            link += "&shareId=" + AppTools.UID + "";
        } else {
            link = "http://wx.shop.example/app/static/html/product-detail.html?skuId=" + linkSkuId + "";
        }

        String info = "我在好物商城发现了一款超值的 " + bean.getBrand() + " " + bean.getCname() + ",你也来看看吧!";

        // Unlike shareProduct, this payload also carries a fixed title, the name, an empty act_id,
        // and the info text under the key "content".
        String json = "{\"share\":\"" + share + "\",\"image\":\"" + img + "\",\"link\":\"" + link + "\",\"title\": \"好物商城\",\"skuid\": \"" + skuId + "\",\"name\": \"" + bean.getName() + "\",\"content\":\"" + info + "\",\"act_id\":\"\"}";

        // The type flag comes from the helper class itself, and the payload is set before
        // openShareBoard is called.
        helper.setShareJsonAndType(json, com.daltafen.aolaigo.helper.ShareHelper.shareFlag);
        helper.openShareBoard();
    }

}
