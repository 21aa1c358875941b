/*
 * Builds share payloads for a product or a group buy and hands them to a ShareHelper, which opens
 * the share board. Each method first checks that the detail data and its status, SKU list, brand
 * and category name are present. If any is missing, it shows a toast on the hosting
 * GoodsDetailActivity and stops. The payload is a JSON string assembled by concatenation from the
 * share flag, the first image, a link and a Chinese message.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.daltafen.aolaigo.helper.ShareHelper;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodDetailData;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import java.util.List;

/**
 * [分享操作封装]
 *
 */
public class GoodsDetailShareHelper {
    /**
     * The context is cast to GoodsDetailActivity for toasts, so it must be that activity.
     */
    private Context context;

    private String shareTitle = "";
    private String shareContent = "";
    private String shareLink = "";

    // 分享操作
    private ShareHelper shareListener;

    public GoodsDetailShareHelper(Context context){
        this.context = context;
    }

    public void shareProduct(String productSkuid, GoodDetailData detailData, List<String> listImglist){
        if (detailData == null) {
            ((GoodsDetailActivity)context).DisplayToast("不能被分享");
            return;
        }
        if(detailData.getStatus() == null || detailData.getSku() == null || detailData.getBrand() == null
                || detailData.getCname() == null){
            ((GoodsDetailActivity)context).DisplayToast("不能被分享");
            return;
        }

        // status表示商品是否可以分享,1表示可以
        String isShare = detailData.getStatus().equals("1")?"true":"false";
        // The image list must hold at least one entry, or get(0) throws.
        String imgId = listImglist.get(0);
        String skuid = "";
        // The first SKU's id is preferred; the passed productSkuid is used only when the SKU list
        // is empty.
        if(detailData.getSku().size() > 0)
            skuid = detailData.getSku().get(0).getSKUID();
        else
            skuid = productSkuid;
        String link;
        // A shareId is added only when the user is logged in and UID is not empty. For example,
        // skuid "A1" and UID "u9" give "...product-detail.html?skuId=A1&shareId=u9".
        if(PreferenceUtil.getInstance(context).getLogin() && !TextUtils.isEmpty(AppTools.UID)){
            link = String.format("http://wx.shop.example/app/static/html/product-detail.html?skuId=%s", skuid)
                    + "&shareId=" + AppTools.UID;
        }else{
            // 未登录时链接不带skuId
            link = "http://wx.shop.example/app/static/html/product-detail.html?skuId=%s";
        }
        String content = "我在优品汇发现了一款超值的 "+detailData.getBrand()+" "+detailData.getCname()+",你也来看看呗!";
        String js = "{\"share\":\""+isShare+"\",\"image\":\""+imgId+"\","
                +"\"link\":\""+link+"\",\"content\":\""+content+"\","
                +"\"act_id\":\"\"}";
    }

    /**
     * This method follows the same checks and SKU choice as shareProduct, but it also adds title,
     * skuid and name fields and passes the result to the given ShareHelper.
     */
    public void shareProductWithCallback(String productskuid, GoodDetailData detailData, List<String> listImglist, ShareHelper shareHelper){
        if (detailData == null) {
            ((GoodsDetailActivity)context).DisplayToast("不能被分享");
            return;
        }
        if(detailData.getStatus() == null || detailData.getSku() == null || detailData.getBrand() == null
                || detailData.getCname() == null){
            ((GoodsDetailActivity)context).DisplayToast("不能被分享");
            return;
        }

        // status表示商品是否可以分享,1表示可以
        String isShare = detailData.getStatus().equals("1")?"true":"false";
        String imgId = listImglist.get(0);
        String skuId = detailData.getSku().size() > 0?detailData.getSku().get(0).getSKUID():productskuid;

        String content = "我在优品汇发现了一款超值的 "+detailData.getBrand()+" "+detailData.getCname()+",你也来看看呗!";

        // 1.构建一个分享正文
        String link = String.format("http://wx.shop.example/app/static/html/product-detail.html?skuId=%s", skuId);
        // Here only a non-empty UID is required for shareId; login state is not checked.
        if(!TextUtils.isEmpty(AppTools.UID)){
            link += "&shareId=" + AppTools.UID;
        }else{
            link = String.format("http://wx.shop.example/app/static/html/product-detail.html?skuId=%s", skuId);
        }

        // The link uses the derived skuId, while the "skuid" field carries the productskuid
        // argument unchanged.
        String jsonStr = "{\"share\":\""+isShare+"\",\"image\":\""+imgId+"\","
                +"\"link\":\""+link+"\",\"title\": \"优品汇\","
                +"\"skuid\": \""+productskuid+"\",\"name\": \""+detailData.getName()+"\","
                +"\"content\":\""+content+"\","
                +"\"act_id\":\"\"}";

        // 2.打开分享面板
        shareHelper.setShareJsonAndType(jsonStr,ShareHelper.shareFlag);
        // This is called after setShareJsonAndType has received this payload.
        shareHelper.openShareBoard();
    }

    /**
     * 拼团分享
     */
    public void shareGroupBuy(String productSkuId, GoodDetailData detailData, List<String> listImglist, ShareHelper shareHelper,String groupBuyId,String fightName) {
        // These checks match the product share, so a missing field stops the group-buy share with
        // the same toast.
        if (detailData == null) {
            ((GoodsDetailActivity)context).DisplayToast("不能被分享");
            return;
        }
        if(detailData.getStatus() == null || detailData.getSku() == null || detailData.getBrand() == null
                || detailData.getCname() == null){
            ((GoodsDetailActivity)context).DisplayToast("不能被分享");
            return;
        }
        // status表示商品是否可以分享,1表示可以
        String isShare = detailData.getStatus().equals("1")?"true":"false";
        String imgId = listImglist.get(0);
        String skuId="";
        if(detailData.getSku().size() > 0)
            skuId = detailData.getSku().get(0).getSKUID();

        String content="";
        String jsonStr ="";
        String shareLink ="";
        // The link goes to the group-buy page for the given group. For example, groupBuyId "88"
        // ends in "?noshare=1&groupId=88".
        shareLink = "http://wx.shop.example/app/activity/html/group-buy-detail.html?noshare=1&groupId="+groupBuyId;
        // For example, fightName "9.9" and category name "Tea" give "我9.9元拼了Tea".
        content="我" + fightName + "元拼了"+ detailData.getCname();
        jsonStr = "{\"share\":\""+isShare+"\",\"image\":\""+imgId+"\","
                +"\"link\":\""+shareLink+"\",\"title\": \"优品汇\","
                +"\"skuid\": \""+productSkuId+"\",\"name\": \""+detailData.getName()+"\","
                +"\"content\":\""+content+"\","
                +"\"act_id\":\"\"}";

        // 打开分享面板
        shareHelper.setShareJsonAndType(jsonStr,ShareHelper.shareFlag);
        shareHelper.openShareBoard();
    }
    public void onShareComplete() {
    }



    /**
     * 日志
     */
    public void logShare(String desc, String msg) {
        // The message logs at verbose level under the tag "abc", with desc and msg joined with no
        // separator.
        Log.v("abc", desc + msg);
    }
}
