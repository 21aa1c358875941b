/*
 * Renders a review detail screen as one list. Items whose parent id is "-1" become a header card
 * with the reviewed product, a picture banner, the author, the time, a rating and the text; every
 * other item becomes a comment or reply row. setData supplies the list, a reply count and an
 * attribute line, then triggers a full rebind; until then getItemCount returns 0. Tapping a row's
 * text hands the list and position to a ReplyListener, or opens the login screen. A menu shown
 * only to a privileged account copies an item's text, or deletes it after a confirm dialog and a
 * server request. Deleting the header finishes the hosting Activity; deleting a row removes it
 * from the list.
 */
package com.daltafen.aolaigo.ui.me.assess.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.params.RequestParamInitializer;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.me.assess.activity.AssessCommentDetailActivity;
import com.daltafen.aolaigo.ui.me.assess.bean.CommentDetailBean;
import com.daltafen.aolaigo.ui.zone.ClickableLinkSpan;
import com.daltafen.aolaigo.ui.zone.HomepageLinkAction;
import com.daltafen.aolaigo.ui.zone.SpanClickMovementMethod;
import com.daltafen.aolaigo.ui.zone.bean.ConmentBean;
import com.daltafen.aolaigo.ui.zone.view.ExpandableTextView;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.view.BannerViewPageLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CommentDetailBean.DataEntity.PCommentVMListEntity> comments;
    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder; both places
     * must use the same values.
     */
    public static int TYPE_TOP = 0;
    public static int TYPE_COMMENT = 1;
    /**
     * Receives reply taps; if it is still null when a row is tapped and the context is an
     * AssessCommentDetailActivity, that activity becomes the listener.
     */
    ReplyListener replyListener;
    int replyButtonMode = 1;
    CommentDetailBean.DataEntity dataEntity;
    /**
     * Extra line shown in the header card; the view is hidden when this is null or empty.
     */
    private String attributeText;
    /**
     * Shown as "回复(n)" on the row at position 1 only.
     */
    int replyCount;

    public CommentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference, so deletions made by this adapter also remove items
     * from the caller's list.
     */
    public void setData(List<CommentDetailBean.DataEntity.PCommentVMListEntity> comments,int replyCount,String attributeText) {
        this.comments = comments;
        this.attributeText = attributeText;
        this.replyCount = replyCount;
        notifyDataSetChanged();
    }
    @Override
    public int getItemViewType(int position) {
        // A parent id of "-1" marks the top review and gets the header layout; "0" and every other
        // value get the comment layout, whose bind step then tells original comments from replies.
        if("-1".equals(comments.get(position).getParent_id())){
            return TYPE_TOP;
        }else{
            return TYPE_COMMENT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder holder = null;
        // A view type other than the two constants would leave holder null; getItemViewType only
        // ever returns these two.
        if(viewType == TYPE_TOP){
            view = LayoutInflater.from(context).inflate(R.layout.assess_comment_detail_top_item, parent, false);
            holder = new CommentHeaderViewHolder(view);
        }else if(viewType == TYPE_COMMENT){
            view = LayoutInflater.from(context).inflate(R.layout.assess_comment_detail_comment_item, parent, false);
            holder = new CommentViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof CommentHeaderViewHolder){
            final CommentHeaderViewHolder headerViewHolder = (CommentHeaderViewHolder) holder;
            //goods
            if(comments.get(position).getProductInfo() != null && !comments.get(position).getProductInfo().isEmpty() && comments.get(position).getProductInfo().get(0) != null ){
                headerViewHolder.goodsLayout.setVisibility(View.VISIBLE);
                String pic = comments.get(position).getProductInfo().get(0).getMainPic();
                String name = comments.get(position).getProductInfo().get(0).getProduct_Name();
                double price = comments.get(position).getProductInfo().get(0).getSALE_PRICE();
                if(TextUtils.isEmpty(pic)){
                    headerViewHolder.goodsPic.setBackgroundResource(R.drawable.ic_default_empty);
                }else if(pic.contains("http")){
                    headerViewHolder.goodsPic.setImageURI(Uri.parse(pic));
                }else {
                    // A relative picture name gets the image host prefix and a size suffix before
                    // each dot, e.g. "a.jpg" becomes "a=240x240.jpg"; replace changes every dot,
                    // so "a.b.jpg" becomes "a=240x240.b=240x240.jpg".
                    headerViewHolder.goodsPic.setImageURI(Uri.parse(AppTools.icon_img_url +pic.replace(".","=240x240.")));
                }
                headerViewHolder.goodsNameText.setText(name);
                // The price is a double concatenated as is, so 99 displays as "¥99.0".
                headerViewHolder.goodsPriceText.setText("¥"+price);
                headerViewHolder.goodsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the product detail screen; the SKU id is read from the list when
                        // the tap happens, not at bind time.
                        Intent intent = new Intent(context, GoodsDetailActivity.class);
                        intent.putExtra("url", "product-detail");
                        intent.putExtra("type", 2);
                        intent.putExtra("skuid", comments.get(position).getProductInfo().get(0).getSKUID());
                        context.startActivity(intent);
                    }
                });
            }else{
                headerViewHolder.goodsLayout.setVisibility(View.GONE);
            }
            //Banner
            headerViewHolder.banner.init(context);// 必须调用此方法初始化
            // Collects the picture names of the review for the banner; a null picture list gives
            // an empty banner.
            ArrayList<String> urlList2 = new ArrayList<>();
            if (comments.get(position).getPicture() != null) {
                for (int k = 0; k < comments.get(position).getPicture().size(); k++) {
                    urlList2.add(comments.get(position).getPicture().get(k).getPicture_name());
                }
            }
            headerViewHolder.banner.setImages(urlList2);
            headerViewHolder.banner.setDotOrCountVisibility(BannerViewPageLayout.COUNT_MODE);
            // An empty avatar URL leaves the picture view unchanged; any value containing "http"
            // is used as is, and anything else is treated as a path on the image host.
            String img = comments.get(position).getImg_url();
            if(!TextUtils.isEmpty(img)){
                if(!img.contains("http")){
                    img = AppTools.icon_img_url+img;
                }
                headerViewHolder.picture.setImageURI(Uri.parse(img));
            }
            headerViewHolder.nameText.setText(comments.get(position).getUser_name());
            String createdTime = comments.get(position).getCreated_time();
            // Converts the slash-separated server time into a dash-separated one; if parsing fails
            // the time view keeps its earlier text.
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = simpleDateFormat1.parse(createdTime);
                headerViewHolder.timeText.setText(simpleDateFormat2.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The leading spaces indent the first line of the review text.
            headerViewHolder.contentText.setText("       "+comments.get(position).getP_comment());
            // The grade must be an integer string, since it goes through Integer.parseInt before
            // reaching the rating bar.
            headerViewHolder.ratingBar.setRating(Integer.parseInt(comments.get(position).getGrade()));
            if(TextUtils.isEmpty(attributeText)){
                headerViewHolder.attributeText.setVisibility(View.GONE);
            }else{
                headerViewHolder.attributeText.setVisibility(View.VISIBLE);
                headerViewHolder.attributeText.setText(attributeText);
            }

            // The more menu appears only when the current user id equals AppTools.SUPER_ID or the
            // stored phone equals a hard-coded value; otherwise it is hidden.
            if(AppTools.SUPER_ID.equals(AppTools.UID)|| "13900000000".equals(AppTools.TEL)) {
                headerViewHolder.moreIcon.setVisibility(View.VISIBLE);
                headerViewHolder.moreIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPopupMenu(headerViewHolder.moreIcon,position);
                    }
                });
            }else{
                headerViewHolder.moreIcon.setVisibility(View.GONE);
            }
        }else if(holder instanceof CommentViewHolder){
            final CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
            String img = comments.get(position).getImg_url();
            if(TextUtils.isEmpty(img)){
                // The cast selects the Uri overload for a null argument; clearing the image lets
                // the placeholder background show through.
                commentViewHolder.avatar.setImageURI((Uri) null);
                commentViewHolder.avatar.setBackgroundResource(R.drawable.icon_assessment_center_name);
            }else if(img.contains("http")){
                commentViewHolder.avatar.setImageURI(Uri.parse(img));
            }else {
                // Relative avatar paths are resized through ImageUrlUtils to AppTools.dpToPxSearch
                // and prefixed with the image host.
                commentViewHolder.avatar.setImageURI(Uri.parse(AppTools.icon_img_url + ImageUrlUtils.resizeImageUrl(img,AppTools.dpToPxSearch)));
            }

            // Names that carry a backstage name get a highlight color; both branches set a color,
            // so a recycled row never keeps the wrong one.
            if (!TextUtils.isEmpty(comments.get(position).getBackstageName())) {
                commentViewHolder.nameText.setTextColor(Color.parseColor("#d61518"));
            } else {
                commentViewHolder.nameText.setTextColor(Color.parseColor("#333333"));
            }
            commentViewHolder.nameText.setText(comments.get(position).getUser_name());
            String createdTime = comments.get(position).getCreated_time();
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = simpleDateFormat1.parse(createdTime);
                commentViewHolder.timeText.setText(simpleDateFormat2.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String parent_id = comments.get(position).getParent_id();
            String p_comment = comments.get(position).getP_comment();
            String parent_code = comments.get(position).getParent_code();
            String parent_name = comments.get(position).getParent_name();
            String user_code = comments.get(position).getUser_code();
            String user_name = comments.get(position).getUser_name();
            commentViewHolder.replyCountText.setText("回复("+replyCount+")");
            // Only the row at position 1 shows the reply count, so the label appears once, on the
            // first row after position 0.
            if(position == 1){
                commentViewHolder.replyCountText.setVisibility(View.VISIBLE);
            }else{
                commentViewHolder.replyCountText.setVisibility(View.GONE);
            }

            //0:原评论，其他都是回复
            if ("0".equals(parent_id)) {
                commentViewHolder.personLayout.setVisibility(View.VISIBLE);
                commentViewHolder.contentText.setText(p_comment);
            } else {
                // Replies hide the author block and show a single line "user 回复 parent: text",
                // with both names built as clickable spans.
                commentViewHolder.personLayout.setVisibility(View.GONE);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                // Empty names become three spaces so each span still covers a non-empty, tappable
                // range.
                if (TextUtils.isEmpty(user_name)) {
                    user_name = "   ";
                }
                if (TextUtils.isEmpty(parent_name)) {
                    parent_name = "   ";
                }
                spannableStringBuilder.append(buildMentionSpan(user_name, user_code, 0));
                spannableStringBuilder.append(" 回复 ");
                spannableStringBuilder.append(buildMentionSpan(parent_name, parent_code, 1));
                spannableStringBuilder.append(": ");
                spannableStringBuilder.append(p_comment);
                commentViewHolder.contentText.setText(spannableStringBuilder);
            }
            // Installs the movement method that dispatches taps to the clickable name spans;
            // without it, the spans would not respond.
            SpanClickMovementMethod methods = new SpanClickMovementMethod(R.color.circle_name_selector_color, R.color.circle_person_name_selector_color);
            commentViewHolder.contentText.setMovementMethod(methods);
            commentViewHolder.contentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reply needs a login; a user who is not logged in is sent to LoginActivity
                    // instead.
                    if (PreferenceUtil.getInstance(context).getLogin()) {
                        if (replyListener == null && context instanceof AssessCommentDetailActivity) {
                            replyListener = (AssessCommentDetailActivity) context;
                        }
                        // Passes the whole list and the position captured at bind time, so the
                        // listener reads the tapped item itself.
                        replyListener.onReplyClick(comments, position);
                    } else {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                }
            });
            // Same privileged-account check as the header; this row's menu acts on its own
            // position.
            if(AppTools.SUPER_ID.equals(AppTools.UID)|| "13900000000".equals(AppTools.TEL)){
                commentViewHolder.moreIcon.setVisibility(View.VISIBLE);
                commentViewHolder.moreIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPopupMenu(commentViewHolder.moreIcon,position);
                    }
                });
            }else{
                commentViewHolder.moreIcon.setVisibility(View.GONE);
            }
        }
    }

    private void showPopupMenu(View view, final int position) {
        // Builds a dropdown with copy and delete actions anchored below the tapped icon.
        View contentView = View.inflate(context, R.layout.assess_delete_copy_popwindow, null);

        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置可获取焦点
        popupWindow.setFocusable(true);
        //设置背景图片透明
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置popwidow点击外面消失
        popupWindow.setOutsideTouchable(true);

        popupWindow.showAsDropDown(view, 0, 0);

        ImageView copyIcon = (ImageView)contentView.findViewById(R.id.iv_copy);
        ImageView deleteIcon = (ImageView)contentView.findViewById(R.id.iv_delete);
        copyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Activity.CLIPBOARD_SERVICE);
                // Copies only the comment body, so a reply's "user 回复 parent:" prefix is not
                // included.
                clipboard.setText(comments.get(position).getP_comment());
                Toast.makeText(context,"复制完成",Toast.LENGTH_SHORT).show();
                popupWindow.dismiss();
            }
        });
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deleteComment shows its own confirm dialog, so the popup is closed right away.
                deleteComment(position);
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 before setData has been called, which also keeps getItemViewType from reading
        // a null list.
        return comments == null ? 0 : comments.size();
    }


    @NonNull
    private SpannableString buildMentionSpan(String text, String code, int color) {
        SpannableString spannableString = new SpannableString(text);
        ClickableLinkSpan span = new ClickableLinkSpan(new HomepageLinkAction(spannableString, code, context,false), color);
        spannableString.setSpan(span, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatar;
        TextView nameText;
        TextView timeText;
        TextView contentText;
        RelativeLayout personLayout;
        ImageView moreIcon;
        TextView replyCountText;

        public CommentViewHolder(View itemView) {
            super(itemView);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.sdv_comment_pic);
            nameText = (TextView)itemView.findViewById(R.id.tv_comment_name);
            timeText = (TextView)itemView.findViewById(R.id.tv_comment_time);
            contentText = (TextView)itemView.findViewById(R.id.tv_comment_content);
            personLayout = (RelativeLayout)itemView.findViewById(R.id.rl_conmmand_person_layout);
            moreIcon = (ImageView)itemView.findViewById(R.id.iv_more);
            replyCountText = (TextView)itemView.findViewById(R.id.tv_comment_count);
        }
    }
    public class CommentHeaderViewHolder extends RecyclerView.ViewHolder {
        BannerViewPageLayout banner;
        ExpandableTextView contentText;
        SimpleDraweeView picture;
        TextView nameText;
        TextView timeText;
        ImageView moreIcon;
        RatingBar ratingBar;
        TextView attributeText;

        TextView goodsNameText;
        TextView goodsPriceText;
        SimpleDraweeView goodsPic;
        RelativeLayout goodsLayout;

        public CommentHeaderViewHolder(View itemView) {
            super(itemView);
            banner = (BannerViewPageLayout) itemView.findViewById(R.id.bvpl_banner_viewPager);
            contentText = (ExpandableTextView)itemView.findViewById(R.id.tv_content);
            picture = (SimpleDraweeView) itemView.findViewById(R.id.sdv_pic);
            nameText = (TextView)itemView.findViewById(R.id.tv_name);
            timeText = (TextView)itemView.findViewById(R.id.tv_time);
            ratingBar = (RatingBar)itemView.findViewById(R.id.total_score_rb);
            moreIcon = (ImageView)itemView.findViewById(R.id.iv_more);
            attributeText = (TextView)itemView.findViewById(R.id.tv_attribute);
            goodsNameText = (TextView)itemView.findViewById(R.id.tv_goods_name);
            goodsPriceText = (TextView)itemView.findViewById(R.id.tv_goods_price);
            goodsPic = (SimpleDraweeView) itemView.findViewById(R.id.sdv_good_pic);
            goodsLayout = (RelativeLayout)itemView.findViewById(R.id.rl_goods_layout);
        }
    }
    /**
     * Asks for confirmation and then sends a delete request for the item's comment code; a user
     * who is not logged in is sent to the login screen instead.
     */
    protected void deleteComment(final int position) {
        if (PreferenceUtil.getInstance(context).getLogin()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("确认删除吗？");
            builder.setTitle("提示");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    HashMap<String, Object> parameterMap = new HashMap<>();
                    // Starts from the common request parameters, then adds the operation codes and
                    // the comment id.
                    RequestParamInitializer.initCartParam(parameterMap);
                    parameterMap.put("opt", "5");
                    parameterMap.put("cmd", "6");
                    parameterMap.put("comment_id", comments.get(position).getComment_code());
                    // The handler acts only on message code 110, the same code passed as the
                    // request's last-but-one argument.
                    RequestParamInitializer.okRequest.requestData(context, AppTools.ME_RECOMMAND_URL, parameterMap, ConmentBean.class, new Handler() {
                        public void handleMessage(Message msg) {

                            super.handleMessage(msg);
                            switch (msg.what) {
                                case 110:
                                    ConmentBean fansDataBean = (ConmentBean) msg.obj;
                                    // Only a non-null response with error "0" counts as success;
                                    // anything else is ignored without feedback.
                                    if(fansDataBean!=null && "0".equals(fansDataBean.getError())){
                                        // Deleting the top review ends the screen, which requires
                                        // context to be an Activity for this cast.
                                        if("-1".equals(comments.get(position).getParent_id())){
                                            ((Activity)context).finish();
                                        }else {
                                            // Removes the row from the shared list and rebinds
                                            // everything, so the positions captured by click
                                            // handlers match the shifted items.
                                            comments.remove(position);
                                            notifyDataSetChanged();
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }

                        }
                    }, 110, false);
                    // The dialog closes as soon as the request is sent, before any response
                    // arrives.
                    dialog.dismiss();
                }

            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    /**
     * Implemented by the host screen to open a reply input for the tapped item.
     */
    public interface ReplyListener {
        void onReplyClick(List<CommentDetailBean.DataEntity.PCommentVMListEntity> comments, int position);
    }
}
