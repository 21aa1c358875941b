/*
 * Lets the user file a refund request for one sub-order passed in as a ChildBean. initViews fills
 * the goods list and the refund amount from that bean, RtRsFragment reports the chosen reason
 * through onDialogResult, and picked images are scaled, rotated, Base64-encoded and uploaded one
 * by one. Upload and submit requests both report back through handler, told apart by the what
 * codes 4 and 2 given to HttpRequest.requestData. imagePaths is shared by the upload adapter, the
 * handler and submitApply; its last element is a null placeholder, uploaded URLs go in before it,
 * and the submit loop stops short of it.
 */
package com.daltafen.aolaigo.ui.me.order.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.common.params.RequestParamInitializer;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.ui.me.order.bean.ChildBean;
import com.daltafen.aolaigo.ui.me.order.bean.GoodBean;
import com.daltafen.aolaigo.ui.me.order.view.SubListView;
import com.daltafen.aolaigo.ui.me.returnchangegoods.ReturnChangeDetailActivity;
import com.daltafen.aolaigo.ui.me.returnchangegoods.adapter.CertificateUploadAdapter;
import com.daltafen.aolaigo.ui.me.returnchangegoods.adapter.ReturnGoodsListAdapter;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.applyaftersale.ApplyResponse;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.applyaftersale.SubmitApplyResponse;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.applyaftersale.UploadPictureBean;
import com.daltafen.aolaigo.ui.me.returnchangegoods.fragment.RtRsFragment;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.Base64Utils;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.PermissionHelper;
import com.daltafen.aolaigo.utils.TextInputFilter;
import com.daltafen.aolaigo.utils.ToastUtils2;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class SaleServiceActivity extends BaseActivity implements View.OnClickListener, RtRsFragment.DataCallback {
  @BindView(R.id.textView_content)
  TextView mTitleName;
  @BindView(R.id.s_back)
  TextView mBackTop;
  @BindView(R.id.s_return_home)
  ImageView mReturnMore;
  @BindView(R.id.ed_return_reason)
  TextView mReturnReason;
  @BindView(R.id.tv_select_btn)
  TextView mSelectBtn;
  @BindView(R.id.tv_return_amount)
  TextView mReturnAmount;
  @BindView(R.id.tv_note)
  TextView mGoodNote;
  //退货说明
  @BindView(R.id.back_goods_instruction_input)
  EditText mReturnIntroContent;
  @BindView(R.id.back_goods_instruction)
  TextView mReturnIntroTitle;
  @BindView(R.id.intro_asterisk)
  TextView mIntroAster;
  @BindView(R.id.upload_certificate_list)
  RecyclerView mUploadList;
  //退货商品信息
  @BindView(R.id.back_goods_list)
  SubListView mReturnGoodsList;
  //申请退款
  @BindView(R.id.submit_apply)
  Button mSubmitApply;
  @BindView(R.id.rl_return_select_reason)
  RelativeLayout mSelectReasonRl;
  /**
   * Refund amount as a two-decimal string, set once in initViews and parsed back into a BigDecimal
   * by submitApply.
   */
  private String returnMoney;
  /**
   * Reason text last reported by RtRsFragment; sent as return_reason_select.
   */
  private String returnReason;
  /**
   * -1 means no reason has been chosen yet; both indexes are passed to RtRsFragment.newInstance
   * each time the picker opens.
   */
  private int reasonGroupIndex = -1;
  private int reasonChildIndex = -1;
  /**
   * Backing list of CertificateUploadAdapter: the uploaded image URLs followed by the null entry
   * added in initViews.
   */
  private LinkedList<String> imagePaths = new LinkedList<String>();
  private CertificateUploadAdapter uploadAdapter;
  @SuppressLint("HandlerLeak")
  private Handler handler = new Handler() {

    @Override
    public void handleMessage(Message msg) {
      // The what values match the codes given to requestData: 2 for submitApply, 4 for
      // uploadImage.
      switch (msg.what) {
        case 2:
          SubmitApplyResponse submitApplyResponse = (SubmitApplyResponse) msg.obj;
          // Error code "0" means the request was accepted: show a centred custom toast, open the
          // detail screen with the returned data as re_code, and close this screen.
          if (submitApplyResponse.getError().equals("0")) {
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.returnexchange_apply_toast_view, null);
            TextView mToastTitle = (TextView) view.findViewById(R.id.toast_apply_success);
            TextView mToastTip = (TextView) view.findViewById(R.id.toast_tip);
            mToastTitle.setText("申请成功");
            mToastTip.setText("退换货申请已提交,详细处理进度可在\"个人中心\"中的\"退换货服务\"中查看");
            Toast toast = new Toast(getApplicationContext());
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
            Intent intent = new Intent(getBaseContext(), ReturnChangeDetailActivity.class);
            intent.putExtra("re_code", submitApplyResponse.getData());
            startActivity(intent);
            finish();
          } else {
            //提交失败
            mSubmitApply.setEnabled(true);
            ToastUtils2.showToast(getBaseContext(), submitApplyResponse.getMsg() == null ? "服务端异常,申请失败" : submitApplyResponse.getMsg());

          }
          break;

        case 4:
          UploadPictureBean bean = (UploadPictureBean) msg.obj;
          if (bean != null && "0".equals(bean.getError())) {
            // The URL is inserted before the trailing null placeholder: with [a, null], a new URL
            // b gives [a, b, null].
            imagePaths.add(imagePaths.size() - 1, bean.getData().getIcon_img());
            uploadAdapter.notifyDataSetChanged();
          } else {
            ToastUtils2.showToast(getApplicationContext(), bean == null ? "上传失败" : bean.getMsg());
          }
          break;
      }
    }
  };
  private String subOrderId = "";//子单号
  private String replaceId = "";
  /**
   * Sent unchanged as return_type and apply_num; nothing in this class reassigns either field.
   */
  private int returnType = 1;
  private int applyNum = 0;//申请数量

  /**
   * Bound through the ViewBinding class with debounced listeners; both reason views open the same
   * picker dialog.
   */
  @OnClick({R.id.s_back, R.id.rl_return_select_reason, R.id.tv_select_btn, R.id.submit_apply})
  public void OnClick(View view) {
    switch (view.getId()) {
      case R.id.s_back:
        finish();
        break;
      case R.id.rl_return_select_reason:
      case R.id.tv_select_btn:
        RtRsFragment rtRsFragment = RtRsFragment.newInstance("1", reasonGroupIndex, reasonChildIndex);
        rtRsFragment.show(getFragmentManager(), "RtRsFragment");
        break;
      case R.id.submit_apply:
        // With no network, submitApply is never reached, so the submit button stays enabled.
        if (NetworkUtils.isNetworkConnected(getApplicationContext())) {
          submitApply();
        } else {
          ToastUtils2.showToast(this, "请检查网络连接!");
        }
        break;
    }
  }

  /**
   * Joins the uploaded URLs with commas, validates the form, then disables the button and posts
   * the request; the reply arrives in handler as what 2.
   */
  private void submitApply() {
    String urls = "";
    // Stops before the last index to skip the null placeholder; with [a, b, null] the loop yields
    // "a,b".
    for (int i = 0; i < imagePaths.size() - 1; ++i) {
      if (imagePaths.get(i) != null) {
        urls += imagePaths.get(i);
        if (i < imagePaths.size() - 2)
          urls += ",";
      }
    }
    // 检查申请信息
    if (validateApplyForm()) {
      // Stays disabled until the handler reports a failure, so a second tap cannot send the
      // request again.
      mSubmitApply.setEnabled(false);
      HttpRequest<SubmitApplyResponse> httpRequest = new HttpRequest<>();
      HashMap<String, Object> params = new HashMap<>();
      params.put("opt", "6");
      params.put("cmd", "31");
      params.put("ordercode", subOrderId);//子单号
      params.put("return_type", returnType);
      params.put("apply_num", applyNum);//数量
      params.put("replaceid", replaceId);
      params.put("imgs", urls);
      params.put("return_reason", mReturnIntroContent.getText().toString());//说明
      params.put("return_reason_select", returnReason);//原因
      // Turns the string from initViews back into a BigDecimal, so the amount is sent with two
      // decimals.
      params.put("return_money", new BigDecimal(returnMoney));//退款金额
      RequestParamInitializer.initCartParam(params);
      httpRequest.requestData(this, AppTools.order_returnchange_url, params,
              SubmitApplyResponse.class, 2, true, handler);
    }
  }

  /**
   * Checks the reason shown in the text view, not the returnReason field. When the reason is "其他"
   * (other), the description is mandatory, which matches the asterisk shown in onDialogResult.
   * Each failure shows a toast and returns false.
   */
  private boolean validateApplyForm() {
    // 校验退货原因
    String reason = mReturnReason.getText().toString().trim();
    if (TextUtils.isEmpty(reason)) {
      ToastUtils2.showToast(this, "请选择退款原因!");
      return false;
    } else {
      if ("其他".equals(reason)) {
        //校验退货说明
        String reasonDesc = mReturnIntroContent.getText().toString().trim();
        if (TextUtils.isEmpty(reasonDesc)) {
          ToastUtils2.showToast(this, "请填写退货说明!");
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Launch helper; the ChildBean goes in as a Serializable extra that onCreate reads back.
   */
  public static void start(Context context, ChildBean beanObj) {
    Intent starter = new Intent(context, SaleServiceActivity.class);
    starter.putExtra("childbean", beanObj);
    context.startActivity(starter);
  }

  private ChildBean childBean;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sale_service);
    ButterKnife.bind(this);
    // initViews reads childBean right away, so the activity expects the "childbean" extra that
    // start supplies.
    childBean = (ChildBean) getIntent().getSerializableExtra("childbean");
    initViews();

  }

  private void initViews() {
    // Copies each GoodBean into the GoodsBean shape that ReturnGoodsListAdapter takes; goods_price
    // fills both price and buy_money_one.
    List<GoodBean> goods = childBean.getGoods();
    List<ApplyResponse.DataBean.GoodsBean> goodsBeen = new ArrayList<>();
    if (goods != null && goods.size() > 0) {
      for (GoodBean goodBean : goods) {
        ApplyResponse.DataBean.GoodsBean goodsBean = new ApplyResponse.DataBean.GoodsBean();
        goodsBean.setImg(goodBean.getGoods_img());
        goodsBean.setName(goodBean.getGoods_title());
        goodsBean.setAttrs(goodBean.getGoods_attr());
        goodsBean.setNum(goodBean.getGoods_amount());
        goodsBean.setIs_overseas(String.valueOf(goodBean.getIs_overseas()));
        goodsBean.setIs_hwg(goodBean.getIs_hwg());
        goodsBean.setPid(goodBean.getGoods_pid());
        goodsBean.setSource(goodBean.getSource());
        goodsBean.setTag(goodBean.getTag());
        goodsBean.setPrice(goodBean.getGoods_price());
        goodsBean.setBuy_money_one(goodBean.getGoods_price());
        goodsBean.setSkuid(goodBean.getGoods_id());
        goodsBeen.add(goodsBean);
      }
    }
    ReturnGoodsListAdapter mReturnGoodsAdapter = new ReturnGoodsListAdapter(this, goodsBeen);
    mReturnGoodsList.setAdapter(mReturnGoodsAdapter);
    String titleStr = "申请退款";
    mTitleName.setText(titleStr);
    mReturnMore.setVisibility(View.INVISIBLE);
    subOrderId = childBean.getSuborder_id();
    // Rounds half-up to two decimals: a pay_money of 19.9 becomes "19.90", shown as ￥19.90 and
    // later sent as return_money.
    double pay_money = childBean.getPay_money();
    BigDecimal bigDecimal = new BigDecimal(pay_money);
    returnMoney = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    mReturnAmount.setText("￥" + returnMoney);
    mGoodNote.setText("最多为￥" + returnMoney);

    // 屏蔽emoji表情
    TextInputFilter.getInstance().applyEmojiFilter(mReturnIntroContent, this);
    mUploadList.setLayoutManager(new LinearLayoutManager(this));
    ViewGroup.LayoutParams lp = mUploadList.getLayoutParams();
    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    // Fixed 90dp height for the row of upload slots.
    lp.height = ImageUrlUtils.dip2px(this, 90.0F);
    mUploadList.setLayoutParams(lp);
    // Seeds the list with its null placeholder before the adapter is built on it.
    imagePaths.add(null);
    uploadAdapter = new CertificateUploadAdapter(this, imagePaths);
    uploadAdapter.setSourceType(1);
    // Replaces the vertical manager set above with a horizontal one.
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
    mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    mUploadList.setLayoutManager(mLayoutManager);
    mUploadList.setAdapter(uploadAdapter);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.upload_certificate_icon:
        if (PermissionHelper.checkPermissionWithTip(this, Manifest.permission.READ_EXTERNAL_STORAGE, "相机和存储")) {
          Intent getAlbum = new Intent();
          getAlbum.setAction(Intent.ACTION_PICK);
          getAlbum.setType("image/*");
          startActivityForResult(getAlbum, 2);
        }
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // 相册
      case 2:
        if (resultCode == RESULT_OK) {
          handlePickedImage(data);
        }
        break;
    }
  }

  /**
   * For a gallery Uri, looks up the file path and the MediaStore orientation, decodes a downscaled
   * bitmap and rotates it upright. Without a Uri, it takes the bitmap from the "data" extra
   * instead. Either way the bitmap is Base64-encoded, URL-encoded and handed to uploadImage.
   */
  public void handlePickedImage(Intent data) {
    Bitmap bitmap = null;
    Uri uri = data.getData();
    String imgPath = "";
    if (uri != null) {
      Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION}, null, null, null);
      if (cursor != null) {
        // hasRow guards against an empty cursor or a missing DATA column; in that case imgPath and
        // orientation stay null and no bitmap is decoded.
        boolean hasRow = cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.Images.Media.DATA) >= 0;
        imgPath = hasRow ? cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)) : null;
        int orientationIndex = cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION);
        String orientation = hasRow && orientationIndex >= 0 ? cursor.getString(orientationIndex) : null;
        cursor.close();
        if (imgPath != null) {
          BitmapFactory.Options opts = new BitmapFactory.Options();
          // The first decode pass reads only the image dimensions.
          opts.inJustDecodeBounds = true;
          BitmapFactory.decodeFile(imgPath, opts);
          int imgWidth = opts.outWidth;
          int imgHeight = opts.outHeight;
          int sampleRate = 1;
          // Integer division on the longer side when it exceeds 1920: a 4000x3000 image gives
          // 4000/1920 = 2 and is decoded at 2000x1500.
          if (imgWidth > imgHeight && imgWidth > 1920) {
            sampleRate = imgWidth / 1920;
          } else if (imgWidth < imgHeight && imgHeight > 1920) {
            sampleRate = imgHeight / 1920;
          }
          opts.inSampleSize = sampleRate;
          opts.inJustDecodeBounds = false;
          bitmap = BitmapFactory.decodeFile(imgPath, opts);
          int degree = 0;
          if (orientation != null && !"".equals(orientation)) {
            degree = Integer.parseInt(orientation);
          }
          if (degree != 0 && bitmap != null) {
            Matrix m = new Matrix();
            m.setRotate(degree);
            // createBitmap returns a rotated copy; a 90-degree orientation turns a 2000x1500
            // bitmap into 1500x2000.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
          }
        }
      }
    } else {
      bitmap = (Bitmap) data.getExtras().get("data");
    }

    if (bitmap != null) {
      String img = null;
      try {
        img = URLEncoder.encode(Base64Utils.bitmapToBase64(bitmap), "utf-8");
        String substring = "";
        // Name sent as imgName: the text after the last "/" when the path contains .jpg, png or
        // bmp (/sdcard/DCIM/a.png gives a.png). It is ".jpg" when there is no path, and an empty
        // string otherwise.
        if (!TextUtils.isEmpty(imgPath)) {
          if (imgPath.contains(".jpg") || imgPath.contains("png") || imgPath.contains("bmp"))
            substring = imgPath.substring(imgPath.lastIndexOf("/") + 1, imgPath.length());
        } else {
          substring = ".jpg";
        }
        uploadImage(substring, img);
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
      // Recycled only after encoding, because the upload works from the encoded string.
      bitmap.recycle();
    }
  }

  /**
   * Sends one image; the result comes back to handler as what 4, which inserts the returned icon
   * URL into imagePaths.
   */
  public void uploadImage(String imgName, String img) {
    HttpRequest<UploadPictureBean> httpRequest = new HttpRequest<UploadPictureBean>();
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("cmd", "4");
    params.put("opt", "3");
    params.put("imgData", img);
    params.put("imgName", imgName);
    RequestParamInitializer.initParam(params);
    httpRequest.requestData(this, AppTools.personal_path, params,
            UploadPictureBean.class, 4, true, handler);
  }

  @Override
  public void onDialogResult(final Dialog dialog, String data, int groupPosition, int childPosition) {
    returnReason = data;
    reasonGroupIndex = groupPosition;
    reasonChildIndex = childPosition;

    mReturnReason.setText(data);
    if (!TextUtils.isEmpty(returnReason) && "其他".equals(returnReason)) {
      // 必填
      mIntroAster.setVisibility(View.VISIBLE);
      // 去掉左方内边距
      mReturnIntroTitle.setPadding(0, 0, 0, 0);
    } else {
      // 非必填
      mIntroAster.setVisibility(View.GONE);
      // With the asterisk hidden, a 96 px left padding replaces the zero padding set in the
      // required case.
      mReturnIntroTitle.setPadding(96, 0, 0, 0);
    }
    // 延迟消失
    dismissAfterDelay(dialog);
  }

  /**
   * Posts the dismiss 200 ms later on the looper of the calling thread.
   */
  private void dismissAfterDelay(final Dialog dialog) {
    new Handler().postDelayed(new Runnable() {
      public void run() {
        dialog.dismiss();
      }
    }, 200);
  }

}
