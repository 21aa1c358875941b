/*
 * Shows a post and its comments in one RecyclerView, choosing each row's layout from the index
 * stored in its ValueHolder. A post row shows the poster's avatar, name, time, text and first
 * picture. A comment row shows a plain comment, or a reply written as "name 回复 parent: text" with
 * both names clickable. Tapping a comment's text passes the reply target to an
 * OnCommentReplyListener taken from the hosting activity. Deleting a comment goes through a
 * confirm dialog, then ZoneApi.deleteComment, then the handler, which removes the row at
 * selectedPosition once the server reports success. Row binding, the click listeners and the
 * handler all index into the same items list.
 */
package com.daltafen.aolaigo.ui.zone.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.zone.ClickableLinkSpan;
import com.daltafen.aolaigo.ui.zone.HomepageLinkAction;
import com.daltafen.aolaigo.ui.zone.SpanClickMovementMethod;
import com.daltafen.aolaigo.ui.zone.ValueHolder;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.ui.zone.activity.MostCommentActivity;
import com.daltafen.aolaigo.ui.zone.activity.PersonalDetailActivity;
import com.daltafen.aolaigo.ui.zone.activity.PersonalHomepageActivity;
import com.daltafen.aolaigo.ui.zone.bean.CommentEntity;
import com.daltafen.aolaigo.ui.zone.bean.ConmentBean;
import com.daltafen.aolaigo.ui.zone.bean.DynamicCommVMEntity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DynamicCommentAdapter extends RecyclerView.Adapter {

    public static final int TYPE_DYNAMIC = 1;
    public static final int TYPE_COMMENT = 2;
    private Context context;
    /**
     * Starts empty so getItemCount is 0 before setItems. setItems keeps the caller's list object
     * itself, so the handler's remove also shortens the caller's list.
     */
    private List<ValueHolder> items = new ArrayList<>();
    /**
     * Shared by both row types: each bind parses a time into it and reads it back at once. A
     * failed parse leaves the value from the last successful parse in place.
     */
    private String formattedTime;
    /**
     * Filled on the first tap of a comment's text, taken from the context when it is a
     * MostCommentActivity or PersonalDetailActivity. It is package-private, so code in the same
     * package can set it beforehand.
     */
    OnCommentReplyListener commentListener;

    /**
     * Each comment bind overwrites this with the holder being bound, so outside onBindViewHolder
     * it refers only to the last comment row bound.
     */
    private CommentViewHolder currentCommentHolder;

    public DynamicCommentAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setItems(List<ValueHolder> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    public void notifyDataChanged(){
        this.notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_DYNAMIC) {
            View inflate = LayoutInflater.from(this.context).inflate(R.layout.zone_homepage_detail_item_adpter, null);
            holder = new DynamicViewHolder(inflate);
        } else if (viewType == TYPE_COMMENT) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.zone_homepage_detail_comment_item_adpter, null);
            holder = new CommentViewHolder(inflate);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof  DynamicViewHolder){
            DynamicViewHolder holder = (DynamicViewHolder) viewHolder;
            // The value must be a DynamicCommVMEntity whenever the index chose TYPE_DYNAMIC, or
            // this cast throws ClassCastException.
            final DynamicCommVMEntity dynamicEntity = (DynamicCommVMEntity) items.get(position).getValue();
            String img_url = dynamicEntity.getImgUrl();
            // An empty URL shows a placeholder background, and a URL containing "http" is used
            // unchanged. Any other value is treated as a relative path: it is sized through
            // ImageUrlUtils.getSizedImageUrl and then prefixed with AppTools.icon_img_url.
            if (TextUtils.isEmpty(img_url)) {
                holder.avatar.setBackgroundResource(R.drawable.icon_assessment_center_name);
            } else if (img_url.contains("http")) {
                holder.avatar.setImageURI(Uri.parse(img_url));
            } else {
                holder.avatar.setImageURI(Uri.parse(AppTools.icon_img_url+ ImageUrlUtils.getSizedImageUrl(img_url, AppTools.dpToPxSearch)));
            }
            holder.nameView.setText(dynamicEntity.getDcommunity().getUser_name()!=null? dynamicEntity.getDcommunity().getUser_name():"");
            String user_time = dynamicEntity.getDcommunity().getCreated_time();
            // Turns the server form, which has a 'T' between the date and the clock time, into the
            // same fields separated by a space. An unparsable or null value is caught and printed.
            SimpleDateFormat serverTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date d1 = serverTimeFormat.parse(user_time);
                 formattedTime = format.format(d1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.timeView.setText(formattedTime);
            holder.contentView.setText( dynamicEntity.getDcommunity().getTreads_content()!=null?dynamicEntity.getDcommunity().getTreads_content():"");
            // Only the first picture is shown. A null list, an empty list, a null first element or
            // an empty picture name each fall back to ic_default_empty.
            if (dynamicEntity.getPicture()!=null && !dynamicEntity.getPicture().isEmpty() && dynamicEntity.getPicture().get(0)!= null){
                String picture = dynamicEntity.getPicture().get(0).getPicture_name();
                if (!TextUtils.isEmpty(picture)){
                    if (picture.contains("http")){
                        holder.picView.setImageURI( Uri.parse(picture));
                    }else {
                        holder.picView.setImageURI(Uri.parse(AppTools.icon_img_url+ImageUrlUtils.getSizedImageUrl(picture, AppTools.dpToPxSearch)));
                    }
                }else {
                    holder.picView.setBackgroundResource(R.drawable.ic_default_empty);
                }

            }else{
                holder.picView.setBackgroundResource(R.drawable.ic_default_empty);
            }
            // Tapping the picture area opens PersonalDetailActivity with the post's treads code.
            holder.picLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dynamicEntity!=null && dynamicEntity.getDcommunity()!=null){
                        PersonalDetailActivity.start(context,dynamicEntity.getDcommunity().getTreads_code());
                    }
                }
            });

        }else if(viewHolder instanceof CommentViewHolder){
            currentCommentHolder = (CommentViewHolder) viewHolder;
            // The value must be a CommentEntity for every index other than 1.
            CommentEntity commentEntity = (CommentEntity) items.get(position).getValue();
            String img_url = commentEntity.getImage_url();
            if (TextUtils.isEmpty(img_url)) {
                // Clears any image a recycled row still carries before the placeholder background
                // is shown.
                currentCommentHolder.avatar.setImageURI((Uri) null);
                currentCommentHolder.avatar.setBackgroundResource(R.drawable.icon_assessment_center_name);
            } else if (img_url.contains("http")) {
                currentCommentHolder.avatar.setImageURI(Uri.parse(img_url));
            } else {
                currentCommentHolder.avatar.setImageURI(Uri.parse(AppTools.icon_img_url+ImageUrlUtils.getSizedImageUrl(img_url, AppTools.dpToPxSearch)));
            }
            currentCommentHolder.nameView.setText(commentEntity.getUser_name());
            String user_time = commentEntity.getCreated_time();
            SimpleDateFormat serverTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date d1 = serverTimeFormat.parse(user_time);
                formattedTime = format.format(d1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            currentCommentHolder.timeView.setText(formattedTime);
            int parent_id = commentEntity.getParent_id();
            String comment_content = commentEntity.getComment_content();
            String parent_code = commentEntity.getParent_code();
            String parentName = commentEntity.getParent_name();
            String user_code = commentEntity.getUser_code();
            String user_name = commentEntity.getUser_name();
            // A parent_id of 0 marks a top-level comment, shown as plain text with the person
            // layout visible. Any other value is a reply: the person layout is hidden and the text
            // is built from spans. For example, user A replying "hi" to B gives "A 回复 B: hi", with
            // A's span tagged 0 and B's span tagged 1.
            if (parent_id == 0) {
                currentCommentHolder.personLayout.setVisibility(View.VISIBLE);
                currentCommentHolder.contentView.setText(comment_content);
            } else {
                currentCommentHolder.personLayout.setVisibility(View.GONE);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                SpannableString name = createClickableName(user_name,user_code,0);
                builder.append(name);
                builder.append(" 回复 ");
                SpannableString tagName = createClickableName(parentName,parent_code,1);
                builder.append(tagName).append(": ");
                builder.append(comment_content);
                currentCommentHolder.contentView.setText(builder);
            }

            // The span-aware movement method lets taps on the name spans reach their
            // ClickableLinkSpan. Taps elsewhere on the text fall through to the view's click
            // listener below.
            final SpanClickMovementMethod spanClickMovementMethod = new SpanClickMovementMethod(R.color.circle_name_selector_color, R.color.circle_person_name_selector_color);
            currentCommentHolder.contentView.setMovementMethod(spanClickMovementMethod);
            // A user who is not logged in is sent to LoginActivity. Otherwise the listener gets
            // the commenter's name, the comment id as a string, and the commenter's user code.
            currentCommentHolder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!PreferenceUtil.getInstance(context).getLogin()) {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }else{
                        if (commentListener==null){
                            if (context instanceof MostCommentActivity){
                                commentListener = (MostCommentActivity)context;
                            }else if (context instanceof PersonalDetailActivity){
                                commentListener = (PersonalDetailActivity)context;
                            }
                        }
                        if (commentListener!=null){
                            CommentEntity holder = (CommentEntity) (items.get(position)).getValue();
                            commentListener.onCommentReply(holder.getUser_name(),holder.getComment_id()+"",holder.getUser_code());
                        }
                    }
                }
            });
            // The avatar and the name both open the commenter's PersonalHomepageActivity.
            currentCommentHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommentEntity holder = (CommentEntity) (items.get(position)).getValue();
                    PersonalHomepageActivity.start(context,holder.getUser_code());
                }
            });

            currentCommentHolder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommentEntity holder = (CommentEntity) (items.get(position)).getValue();
                    PersonalHomepageActivity.start(context,holder.getUser_code());
                }
            });


            // The delete control is shown for every comment when AppTools.UID equals
            // AppTools.SUPER_ID or AppTools.TEL equals the fixed number string. Otherwise it is
            // shown only on comments whose user_code equals a non-empty UID, and hidden on all
            // others.
            if (AppTools.SUPER_ID.equals(AppTools.UID) || "13800000000".equals(AppTools.TEL)) {
                currentCommentHolder.deleteView.setVisibility(View.VISIBLE);
                currentCommentHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDeleteDialog(position);
                    }
                });
            } else {
                if (!TextUtils.isEmpty(AppTools.UID) && AppTools.UID.equals(((CommentEntity) items.get(position).getValue()).getUser_code())) {
                    currentCommentHolder.deleteView.setVisibility(View.VISIBLE);
                    currentCommentHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showDeleteDialog(position);
                        }
                    });
                } else {
                    currentCommentHolder.deleteView.setVisibility(View.GONE);
                }
            }

        }

    }

    @Override
    public int getItemCount() {

        // A null list, for example one passed to setItems, counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // An index of 1 gives a post row. Every other index, not just 2, gives a comment row.
        return  1 == items.get(position).getIndex() ? TYPE_DYNAMIC : 2 == items.get(position).getIndex() ? TYPE_COMMENT : TYPE_COMMENT;
    }

    /**
     * Implemented by the hosting activities; the comment-text click handler casts the context to
     * this type to obtain it.
     */
    public interface OnCommentReplyListener {

        /**
         * 回复一条评论
         */
        public void onCommentReply(String name, String tid,String usercode);
    }

    @NonNull
    private SpannableString createClickableName(String name,String id,int pos) {
        SpannableString spannableString = new SpannableString(name);
        spannableString.setSpan(new ClickableLinkSpan(new HomepageLinkAction(spannableString,id,context),pos)
                ,0,spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
    /**
     * Login is checked again here because the delete control is shown whatever the login state. A
     * user who is not logged in is sent to LoginActivity instead of seeing the dialog.
     */
    protected void showDeleteDialog(final int position) {
        if (PreferenceUtil.getInstance(context).getLogin()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("确认删除吗？");
            builder.setTitle("提示");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    //执行删除动作
                    selectedPosition = position;
                    // selectedPosition must be set before this request is sent, because the reply
                    // reaches the handler tagged 300 and the handler removes that stored row.
                    ZoneApi.deleteComment(context, "" + ((CommentEntity) items.get(position).getValue()).getComment_id(), handler, 300, false);

                    dialogInterface.dismiss();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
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
     * Row the handler removes after a successful delete; every confirmed delete overwrites it.
     */
    int selectedPosition = 1;
    // 删除成功后移除所选条目
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 300:
                    // Only an error of "0" removes the row. A null bean or any other error code
                    // leaves the list unchanged.
                    ConmentBean commentBean = (ConmentBean) msg.obj;
                    if (commentBean != null) {
                        String error = commentBean.getError();
                        if ("0".equals(error)) {
                            items.remove(selectedPosition);
                            // A full refresh rebinds every row, so the positions captured by the
                            // click listeners move to match the shifted list.
                            notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Looks up the post row's views once, so binding does not search the view tree on each pass.
     */
    public class DynamicViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatar;
        TextView nameView;
        TextView timeView;
        TextView contentView;
        RelativeLayout personLayout;
        SimpleDraweeView picView;
        RelativeLayout picLayout;
        public DynamicViewHolder(View itemView) {
            super(itemView);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.sdv_comment_pic);
            nameView = (TextView) itemView.findViewById(R.id.tv_comment_name);
            timeView = (TextView) itemView.findViewById(R.id.tv_comment_time);
            contentView = (TextView) itemView.findViewById(R.id.tv_comment_content);
            personLayout = (RelativeLayout) itemView.findViewById(R.id.rl_conmmand_person_layout);
            picLayout = (RelativeLayout) itemView.findViewById(R.id.rl_comment_pic_layout);
            picView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_pic);

        }
    }

    /**
     * The delete control is a TextView looked up under the iv_delete id.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatar;
        TextView nameView;
        TextView timeView;
        TextView contentView;
        RelativeLayout personLayout;
        TextView deleteView;
        public CommentViewHolder(View itemView) {
            super(itemView);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.sdv_comment_pic);
            nameView = (TextView) itemView.findViewById(R.id.tv_comment_name);
            timeView = (TextView) itemView.findViewById(R.id.tv_comment_time);
            contentView = (TextView) itemView.findViewById(R.id.tv_comment_content);
            personLayout = (RelativeLayout) itemView.findViewById(R.id.rl_conmmand_person_layout);
            deleteView = (TextView) itemView.findViewById(R.id.iv_delete);
        }


    }
}
