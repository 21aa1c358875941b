/*
 * Drives a RecyclerView for a user's homepage feed. It shows one profile header row (avatar, name,
 * follow and fan counts, a follow toggle and two tabs), then post rows (avatar, time, text,
 * images, counts, like and delete controls and a horizontal goods list), or an empty-state row.
 * Each row is a ValueHolder whose index picks the view type and whose value is the bean for that
 * row. Follow, delete and like requests go through ZoneApi with messageHandler and a what code
 * (200, 300, 500). The handler applies replies to communityItems at the positions saved in
 * deletePosition and likePosition when the click happened.
 */
package com.daltafen.aolaigo.ui.zone.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.homenative.view.FullyLinearLayoutManager;
import com.daltafen.aolaigo.ui.zone.MultiImageView;
import com.daltafen.aolaigo.ui.zone.ValueHolder;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.ui.zone.activity.PersonalDetailActivity;
import com.daltafen.aolaigo.ui.zone.bean.ConmentBean;
import com.daltafen.aolaigo.ui.zone.bean.GetcommunityEntity;
import com.daltafen.aolaigo.ui.zone.bean.PersonalHomePageBean;
import com.daltafen.aolaigo.ui.zone.bean.UserInfoEntity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ClickGuard;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 社区列表adapter
 */
public class CommunityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //图片类型
    public static final int TYPE_PIC = 2;

    //头布局类型
    public static final int TYPE_HEADER = 1;
    //空类型
    public static final int TYPE_EMPTY = 3;

    /* 上下文 */
    private Context context;

    //数据集合
    private ArrayList<ValueHolder> communityItems = new ArrayList<>();

    /**
     * Holds the header rows. appendItems replaces this reference with the caller's list, and
     * buildHeaderItems clears and refills whatever list it points to at that moment.
     */
    private ArrayList<ValueHolder> headerItems = new ArrayList<>();

    /**
     * Holds the post rows. Like headerItems, it may be the caller's own list after appendItems, so
     * buildHeaderItems clearing it also empties that caller list.
     */
    private ArrayList<ValueHolder> contentItems = new ArrayList<>();

    private ArrayList<ValueHolder> pendingItems = new ArrayList<>();

    //获取社区详情实体
    private GetcommunityEntity currentCommunity;

    //删除位置
    private int deletePosition = 0;
    private int pageIndex = 1;
    /**
     * Row position of the most recent like request; case 500 of messageHandler reads and updates
     * the entity at this index. It starts at 1, the first row after a single header.
     */
    private int likePosition = 1;
    /**
     * Set to 0 or 1 by the header tab clicks. Post rows bound while it is 1 hide the delete button
     * on the user's own posts; the admin branch ignores it.
     */
    private int selectedTab = 0;

    //标签切换监听器
    private OnTabChangeListener tabListener;

    /**
     * The empty row's button casts this context to Activity, and it is also used for dialogs,
     * toasts, ZoneApi calls and starting screens.
     */
    public CommunityAdapter(Context context) {
        this.context = context;
    }

    /**
     * 追加数据
     *
     * @param headerItems  头数据
     * @param contentItems 正文数据
     */
    public void appendItems(ArrayList<ValueHolder> headerItems, ArrayList<ValueHolder> contentItems) {
        // The two lists are stored by reference and then their elements are appended, so rows
        // already present stay. For example, calling this with 1 header and 5 posts on a 6-row
        // list gives 12 rows, including a second header.
        this.headerItems = headerItems;
        this.contentItems = contentItems;
        this.communityItems.addAll(headerItems);
        this.communityItems.addAll(contentItems);
        notifyDataSetChanged();
    }

    /**
     * 替换数据
     *
     * @param items
     */
    public void setItems(ArrayList<ValueHolder> items) {
        // Swaps in the caller's list object itself. Later appendItems calls and the removals in
        // case 300 change that same list.
        this.communityItems = items;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Inflating with the parent and attachToRoot false gives the row RecyclerView layout
        // params without attaching it, which RecyclerView requires.
        if (viewType == TYPE_PIC) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zone_item_homepage_list_pic, parent, false);    //带图片
            viewHolder = new PicViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zone_item_personal_homepage_top, parent, false);
            viewHolder = new HeaderViewHolder(view);
        } else if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zone_no_data_layout, parent, false);
            viewHolder = new EmptyViewHolder(view);
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Each bind re-registers every listener, and the listeners capture the position given
        // here. A click therefore acts on the row index from the last bind, which is why the
        // handlers call notifyDataSetChanged after changing data.
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            // On the empty-state row, the button finishes the hosting activity.
            emptyViewHolder.attentionImage.setImageResource(R.drawable.img_good_things_good_language_homepage);
            emptyViewHolder.attentionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) context).finish();
                }
            });
        }
        //头布局
        if (holder instanceof HeaderViewHolder) {
            final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // The header holder carries a PersonalHomePageBean; buildHeaderItems creates it with
            // index 1.
            final PersonalHomePageBean bean = (PersonalHomePageBean) communityItems.get(position).getValue();
            UserInfoEntity entity = bean.getData().getUserInfo();
            if (entity != null) {
                String imgStr = entity.getIcon_img();

                if (TextUtils.isEmpty(imgStr)) {
                    headerViewHolder.avatar.setImageResource(R.drawable.icon_assessment_center_name);
                } else {
                    // The avatar URL gets the "=180x180." size marker. Paths without "http" are
                    // treated as relative and prefixed with AppTools.icon_img_url.
                    String largeImgUrl = ImageUrlUtils.resizeImageUrl(imgStr, "=180x180.");
                    if (!imgStr.contains("http")) {
                        largeImgUrl = AppTools.icon_img_url + largeImgUrl;
                    }
                    headerViewHolder.avatar.setImageURI(Uri.parse(largeImgUrl));
                }
                if (!TextUtils.isEmpty(entity.getNick_name())) {
                    headerViewHolder.nameText.setText(entity.getNick_name());
                } else {
                    String phoneNumber = "";
                    if (entity.getTel_no().length() == 11) {
                        // For an 11-digit number, the pattern keeps the first three and last four
                        // digits and masks the middle four. For example, 12345678901 becomes
                        // 123****8901.
                        phoneNumber = entity.getTel_no().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");//隐藏手机号
                    } else {
                        phoneNumber = "";
                    }
                    // Numbers of any other length give an empty prefix, so only the suffix is
                    // shown.
                    headerViewHolder.nameText.setText(phoneNumber + "的主页");
                }
            }
            //头部信息
            headerViewHolder.followCountText.setText(String.valueOf(bean.getData().getAttentionCount()) + "人");
            headerViewHolder.fansCountText.setText(String.valueOf(bean.getData().getFansCount()) + "人");
            // The left operand is a String, so the char ' ' is appended as a space rather than
            // added numerically. A count of 7 gives "动态 7".
            headerViewHolder.dynamicTab.setText("动态" + ' ' + bean.getData().getCommunityCount());
            headerViewHolder.likeTab.setText("点赞" + ' ' + bean.getData().getLikeCount());
            headerViewHolder.dynamicTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is told about the tab before selectedTab changes. Without a
                    // listener, clicks leave selectedTab as it was.
                    if (tabListener != null) {
                        tabListener.onTabSelected(0);
                        selectedTab = 0;
                    }
                }
            });
            headerViewHolder.likeTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tabListener != null) {
                        tabListener.onTabSelected(1);
                        selectedTab = 1;
                    }
                }
            });
            // The follow toggle is hidden when the profile's user code equals the logged-in UID.
            headerViewHolder.followCheck.setVisibility(AppTools.UID.equals(bean.getData().getUserCode()) ? View.GONE : View.VISIBLE);
            // An is_attention of 1 gives red text "关注" and an unchecked box. Any other value gives
            // grey "已关注" and a checked box.
            headerViewHolder.followCheck.setTextColor(1 == bean.getData().getIs_attention() ? Color.parseColor("#d61518") : Color.parseColor("#888888"));
            headerViewHolder.followCheck.setText(1 == bean.getData().getIs_attention() ? "关注" : "已关注");
            headerViewHolder.followCheck.setChecked(1 != bean.getData().getIs_attention());

            //关注
            headerViewHolder.followCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceUtil.getInstance(context).getLogin()) {
                        // When logged in, is_attention is flipped between 1 and 0 locally first,
                        // and that new value is what gets sent. Case 200 only shows a toast on
                        // error and does not restore the old value.
                        bean.getData().setIs_attention(1 == bean.getData().getIs_attention() ? 0 : 1);
                        // This reads the user name from the first post, or from the user info
                        // when there are no posts.
                        List<GetcommunityEntity> posts = bean.getData().getGetcommunity();
                        UserInfoEntity info = bean.getData().getUserInfo();
                        String userName = posts != null && !posts.isEmpty() ? posts.get(0).getUser_name()
                                : info != null ? info.getNick_name() : "";
                        ZoneApi.attentionUser(context, bean.getData().getUserCode(),
                                userName,
                                bean.getData().getIs_attention(), messageHandler, 200, false);
                    } else {
                        // When logged out, this maps 1 to 1 and any other value to 0, then opens
                        // the login screen.
                        bean.getData().setIs_attention(1 == bean.getData().getIs_attention() ? 1 : 0);
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                    // Restyles just this checkbox from the bean instead of rebinding the whole
                    // list.
                    headerViewHolder.followCheck.setChecked(1 != bean.getData().getIs_attention());
                    headerViewHolder.followCheck.setTextColor(1 == bean.getData().getIs_attention() ? Color.parseColor("#d61518") : Color.parseColor("#888888"));
                    headerViewHolder.followCheck.setText(1 == bean.getData().getIs_attention() ? "关注" : "已关注");
                }
            });
        }

        if (holder instanceof PicViewHolder) {
            final PicViewHolder picViewHolder = (PicViewHolder) holder;
            // Every post bind overwrites this shared field, so it holds the last bound row, not
            // necessarily the clicked one. The click handlers therefore re-read communityItems at
            // their captured position.
            currentCommunity = (GetcommunityEntity) communityItems.get(position).getValue();
            String imgStr = currentCommunity.getUser_img();
            if (TextUtils.isEmpty(imgStr)) {
                picViewHolder.avatar.setImageResource(R.drawable.icon_assessment_center_name);
            } else {
                String largeImgUrl = ImageUrlUtils.resizeImageUrl(imgStr, "=180x180.");
                if (!(imgStr.contains("http") ? true : false)) {
                    largeImgUrl = AppTools.icon_img_url + largeImgUrl;
                }
                picViewHolder.avatar.setImageURI(Uri.parse(largeImgUrl));
            }

            picViewHolder.nameText.setText(currentCommunity.getUser_name());

            //时间转换
            String time = currentCommunity.getCreated_time();
            // Converts created_time from slash-separated to dash-separated form. If parsing
            // throws, including on a null time, the exception is caught and the time text is left
            // unchanged.
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date d = sdf1.parse(time);
                picViewHolder.timeText.setText(sdf2.format(d));
            } catch (Exception e) {
                e.printStackTrace();
            }
            List<String> list = currentCommunity.getPicture();
            //点赞\评论\转发数
            picViewHolder.favorCountText.setText(currentCommunity.getLike_num() > 999 ? "999+" : "" + currentCommunity.getLike_num());
            picViewHolder.commentCountText.setText(currentCommunity.getComment_num() > 999 ? "999+" : "" + currentCommunity.getComment_num());
            picViewHolder.forwardCountText.setText(currentCommunity.getTransmit_num() > 999 ? "999+" : "" + currentCommunity.getTransmit_num());
            //社区内容
            picViewHolder.contentText.setText(currentCommunity.getTreads_content());

            // Only label ids "4" and "3" set the icon and label; any other id leaves those views
            // as they already were.
            if ("4".equals(currentCommunity.getLable_id())) {
                picViewHolder.typeIcon.setImageResource(R.drawable.btn_things_good_language_message_intelligente);
                picViewHolder.typeLabel.setText("门店达人");
            } else if ("3".equals(currentCommunity.getLable_id())) {
                picViewHolder.typeIcon.setImageResource(R.drawable.btn_things_good_language_message_showe);
                picViewHolder.typeLabel.setText("好物秀秀");
            }
            //根据有无图片显示或隐藏图片
            if (list != null && list.size() > 0) {
                picViewHolder.multiImageView.setVisibility(View.VISIBLE);//显示图片
                picViewHolder.multiImageView.setList(list);
                picViewHolder.multiImageView.setOnItemClickListener(new MultiImageView.ImageItemClickListener() {
                    @Override
                    public void onItemClick(View view, int index) {
                        PersonalDetailActivity.start(context, ((GetcommunityEntity) communityItems.get(position).getValue()).getTreads_code());
                    }
                });
            } else {
                picViewHolder.multiImageView.setVisibility(View.GONE);//不显示图片
            }


            //跳入3级页面
            picViewHolder.commentCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The comment count, the content text, the images and the forward count all
                    // open the same detail screen with this row's treads code.
                    PersonalDetailActivity.start(context, ((GetcommunityEntity) communityItems.get(position).getValue()).getTreads_code());
                }
            });

            //社区内容
            picViewHolder.contentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonalDetailActivity.start(context, ((GetcommunityEntity) communityItems.get(position).getValue()).getTreads_code());
                }
            });


            //只有自己的用户才能显示删除按钮

            if (AppTools.SUPER_ID.equals(AppTools.UID) || ("13800000000".equals(AppTools.TEL))) {
                //超级管理员能删除所有用户的动态
                picViewHolder.deleteButton.setVisibility(View.VISIBLE);
                picViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // confirmDelete only opens the dialog, and the request is sent later, so
                        // deletePosition is already set by the time case 300 reads it.
                        confirmDelete(position);
                        deletePosition = position;
                    }
                });

            } else if (!TextUtils.isEmpty(AppTools.UID) && AppTools.UID.equals(((GetcommunityEntity) communityItems.get(position).getValue()).getUser_code())
                    && selectedTab == 0) {
                //通过判断这个用户id和登陆后的id判断是否为同一用户
                picViewHolder.deleteButton.setVisibility(View.VISIBLE);
                picViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //弹出对话框确认是否删除
                        confirmDelete(position);
                        deletePosition = position;
                    }
                });
            } else {
                // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
                // shift.
                picViewHolder.deleteButton.setVisibility(View.INVISIBLE);
            }
            //转发
            picViewHolder.forwardCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonalDetailActivity.start(context, ((GetcommunityEntity) communityItems.get(position).getValue()).getTreads_code());
                }
            });
            //赞或取消
            picViewHolder.loveCheck.setChecked(currentCommunity.getIs_like() == 0);
            picViewHolder.loveCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A rapid repeat click triggers a rebind, which resets the checkbox to the
                    // stored is_like, and no request is sent.
                    if (ClickGuard.isFastClick()) {
                        notifyDataSetChanged();
                        return;
                    }
                    if (currentCommunity != null) {
                        //这里进行点赞操作，也要进行判断
                        if (PreferenceUtil.getInstance(context).getLogin()) {
                            likePosition = position;
                            String aritcle_id = ((GetcommunityEntity) communityItems.get(position).getValue()).getTreads_code();
                            // Sends class 1 when the row's is_like is 0 and 0 otherwise, as a
                            // string. Case 500 then flips is_like only if the server reports
                            // success.
                            int aritcle_class = ((GetcommunityEntity) communityItems.get(position).getValue()).getIs_like() == 0 ? 1 : 0;
                            ZoneApi.likeComment(context, aritcle_id, AppTools.NICK_NAME, aritcle_class + "", messageHandler, 500, false);
                        } else {
                            // When logged out, the click has already toggled the box, so it is
                            // toggled back before the login screen opens.
                            picViewHolder.loveCheck.setChecked(!picViewHolder.loveCheck.isChecked());
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                    }
                }
            });
            //关联商品横向滑动
            FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(context);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            AssociatedGoodsAdapter zongheAdapter = new AssociatedGoodsAdapter(context);
            zongheAdapter.setGoods(currentCommunity.getAssociatedGoods());
            picViewHolder.goodsList.setLayoutManager(linearLayoutManager);
            picViewHolder.goodsList.setAdapter(zongheAdapter);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Maps ValueHolder index 1, 2 and 3 to the header, post and empty types; any other index
        // returns 0.
        return 1 == communityItems.get(position).getIndex() ? TYPE_HEADER : 2 == communityItems.get(position).getIndex() ? TYPE_PIC : 3 == communityItems.get(position).getIndex() ? TYPE_EMPTY : 0;
    }

    @Override
    public int getItemCount() {
        return communityItems.size();
    }


    /**
     * 将obj转为holders
     *
     * @param bean
     */
    private void buildHeaderItems(final PersonalHomePageBean bean) {
        // Rebuilds the header and content lists as one header holder plus one post holder per
        // community entry. It neither touches communityItems nor notifies the view, so the display
        // changes only if these lists are passed on afterward.
        headerItems.clear();
        contentItems.clear();
        ValueHolder headerValue = new ValueHolder();
        headerValue.setIndex(TYPE_HEADER);
        headerValue.setValue(bean);
        headerItems.add(headerValue);

        List<GetcommunityEntity> list = bean.getData().getGetcommunity();
        // A null post list leaves contentItems empty, so only the header holder exists.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ValueHolder contentValue = new ValueHolder();
                contentValue.setIndex(TYPE_PIC);
                contentValue.setValue(bean.getData().getGetcommunity().get(i));
                contentItems.add(contentValue);
            }
        }
    }


    /**
     * 请求结果处理
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A reply with error "0" only rebuilds the lists through buildHeaderItems; other
                // replies are ignored.
                case 111://更新头部信息
                    PersonalHomePageBean bean = (PersonalHomePageBean) msg.obj;
                    if ("0".equals(bean.getError())) {
                        buildHeaderItems(bean);
                    }
                    break;
                case 200://关注
                    // A follow reply only reports failures. On success the locally flipped
                    // is_attention stands as is.
                    ConmentBean cb = (ConmentBean) msg.obj;
                    if (cb != null) {
                        if (!"0".equals(cb.getError())) {
                            // When the server gives no message, a fixed network-error text is
                            // shown instead.
                            Toast.makeText(context, TextUtils.isEmpty(cb.getMsg()) ? "网络异常,请检查网络" : cb.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case 300://社区删除
                    ConmentBean cb2 = (ConmentBean) msg.obj;
                    if (cb2 != null) {
                        if ("0".equals(cb2.getError())) {
                            // Removes the row saved at click time and rebinds. For example,
                            // confirming delete on row 3 removes communityItems[3] once the server
                            // returns error "0".
                            communityItems.remove(deletePosition);
                            notifyDataSetChanged();
                        } else {
                            Toast.makeText(context, TextUtils.isEmpty(cb2.getMsg()) ? "网络异常,请检查网络" : cb2.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case 500://添加喜欢
                    ConmentBean nsb = (ConmentBean) msg.obj;
                    if (nsb != null) {
                        if ("0".equals(nsb.getError())) {
                            // On success is_like is flipped. Going from 0 to 1 lowers like_num by
                            // one, floored at 0; going to 0 raises it by one. For example, is_like
                            // 1 with like_num 5 becomes 0 and 6.
                            int isLike = ((GetcommunityEntity) communityItems.get(likePosition).getValue()).getIs_like();
                            ((GetcommunityEntity) communityItems.get(likePosition).getValue()).setIs_like(isLike == 0 ? 1 : 0);
                            int likeCount = ((GetcommunityEntity) communityItems.get(likePosition).getValue()).getLike_num();
                            ((GetcommunityEntity) communityItems.get(likePosition).getValue()).setLike_num(isLike == 0 ? (likeCount - 1 < 0 ? 0 : likeCount - 1) : likeCount + 1);
                            notifyDataSetChanged();
                        } else {
                            //添加喜欢失败逻辑
                            int isLike = ((GetcommunityEntity) communityItems.get(likePosition).getValue()).getIs_like();
                            ((GetcommunityEntity) communityItems.get(likePosition).getValue()).setIs_like(isLike == 0 ? 0 : 1);
                            notifyDataSetChanged();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The listener receives 0 for the dynamic tab and 1 for the like tab.
     */
    public void setOnTabChangeListener(OnTabChangeListener tabListener) {
        this.tabListener = tabListener;
    }

    /**
     * Looks up the header row's views once per holder; onBindViewHolder fills them and sets their
     * listeners on every bind.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView avatar;
        public TextView nameText;
        public TextView followCountText;
        public TextView fansCountText;
        public ImageView vipIcon;
        public CheckBox followCheck;
        RadioButton dynamicTab;
        RadioButton likeTab;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.sdv_pic);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            followCountText = (TextView) itemView.findViewById(R.id.tv_follow_count2);
            fansCountText = (TextView) itemView.findViewById(R.id.tv_fans2);
            vipIcon = (ImageView) itemView.findViewById(R.id.iv_vip);
            followCheck = (CheckBox) itemView.findViewById(R.id.tv_follow);
            dynamicTab = (RadioButton) itemView.findViewById(R.id.rd_dynamic);
            likeTab = (RadioButton) itemView.findViewById(R.id.rd_like);
        }
    }

    /**
     * The empty-state row needs only its image and a button that closes the screen.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        Button attentionButton;
        ImageView attentionImage;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            attentionButton = (Button) itemView.findViewById(R.id.btn_attention);
            attentionImage = (ImageView) itemView.findViewById(R.id.iw_attention);
        }
    }

    /**
     * 带图片的布局
     */
    public class PicViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView avatar;

        public TextView nameText;

        public TextView timeText;

        public TextView contentText;
        /**
         * 标签分类名称
         */
        public TextView typeLabel;
        public ViewStub linkOrImgStub;
        public LinearLayout linearLayout;
        public MultiImageView multiImageView;
        /**
         * 标签分类图标
         */
        public ImageView typeIcon;

        public TextView favorCountText;

        public TextView commentCountText;

        public TextView forwardCountText;

        public CheckBox followBox;

        public TextView deleteButton;

        public CheckBox loveCheck;
        private RecyclerView commentList;
        private LinearLayout moreCommentLayout;
        private RecyclerView goodsList;


        /**
         * setLayoutResource must come before inflate, and the image grid can only be found after
         * the stub is inflated. ViewStub.inflate can run just once, so it is done once per holder
         * here.
         */
        public PicViewHolder(View itemView) {
            super(itemView);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head_pic);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);

            contentText = (TextView) itemView.findViewById(R.id.tv_content);

            typeLabel = (TextView) itemView.findViewById(R.id.tv_type);
            linkOrImgStub = (ViewStub) itemView.findViewById(R.id.linkOrImgViewStub);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.ll_linear);
            linkOrImgStub.setLayoutResource(R.layout.zone_item_circle_viewstub_imgbody);
            linkOrImgStub.inflate();
            multiImageView = (MultiImageView) itemView.findViewById(R.id.multiImagView);
            typeIcon = (ImageView) itemView.findViewById(R.id.iv_type_pic);
            favorCountText = (TextView) itemView.findViewById(R.id.tv_favort);
            commentCountText = (TextView) itemView.findViewById(R.id.tv_comment);
            forwardCountText = (TextView) itemView.findViewById(R.id.tv_forward);
            followBox = (CheckBox) itemView.findViewById(R.id.followTv);
            deleteButton = (TextView) itemView.findViewById(R.id.iv_delete);
            loveCheck = (CheckBox) itemView.findViewById(R.id.cb_love_personal_pic);
            commentList = (RecyclerView) itemView.findViewById(R.id.rv_commentList);
            moreCommentLayout = (LinearLayout) itemView.findViewById(R.id.ll_more_comment_layout);
            goodsList = (RecyclerView) itemView.findViewById(R.id.rv_goodList);

        }
    }

    /**
     * Logged-in users get a confirm dialog whose positive button sends deletePost with what 300
     * for the row at this position; case 300 then removes deletePosition. Logged-out users go to
     * the login screen and no request is sent.
     */
    protected void confirmDelete(final int position) {
        if (PreferenceUtil.getInstance(context).getLogin()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("确认删除吗？");
            builder.setTitle("提示");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //删除动态
                    ZoneApi.deletePost(context, ((GetcommunityEntity) communityItems.get(position).getValue()).getTreads_code(),
                            messageHandler, 300, false);
                    // The dialog closes right after the request is sent, without waiting for the
                    // reply.
                    dialog.dismiss();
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
     * Lets the hosting screen react to the header tabs, which it reports as 0 or 1.
     */
    public interface OnTabChangeListener {
        void onTabSelected(int index);
    }
}
