/*
 * Shows a bottom-anchored share popup on a goods detail screen and sends a caller-supplied bitmap
 * to one of three share targets. createPopup must run first: it inflates the layout, binds views
 * and clicks through ButterKnife, creates the PopupWindow, picks a ShareHelper for the hosting
 * activity, and builds one listener reused for every share. showPopup then displays the window and
 * stores the bitmap. onViewClicked either dismisses the window or hands that bitmap, a target
 * constant and the listener to the helper.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.helper.ShareHelper;
import com.daltafen.aolaigo.ui.HuaShengMall.activity.IntegrationGoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class GoodsDetailsPopShareContentWindow<T> {


    @BindView(R.id.sdv_wechat_friends)
    SimpleDraweeView sdvWechatFriends;
    @BindView(R.id.ll_wechat_friends_layout)
    LinearLayout llWechatFriendsLayout;
    @BindView(R.id.sdv_circle_of_friends)
    SimpleDraweeView sdvCircleOfFriends;
    @BindView(R.id.ll_circle_of_friends_layout)
    LinearLayout llCircleOfFriendsLayout;
    @BindView(R.id.sdv_btn_qq_pic)
    SimpleDraweeView sdvBtnQqPic;
    @BindView(R.id.ll_btn_qq_pic_layout)
    LinearLayout llBtnQqPicLayout;
    @BindView(R.id.sdv_close_pic)
    TextView sdvClosePic;
    @BindView(R.id.ll_share_all_layout)
    LinearLayout llShareAllLayout;
    @BindView(R.id.ll_all_content_layout)
    RelativeLayout llAllContentLayout;
    @BindView(R.id.sdv_demo)
    SimpleDraweeView sdvDemo;

    /**
     * Null until createPopup runs; showPopup and getPopupWindow both rely on it being set.
     */
    private PopupWindow popupWindow;

    private Context context;

    public GoodsDetailsPopShareContentWindow(Context context) {
        this.context = context;
    }

    private void initViews() {

    }

    private View contentView;
    //商品详情页分享
    private ShareHelper shareHelper;
    private UMShareListener shareListener;
    private Bitmap shareBitmap;


    public void createPopup() {
        contentView = View.inflate(context, R.layout.goods_details_share_pic_content_popwindow, null);
        // Binding fills the @BindView fields from contentView and routes clicks on the four
        // clickable views to onViewClicked.
        ButterKnife.bind(this, contentView);
        // The final true makes the window focusable; its width fills the parent and its height
        // follows the content.
        popupWindow = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A fully transparent background, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        initViews();

        // shareHelper is created only when the context is one of these two activities, and the
        // share cases in onViewClicked need it to be set.
        if (context instanceof GoodsDetailActivity) {
            shareHelper = new ShareHelper((GoodsDetailActivity) context);
        }
        if (context instanceof IntegrationGoodsDetailActivity) {
            shareHelper = new ShareHelper((IntegrationGoodsDetailActivity) context);
        }

        // One listener serves every target. Success shows a toast and closes the popup. An error
        // shows the throwable's message but leaves the popup open for another try. Start and
        // cancel do nothing.
        shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Toast.makeText(context, "分享失败" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        };
    }

    /**
     * The bitmap is kept for later clicks, so each share uses the one from the latest showPopup
     * call; createPopup must have run, or popupWindow is null.
     */
    public void showPopup(View parent, Bitmap shareBitmap) {
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        this.shareBitmap = shareBitmap;


    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    @OnClick({R.id.sdv_close_pic, R.id.ll_btn_qq_pic_layout, R.id.ll_circle_of_friends_layout, R.id.ll_wechat_friends_layout})
    public void onViewClicked(View view) {
        // Close only dismisses the window. Each of the other three ids picks a SHARE_MEDIA
        // constant and shares the stored bitmap, so every outcome arrives in shareListener.
        switch (view.getId()) {
            case R.id.sdv_close_pic:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.ll_wechat_friends_layout:
                shareHelper.shareImage(shareBitmap, SHARE_MEDIA.WEIXIN, shareListener);
                break;
            case R.id.ll_circle_of_friends_layout:
                shareHelper.shareImage(shareBitmap, SHARE_MEDIA.WEIXIN_CIRCLE, shareListener);
                break;
            case R.id.ll_btn_qq_pic_layout:
                shareHelper.shareImage(shareBitmap, SHARE_MEDIA.QQ, shareListener);
                break;
        }
    }
}
