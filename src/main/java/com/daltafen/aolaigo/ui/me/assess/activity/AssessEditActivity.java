/*
 * Lets the user write a review of one purchased item passed in as "assessItemBean": text with a
 * live /500 counter, four star ratings, anonymity and zone checkboxes, and up to six photos picked
 * through AlbumActivity. photoPaths always ends with a "camera" placeholder, so photo counts are
 * its size minus one. On submit, each photo is uploaded with its index as the handler code (0–5).
 * Once every upload has succeeded, the URLs are joined with commas and submitAssess sends the
 * review, which replies with code 20. On success AssessSuccessActivity is started for result code
 * 3, and its result codes 2 or 3 are passed back to this activity's caller.
 */
package com.daltafen.aolaigo.ui.me.assess.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.common.params.RequestParamInitializer;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.ui.homenative.view.FullyGridLayoutManager;
import com.daltafen.aolaigo.ui.me.assess.adapter.ImageAdapter;
import com.daltafen.aolaigo.ui.me.assess.bean.AssessItemBean;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.applyaftersale.UploadPictureBean;
import com.daltafen.aolaigo.ui.zone.bean.ConmentBean;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.Base64Utils;
import com.daltafen.aolaigo.utils.ToastUtils2;
import com.daltafen.aolaigo.utils.PermissionHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 评价编辑界面
 */
public class AssessEditActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ImageAdapter.AddImageListener {

    private TextView backView;
    private TextView titleView;
    private TextView submitView;
    private EditText contentEdit;
    private TextView countView;
    private RecyclerView photoList;
    private SimpleDraweeView goodsImage;
    private TextView goodsNameView;
    private TextView colorView;
    private TextView sizeView;
    private TextView priceView;
    private RatingBar totalScoreBar;
    private CheckBox anonymousBox;
    private CheckBox zoneBox;
    private Button goodShowButton;
    private RatingBar arriveSpeedBar;
    private RatingBar accordBar;
    private RatingBar satisfactionBar;

    private ImageAdapter photoAdapter;
    /**
     * Real image paths are inserted before the trailing "camera" entry that initView adds, so the
     * placeholder stays last.
     */
    private List<String> photoPaths = new ArrayList<>();
    private PopupWindow popupWindow;
    /**
     * Counts successful uploads in the current submit; it is reset to 0 each time submit starts
     * uploading.
     */
    private int uploadedCount;
    /**
     * URLs are stored by photo position; six slots match the six-photo limit and upload codes 0 to
     * 5.
     */
    private String[] uploadedUrls = new String[6];
    private String goodsPid, goodsId, goodsAttr, orderId;
    /**
     * Filled from zoneBox right before each submitAssess call and sent as SynchronousType.
     */
    private String anonymousFlag = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assess_edit_layout);
        // Views must be bound before loadGoodsInfo writes into them; initView then sets up the
        // photo grid.
        findViewById();
        loadGoodsInfo();
        initView();
    }

    @Override
    protected void findViewById() {
        backView = (TextView) findViewById(R.id.tv_back);
        backView.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_title);
        submitView = (TextView) findViewById(R.id.tv_submit);
        submitView.setOnClickListener(this);
        contentEdit = (EditText) findViewById(R.id.assess_et);
        countView = (TextView) findViewById(R.id.assess_caculate_tv);
        photoList = (RecyclerView) findViewById(R.id.assess_list);
        goodsImage = (SimpleDraweeView) findViewById(R.id.assess_good_img);
        goodsNameView = (TextView) findViewById(R.id.tv_goods_name);
        colorView = (TextView) findViewById(R.id.tv_color);
        sizeView = (TextView) findViewById(R.id.tv_size);
        priceView = (TextView) findViewById(R.id.price_amount);
        totalScoreBar = (RatingBar) findViewById(R.id.total_score_rb);
        anonymousBox = (CheckBox) findViewById(R.id.anonymous_cb);
        zoneBox = (CheckBox) findViewById(R.id.zone_cb);
        zoneBox.setOnCheckedChangeListener(this);
        goodShowButton = (Button) findViewById(R.id.good_show_bt);
        arriveSpeedBar = (RatingBar) findViewById(R.id.arrive_speed_rb);
        accordBar = (RatingBar) findViewById(R.id.accord_rb);
        satisfactionBar = (RatingBar) findViewById(R.id.satisfation_rb);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length against 500, e.g. "12/500"; this only displays the
                // count.
                countView.setText(contentEdit.getText().toString().length() + "/500");
            }
        });
    }

    @Override
    protected void initView() {
        photoPaths.add("camera");
        photoAdapter = new ImageAdapter(this, photoPaths);
        photoAdapter.setListener(this);
        // The photo grid uses four columns, with the add placeholder as the last cell.
        photoList.setLayoutManager(new FullyGridLayoutManager(this, 4));
        photoList.setAdapter(photoAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_submit:
                InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
                if (TextUtils.isEmpty(contentEdit.getText().toString())) {
                    Toast.makeText(this, "请填写评价内容", Toast.LENGTH_SHORT).show();
                    break;
                }
                // A size above 1 means at least one real photo; the loop stops before the
                // placeholder, e.g. three photos give size 4 and upload indices 0, 1 and 2.
                if (photoPaths.size() > 1) {
                    uploadedCount = 0;
                    for (int i = 0; i < photoPaths.size() - 1; i++) {
                        uploadPhoto(photoPaths.get(i), i);
                    }
                } else {
                    // With no photos and zone sharing checked, a full-screen popup offers to add
                    // photos instead of submitting; its buttons come back through this same
                    // onClick.
                    if (zoneBox.isChecked()) {
                        View popupView = LayoutInflater.from(this).inflate(R.layout.assess_popup_layout, null);
                        Button returnBt = (Button) popupView.findViewById(R.id.popup_back);
                        Button uploadBt = (Button) popupView.findViewById(R.id.popup_upload);
                        returnBt.setOnClickListener(this);
                        uploadBt.setOnClickListener(this);
                        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                        popupWindow.setTouchable(true);
                        popupWindow.setOutsideTouchable(true);
                        popupWindow.setBackgroundDrawable(new BitmapDrawable());
                        popupWindow.showAtLocation((View) findViewById(R.id.assess_root), Gravity.TOP, 0, 0);
                    } else {
                        // Without photos and without zone sharing, the review is submitted at once
                        // with an empty picture list.
                        anonymousFlag = zoneBox.isChecked() ? "1" : "0";
                        submitAssess("");
                    }
                }
                break;
            case R.id.popup_back:
                popupWindow.dismiss();
                break;
            case R.id.popup_upload:
                onAddClick();
                popupWindow.dismiss();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // AlbumActivity returns picked paths in "savePaths"; each one is inserted just
                    // before the placeholder, which keeps the picks in order.
                    ArrayList<String> temp = data.getStringArrayListExtra("savePaths");
                    for (String item : temp) {
                        photoPaths.add(photoPaths.size() - 1, item);
                    }
                    photoAdapter.notifyDataSetChanged();
                }
                break;
            case 3:
                // Result codes 2 and 3 from the success screen are passed on to this activity's
                // caller and the screen closes; any other code keeps it open.
                if (resultCode == 2) {
                    setResult(2);
                    finish();
                } else if (resultCode == 3) {
                    setResult(3);
                    finish();
                }
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking zoneBox only restyles goodShowButton, switching it to a red border with red
        // text.
        if (isChecked) {
            goodShowButton.setBackgroundResource(R.drawable.assess_button_red_border);
            goodShowButton.setTextColor(getResources().getColor(R.color.main_color_red));
        } else {
            goodShowButton.setBackgroundResource(R.drawable.assess_button_bg);
            goodShowButton.setTextColor(Color.parseColor("#888888"));
        }
    }

    @Override
    public void onAddClick() {
        // Nothing opens unless the storage permission check passes.
        if (PermissionHelper.checkPermissionWithTip(this, Manifest.permission.READ_EXTERNAL_STORAGE, "相机和存储")) {
            // Size counts the placeholder, so below 7 means fewer than six photos; cropNum is the
            // number of free slots, e.g. two photos give size 3 and cropNum 4.
            if (photoPaths.size() < 7) {
                Intent intent = new Intent(this, AlbumActivity.class);
                intent.putExtra("cropNum", 7 - photoPaths.size());
                startActivityForResult(intent, 1);
            } else {
                Toast.makeText(this, "最多可以上传6张图片", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Copies the goods and order ids from the intent bean and fills the header views; without the
     * extra, the fields stay null and the views untouched.
     */
    private void loadGoodsInfo() {
        AssessItemBean assessItemBean = (AssessItemBean) getIntent().getSerializableExtra("assessItemBean");
        if (assessItemBean != null) {
            goodsPid = assessItemBean.getGoodsEntity().getGoods_pid();
            goodsId = assessItemBean.getGoodsEntity().getGoods_id();
            goodsAttr = assessItemBean.getGoodsEntity().getGoods_attr();
            orderId = assessItemBean.getOrderId();
            ImageUrlUtils.loadImage(goodsImage, assessItemBean.getGoodsEntity().getGoods_img(), 150, 150);
            goodsNameView.setText(assessItemBean.getGoodsEntity().getGoods_title());
            // goods_attr is read as "color;size"; with fewer than two parts neither label is set.
            String[] splitAttr = goodsAttr.split(";");
            if (splitAttr.length > 1) {
                colorView.setText(splitAttr[0]);
                sizeView.setText(splitAttr[1]);
            }
            // Shows the goods amount prefixed with "x ", e.g. "x 2".
            priceView.setText("x " + assessItemBean.getGoodsEntity().getGoods_amount());
        }
    }

    /**
     * Records one upload result. A success stores the URL at its position, and when the count
     * reaches the number of real photos the URLs are joined and the review is submitted. A failure
     * uploads the same photo again and shows the server message if there is one.
     */
    private void onUploadResult(UploadPictureBean data, int position) {
        if (data != null && "0".equals(data.getError())) {
            uploadedCount++;
            uploadedUrls[position] = data.getData().getIcon_img();
            if (uploadedCount == photoPaths.size() - 1) {
                String preUrls = "";
                for (int i = 0; i < uploadedCount; i++) {
                    preUrls += uploadedUrls[i] + ",";
                }
                // Removes the trailing comma, e.g. "a,b,c," becomes "a,b,c".
                String pictureList = preUrls.contains(",") ? preUrls.substring(0, preUrls.lastIndexOf(","))
                        : preUrls;
                anonymousFlag = zoneBox.isChecked() ? "1" : "0";
                submitAssess(pictureList);
            }
        } else {
            uploadPhoto(photoPaths.get(position), position);
            if (data != null) {
                ToastUtils2.showToast(getApplicationContext(), data.getMsg());
            }
        }
    }


    /**
     * Decodes the file at full size, Base64-encodes it, URL-encodes that as UTF-8, and uploads it
     * with position as the handler code. A null path or an undecodable file sends no request.
     */
    private void uploadPhoto(String photoPath, int position) {
        Bitmap bitmap = null;
        if (photoPath != null) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(photoPath, opts);
        }
        if (bitmap != null) {
            try {
                String base64 = URLEncoder.encode(Base64Utils.bitmapToBase64(bitmap), "utf-8");
                ZoneApi.uploadPicture(this, ".jpg", base64, handler, position, true);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The bitmap is released after encoding, since only the Base64 string is needed from
            // here on.
            bitmap.recycle();
        }
    }

    /**
     * Sends the review with cmd 13 and opt 5 to the personal path and returns the result with code
     * 20. Ratings are truncated to whole numbers (4.5 becomes 4). is_anonymity is "0" when
     * anonymousBox is checked and "1" otherwise, and parent_id is fixed at -1.
     */
    private void submitAssess(String pictureList) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cmd", "13");
        params.put("opt", "5");
        params.put("pid", goodsPid);
        params.put("sku_id", goodsId);
        params.put("treads_content", contentEdit.getText().toString());
        params.put("parent_id", "-1");
        params.put("is_anonymity", anonymousBox.isChecked() ? "0" : "1");
        params.put("grade", (int) totalScoreBar.getRating() + "");
        params.put("aog", (int) arriveSpeedBar.getRating() + "");
        params.put("p_satisfaction", (int) accordBar.getRating() + "");
        params.put("service", (int) satisfactionBar.getRating() + "");
        params.put("pictureList", pictureList);
        params.put("code", orderId);
        params.put("size", goodsAttr);
        params.put("SynchronousType", anonymousFlag);
        RequestParamInitializer.initParam(params);
        HttpRequest<ConmentBean> conmentBeanHttpRequest = new HttpRequest<>();
        conmentBeanHttpRequest.requestData(this, AppTools.personal_path
                , params, ConmentBean.class, handler, 20, true);
    }

    /**
     * Publishes the review text and pictures as a zone post only when zoneBox is checked; the
     * reply comes back with code 30.
     */
    private void shareToZone(String pictureList) {
        if (zoneBox.isChecked()) {
            ZoneApi.publishPost(this, contentEdit.getText().toString(), AppTools.NICK_NAME, goodsId, "3", pictureList, handler, 30, true);
        }
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Codes 0 to 5 are photo positions from uploadPhoto, 20 is the review submission and
            // 30 is the zone post.
            switch (msg.what) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    onUploadResult((UploadPictureBean) msg.obj, msg.what);
                    break;
                case 20:
                    ConmentBean conmentBean = (ConmentBean) msg.obj;
                    // A missing response or an error other than "0" shows a failure toast and
                    // leaves the form open for another try.
                    if (conmentBean == null || !"0".equals(conmentBean.getError())) {
                        Toast.makeText(AssessEditActivity.this, "提交评价失败", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(AssessEditActivity.this, AssessSuccessActivity.class);
                        // Request code 3 is what onActivityResult checks to pass the success
                        // screen's result back.
                        startActivityForResult(intent, 3);
                    }
                    break;
                case 30:
                    Log.d("GoodShow", "发布到好物秀秀成功");
                    break;

            }
        }

    };

}
