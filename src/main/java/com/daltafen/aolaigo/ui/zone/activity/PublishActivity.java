/*
 * Publishes a post made of text plus images, each carrying the goods picked for it. initView takes
 * the list of image-and-goods beans from the Intent and shows it in the grid. On save, the text
 * and every image path are checked, all goods sku ids are joined into one string, and each image
 * is downscaled, Base64-encoded and uploaded with its list position as the message code. handler
 * counts successful uploads; when the count reaches the number of images, the URLs are joined in
 * position order and the post is sent with code 110. A successful post closes the earlier steps
 * too and clears the shared selections.
 */
package com.daltafen.aolaigo.ui.zone.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.applyaftersale.UploadPictureBean;
import com.daltafen.aolaigo.ui.zone.AppActivityManager;
import com.daltafen.aolaigo.ui.zone.ContainsEmojiEditText;
import com.daltafen.aolaigo.ui.zone.ImageSelectHelper;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.ui.zone.adapter.NinePicturesAdapter;
import com.daltafen.aolaigo.ui.zone.bean.ConmentBean;
import com.daltafen.aolaigo.ui.zone.bean.CustomRelationAndTypeGoodsBean;
import com.daltafen.aolaigo.ui.zone.widget.NoScrollGridView;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.Base64Utils;
import com.daltafen.aolaigo.utils.ToastUtils2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 作用：发布舒动
 */
public class PublishActivity extends BaseActivity implements View.OnClickListener {
    private ImageView returnButton;//返回按钮
    private TextView saveButton;//保存按钮
    /**
     * Static, so it is shared by every instance of this activity; initView replaces it with the
     * helper's adapter.
     */
    private static NinePicturesAdapter picturesAdapter;
    ContainsEmojiEditText contentEdit;
    NoScrollGridView picturesGrid;
    private TextView countText;
    /**
     * 关联类型名
     */
    private TextView contentTypeText;

    private List<CustomRelationAndTypeGoodsBean> relationGoods;

    /**
     * Number of successful image uploads in the current save; reset to 0 before each upload round.
     */
    private int uploadedCount;
    private int maxLength = 120;
    /**
     * One slot per image position, 0 to 5, matching the upload codes handler accepts.
     */
    private String[] uploadedImages = new String[6];
    /**
     * 定义标志
     */
    boolean typeToggle = true;
    /**
     * Sent with the post; starts at "3" and alternates with "4" on each tap of the type label.
     */
    String contentType = "3";//商类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zone_act_publish_layout);
        // Views must be bound before initView attaches listeners to them.
        findViewById();
        initView();
        // Registered so a successful publish can close it together with the earlier pages.
        AppActivityManager.addSecondaryActivity(this);
    }

    @Override
    protected void findViewById() {
        contentEdit = (ContainsEmojiEditText) findViewById(R.id.et_content);
        picturesGrid = (NoScrollGridView) findViewById(R.id.gridview);
        returnButton = (ImageView) findViewById(R.id.zone_publish_return);
        saveButton = (TextView) findViewById(R.id.tv_zone_publish_save);
        countText = (TextView) findViewById(R.id.tv_text_count);
        contentTypeText = (TextView) findViewById(R.id.tv_content_type);
    }

    @Override
    public void initView() {
        returnButton.setOnClickListener(this);
        contentTypeText.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        picturesAdapter = ImageSelectHelper.initPicturesAdapter(this.getApplicationContext(), this);
        if (picturesAdapter != null) {
            // relationGoods is read from the Intent only when the helper returned an adapter; the
            // grid gets a new list holding the same beans.
            relationGoods = (List<CustomRelationAndTypeGoodsBean>) getIntent().getSerializableExtra("RelationGoodsTypeActivity");
            picturesAdapter.clear();
            picturesAdapter.setItems(new ArrayList<>(relationGoods));
        }
        picturesGrid.setAdapter(picturesAdapter);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over a fixed 250; the watcher does not limit input.
                countText.setText(contentEdit.getText().length() + "/250");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 向服务器提,交商品关联信息
     */
    StringBuffer skuIds;
    List<String> imageUrls;
    StringBuffer pathBuffer;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zone_publish_return:// 返回
                finish();
                break;
            case R.id.tv_zone_publish_save:// 保存
                // Fresh buffers on each tap, so a retry does not append to the ids from the last
                // attempt.
                pathBuffer = new StringBuffer();
                skuIds = new StringBuffer();
                imageUrls = new ArrayList<>();
                String str_content = contentEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(str_content)) {
                    // All image paths are checked before any upload starts, so one empty path
                    // aborts the whole save.
                    for (CustomRelationAndTypeGoodsBean goods : relationGoods) {
                        if (TextUtils.isEmpty(goods.getNameUrl())) {
                            Toast.makeText(PublishActivity.this, "\u53d1\u8868\u56fe\u7247\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // 重新上传时从头计数
                    uploadedCount = 0;
                    int size = relationGoods.size();
                    // Ids from all beans are joined with commas, the first without one: beans
                    // holding [a, b] and [c] give "a,b,c".
                    for (int i = 0; i < size; i++) {
                        int size1 = relationGoods.get(i).getList().size();
                        for (int j = 0; j < size1; j++) {
                            if (i == 0 && j == 0) {
                                skuIds.append(relationGoods.get(i).getList().get(j).getSkuid());
                            } else {
                                skuIds.append("," + relationGoods.get(i).getList().get(j).getSkuid());
                            }

                        }
                        if (!TextUtils.isEmpty(relationGoods.get(i).getNameUrl())) {
                            // Each image's position is used as the message code, so its reply
                            // fills the matching slot. Save stays disabled until an upload or publish fails.
                            uploadImage(relationGoods.get(i).getNameUrl(), i);
                            saveButton.setClickable(false);
                        } else {
                            Toast.makeText(PublishActivity.this, "\u53d1\u8868\u56fe\u7247\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
                        }
                    }

                } else {
                    Toast.makeText(PublishActivity.this, "\u53d1\u8868\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_content_type: //商品类型
                // The first tap picks type "4" and the second returns to "3", with the label
                // switched in step.
                contentTypeText.setText(typeToggle ? "\u95e8\u5e97\u8fbe\u4eba" : "\u597d\u7269\u79c0\u79c0");
                contentType = typeToggle ? "4" : "3";
                typeToggle = !typeToggle;
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Success is counted per image, and the post is sent once the count equals the number of
     * images. A failed or null reply re-enables save.
     */
    private void onImageUploaded(UploadPictureBean uploadPic, int currentImg) {
        if (uploadPic != null && ("0".equals(uploadPic.getError()))) {
            uploadedCount++;
            // Stored by position, so replies arriving in any order still give the original image
            // order.
            uploadedImages[currentImg] = (uploadPic.getData().getIcon_img());
            if (uploadedCount == relationGoods.size()) {
                String uploadUrl = "";
                // Example: with three images the loop builds "u0,u1,u2," and the last comma is cut
                // off, giving "u0,u1,u2".
                for (int i = 0; i < uploadedCount; i++) {
                    uploadUrl += uploadedImages[i] + ",";
                }
                if (uploadUrl.contains(",")) {
                    uploadUrl = uploadUrl.substring(0, uploadUrl.lastIndexOf(","));
                }
                // The text is sent untrimmed even though the empty check used the trimmed text;
                // code 110 routes the reply back to handler.
                ZoneApi.publishPost(PublishActivity.this, contentEdit.getText() + "", AppTools.NICK_NAME, skuIds + "", contentType, uploadUrl, handler, 110, true);
            }
        } else {
            saveButton.setClickable(true);
            Toast.makeText(PublishActivity.this, "\u7f51\u7edc\u5f02\u5e38,\u8bf7\u68c0\u67e5\u7f51\u7edc", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The file is decoded at no more than screen size. If the path is null or decoding fails, nothing is sent and
     * no reply arrives for this position.
     */
    private void uploadImage(String image, int currentImg) {
        Bitmap bitmap = null;
        if (image != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the size; inSampleSize then doubles until the longer side
            // divided by it is at most the longer screen side. Example: a 4000-pixel side on a
            // 1920-pixel screen gives 2000 at 2, then 1000 at 4, so the sample size is 4.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(image, options);
            int maxSide = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSide) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(image, options);
        }
        if (bitmap != null) {
            try {
                // The Base64 text is URL-encoded as UTF-8, and the image position goes out as the
                // message code.
                image = Base64Utils.bitmapToBase64(bitmap);
                ZoneApi.uploadPicture(PublishActivity.this, ".png", URLEncoder.encode(image, "utf-8"), handler, currentImg, true);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The bitmap is no longer needed once encoded.
            bitmap.recycle();
        }

    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Codes 0 to 5 are upload replies; the code is the image's position.
                case 0: // 上传图片
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    UploadPictureBean uploadPic = (UploadPictureBean) msg.obj;
                    onImageUploaded(uploadPic, msg.what);
                    break;
                case 110: // 发布
                    ConmentBean conmentBean = (ConmentBean) msg.obj;
                    if ("0".equals(conmentBean.getError())) {
                        // On success the message is shown, this page and the tracked earlier pages
                        // are closed, and the shared selection lists are emptied so the next post
                        // starts fresh.
                        ToastUtils2.showToast(PublishActivity.this.getApplicationContext(), conmentBean.getMsg());
                        PublishActivity.this.finish();
                        AppActivityManager.finishSecondaryActivities();
                        AppActivityManager.relationGoods.clear();
                        AppActivityManager.cachedPaths.clear();
                        AppActivityManager.selectedPaths.clear();
                    } else {
                        // A failed publish re-enables save so the user can retry, with the server
                        // text or a fallback shown.
                        saveButton.setClickable(true);
                        String errorString = TextUtils.isEmpty(conmentBean.getMsg()) ? "\u7f51\u7edc\u5f02\u5e38,\u8bf7\u68c0\u67e5\u7f51\u7edc" : conmentBean.getMsg();
                        Toast.makeText(PublishActivity.this, errorString, Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }

        }
    };
}
