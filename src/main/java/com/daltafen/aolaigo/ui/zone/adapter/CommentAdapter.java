/*
 * Lists comments in rows with avatar, name, reformatted time and text. Replies read "replier 回复
 * parent: text", and both names are clickable spans that open a user's homepage. Tapping the
 * avatar or name opens the commenter's homepage through PersonalHomepageActivity.start. When
 * AppTools.SUPER_ID equals AppTools.UID, or AppTools.TEL equals a fixed number, each row shows a
 * delete control. Confirming it in a dialog records the row index and sends the request through
 * ZoneApi.deleteComment; the handler drops that row when a message with what 300 reports error
 * "0". A logged-out user who taps delete is sent to LoginActivity instead.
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
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.ui.zone.activity.PersonalHomepageActivity;
import com.daltafen.aolaigo.ui.zone.bean.CommentEntity;
import com.daltafen.aolaigo.ui.zone.bean.ConmentBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter {

    private List<CommentEntity> comments = new ArrayList<>();

    /**
     * Callback type carrying an updated comment list and the position of the replied-to comment; a
     * host's instance is held in the listener field.
     */
    public interface OnCommentActionListener {
        void onCommentsChanged(List<CommentEntity> updatedComment, int repliedPosition);
    }

    private String formattedTime;
    private Context context;
    private CommentViewHolder currentHolder;
    OnCommentActionListener listener;

    public CommentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, so removals done later in the handler change that list too.
     */
    public void setComments(List<CommentEntity> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row without touching the list, for use after the list passed to setComments
     * was changed elsewhere.
     */
    public void refreshData() {
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.zone_homepage_detail_comment_item_adpter, null);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        currentHolder = (CommentViewHolder) holder;
        String avatarUrl = comments.get(position).getImage_url();
        // An empty or null URL clears the image and shows a bundled background. A URL containing
        // "http" is only resized; any other URL is resized and then prefixed with
        // AppTools.icon_img_url as a relative path.
        if (TextUtils.isEmpty(avatarUrl)) {
            currentHolder.avatar.setImageURI((Uri) null);
            currentHolder.avatar.setBackgroundResource(R.drawable.icon_assessment_center_name);
        } else {
            if (avatarUrl.contains("http")) {
                currentHolder.avatar.setImageURI(Uri.parse( ImageUrlUtils.resizeImageUrl(avatarUrl, AppTools.dpToPxSearch)));
            } else {
                currentHolder.avatar.setImageURI(Uri.parse(AppTools.icon_img_url + ImageUrlUtils.resizeImageUrl(avatarUrl, AppTools.dpToPxSearch)));
            }
        }
        currentHolder.nameView.setText(comments.get(position).getUser_name());
        String inputDate = comments.get(position).getCreated_time();
        // The server time has a literal T between date and time; it is rewritten with a space in
        // its place, keeping all six fields.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = inputFormat.parse(inputDate);
            formattedTime = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        currentHolder.timeView.setText(formattedTime);

        int parent_id = comments.get(position).getParent_id();
        String contentComment = comments.get(position).getComment_content();
        String parentUserCode = comments.get(position).getParent_code();
        String parentUserName = comments.get(position).getParent_name();
        String replyUserCode = comments.get(position).getUser_code();
        String replyUserName = comments.get(position).getUser_name();
        // A parent_id of 0 marks a top-level comment, shown as plain text with the reply layout
        // visible. Any other value is a reply: the text is built as "A 回复 B: text", with author A
        // wrapped using span index 0 and parent author B using span index 1, and the reply layout
        // is hidden.
        if (parent_id == 0) {
            currentHolder.replyLayout.setVisibility(View.VISIBLE);
            currentHolder.contentView.setText(contentComment);
        } else {
            currentHolder.replyLayout.setVisibility(View.GONE);
            SpannableStringBuilder finalContent = new SpannableStringBuilder();
            finalContent.append(buildUserNameSpan(replyUserName, replyUserCode, 0));
            finalContent.append(" 回复 ");
            finalContent.append(buildUserNameSpan(parentUserName, parentUserCode, 1));
            finalContent.append(": ");
            finalContent.append(contentComment);
            currentHolder.contentView.setText(finalContent);
        }
        // Lets the content view pass taps on to the name spans; a new instance is set on every
        // bind.
        SpanClickMovementMethod linkMovementMethod = new SpanClickMovementMethod(R.color.circle_name_selector_color, R.color.circle_person_name_selector_color);
        currentHolder.contentView.setMovementMethod(linkMovementMethod);
        // These listeners look up the user code at tap time from the bound position; the full
        // rebind after a delete keeps those positions in step with the list.
        currentHolder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalHomepageActivity.start(context, comments.get(position).getUser_code());
            }
        });
        currentHolder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalHomepageActivity.start(context, comments.get(position).getUser_code());
            }
        });
        // The check depends only on the current user's AppTools values, not on the comment, so
        // every row shows or hides the control alike; both branches set visibility because holders
        // are recycled.
        if (AppTools.SUPER_ID.equals(AppTools.UID) || "13800000000".equals(AppTools.TEL)) {
            currentHolder.deleteView.setVisibility(View.VISIBLE);
            currentHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDeleteComment(position);
                }
            });
        } else {
            currentHolder.deleteView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }

    /**
     * Wraps the whole name in one ClickableLinkSpan whose action opens the homepage for userCode,
     * passing index through as given (0 for the replier, 1 for the parent).
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended next to the name, such as " 回复 ", outside the
     * link.
     */
    @NonNull
    private SpannableString buildUserNameSpan(String userName, String userCode, int index) {
        SpannableString spannableString = new SpannableString(userName);
        ClickableLinkSpan targetUserSpan = new ClickableLinkSpan(new HomepageLinkAction(spannableString, userCode, context), index);
        spannableString.setSpan(targetUserSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatar;
        TextView nameView;
        TextView timeView;
        TextView contentView;
        RelativeLayout replyLayout;
        TextView deleteView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.sdv_comment_pic);
            nameView = (TextView) itemView.findViewById(R.id.tv_comment_name);
            timeView = (TextView) itemView.findViewById(R.id.tv_comment_time);
            contentView = (TextView) itemView.findViewById(R.id.tv_comment_content);
            replyLayout = (RelativeLayout) itemView.findViewById(R.id.rl_conmmand_person_layout);
            deleteView = (TextView) itemView.findViewById(R.id.iv_delete);
        }
    }

    /**
     * Set when a delete is confirmed; the handler removes this index once the server confirms.
     */
    int deletePosition = 1;

    /**
     * 删除评论
     */
    protected void confirmDeleteComment(final int position) {
        // Login state comes from stored preferences; without it no dialog appears and the login
        // screen opens instead.
        boolean isLogin = PreferenceUtil.getInstance(context).getLogin();
        if (isLogin) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder.setMessage("确认删除吗？");
            dialogBuilder.setTitle("提示");
            dialogBuilder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 执行删除评论操作
                    deletePosition = position;
                    // The comment id is sent as a string, and what 300 ties the reply to the
                    // handler's case below; cancelling instead leaves deletePosition and the list
                    // as they were.
                    ZoneApi.deleteComment(context, comments.get(position).getComment_id() + "", handler, 300, false);
                    dialog.dismiss();
                }
            });
            dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialogBuilder.create().show();
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }


    /**
     * Built without a Looper argument, so messages run on the thread that constructed the adapter;
     * the list change and notify below rely on that being the main thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 300:
                    ConmentBean conment = (ConmentBean) msg.obj;
                    // Only a non-null reply with error "0" removes the row; any other reply leaves
                    // the list as it was. A full refresh follows rather than an item removal, so
                    // every row's listeners pick up their new positions.
                    if (conment != null && "0".equals(conment.getError())) {
                        comments.remove(deletePosition);
                        notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

}
