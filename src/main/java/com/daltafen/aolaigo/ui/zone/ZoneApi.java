/*
 * Builds and sends the app's backend requests for the community zone, comments, coupons, member
 * data, stores, the home page and live video. Most static methods fill a parameter collection with
 * opt and cmd command codes plus their own arguments, then pass it to the inherited okRequest
 * along with the bean class the reply is parsed into and the caller's Handler, requestCode and
 * isLocal, which go through unchanged. HashMap-based calls mostly run initCartParam first and use
 * requestData. RequestParams-based calls use requestGetData, whose argument order puts requestCode
 * before the Handler. Besides the AppTools values read at call time, the only state the class
 * holds is defaultPageSize, which every paged call reads when it runs.
 */
package com.daltafen.aolaigo.ui.zone;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.daltafen.aolaigo.bean.VersionNoticeBean;
import com.daltafen.aolaigo.common.params.RequestParamInitializer;
import com.daltafen.aolaigo.task.RequestParams;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodDetailbean;
import com.daltafen.aolaigo.ui.findmall.Beam.CollectPraiseBean;
import com.daltafen.aolaigo.ui.findmall.Beam.FindMallCouponBean;
import com.daltafen.aolaigo.ui.findmall.Beam.PopShopBean;
import com.daltafen.aolaigo.ui.findmall.Beam.ShopActBean;
import com.daltafen.aolaigo.ui.findmall.Beam.SingleCityBean;
import com.daltafen.aolaigo.ui.findmall.Beam.StoreDatasBean;
import com.daltafen.aolaigo.ui.findmall.Beam.StoreDetailBean;
import com.daltafen.aolaigo.ui.guide.bean.PreferencesBean;
import com.daltafen.aolaigo.ui.home.bean.HomeBean;
import com.daltafen.aolaigo.ui.home.bean.HomeLocationBean;
import com.daltafen.aolaigo.ui.homenative.bean.CollectAllGoodsBean;
import com.daltafen.aolaigo.ui.homenative.bean.CollectBean;
import com.daltafen.aolaigo.ui.homenative.bean.NewPersonBean;
import com.daltafen.aolaigo.ui.homenative.bean.NoticeBean;
import com.daltafen.aolaigo.ui.homenative.bean.PopularLikeBean;
import com.daltafen.aolaigo.ui.homenative.bean.ProductPriceBean;
import com.daltafen.aolaigo.ui.homenative.bean.ShareQrCodeBean;
import com.daltafen.aolaigo.ui.liveplayer.bean.VideoBean;
import com.daltafen.aolaigo.ui.liveplayer.bean.VideoDetailBean;
import com.daltafen.aolaigo.ui.me.bean.CommissionBean;
import com.daltafen.aolaigo.ui.me.bean.GrowBean;
import com.daltafen.aolaigo.ui.me.bean.MemberCodeBean;
import com.daltafen.aolaigo.ui.me.bean.MemberDataBean;
import com.daltafen.aolaigo.ui.me.bean.PersonalInfoBean;
import com.daltafen.aolaigo.ui.me.bean.RecommendBean;
import com.daltafen.aolaigo.ui.me.bean.SharePersonBean;
import com.daltafen.aolaigo.ui.me.bean.VerifiedInfoBean;
import com.daltafen.aolaigo.ui.me.coupon.bean.CouponCategoryBean;
import com.daltafen.aolaigo.ui.me.coupon.bean.OnlineCouponsBean;
import com.daltafen.aolaigo.ui.me.coupon.bean.ProjectsInfoBean;
import com.daltafen.aolaigo.ui.me.coupon.bean.StoreCouponsBean;
import com.daltafen.aolaigo.ui.me.message.bean.MessageInteractBean;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.SharePesonDataBean;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.applyaftersale.UploadPictureBean;
import com.daltafen.aolaigo.ui.zone.bean.BrowerBean;
import com.daltafen.aolaigo.ui.zone.bean.BuyBean;
import com.daltafen.aolaigo.ui.zone.bean.BuyPidBean;
import com.daltafen.aolaigo.ui.zone.bean.CollectionBean;
import com.daltafen.aolaigo.ui.zone.bean.CommentNotifyBean;
import com.daltafen.aolaigo.ui.zone.bean.ConmentBean;
import com.daltafen.aolaigo.ui.zone.bean.ConsEntity;
import com.daltafen.aolaigo.ui.zone.bean.LiveIconBean;
import com.daltafen.aolaigo.ui.zone.bean.LiveYuGaoBean;
import com.daltafen.aolaigo.ui.zone.bean.MostCommentBean;
import com.daltafen.aolaigo.ui.zone.bean.PersonalBarBean;
import com.daltafen.aolaigo.ui.zone.bean.PersonalDetailBean;
import com.daltafen.aolaigo.ui.zone.bean.PersonalHomePageBean;
import com.daltafen.aolaigo.ui.zone.bean.PersonalLikeBean;
import com.daltafen.aolaigo.ui.zone.bean.ZoneHomeLabelBean;
import com.daltafen.aolaigo.ui.zone.bean.ZoneHomePageBean;
import com.daltafen.aolaigo.utils.AppTools;

import java.util.HashMap;
import java.util.List;

/**
 * Gets initCartParam, initParam and okRequest from RequestParamInitializer. Every method here is
 * static, so no instance is needed, and apart from defaultPageSize nothing is kept between calls.
 */
public class ZoneApi extends RequestParamInitializer {
    /**
     * Shared page size, read at call time by the paged requests, so a change through
     * setDefaultPageSize or a direct write affects every later call from anywhere in the app. The
     * key it goes under differs by endpoint: page_size, pageSize or pagesize. The store list calls
     * send it as text, so 15 becomes "15". The live video lists ignore it and send fixed sizes.
     */
    public static int defaultPageSize = 15;

    /**
     * Fetches one post by treadsCode from ZONE_PATH with opt 9, cmd 4. As in the other HashMap
     * methods, initCartParam runs before the specific keys are put. If it wrote any of the same
     * keys, HashMap.put would let the values put here replace them.
     */
    public static void getPersonalDetail(Context context, String treadsCode, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "9");
        params.put("cmd", "4");
        params.put("treads_code", treadsCode);
        okRequest.requestData(context, AppTools.ZONE_PATH, params, PersonalDetailBean.class, handler, requestCode, isLocal);
    }

    /**
     * Requests one page of the zone home feed. page goes out unchanged as page_index, so the
     * caller decides which number the first page has.
     */
    public static void getZoneHomePage(Context context, int page, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "9");
        params.put("cmd", "1");
        params.put("page_index", page);
        // This request's page size follows defaultPageSize, like the other paged zone requests.
        params.put("page_size", defaultPageSize);
        okRequest.requestData(context, AppTools.ZONE_PATH, params, ZoneHomePageBean.class, handler, requestCode, isLocal);
    }

    /**
     * Unlike most zone calls, this one goes to AppTools.cms with opt 1, cmd 18. It adds no
     * arguments of its own beyond what initCartParam puts.
     */
    public static void getPersonalBar(Context context, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "1");
        params.put("cmd", "18");
        okRequest.requestData(context, AppTools.cms, params, PersonalBarBean.class, handler, requestCode, isLocal);
    }

    /**
     * Loads a page of zone labels. The reply is parsed into ZoneHomeLabelBean, the same bean
     * getLabelZoneList uses for its posts.
     */
    public static void getZoneHomeLabels(Context context, int page, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "9");
        params.put("cmd", "17");
        params.put("page_index", page);
        params.put("page_size", defaultPageSize);
        okRequest.requestData(context, AppTools.ZONE_PATH, params, ZoneHomeLabelBean.class, handler, requestCode, isLocal);
    }

    /**
     * Lists posts under one label. labelId goes out under the key lable_id, spelled the same way
     * as in publishPost.
     */
    public static void getLabelZoneList(Context context, int page, int labelId, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "9");
        params.put("cmd", "11");
        params.put("lable_id", labelId);
        params.put("page_index", page);
        params.put("page_size", defaultPageSize);
        okRequest.requestData(context, AppTools.ZONE_PATH, params, ZoneHomeLabelBean.class, handler, requestCode, isLocal);
    }

    /**
     * Loads a page of another user's home page, chosen by attentionCode, with opt 9, cmd 3 on
     * ZONE_PATH. The reply is parsed into PersonalHomePageBean.
     */
    public static void getAttentionHomePage(Context context, String attentionCode, int page, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "9");
        params.put("cmd", "3");
        params.put("page_index", page);
        params.put("page_size", defaultPageSize);
        params.put("attention_code", attentionCode);
        okRequest.requestData(context, AppTools.ZONE_PATH, params, PersonalHomePageBean.class, handler, requestCode, isLocal);
    }

    /**
     * Lists the posts a user liked, page by page. userCode chooses the user, while name is always
     * the current AppTools.NICK_NAME, whichever user is being viewed.
     */
    public static void getPersonalLikes(Context context, int page, String userCode, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "9");
        params.put("cmd", "7");
        params.put("user_code", userCode);
        params.put("name", AppTools.NICK_NAME);
        params.put("page_index", page);
        params.put("page_size", defaultPageSize);
        okRequest.requestData(context, AppTools.ZONE_PATH, params, PersonalLikeBean.class, handler, requestCode, isLocal);
    }

    /**
     * Fetches recommendations with opt 7, cmd 2 on ME_RECOMMAND_URL. getBrowseHistory sends the
     * same command pair to the same URL, but it adds paging and parses into BrowerBean.
     */
    public static void getRecommend(Context context, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "7");
        params.put("cmd", "2");
        okRequest.requestData(context, AppTools.ME_RECOMMAND_URL, params, RecommendBean.class, handler, requestCode, isLocal);
    }

    /**
     * Posts a comment on treadCode. The argument names do not match their keys: info is sent as
     * name, and treadInfo is sent as the comment text under treads_content. nameId, nameCode and
     * name become parent_id, parent_code and parent_name for the comment being answered.
     * replyToComment sends the same opt 9, cmd 10 but takes the author name from AppTools.NAME.
     */
    public static void postComment(Context context, String treadCode, String info, String treadInfo, String nameId, String nameCode, String name, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "9");
        params.put("cmd", "10");
        params.put("treads_code", treadCode);
        params.put("name", info);
        params.put("treads_content", treadInfo);
        params.put("parent_id", nameId);
        params.put("parent_code", nameCode);
        params.put("parent_name", name);
        okRequest.requestData(context, AppTools.ME_RECOMMAND_URL, params, ConmentBean.class, handler, requestCode, isLocal);
    }

    /**
     * Pages through the comments of one post, with defaultPageSize setting how many come back per
     * page.
     */
    public static void getMostComments(Context context, String treadCode, int page, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "9");
        params.put("cmd", "18");
        params.put("treads_code", treadCode);
        params.put("page_index", page);
        params.put("page_size", defaultPageSize);
        okRequest.requestData(context, AppTools.ME_RECOMMAND_URL, params, MostCommentBean.class, handler, requestCode, isLocal);
    }

    /**
     * Sends a like state for a post. isLike is passed as given under is_like, so the caller
     * decides its values. The caller also supplies name here, unlike likePost, which adds only
     * treads_code.
     */
    public static void likeComment(Context context, String treadCode, String name, String isLike, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "9");
        params.put("cmd", "5");
        params.put("name", name);
        params.put("is_like", isLike);
        params.put("treads_code", treadCode);
        okRequest.requestData(context, AppTools.ME_RECOMMAND_URL, params, ConmentBean.class, handler, requestCode, isLocal);
    }

    /**
     * Publishes a new post. pictureList is a single String, so the caller combines any set of
     * pictures before this call. The text goes under treads_content and info goes under name.
     */
    public static void publishPost(Context context, String treadInfo, String info, String skuId, String lableId, String pictureList, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "9");
        params.put("cmd", "2");
        params.put("name", info);
        params.put("sku_id", skuId);
        params.put("lable_id", lableId);
        params.put("pictureList", pictureList);
        params.put("treads_content", treadInfo);
        okRequest.requestData(context, AppTools.ME_RECOMMAND_URL, params, ConmentBean.class, handler, requestCode, isLocal);
    }

    /**
     * Uploads an image as imgData with imgName to personal_path. Unlike the other methods, the map
     * is a HashMap<String, String>, and initParam (not initCartParam) runs after the fields are
     * put. With HashMap.put the last writer of a key keeps it, so here initParam could replace the
     * keys set above, not the other way round.
     */
    public static void uploadPicture(Context context, String imgName, String imgData, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cmd", "4");
        params.put("opt", "3");
        params.put("imgData", imgData);
        params.put("imgName", imgName);
        RequestParamInitializer.initParam(params);
        okRequest.requestData(context, AppTools.personal_path, params, UploadPictureBean.class, handler, requestCode, isLocal);
    }

    /**
     * Fetches pages of browsing history. pageIndex is a String here, while most paged calls take
     * an int, so the caller formats the page number.
     */
    public static void getBrowseHistory(Context context, String pageIndex, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "7");
        params.put("cmd", "2");
        params.put("page_size", defaultPageSize);
        params.put("page_index", pageIndex);
        okRequest.requestData(context, AppTools.ME_RECOMMAND_URL, params, BrowerBean.class, handler, requestCode, isLocal);
    }

    /**
     * Fetches the pid list for the buy section from ZONE_BUY with opt 6, cmd 1, parsed into
     * BuyPidBean.
     */
    public static void getBuyPids(Context context, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "6");
        params.put("cmd", "1");
        okRequest.requestData(context, AppTools.ZONE_BUY, params, BuyPidBean.class, handler, requestCode, isLocal);
    }

    /**
     * Appends the query text to search_basepath instead of sending the map, and passes an empty
     * string as the parameters argument. With pid "123" the path ends in pid=123. Because of
     * string concatenation, a null pid becomes pid=null.
     */
    public static void getBuyByPid(Context context, String pid, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        String param = "pid=" + pid;
        String path = AppTools.search_basepath + param;
        okRequest.requestData(context, path, "", BuyBean.class, handler, requestCode, isLocal);
    }

    /**
     * Fetches the user's collections from personal_path with opt 3, cmd 12. getAllCollectGoods
     * sends the same command pair to goodsdetail_setlike and parses into CollectAllGoodsBean.
     */
    public static void getCollections(Context context, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "3");
        params.put("cmd", "12");
        okRequest.requestData(context, AppTools.personal_path, params, CollectionBean.class, handler, requestCode, isLocal);
    }

    /**
     * Follows or unfollows a user. The caller's own identity comes from AppTools.UID and
     * AppTools.NICK_NAME, and the target is attentionCode and attentionName. isAttention is an int
     * here, while attentionProduct takes its flag as a String.
     */
    public static void attentionUser(Context context, String attentionCode, String attentionName, int isAttention, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "9");
        params.put("cmd", "6");
        params.put("uid", AppTools.UID);
        params.put("name", AppTools.NICK_NAME);
        params.put("attention_code", attentionCode);
        params.put("attention_name", attentionName);
        params.put("is_attention", isAttention);
        okRequest.requestData(context, AppTools.personal_path, params, ConmentBean.class, handler, requestCode, isLocal);
    }

    /**
     * Deletes a post by treadCode through personal_path with opt 9, cmd 15. The reply is parsed
     * into ConmentBean, the general bean most write calls here use.
     */
    public static void deletePost(Context context, String treadCode, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "9");
        params.put("cmd", "15");
        params.put("treads_code", treadCode);
        okRequest.requestData(context, AppTools.personal_path, params, ConmentBean.class, handler, requestCode, isLocal);
    }

    /**
     * Joins the sku ids of lists with commas: entries with skuids 11, 12 and 13 give "11,12,13",
     * and a single entry gives no comma. An empty list leaves ids at its starting value, so skuid
     * is sent empty. A null list throws before any request is made.
     */
    public static void getProductPrices(Context context, List<ConsEntity> lists, Handler handler, int requestCode, boolean isLocal) {
        String ids = "";
        for (int i = 0; i < lists.size(); i++) {
            ids += lists.get(i).getSkuid();
            // The comma goes after every entry except the last, so the joined text has no trailing
            // separator.
            if (i < lists.size() - 1) {
                ids += ",";
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "8");
        params.put("cmd", "18");
        params.put("skuid", ids);
        okRequest.requestData(context, AppTools.HOME_URL, params, ProductPriceBean.class, handler, requestCode, isLocal);
    }

    /**
     * Builds the same comma-separated sku id list as getProductPrices, but sends it as sku_id with
     * AppTools.UID to personal_path and parses into PopularLikeBean. The joining loop is written
     * out separately in each method, so a change to one does not reach the other.
     */
    public static void getPopularLikes(Context context, List<ConsEntity> lists, Handler handler, int requestCode, boolean isLocal) {
        String ids = "";
        for (int i = 0; i < lists.size(); i++) {
            ids += lists.get(i).getSkuid();
            if (i < lists.size() - 1) {
                ids += ",";
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "9");
        params.put("cmd", "12");
        params.put("uid", AppTools.UID);
        params.put("sku_id", ids);
        okRequest.requestData(context, AppTools.personal_path, params, PopularLikeBean.class, handler, requestCode, isLocal);
    }

    /**
     * Follows or unfollows a product by skuId. num and isAttention pass through as Strings, and
     * the user comes from AppTools.UID and AppTools.NAME.
     */
    public static void attentionProduct(Context context, String skuId, String num, String isAttention, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "9");
        params.put("cmd", "13");
        params.put("uid", AppTools.UID);
        params.put("name", AppTools.NAME);
        params.put("sku_id", skuId);
        params.put("num", num);
        params.put("is_attention", isAttention);
        okRequest.requestData(context, AppTools.personal_path, params, ConmentBean.class, handler, requestCode, isLocal);
    }

    /**
     * Likes a post with opt 9, cmd 9. Only treads_code is added to what initCartParam puts.
     */
    public static void likePost(Context context, String treadCode, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "9");
        params.put("cmd", "9");
        params.put("treads_code", treadCode);
        okRequest.requestData(context, AppTools.ME_RECOMMAND_URL, params, ConmentBean.class, handler, requestCode, isLocal);
    }

    /**
     * Deletes a comment. The commentCode argument goes out under the key comment_id.
     */
    public static void deleteComment(Context context, String commentCode, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "9");
        params.put("cmd", "14");
        params.put("comment_id", commentCode);
        okRequest.requestData(context, AppTools.ME_RECOMMAND_URL, params, ConmentBean.class, handler, requestCode, isLocal);
    }

    /**
     * Sends a comment notification through requestGetData with just action, msg, user_code and
     * treads_code. initCartParam is not run here, and requestCode is passed before handler.
     */
    public static void sendCommentNotify(Context context, String action, String msg, String user_code, String treads_code, Handler handler, int requestCode, boolean isLocal) {
        RequestParams params = new RequestParams();
        params.put("action", action);
        params.put("msg", msg);
        params.put("user_code", user_code);
        params.put("treads_code", treads_code);
        okRequest.requestGetData(context, AppTools.ZONE_URL_COMMENT_NOTIFY, params, CommentNotifyBean.class, requestCode, handler, isLocal);
    }

    /**
     * Submits a product review built from a reply entry with opt 5, cmd 12. If contentBean is null
     * the method returns without calling okRequest, so nothing is sent for this requestCode.
     */
    public static void submitReview(Context context, MessageInteractBean.ReplyContentBean contentBean, String content, Handler handler, int requestCode, boolean isLocal) {
        if (contentBean != null) {
            HashMap<String, Object> params = new HashMap<>();
            initCartParam(params);
            params.put("opt", "5");
            params.put("cmd", "12");
            params.put("uid", AppTools.UID);
            params.put("pid", contentBean.getPro_pid());
            params.put("color", contentBean.getPro_color());
            params.put("size", contentBean.getPro_size());
            params.put("sku_id", contentBean.getShuid());
            params.put("treads_content", content);
            params.put("code", contentBean.getPro_orderCode());
            params.put("parent_id", contentBean.getPro_pcID());
            // parent_code takes the revert uid from contentBean, the same source replyToComment
            // uses for its parent_code.
            params.put("parent_code", contentBean.getRevert_uid());
            params.put("is_anonymity", contentBean.getPro_is_anonymity());
            params.put("grade", contentBean.getPro_grade());
            params.put("aog", contentBean.getPro_aog());
            params.put("service", contentBean.getPro_service());
            params.put("p_satisfaction", contentBean.getPro_p_satisfaction());
            params.put("province", contentBean.getPro_province());
            params.put("city", contentBean.getPro_city());
            params.put("region", contentBean.getPro_region());
            params.put("addresss", contentBean.getPro_address());
            // HashMap accepts a null value, so pictureList is present in the map with no value,
            // not missing from it.
            params.put("pictureList", null);
            // SynchronousType is fixed to "0" for every review sent from here.
            params.put("SynchronousType", "0");
            okRequest.requestData(context, AppTools.personal_path, params, ConmentBean.class, handler, requestCode, isLocal);
        }
    }

    /**
     * Replies to a comment from a message entry with opt 9, cmd 10, the pair postComment also
     * uses. parent_id, parent_code and parent_name come from the entry's comment id, revert uid
     * and revert name. A null contentBean sends nothing.
     */
    public static void replyToComment(Context context, MessageInteractBean.ReplyContentBean contentBean, String content, Handler handler, int requestCode, boolean isLocal) {
        if (contentBean != null) {
            HashMap<String, Object> params = new HashMap<>();
            initCartParam(params);
            params.put("opt", "9");
            params.put("cmd", "10");
            params.put("uid", AppTools.UID);
            params.put("treads_code", contentBean.getCom_treadsCode());
            params.put("name", AppTools.NAME);
            params.put("treads_content", content);
            params.put("parent_id", contentBean.getCom_ID());
            params.put("parent_code", contentBean.getRevert_uid());
            params.put("parent_name", contentBean.getRevert_name());
            okRequest.requestData(context, AppTools.ME_RECOMMAND_URL, params, ConmentBean.class, handler, requestCode, isLocal);
        }
    }

    /**
     * Saves the user's sex, birth year and category list. A null resultBean sends nothing. When
     * the year text is null or empty, no Birthday key is put, but the other fields are still sent.
     */
    public static void updatePreferences(Context context, PreferencesBean resultBean, Handler handler, int requestCode, boolean isLocal) {
        if (resultBean != null) {
            HashMap<String, Object> params = new HashMap<>();
            initCartParam(params);
            params.put("opt", "3");
            params.put("cmd", "29");
            params.put("uid", AppTools.UID);

            params.put("sex", resultBean.getSex());
            String time = resultBean.getYears();
            if (!TextUtils.isEmpty(time)) {
                // When the year text contains 年, its last character is removed, so "1990年" becomes
                // "1990". Text without that character is used as it is.
                if (time.contains("年")) {
                    time = time.substring(0, time.length() - 1);
                }
                if (resultBean.getYears() != null && !"".equals(resultBean.getYears())) {
                    // The year is widened to a first-of-January date, so "1990" becomes
                    // "1990/01/01".
                    params.put("Birthday", time + "/01/01");
                } else {
                    params.put("Birthday", time);
                }
            }
            // categList is whatever getResultStr returns. It is sent along with the device IMEI
            // from AppTools.
            params.put("categList", resultBean.getResultStr());
            params.put("imei", AppTools.IMEI);
            okRequest.requestData(context, AppTools.ME_RECOMMAND_URL, params, ConmentBean.class, handler, requestCode, isLocal);
        }
    }

    /**
     * Fetches member data from CRM_API_URL. The member is identified by AppTools.UID under
     * memcode, and os is set to android.
     */
    public static void getMemberData(Context context, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "3");
        params.put("cmd", "2");
        params.put("memcode", AppTools.UID);
        params.put("os", "android");
        okRequest.requestData(context, AppTools.CRM_API_URL, params, MemberDataBean.class, handler, requestCode, isLocal);

    }

    /**
     * Fetches growth data from CRM_API_URL with opt 3, cmd 3. Unlike getMemberData, it sends no
     * memcode.
     */
    public static void getGrowData(Context context, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "3");
        params.put("cmd", "3");
        params.put("os", "android");
        okRequest.requestData(context, AppTools.CRM_API_URL, params, GrowBean.class, handler, requestCode, isLocal);

    }

    /**
     * Picks the command by type. type 1 sends cmd 33 with the name and idCard. Any other value
     * sends cmd 34 and leaves both arguments out, so they may be null then; for example, type 2
     * sends only opt 3, cmd 34 and os.
     */
    public static void verifyIdentity(Context context, int type, String name, String idCard, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "3");
        if (type == 1) {
            params.put("cmd", "33");
            params.put("id_card_name", name);
            params.put("id_card", idCard);
        } else {
            params.put("cmd", "34");
        }
        params.put("os", "android");
        okRequest.requestData(context, AppTools.personal_path, params, VerifiedInfoBean.class, handler, requestCode, isLocal);

    }

    /**
     * Fetches the personal profile from personal_path with opt 3, cmd 1.
     */
    public static void getPersonalInfo(Context context, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "3");
        params.put("cmd", "1");
        params.put("os", "android");
        okRequest.requestData(context, AppTools.personal_path, params, PersonalInfoBean.class, handler, requestCode, isLocal);

    }

    /**
     * Fetches the member code with opt 2, cmd 7. Unlike its neighbours, it adds no os key.
     */
    public static void getMemberCode(Context context, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "2");
        params.put("cmd", "7");
        okRequest.requestData(context, AppTools.personal_path, params, MemberCodeBean.class, handler, requestCode, isLocal);

    }

    /**
     * Loads coupon categories for one company. The moduleId argument goes out as company_id.
     */
    public static void getCouponCategories(Context context, String moduleId, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "9");
        params.put("cmd", "36");
        params.put("os", "android");
        params.put("company_id", moduleId);
        okRequest.requestData(context, AppTools.COUPPON_BRAND, params, CouponCategoryBean.class, handler, requestCode, isLocal);

    }

    /**
     * Loads a page of online coupons. page is turned into a String, while pageSize stays an
     * Integer. moduleId is sent as search_name and id as search_type, so the argument names do not
     * match their keys.
     */
    public static void getOnlineCoupons(Context context, int page, String moduleId, String id, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "9");
        params.put("cmd", "37");
        params.put("os", "android");
        params.put("page", String.valueOf(page));
        params.put("pageSize", defaultPageSize);
        params.put("search_name", moduleId);
        params.put("search_type", id);
        okRequest.requestData(context, AppTools.COUPPON_BRAND, params, OnlineCouponsBean.class, handler, requestCode, isLocal);

    }

    /**
     * Requests the coupons of an activity. status 1 adds get_erp "1"; any other status leaves that
     * key out instead of sending another value.
     */
    public static void getActivityCoupon(Context context, String activityCode, int status, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "9");
        params.put("cmd", "33");
        params.put("os", "android");
        params.put("act_code", activityCode);
        if (status == 1) {
            params.put("get_erp", "1");
        }
        okRequest.requestData(context, AppTools.COUPPON_BRAND, params, ConmentBean.class, handler, requestCode, isLocal);

    }

    /**
     * Claims one coupon by couponCode at FETCH_COUPON_URL with opt 6, cmd 1.
     */
    public static void fetchCoupon(Context context, String couponCode, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "6");
        params.put("cmd", "1");
        params.put("os", "android");
        params.put("coupon_code", couponCode);
        okRequest.requestData(context, AppTools.FETCH_COUPON_URL, params, ConmentBean.class, handler, requestCode, isLocal);

    }

    /**
     * Loads store coupons for company moduleId, paged the same way as getOnlineCoupons. It uses
     * FETCH_COUPON_URL with opt 6, cmd 7, and searchValue and searchType as the filters.
     */
    public static void getStoreCoupons(Context context, int page, String moduleId, String searchValue, String searchType, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "6");
        params.put("cmd", "7");
        params.put("os", "android");
        params.put("company_id", moduleId);
        params.put("page", String.valueOf(page));
        params.put("pageSize", defaultPageSize);
        params.put("search_name", searchValue);
        params.put("search_type", searchType);
        okRequest.requestData(context, AppTools.FETCH_COUPON_URL, params, StoreCouponsBean.class, handler, requestCode, isLocal);

    }

    /**
     * Loads home data with opt 1, cmd 24. getHomeBanner, getNaviHome and getHomeByEnvironment also
     * parse their HOME_URL replies into HomeBean, differing only in cmd and id.
     */
    public static void getHomeData(Context context, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "1");
        params.put("cmd", "24");
        okRequest.requestData(context, AppTools.HOME_URL, params, HomeBean.class, handler, requestCode, isLocal);

    }

    /**
     * Uses the same opt 8, cmd 31 and cityType "2" as getSingleCity. It sends to HOME_URL without
     * os and parses into ProjectsInfoBean.
     */
    public static void getProjectsByCity(Context context, String cityCode, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "8");
        params.put("cmd", "31");
        params.put("cityType", "2");
        params.put("cityCode", cityCode);
        okRequest.requestData(context, AppTools.HOME_URL, params, ProjectsInfoBean.class, handler, requestCode, isLocal);

    }

    /**
     * Replaces the shared page size for every later paged request. There is no range check, so
     * zero or a negative value is sent as given.
     */
    public static void setDefaultPageSize(int defaultPageSize) {
        ZoneApi.defaultPageSize = defaultPageSize;
    }

    /**
     * Asks CITY_LOCATION_URL for location data with opt 8, cmd 30, parsed into HomeLocationBean.
     */
    public static void getHomeLocation(Context context, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "8");
        params.put("cmd", "30");
        params.put("os", "android");
        okRequest.requestData(context, AppTools.CITY_LOCATION_URL, params, HomeLocationBean.class, handler, requestCode, isLocal);
    }

    /**
     * Fetches one city by cityCode from CITY_LOCATION_URL, parsed into SingleCityBean.
     */
    public static void getSingleCity(Context context, String cityCode, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "8");
        params.put("cmd", "31");
        params.put("cityCode", cityCode);
        params.put("os", "android");
        params.put("cityType", "2");
        okRequest.requestData(context, AppTools.CITY_LOCATION_URL, params, SingleCityBean.class, handler, requestCode, isLocal);
    }

    /**
     * Lists store activities through requestGetData. cur_page is always "1", so this method only
     * ever asks for the first page of defaultPageSize entries.
     */
    public static void getShopActivities(Context context, String projectCode, Handler handler, int requestCode, boolean isLocal) {
        RequestParams params = new RequestParams();
        params.put("cmd", "getactivitylist");
        params.put("project_code", projectCode);
        params.put("cur_page", "1");
        params.put("page_size", defaultPageSize + "");
        params.put("os", "android");
        okRequest.requestGetData(context, AppTools.STORE_ACT_URL, params, ShopActBean.class, requestCode, handler, isLocal);
    }

    /**
     * Lists stores for a project, paged by curpage. A null or empty storeType is sent as "-1".
     * storeName and tag are sent as given, with tag under floor_number, and AppTools.VERSION goes
     * as v.
     */
    public static void getPopShops(Context context, String projectCode, String curpage, String storeName, String storeType, String tag, Handler handler, int requestCode, boolean isLocal) {
        RequestParams params = new RequestParams();
        params.put("cmd", "getstorelist");
        params.put("project_code", projectCode);
        params.put("cur_page", curpage);
        params.put("page_size", defaultPageSize + "");
        params.put("os", "android");
        params.put("store_name", storeName);
        params.put("store_type", TextUtils.isEmpty(storeType) ? "-1" : storeType);
        params.put("floor_number", tag);
        params.put("v", AppTools.VERSION);
        okRequest.requestGetData(context, AppTools.STORE_ACT_URL, params, PopShopBean.class, requestCode, handler, isLocal);
    }

    /**
     * Sends getselectdata for projectCode through requestGetData to STORE_ACT_URL, parsed into
     * StoreDatasBean.
     */
    public static void getStoreData(Context context, String projectCode, Handler handler, int requestCode, boolean isLocal) {
        RequestParams params = new RequestParams();
        params.put("cmd", "getselectdata");
        params.put("project_code", projectCode);

        params.put("os", "android");
        params.put("v", AppTools.VERSION);
        params.put("idfa", "");
        okRequest.requestGetData(context, AppTools.STORE_ACT_URL, params, StoreDatasBean.class, requestCode, handler, isLocal);

    }

    /**
     * Fetches one store by id through requestGetData, with the current AppTools.UID as mem_code.
     */
    public static void getStoreDetail(Context context, String id, Handler handler, int requestCode, boolean isLocal) {
        RequestParams params = new RequestParams();
        params.put("cmd", "getstore");
        params.put("mem_code", AppTools.UID);

        params.put("os", "android");
        params.put("id", id);
        okRequest.requestGetData(context, AppTools.STORE_ACT_URL, params, StoreDetailBean.class, requestCode, handler, isLocal);
    }

    /**
     * Loads a page of coupons for company moduleId. The page size goes under pagesize, all in
     * lower case, and the String pageIndex goes under page.
     */
    public static void getFindMallCoupons(Context context, String pageIndex, String moduleId, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("cmd", "41");
        params.put("opt", "9");
        params.put("os", "android");
        params.put("pagesize", defaultPageSize);
        params.put("company_id", moduleId);
        params.put("page", pageIndex);
        okRequest.requestData(context, AppTools.COUPPON_BRAND, params, FindMallCouponBean.class, handler, requestCode, isLocal);
    }

    /**
     * Sends addstoredata for item id through requestGetData. dataType and status pass through as
     * Strings, and the user is AppTools.UID.
     */
    public static void collectPraise(Context context, String id, String dataType, String status, Handler handler, int requestCode, boolean isLocal) {
        RequestParams params = new RequestParams();
        params.put("cmd", "addstoredata");
        params.put("id", id);
        params.put("mem_code", AppTools.UID);
        params.put("data_type", dataType);
        params.put("status", status);

        params.put("os", "android");
        params.put("idfa", "");
        okRequest.requestGetData(context, AppTools.STORE_ACT_URL, params, CollectPraiseBean.class, requestCode, handler, isLocal);
    }

    /**
     * Fetches home data with opt 1, cmd 30 from HOME_URL into HomeBean.
     */
    public static void getHomeBanner(Context context, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "1");
        params.put("cmd", "30");
        okRequest.requestData(context, AppTools.HOME_URL, params, HomeBean.class, handler, requestCode, isLocal);

    }

    /**
     * Loads a home page with opt 1, cmd 1. The id is AppTools.NAVI_DATA as it stands when the call
     * runs.
     */
    public static void getNaviHome(Context context, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "1");
        params.put("cmd", "1");
        params.put("id", AppTools.NAVI_DATA);
        okRequest.requestData(context, AppTools.HOME_URL, params, HomeBean.class, handler, requestCode, isLocal);

    }

    /**
     * Sends the same opt 1, cmd 1 as getNaviHome, but picks one of two fixed ids from a stored
     * flag.
     */
    public static void getHomeByEnvironment(Context context, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "1");
        params.put("cmd", "1");
        // the page id depends on the stored "environment" switch
        if (context.getSharedPreferences("aolaigo", Context.MODE_PRIVATE).getBoolean("environment", true)) {
            params.put("id", "7064");
        } else {
            params.put("id", "3169");
        }
        okRequest.requestData(context, AppTools.HOME_URL, params, HomeBean.class, handler, requestCode, isLocal);

    }

    /**
     * Fetches new-member info for AppTools.UID with opt 3, cmd 35 from personal_path.
     */
    public static void getNewPersonInfo(Context context, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "3");
        params.put("cmd", "35");
        params.put("uid", AppTools.UID);
        okRequest.requestData(context, AppTools.personal_path, params, NewPersonBean.class, handler, requestCode, isLocal);
    }

    /**
     * The caller passes opt and cmd directly, so this one method can send different actions for
     * the same goodsId.
     */
    public static void setCollectLike(Context context, String opt, String cmd, String goodsId, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", opt);
        params.put("cmd", cmd);
        params.put("collect_goods_id", goodsId);
        okRequest.requestData(context, AppTools.goodsdetail_setlike, params, CollectBean.class, handler, requestCode, isLocal);

    }

    /**
     * Fetches all collected goods from goodsdetail_setlike, parsed into CollectAllGoodsBean.
     */
    public static void getAllCollectGoods(Context context, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "3");
        params.put("cmd", "12");
        okRequest.requestData(context, AppTools.goodsdetail_setlike, params, CollectAllGoodsBean.class, handler, requestCode, isLocal);

    }

    /**
     * Fetches commission data from COMMISSION_URL with opt 1, cmd 2.
     */
    public static void getCommission(Context context, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "1");
        params.put("cmd", "2");
        okRequest.requestData(context, AppTools.COMMISSION_URL, params, CommissionBean.class, handler, requestCode, isLocal);
    }

    /**
     * Passes an empty map with no initCartParam step, so no parameters are put here before the
     * request to NOTICE_URL.
     */
    public static void getNotice(Context context, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        okRequest.requestData(context, AppTools.NOTICE_URL, params, NoticeBean.class, handler, requestCode, isLocal);
    }

    /**
     * The Handler comes before user_code in this argument list, unlike the other methods.
     * user_code goes out as refere_user_code.
     */
    public static void getShareQrCode(Context context, Handler handler, String user_code, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "4");
        params.put("cmd", "1");
        params.put("refere_user_code", user_code);
        okRequest.requestData(context, AppTools.COMMISSION_URL, params, ShareQrCodeBean.class, handler, requestCode, isLocal);
    }

    /**
     * Lists shared persons for AppTools.UID from COMMISSION_URL with opt 1, cmd 5.
     */
    public static void getSharePersons(Context context, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "1");
        params.put("cmd", "5");
        params.put("uid", AppTools.UID);
        okRequest.requestData(context, AppTools.COMMISSION_URL, params, SharePersonBean.class, handler, requestCode, isLocal);
    }

    /**
     * Sends id as user_code and source as fromval to SHARE_URL with opt 11, cmd 10.
     */
    public static void getShareData(Context context, String id, String source, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "11");
        params.put("cmd", "10");
        params.put("user_code", id);
        params.put("fromval", source);
        okRequest.requestData(context, AppTools.SHARE_URL, params, SharePesonDataBean.class, handler, requestCode, isLocal);
    }

    /**
     * Lists live videos with live_type "2" and a fixed page size of "30", not defaultPageSize.
     * pageIndex is sent as text, so 2 becomes "2".
     */
    public static void getLiveVideos(Context context, int pageIndex, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("cmd", "getlivelist");
        params.put("live_type", "2");
        params.put("page_index", pageIndex + "");

        params.put("page_size", "30");
        okRequest.requestData(context, AppTools.GOODS_DETAIL_URL, params, VideoBean.class, handler, requestCode, isLocal);
    }

    /**
     * Works like getLiveVideos, but with live_type "1" and a fixed page size of "120".
     */
    public static void getReplayVideos(Context context, int pageIndex, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("cmd", "getlivelist");
        params.put("live_type", "1");
        params.put("page_index", pageIndex + "");

        params.put("page_size", "120");
        okRequest.requestData(context, AppTools.GOODS_DETAIL_URL, params, VideoBean.class, handler, requestCode, isLocal);
    }

    /**
     * Fetches one live session by liveCode with getlivemodel, parsed into VideoDetailBean.
     */
    public static void getLiveDetail(Context context, String liveCode, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("cmd", "getlivemodel");
        params.put("live_code", liveCode);
        okRequest.requestData(context, AppTools.GOODS_DETAIL_URL, params, VideoDetailBean.class, handler, requestCode, isLocal);
    }

    /**
     * Fetches product detail through requestGetData. actCode is sent under pid, and v is fixed to
     * "2" instead of AppTools.VERSION.
     */
    public static void getGoodDetail(Context context, String actCode, Handler handler, int requestCode, boolean isLocal) {
        RequestParams params = new RequestParams();
        params.put("cmd", "getsku");
        params.put("pid", actCode);

        params.put("os", "android");
        params.put("v", "2");
        okRequest.requestGetData(context, AppTools.GOODS_DETAIL_URL, params, GoodDetailbean.class, requestCode, handler, isLocal);
    }

    /**
     * Requests a red pocket for the current AppTools.UID, with actCode under act_code.
     */
    public static void getRedPocket(Context context, String actCode, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "1");
        params.put("cmd", "2");
        params.put("user_code", AppTools.UID);
        params.put("act_code", actCode);
        okRequest.requestData(context, AppTools.RED_POCKET_URL, params, ConmentBean.class, handler, requestCode, isLocal);
    }

    /**
     * Sends totalliveview for live_code, and the reply is parsed into ConmentBean.
     */
    public static void recordLiveView(Context context, String live_code, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("cmd", "totalliveview");
        params.put("live_code", live_code);
        okRequest.requestData(context, AppTools.GOODS_DETAIL_URL, params, ConmentBean.class, handler, requestCode, isLocal);
    }

    /**
     * Fetches the version notice for pageName from NEW_VERSION into VersionNoticeBean.
     */
    public static void getVersionNotice(Context context, String pageName, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("page_name", pageName);
        okRequest.requestData(context, AppTools.NEW_VERSION, params, VersionNoticeBean.class, handler, requestCode, isLocal);
    }

    /**
     * Sends getlivenotice with only the common fields, parsed into LiveYuGaoBean.
     */
    public static void getLiveNotice(Context context, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("cmd", "getlivenotice");
        okRequest.requestData(context, AppTools.GOODS_DETAIL_URL, params, LiveYuGaoBean.class, handler, requestCode, isLocal);
    }

    /**
     * Sends getliveicon with only the common fields, parsed into LiveIconBean.
     */
    public static void getLiveIcon(Context context, Handler handler, int requestCode, boolean isLocal) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("cmd", "getliveicon");
        okRequest.requestData(context, AppTools.GOODS_DETAIL_URL, params, LiveIconBean.class, handler, requestCode, isLocal);
    }
}
