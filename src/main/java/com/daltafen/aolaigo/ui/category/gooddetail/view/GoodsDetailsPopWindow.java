/*
 * Builds and shows a bottom popup that renders a goods poster and offers four actions: close,
 * share a link, preview the poster, or save it to the gallery. Call showPoster first: it inflates
 * the layout, binds the views and creates the PopupWindow, then fills in the name, prices, goods
 * picture and a QR code. Call showAtLocation next: it shows the popup and stores the link, handler
 * and anchor that the click handlers use later. The poster actions draw llShareLayout into a
 * bitmap with captureView. That bitmap is either handed to a second share window or written to
 * external storage and registered with the media store.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.view;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.HuaShengMall.activity.IntegrationGoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.PosterBean;
import com.daltafen.aolaigo.ui.member.request.MemberRequest;
import com.daltafen.aolaigo.ui.zone.FileUtils;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.ImageUtils;
import com.daltafen.aolaigo.utils.Logger;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The type parameter T is not used by any member.
 */
public class GoodsDetailsPopWindow<T> {
    @BindView(R.id.sdv_close_pic)
    TextView sdvClosePic;
    private PopupWindow popupWindow;
    @BindView(R.id.sdv_link_pic)
    SimpleDraweeView sdvLinkPic;
    @BindView(R.id.sdv_link_layout)
    LinearLayout sdvLinkLayout;
    @BindView(R.id.sdv_poster_pic)
    SimpleDraweeView sdvPosterPic;
    @BindView(R.id.sdv_poster_layout)
    LinearLayout sdvPosterLayout;
    @BindView(R.id.sdv_save_poster_pic)
    SimpleDraweeView sdvSavePosterPic;
    @BindView(R.id.sdv_save_poster_layout)
    LinearLayout sdvSavePosterLayout;
    @BindView(R.id.sdv_goods_detail_pic)
    SimpleDraweeView sdvGoodsDetailPic;
    @BindView(R.id.tv_goods_detail_name)
    TextView tvGoodsDetailName;
    @BindView(R.id.tv_goods_detail_new_price)
    TextView tvGoodsDetailNewPrice;
    @BindView(R.id.tv_goods_detail_old_price)
    TextView tvGoodsDetailOldPrice;
    @BindView(R.id.sdv_goods_detail_qr_code)
    SimpleDraweeView sdvGoodsDetailQrCode;
    private Context context;
    PosterBean poster;
    private View contentView;
    Handler handler;
    /**
     * Set by showAtLocation. The link action sends a request only when this is non-empty.
     */
    private String linkUrl;
    @BindView(R.id.ll_share_layout)
    LinearLayout llShareLayout;
    @BindView(R.id.ll_share_all_layout)
    LinearLayout llShareAllLayout;
    /**
     * Created on the first poster tap and reused for every later tap.
     */
    GoodsDetailsPopShareContentWindow shareContentWindow;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.ll_all_content_layout)
    RelativeLayout llAllContentLayout;
    /**
     * The resolved goods picture URL that bindData builds. loadPosterImage fetches the same URL
     * again.
     */
    private String detailPicUrl;
    //二维码尺寸
    private static int qrCodeWidth;
    private static int qrCodeHeight;
    private String skuFileName;
    private File posterFile;
    private String imageFileName;
    /**
     * Set by showAtLocation. The poster preview is shown against this view, so a poster tap before
     * showAtLocation passes null.
     */
    private View anchorView;


    public GoodsDetailsPopWindow(Context context) {
        this.context = context;
    }

    /**
     * Fills the bound views from poster. It runs only after ButterKnife.bind, because every view
     * field is null before that.
     */
    private void bindData() {
        tvGoodsDetailName.setText(poster.getGoodsName());
        //设置价格
        String goodsNewPrice = "";
        // With a credit value the price reads as the formatted new price, then "+", then the
        // credit. For example, a credit of "50" ends the text with "+50".
        if (!TextUtils.isEmpty(poster.getPosterCredit())) {
            goodsNewPrice = ImageUrlUtils.formatPrice(poster.getGoodsNewPrice()) + "+" + poster.getPosterCredit() + "";
        } else {
            goodsNewPrice = ImageUrlUtils.formatPrice(poster.getGoodsNewPrice());
        }
        tvGoodsDetailNewPrice.setText(goodsNewPrice);
        tvGoodsDetailOldPrice.setText(poster.getGoodsOldPrice() + "");
        // Sets only the strike-through flag on the old price paint, replacing any other paint
        // flags.
        tvGoodsDetailOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        long stime = System.currentTimeMillis();
        detailPicUrl = poster.getGoodsDetailPicUrl();
        // With no picture URL, a drawable is shown as the background and no image URI is loaded.
        if (TextUtils.isEmpty(detailPicUrl)) {
            sdvGoodsDetailPic.setBackgroundResource(R.drawable.icon_assessment_center_name);
        } else {
            // A relative path is prefixed with AppTools.icon_img_url, and the result then goes
            // through ImageUrlUtils.buildImageUrl.
            detailPicUrl = detailPicUrl.contains("http") ? detailPicUrl : AppTools.icon_img_url + detailPicUrl;
            if (!TextUtils.isEmpty(detailPicUrl)) {
                if (detailPicUrl.contains("http")) {
                    detailPicUrl = ImageUrlUtils.buildImageUrl(detailPicUrl, "");
                } else {
                    detailPicUrl = AppTools.icon_img_url + ImageUrlUtils.buildImageUrl(detailPicUrl, "");

                }
                sdvGoodsDetailPic.setImageURI(Uri.parse(detailPicUrl));
            }
            long etime = System.currentTimeMillis();
            Logger.getInstance().error("GoodsDetailsPopWindow_time:" + (etime - stime));
        }
        //生成二维码data数据
        //--获取原图二维码宽高
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) sdvGoodsDetailQrCode.getLayoutParams();
        qrCodeWidth = layoutParams.width;
        qrCodeHeight = layoutParams.height;
        Logger.getInstance().error("GoodsDetailsPopWindow2:" + qrCodeWidth + "  " + qrCodeHeight);
        String qrUrl = poster.getGoodsDetailShareUrl();
        // Query parameters are added in a fixed order: credit, then the zitiArea city (only when
        // DITUI is set), then isCanBuy. For example, ISCANBUY = 1 adds "&isCanBuy=1".
        if (!TextUtils.isEmpty(AppTools.CREDIT)) {
            String newqrUrl = qrUrl + "&credit=" + AppTools.CREDIT;
            qrUrl = newqrUrl;
        }
        if (AppTools.DITUI) {
            String newqrUrl = qrUrl + "" + AppTools.DITUI;
            qrUrl = newqrUrl;
            if (!TextUtils.isEmpty(AppTools.ZITI_CITY)) {
                try {
                    // The city is URL-encoded as UTF-8 so that non-ASCII names survive in the
                    // query string.
                    String dituiqrUrl = qrUrl + "&zitiArea=" + URLEncoder.encode(AppTools.ZITI_CITY, "utf-8");
                    qrUrl = dituiqrUrl;

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        if (AppTools.ISCANBUY != -1) {
            String isCanBuyurl = qrUrl + "&isCanBuy=" + AppTools.ISCANBUY;
            qrUrl = isCanBuyurl;
        }
        Logger.getInstance().error("ShareHelper:海报=" + qrUrl);
        Bitmap bitmap = ImageUtils.createQrCode(qrUrl,
                GoodsDetailsPopWindow.qrCodeWidth//二维码宽高
                , GoodsDetailsPopWindow.qrCodeHeight);
        sdvGoodsDetailQrCode.setImageBitmap(bitmap);
    }
    /**
     * Replaces any earlier popup and bindings with a new instance inflated from the layout, so
     * call it before showAtLocation and getPopupWindow.
     */
    public void showPoster(PosterBean poster){
        this.poster = poster;
        contentView = View.inflate(context, R.layout.goods_details_pic_share_popwindow, null);
        ButterKnife.bind(this,contentView);
        popupWindow = new PopupWindow(contentView, RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT,true);
        // 设置点击popupWindow外屏幕其它地方消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The color has an alpha of zero, so the background is fully transparent. A non-null
        // background is what lets the popup react to outside touches on older Android versions.
        ColorDrawable cd = new ColorDrawable(0x000000);
        popupWindow.setBackgroundDrawable(cd);
        // A failure while binding is printed and swallowed, so the popup still exists and can be
        // shown, possibly half filled.
        try {
            bindData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Requires showPoster to have created popupWindow already. The three stored values are read
     * later by onViewClicked.
     */
    public void showAtLocation(View parent,String linkUrl,Handler handler){
        /**
         * @param parent
         *            a parent view to get the {@link View#getWindowToken()} token
         *            from
         * @param gravity
         *            the gravity which controls the placement of the popup window
         * @param x
         *            the popup's x location offset
         * @param y
         *            the popup's y location offset
         */
        popupWindow.showAtLocation(parent,//父控件
                Gravity.BOTTOM//相对父控件位置
                ,0, 0);
        this.linkUrl = linkUrl;
        this.handler = handler;
        this.anchorView = parent;
    }

    public PopupWindow getPopupWindow(){
        return popupWindow;
    }

    /**
     * Handles taps on the four views that the binding class wires up with debounced listeners.
     */
    @OnClick({R.id.sdv_close_pic, R.id.sdv_link_layout, R.id.sdv_poster_layout, R.id.sdv_save_poster_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sdv_close_pic:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.sdv_link_layout:
                // The share call depends on which activity hosts the popup. A context that is
                // neither activity type skips this step.
                if(context instanceof GoodsDetailActivity) {
                    ((GoodsDetailActivity) context).showShareView();
                }
                if(context instanceof IntegrationGoodsDetailActivity){
                    ((IntegrationGoodsDetailActivity) context).shareProduct();
                }
                if(!TextUtils.isEmpty(linkUrl))
                    MemberRequest.getComment(context, "",linkUrl, handler, 6,false);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.sdv_poster_layout:
                // The share window is created lazily on the first poster tap.
                if (shareContentWindow == null) {
                    shareContentWindow = new GoodsDetailsPopShareContentWindow(context);
                    shareContentWindow.createPopup();
                }
                // loadPosterImage fetches asynchronously, so the capture on the next line draws
                // whatever sdvGoodsDetailPic shows at this moment.
                loadPosterImage();
                // This call sits outside any try block, so a layout with zero size makes
                // createBitmap throw from the click handler.
                Bitmap bitmap = captureView(llShareLayout);
                shareContentWindow.showPopup(anchorView, bitmap);
                break;
            case R.id.sdv_save_poster_layout:
                try {
                    // Any exception here, including a capture of an unlaid-out view, is caught and
                    // printed, and no toast is shown.
                    Bitmap posterBitmap = captureView(llShareLayout);
                    // Shows a short toast for success or for failure, depending on the result of
                    // savePosterToAlbum.
                    ToastUtils.showShort(savePosterToAlbum(posterBitmap) ? "已保存至相册" : "图片保存失败！");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Writes the bitmap into an "aolaigo" folder at the external storage root, then registers the
     * file with the media store and the scanner. The file name carries the current millisecond
     * time, so repeated saves create separate files. The bitmap is recycled, so the caller must
     * not draw it again. Any exception makes the method return false.
     */
    public boolean savePosterToAlbum(Bitmap bitmap) {
        try {
            String rootFilePath = Environment.getExternalStorageDirectory().toString();
            File rootFile = new File(rootFilePath, "aolaigo");
            if (!rootFile.exists()) {
                // mkdir creates only this one level, which is enough because the storage root
                // already exists.
                rootFile.mkdir();
            }
            imageFileName = "skuid_" + System.currentTimeMillis() + ".jpg";
            File file = new File(rootFile, imageFileName);
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            // 把位图的压缩信息写入到一个指定的输出流中
            bitmap.compress(Bitmap.CompressFormat.PNG, 70, fos);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle(); // 回收图片所占的内存
            }
            // 从缓冲区把数据对齐到输出流
            fos.flush();
            // 关闭流
            fos.close();
            // The image is registered both by inserting a media store row and by the scan
            // broadcast below, so it can appear in the gallery without a rescan.
            insertImageToMediaStore(context, file, file.getAbsolutePath(), imageFileName);
            context.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Fetches the decoded picture through the Fresco pipeline and shows a private copy of it on
     * the UI thread. A failed fetch is ignored and leaves the current image in place.
     */
    public void loadPosterImage() {
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(detailPicUrl))
                .setProgressiveRenderingEnabled(true)
                .build();
        // Passing this as the caller context only tags the request within the pipeline.
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                sdvGoodsDetailPic.setImageBitmap(bitmap == null ? null : bitmap.copy(bitmap.getConfig(), false)); // the pipeline frees its bitmap after this call
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
            }
        }, UiThreadImmediateExecutorService.getInstance());

    }

    /**
     * Renders the view into a new ARGB_8888 bitmap of its current size. The view must already be
     * laid out, because createBitmap rejects a width or height of zero.
     */
    public Bitmap captureView(View view) {
        Bitmap screenshot;
        screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenshot);
        // The white fill goes first so that transparent parts of the view come out white in the
        // saved poster instead of clear.
        c.drawColor(Color.WHITE);
        view.draw(c);
        return screenshot;
    }

    /**
     * Writes the bitmap into the app cache directory and keeps the file in posterFile. The name
     * comes from the goods skuid, so saving the same goods again reuses one file. The bitmap is
     * recycled, and errors are printed and swallowed.
     */
    public void savePosterToCache(Bitmap bitmap) {
        try {
            String rootFilePath = FileUtils.getCachePath(context.getApplicationContext());
            File rootFile = new File(rootFilePath);
            if (!rootFile.exists()) {
                rootFile.mkdir();
            }
            skuFileName = "skuid_" + poster.getGoodsSkuid() + ".jpg";
            posterFile = new File(rootFile, skuFileName);
            posterFile.createNewFile();
            FileOutputStream fos = new FileOutputStream(posterFile);
            // 把位图的压缩信息写入到一个指定的输出流中
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle(); // 回收图片所占的内存
            }
            // 从缓冲区把数据对齐到输出流
            fos.flush();
            // 关闭流
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Inserts an image row holding the file's name, path, size and a JPEG MIME type, with the time
     * argument stored as the modified date. It then asks the media scanner to scan filePath
     * without waiting for a callback.
     */
    public static void insertImageToMediaStore(Context context, File imageFile, String filePath, String time) {
        ContentResolver resolver = context.getContentResolver();
        // The capacity of 5 matches the five columns put below.
        ContentValues values = new ContentValues(5);
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, imageFile.getName());
        values.put(MediaStore.Images.ImageColumns.DATA, imageFile.getPath());
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, time);
        values.put(MediaStore.Images.ImageColumns.SIZE, imageFile.length());
        // 声明图片格式
        String type = "image/jpeg";
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, type);
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        MediaScannerConnection.scanFile(context, new String[]{filePath}, null, null);
    }
}
