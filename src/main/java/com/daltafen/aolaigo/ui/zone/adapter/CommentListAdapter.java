/*
 * Renders a RecyclerView of comments and replies, where each ValueHolder's index picks the row
 * type and its value carries the entity to show. onBindViewHolder fills comment rows with an
 * avatar, name, reformatted time and either plain text or a clickable "name 回复 name: text" line.
 * It also decides per row whether a delete button appears. Deleting goes through confirmDelete,
 * which calls ZoneApi with the shared handler. When the server's reply reports success, the
 * handler removes the row stored in selectedPosition.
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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import com.daltafen.aolaigo.ui.zone.activity.PersonalHomepageActivity;
import com.daltafen.aolaigo.ui.zone.bean.CommentEntity;
import com.daltafen.aolaigo.ui.zone.bean.ConmentBean;
import com.daltafen.aolaigo.ui.zone.bean.DynamicCommVMEntity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表adapter
 */
public class CommentListAdapter extends RecyclerView.Adapter {

    /**
     * Row types returned by getItemViewType; index 1 maps to the bar row, and every other index
     * falls back to a comment row.
     */
    public static final int TYPE_CIRCLE_BAR = 1;//圈子
    public static final int TYPE_COMMENT = 2;//评论item

    private Context context;
    /**
     * Each entry's getIndex chooses the row type and getValue holds the entity, a
     * DynamicCommVMEntity for bar rows and a CommentEntity for comment rows.
     */
    private List<ValueHolder> items = new ArrayList<ValueHolder>();
    private String formattedTime;
    private CommentViewHolder currentHolder;
    CommentActionListener listener;
    /**
     * Row index the handler removes after a successful delete; it starts at 1 and is overwritten
     * whenever a delete is confirmed.
     */
    int selectedPosition=1;


    public CommentListAdapter(Context context) {
        this.context = context;
    }

    public interface CommentActionListener {
        void onSelect(String name, String code, String parent_code);
    }

    /**
     * Replaces the list reference outright rather than copying it, so later changes made by the
     * caller to the same list show up here after refresh().
     */
    public void setItems(List<ValueHolder> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only ever yields 1 or 2, so one of the two branches always creates the
        // holder.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_CIRCLE_BAR) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zone_item_circle_list_bar, parent, false);
            holder = new CircleBarViewHolder(view);
        } else if (viewType == TYPE_COMMENT) {
            View view = LayoutInflater.from(context).inflate(R.layout.zone_homepage_detail_comment_item_adpter, null);
            holder = new CommentViewHolder(view);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof CircleBarViewHolder) {

            CircleBarViewHolder viewHolder = (CircleBarViewHolder) holder;
            // Bar rows only fetch their entity and set no view content here.
            DynamicCommVMEntity dynamicCommVMEntity = (DynamicCommVMEntity) items.get(position).getValue();

        } else if (holder instanceof CommentViewHolder) {
            // Stores the holder in a field that is overwritten on every comment bind, so it refers
            // to the most recently bound row.
            currentHolder = (CommentViewHolder) holder;
            final CommentEntity commentEntity = (CommentEntity) items.get(position).getValue();
            //设置头像
            String image_url = commentEntity.getImage_url();
            // Empty URL clears the image and shows a placeholder background. A URL containing
            // "http" is used as-is. Anything else is a relative path prefixed with
            // AppTools.icon_img_url, so "a/b.png" becomes icon_img_url + "a/b.png".
            if (TextUtils.isEmpty(image_url)){
                currentHolder.avatar.setImageURI((Uri) null);
                currentHolder.avatar.setBackgroundResource(R.drawable.icon_assessment_center_name);
            }else if (image_url.contains("http")){
                currentHolder.avatar.setImageURI(Uri.parse(image_url));
            }else {
                currentHolder.avatar.setImageURI(Uri.parse(AppTools.icon_img_url+image_url));
            }

            currentHolder.nameText.setText(commentEntity.getUser_name());
            //时间
            String time = commentEntity.getCreated_time();

            // Turns the server's "yyyy-MM-dd'T'HH:mm:ss" form into "yyyy-MM-dd HH:mm:ss", i.e. the
            // 'T' separator becomes a space and the fields are unchanged.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            try {
                formattedTime = sf.format(simpleDateFormat.parse(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            currentHolder.timeText.setText(formattedTime);

            int parent_id = commentEntity.getParent_id();//0是评论,否则是回复
            String comment_content = commentEntity.getComment_content();//回复内容

            String parent_code = commentEntity.getParent_code();
            String parent_name = commentEntity.getParent_name();
            String user_code = commentEntity.getUser_code();
            String user_name = commentEntity.getUser_name();
            // Top-level comments show the person layout and the raw text. Replies hide that layout
            // and build one line in which the replier (tag 0) and the replied-to user (tag 1) are
            // each a clickable span.
            if (parent_id == 0) {
                currentHolder.personLayout.setVisibility(View.VISIBLE);
                currentHolder.contentText.setText(comment_content);

            } else {
                currentHolder.personLayout.setVisibility(View.GONE);
                SpannableStringBuilder builder = new SpannableStringBuilder();

                builder.append(buildNameSpan(user_name, user_code, 0));
                builder.append(" 回复 ");
                builder.append(buildNameSpan(parent_name, parent_code, 1));
                builder.append(": ");
                builder.append(comment_content);
                currentHolder.contentText.setText(builder);

            }
            // The TextView needs this movement method for the spans from buildNameSpan to receive
            // taps; the two colour resources are handed to it.
            final SpanClickMovementMethod instance = new SpanClickMovementMethod(R.color.circle_name_selector_color, R.color.circle_person_name_selector_color);
            currentHolder.contentText.setMovementMethod(instance);
            currentHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the entity again from items at click time instead of capturing it, so
                    // a click opens the homepage of whatever entry sits at that index when tapped.
                    CommentEntity value = (CommentEntity) items.get(position).getValue();
                    PersonalHomepageActivity.start(context, value.getUser_code());
                }
            });
            currentHolder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommentEntity value = (CommentEntity) items.get(position).getValue();
                    PersonalHomepageActivity.start(context, value.getUser_code());
                }
            });
            // The button shows for the account matching AppTools.SUPER_ID or a fixed telephone
            // value, for any comment. Otherwise it shows only when the logged-in UID equals the
            // comment's user_code. Every path sets visibility, so a recycled holder never keeps a
            // button from a previous row.
            if (AppTools.SUPER_ID.equals(AppTools.UID)||"13900000000".equals(AppTools.TEL)) {
                currentHolder.deleteButton.setVisibility(View.VISIBLE);
                currentHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDelete(position);
                    }
                });
            }else {
                if (!TextUtils.isEmpty(AppTools.UID)&&AppTools.UID.equals(((CommentEntity) items.get(position).getValue()).getUser_code())){
                    currentHolder.deleteButton.setVisibility(View.VISIBLE);
                    currentHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDelete(position);
                        }
                    });
                }else {
                    currentHolder.deleteButton.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Guards against setItems(null); the other methods read items without this check.
        return items == null ? 0 : items.size();
    }

    @NonNull
    private SpannableString buildNameSpan(String text, String userid,int tag) {
        SpannableString sp;
        sp = new SpannableString(text);
        //整段文字设置为可点击的Span
        sp.setSpan(new ClickableLinkSpan(new HomepageLinkAction(sp, userid, context),tag), 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }



    protected void confirmDelete(final int position) {
        // Logged-out users are sent to LoginActivity instead of seeing the confirmation dialog.
        if(PreferenceUtil.getInstance(context).getLogin()) {

            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("确认删除吗？");
            builder.setTitle("提示");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Row 0 is never deleted: confirming on it only closes the dialog.
                    if (position != 0) {
                        // Stored for the handler, which removes this index once the server
                        // confirms. It is set on confirming, so opening another row's dialog
                        // before the reply does not change it.
                        selectedPosition=position;
                        // The comment id is sent as a string. The reply comes back through handler
                        // with what = 300, which the handler's switch matches.
                        ZoneApi.deleteComment(context, ""+((CommentEntity) items.get(position).getValue()).getComment_id(), handler, 300, false);
                    }
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog,
                                    int whichButton) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }else {
            Intent in=new Intent(context, LoginActivity.class);
            context.startActivity(in);
        }

    }

    /**
     * Holder for bar rows; it looks up the same view ids as a comment row plus an extra image
     * view.
     */
    public class CircleBarViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatar;
        TextView nameText;
        TextView timeText;
        TextView contentText;
        RelativeLayout personLayout;
        TextView deleteButton;
        SimpleDraweeView image;

        public CircleBarViewHolder(View v) {
            super(v);
            avatar = (SimpleDraweeView) v.findViewById(R.id.sdv_comment_pic);
            nameText = (TextView) v.findViewById(R.id.tv_comment_name);
            timeText = (TextView) v.findViewById(R.id.tv_comment_time);
            contentText = (TextView) v.findViewById(R.id.tv_comment_content);
            personLayout = (RelativeLayout) v.findViewById(R.id.rl_conmmand_person_layout);
            deleteButton = (TextView) v.findViewById(R.id.iv_delete);
            image = (SimpleDraweeView) v.findViewById(R.id.sdv_pic);
        }
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatar;
        TextView nameText;
        TextView timeText;
        TextView contentText;
        RelativeLayout personLayout;
        TextView deleteButton;

        public CommentViewHolder(View v) {
            super(v);
            avatar = (SimpleDraweeView) v.findViewById(R.id.sdv_comment_pic);
            nameText = (TextView) v.findViewById(R.id.tv_comment_name);
            timeText = (TextView) v.findViewById(R.id.tv_comment_time);
            contentText = (TextView) v.findViewById(R.id.tv_comment_content);
            personLayout = (RelativeLayout) v.findViewById(R.id.rl_conmmand_person_layout);
            deleteButton = (TextView) v.findViewById(R.id.iv_delete);
        }
    }


    @Override
    public int getItemViewType(int position) {

        // Only index 1 yields a bar row; 2 and any other value yield a comment row.
        if (1 == items.get(position).getIndex()) {
            return TYPE_CIRCLE_BAR;
        } else if (2 == items.get(position).getIndex()) {
            return TYPE_COMMENT;
        } else {
            return TYPE_COMMENT;
        }
    }
    /**
     * Created without an explicit Looper, so it runs on the looper of the thread that builds the
     * adapter.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 300:
                    // A null bean or any error other than "0" leaves the list untouched.
                    ConmentBean bean = (ConmentBean) msg.obj;
                    if (bean != null) {
                        if ("0".equals(bean.getError())) {
                            // Removes by the stored index and redraws every row. For example, with
                            // selectedPosition 3 and five entries, entries 4 and 5 shift to
                            // indices 3 and 4.
                            items.remove(selectedPosition);
                            notifyDataSetChanged();

                        }
                    }
                    break;

                default:
                    break;
            }

        }
    };

}
