/*
 * Feeds a RecyclerView with a mixed zone feed: a banner, a label bar, goods cards, user posts and
 * a no-data placeholder, with each row's type chosen from its ValueHolder index. onBindViewHolder
 * fills each row and wires clicks that open goods detail, post detail, a user homepage or the
 * login screen, or send like, follow and delete requests through ZoneApi with the shared handler
 * and a request code. The handler applies each reply to the row index remembered at click time in
 * clickedPosition, likePosition or deletePosition, then redraws the whole list. Rows come only
 * from setItems.
 */
package com.daltafen.aolaigo.ui.zone.adapter;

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
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.homenative.bean.PopularLikeBean;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.homenative.view.FullyLinearLayoutManager;
import com.daltafen.aolaigo.ui.zone.HomeBannerFrameLayout;
import com.daltafen.aolaigo.ui.zone.MultiImageView;
import com.daltafen.aolaigo.ui.zone.ValueHolder;
import com.daltafen.aolaigo.ui.zone.activity.PersonalDetailActivity;
import com.daltafen.aolaigo.ui.zone.activity.PersonalHomepageActivity;
import com.daltafen.aolaigo.ui.zone.bean.ConmentBean;
import com.daltafen.aolaigo.ui.zone.bean.ConsEntity;
import com.daltafen.aolaigo.ui.zone.bean.GetcommunityEntity;
import com.daltafen.aolaigo.ui.zone.bean.PersonalBarBean;
import com.daltafen.aolaigo.ui.zone.bean.PopularGoodBean;
import com.daltafen.aolaigo.ui.zone.bean.ZoneHomePageBean;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.ui.zone.view.CustomRadioGroup;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ClickGuard;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds one list of ValueHolder rows. Each row's index picks its view type, and its value is cast
 * to the bean that type expects, so the index and the value class must agree.
 */
public class ZoneCircleAdapter extends RecyclerView.Adapter {

    /**
     * View type codes equal the ValueHolder index values that getItemViewType maps from: 0 banner,
     * 1 bar, 2 goods, 3 post, 4 no data.
     */
    public static final int TYPE_BAR = 1;
    public static final int TYPE_GOODS = 2;
    public static final int TYPE_PIC = 3;
    public static final int TYPE_BANNER = 0;
    public static final int TYPE_NO_DATA = 4;

    //点赞的位置
    private int clickedPosition = 0;

    /**
     * The bar holder bound most recently. The no-data button reaches the bar's radio group through
     * it, so it stays null until a bar row has been bound.
     */
    private BarHolder barHolder;

    /**
     * Receives the tab index chosen in the bar's radio group. The adapter only forwards the index
     * and redraws; loading other rows is left to the listener.
     */
    public interface OnIndexSelectedListener {
        void onIndexSelected(int position);
    }

    OnIndexSelectedListener listener;
    Context context;

    /**
     * Starts empty, so getItemCount returns 0 before setItems. After setItems it is the caller's
     * own list, which the delete reply later mutates.
     */
    private ArrayList<ValueHolder> items = new ArrayList<>();
    /**
     * The post entity bound last. Each post bind overwrites it, and the post love click only tests
     * it for null.
     */
    private GetcommunityEntity currentTopic;

    /**
     * The context opens every activity, dialog, toast and preference lookup in this adapter. It
     * must be able to start activities and host an AlertDialog.
     */
    public ZoneCircleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list by reference and redraws every row; no diffing is done.
     */
    public void setItems(ArrayList<ValueHolder> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_GOODS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zone_item_circle_list_goods, parent, false);
            holder = new GoodsHolder(view);
        } else if (viewType == TYPE_PIC) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zone_item_circle_list_pic, parent, false);
            holder = new TopicHolder(view);
        } else if (viewType == TYPE_BAR) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zone_item_circle_list_bar, parent, false);
            holder = new BarHolder(view);
        } else if (viewType == TYPE_BANNER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zone_home_banner_layout, parent, false);
            holder = new BannerHolder(view);
        } else if (viewType == TYPE_NO_DATA) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zone_no_data_layout, parent, false);
            holder = new NoDataHolder(view);
        }
        return holder;
    }

    /**
     * Row indexes captured when a delete or post-like click fires. Handler cases 300 and 500 read
     * them when the reply arrives, so only the latest click of each kind is remembered.
     */
    private int deletePosition = 0;
    private int likePosition = 0;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof NoDataHolder) {
            NoDataHolder nodataHolder = (NoDataHolder) holder;
            // The no-data button asks the bar's radio group to perform its tab 2 click. This needs
            // a bar row to have been bound first.
            nodataHolder.attentionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    barHolder.radioGroup.setPerformClick(2);
                }
            });
        }

        //绑定banner图
        if (holder instanceof BannerHolder) {
            BannerHolder bannerHolderHolder = (BannerHolder) holder;
            // Only the first data entry's cons list feeds the banner. Null or empty data leaves
            // the banner as it was.
            PersonalBarBean bannerData = (PersonalBarBean) items.get(position).getValue();
            if (bannerData != null && bannerData.getData() != null && bannerData.getData().size() > 0) {
                bannerHolderHolder.bannerView.setBannerData(bannerData.getData().get(0).getCons());
                bannerHolderHolder.bannerView.setDotOrCountVisibility(HomeBannerFrameLayout.INDICATOR_MODE);
            }
        }

        if (holder instanceof BarHolder) {
            barHolder = (BarHolder) holder;
            ZoneHomePageBean.DataEntity barData = (ZoneHomePageBean.DataEntity) items.get(position).getValue();
            // The tag marks a group that is already filled. Labels are set once per holder, so a
            // rebind after notifyDataSetChanged keeps the group's current state instead of
            // resetting it.
            if (barHolder.radioGroup.getTag() == null) {
                barHolder.radioGroup.setData(barData.getGetLable());
                barHolder.radioGroup.setTag(barData);
            }
            // Replaced on every bind. A tab choice is forwarded to the listener, and then every
            // row is rebound.
            barHolder.radioGroup.setHttpListener(new CustomRadioGroup.OnCheckedListener() {
                @Override
                public void onChecked(int position) {
                    if (listener != null) {
                        listener.onIndexSelected(position);
                    }
                    notifyDataSetChanged();
                }
            });
        }

        if (holder instanceof GoodsHolder) {
            final GoodsHolder goodsHolder = (GoodsHolder) holder;
            PopularGoodBean goodsBean = (PopularGoodBean) items.get(position).getValue();

            // The image, title and subtitle come from the cons entity. Without it, those views
            // keep whatever a recycled holder showed.
            if (goodsBean.getConsEntity() != null) {
                String image_url = goodsBean.getConsEntity().getSrc();
                if (TextUtils.isEmpty(image_url)) {
                    goodsHolder.picture.setImageResource(R.drawable.icon_assessment_center_name);
                } else {
                    // Goods images are always resized with the 240x240 suffix. A source without
                    // "http" then gets AppTools.icon_img_url prefixed to the resized path.
                    String str = ImageUrlUtils.resize(image_url, "=240x240.");
                    if (!image_url.contains("http")) {
                        str = AppTools.icon_img_url + str;
                    }

                    goodsHolder.picture.setImageURI(Uri.parse(str));
                }

                goodsHolder.contentText.setText(goodsBean.getConsEntity().getSubtitle1());
                goodsHolder.titleText.setText(goodsBean.getConsEntity().getTitle());
            }

            if (goodsBean.getPopularLikeDataBean() != null) {
                goodsHolder.loveCountText.setText(goodsBean.getPopularLikeDataBean().getLike_num() + "人喜欢");
                // is_deleted "0" means liked, so it checks the box; any other value leaves it
                // unchecked. The count is like_num followed by the "人喜欢" suffix.
                goodsHolder.loveCheck.setChecked("0".equals(goodsBean.getPopularLikeDataBean().getIs_deleted()));

            } else {
                // The count falls back to subtitle2, or is cleared when there is no goods entity.
                goodsHolder.loveCountText.setText(goodsBean.getConsEntity() != null ? goodsBean.getConsEntity().getSubtitle2() + "人喜欢" : "");
                goodsHolder.loveCheck.setChecked(false);
            }
            // Cleared first, so a recycled card never keeps an old price when the price bean or
            // sprice is null.
            goodsHolder.priceText.setText("");
            if (goodsBean.getBroductPriceDataBean() != null && goodsBean.getBroductPriceDataBean().getSprice() != null) {
                goodsHolder.priceText.setText("¥" + goodsBean.getBroductPriceDataBean().getSprice());
            }

            // Picture, subtitle and title clicks all open goods detail with the row's skuid and
            // type 2. Each re-reads the bean at click time and does nothing if there is no cons
            // entity.
            goodsHolder.picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (((PopularGoodBean) items.get(position).getValue()).getConsEntity() != null) {
                        Intent intent = new Intent(context, GoodsDetailActivity.class);
                        intent.putExtra("skuid", ((PopularGoodBean) items.get(position).getValue()).getConsEntity().getSkuid());
                        intent.putExtra("type", 2);
                        context.startActivity(intent);
                    }
                }
            });
            goodsHolder.contentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (((PopularGoodBean) items.get(position).getValue()).getConsEntity() != null) {
                        Intent intent = new Intent(context, GoodsDetailActivity.class);
                        intent.putExtra("skuid", ((PopularGoodBean) items.get(position).getValue()).getConsEntity().getSkuid());
                        intent.putExtra("type", 2);
                        context.startActivity(intent);
                    }
                }
            });
            goodsHolder.titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (((PopularGoodBean) items.get(position).getValue()).getConsEntity() != null) {
                        Intent intent = new Intent(context, GoodsDetailActivity.class);
                        intent.putExtra("skuid", ((PopularGoodBean) items.get(position).getValue()).getConsEntity().getSkuid());
                        intent.putExtra("type", 2);
                        context.startActivity(intent);
                    }
                }
            });

            // The CheckBox has already toggled itself when this runs. The stored bean stays
            // unchanged until the case 400 reply, which then redraws the box from it.
            goodsHolder.loveCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (PreferenceUtil.getInstance(context).getLogin()) {
                        // Remembered for case 400, which updates the bean at this index.
                        clickedPosition = position;

                        String sku_id = "";
                        String like_num = "";
                        // With no like bean, the default "0" is sent along with the cons entity's
                        // skuid and its subtitle2 count. With a like bean, the current is_deleted
                        // is inverted, e.g. "0" (liked) sends "1".
                        String is_deleted = "0";

                        PopularLikeBean.DataBean likeBean = ((PopularGoodBean) items.get(position).getValue()).getPopularLikeDataBean();
                        if (likeBean != null) {
                            sku_id = likeBean.getSku_id();
                            like_num = likeBean.getLike_num();
                            is_deleted = "0".equals(((PopularGoodBean) items.get(position).getValue()).getPopularLikeDataBean().getIs_deleted()) ? "1" : "0";
                        } else {
                            ConsEntity consEntity = ((PopularGoodBean) items.get(position).getValue()).getConsEntity();
                            sku_id = consEntity.getSkuid();
                            like_num = consEntity.getSubtitle2();
                        }

                        // Code 400 routes the reply to the handler's goods-like case.
                        ZoneApi.attentionProduct(context, sku_id, like_num, is_deleted, handler, 400, false);

                    } else {
                        // When logged out, the toggle the click made is undone before the login
                        // screen opens.
                        goodsHolder.loveCheck.setChecked(!goodsHolder.loveCheck.isChecked() ? true : false);
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                }
            });
        }

        if (holder instanceof TopicHolder) {
            final TopicHolder topicHolder = (TopicHolder) holder;
            // Post rows use GetcommunityEntity, and every field below is filled from it on each
            // bind.
            currentTopic = (GetcommunityEntity) items.get(position).getValue();

            String image_url = currentTopic.getUser_img();

            if (TextUtils.isEmpty(image_url)) {
                topicHolder.avatar.setImageResource(R.drawable.icon_assessment_center_name);
            } else {
                // Avatars differ from goods images: only a source lacking "http" is resized to
                // 180x180 and prefixed, while a full URL is used as is.
                String str = "";
                if (!image_url.contains("http")) {
                    str = ImageUrlUtils.resize(image_url, "=180x180.");
                    str = AppTools.icon_img_url + str;
                } else {
                    str = image_url;
                }
                topicHolder.avatar.setImageURI(Uri.parse(str));
            }

            topicHolder.nameText.setText(currentTopic.getUser_name());

            String time = currentTopic.getCreated_time();

            // The server time uses slashes; it is reparsed and shown with dashes. A null time or a
            // parse failure leaves timeText with whatever it held before.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String timeStr = null;
            if (time != null) {
                try {
                    timeStr = format.format(dateFormat.parse(time));
                    topicHolder.timeText.setText(timeStr);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

            topicHolder.contentText.setText(currentTopic.getTreads_content());
            // Counts above 999 are capped in the text, e.g. 1200 shows "999+" while 999 shows
            // "999".
            topicHolder.favorText.setText(currentTopic.getLike_num() > 999 ? "999+" : currentTopic.getLike_num() + "");
            topicHolder.commentText.setText(currentTopic.getComment_num() > 999 ? "999+" : currentTopic.getComment_num() + "");
            topicHolder.forwardText.setText(currentTopic.getTransmit_num() > 999 ? "999+" : currentTopic.getTransmit_num() + "");

            // Labels "4" and "3" pick the icon and caption. Any other label leaves both as the
            // recycled holder had them.
            if ("4".equals(currentTopic.getLable_id())) { //lable_id=4，门店达人
                topicHolder.typeImage.setImageResource(R.drawable.btn_things_good_language_message_intelligente);
                topicHolder.typeText.setText("门店达人");
            } else if ("3".equals(currentTopic.getLable_id())) { //lable_id=3，好物秀秀
                topicHolder.typeImage.setImageResource(R.drawable.btn_things_good_language_message_showe);
                topicHolder.typeText.setText("好物秀秀");
            }

            // A fresh horizontal layout manager and goods adapter are built on every bind for the
            // post's associated goods.
            FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(context);
            fullyLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);

            AssociatedGoodsAdapter associatedGoodsAdapter = new AssociatedGoodsAdapter(context);

            associatedGoodsAdapter.setGoods(currentTopic.getAssociatedGoods());
            topicHolder.goodsList.setLayoutManager(fullyLinearLayoutManager);
            topicHolder.goodsList.setAdapter(associatedGoodsAdapter);

            List<String> imgs = currentTopic.getPicture();
            // The image grid shows only when there is at least one picture. Tapping any image
            // opens the post detail by treads_code, whichever image was tapped.
            if (imgs != null && imgs.size() > 0) {
                topicHolder.multiImageView.setVisibility(View.VISIBLE);
                topicHolder.multiImageView.setList(imgs);

                topicHolder.multiImageView.setOnItemClickListener(new MultiImageView.ImageItemClickListener() {

                    @Override
                    public void onItemClick(View view, int posi) {

                        PersonalDetailActivity.start(context, ((GetcommunityEntity) items.get(position).getValue()).getTreads_code());
                    }
                });
            } else {
                topicHolder.multiImageView.setVisibility(View.GONE);
            }


            // The avatar opens the author's homepage by user_code. Content, comment and forward
            // clicks all open the post detail by treads_code.
            topicHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonalHomepageActivity.start(context, ((GetcommunityEntity) items.get(position).getValue()).getUser_code());
                }
            });
            topicHolder.contentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转到社区详情
                    PersonalDetailActivity.start(context, ((GetcommunityEntity) items.get(position).getValue()).getTreads_code());
                }
            });
            topicHolder.commentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    PersonalDetailActivity.start(context, ((GetcommunityEntity) items.get(position).getValue()).getTreads_code());

                }
            });
            // is_attention 1 renders as not yet followed, with red "关注" text and an unchecked box.
            // Any other value renders grey "已关注" text and a checked box.
            topicHolder.followCheck.setTextColor(currentTopic.getIs_attention() == 1 ? Color.parseColor("#d61518") : Color.parseColor("#888888"));

            topicHolder.followCheck.setText(currentTopic.getIs_attention() == 1 ? "关注" : "已关注");
            topicHolder.followCheck.setChecked(currentTopic.getIs_attention() == 1 ? false : true);
            // When logged in, is_attention flips in the entity before the request is sent with the
            // new value under code 200, which no handler case reads; the view is then redrawn from
            // the entity. When logged out, 1 stays 1, any other value becomes 0, and login opens.
            topicHolder.followCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GetcommunityEntity entity = (GetcommunityEntity) items.get(position).getValue();
                    if (PreferenceUtil.getInstance(context).getLogin()) {
                        entity.setIs_attention(entity.getIs_attention() == 1 ? 0 : 1);
                        ZoneApi.attentionUser(context, entity.getUser_code(), entity.getUser_name(), entity.getIs_attention(),
                                handler, 200, false);
                    } else {
                        entity.setIs_attention(entity.getIs_attention() == 1 ? 1 : 0);
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                    topicHolder.followCheck.setChecked(entity.getIs_attention() == 1 ? false : true);
                    topicHolder.followCheck.setTextColor(entity.getIs_attention() == 1 ? Color.parseColor("#d61518") : Color.parseColor("#888888"));

                    topicHolder.followCheck.setText(entity.getIs_attention() == 1 ? "关注" : "已关注");
                }
            });

/*管理员和发布人可以删除*/
            if (AppTools.SUPER_ID.equals(AppTools.UID) || "10000000000".equals(AppTools.TEL)) { //管理账号
                // Accounts whose UID matches SUPER_ID, or whose TEL matches the fixed value, see
                // delete on every post. Other accounts see it only on posts whose user_code equals
                // their UID.
                topicHolder.deleteText.setVisibility(View.VISIBLE);
                topicHolder.deleteText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // confirmDelete only shows a dialog, so deletePosition is set before the
                        // user can confirm. Case 300 removes that index on success.
                        confirmDelete(position);
                        deletePosition = position;
                    }
                });

            } else { //如果是用户自己发布的

                if (!TextUtils.isEmpty(AppTools.UID) && AppTools.UID.equals(((GetcommunityEntity) items.get(position).getValue()).getUser_code())) {
                    topicHolder.deleteText.setVisibility(View.VISIBLE);
                    topicHolder.deleteText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDelete(position);
                            deletePosition = position;
                        }
                    });
                } else {
                    // INVISIBLE keeps the delete view's space, so the row layout does not shift
                    // between the user's own posts and others' posts.
                    topicHolder.deleteText.setVisibility(View.INVISIBLE);
                }
            }

            topicHolder.forwardText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    PersonalDetailActivity.start(context, ((GetcommunityEntity) items.get(position).getValue()).getTreads_code());
                }
            });

            // is_like 0 is shown checked, and case 500 treats 0 as the liked state when adjusting
            // the count.
            topicHolder.loveCheck.setChecked(currentTopic.getIs_like() == 0);
            topicHolder.loveCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A fast repeat click sends nothing; the rebind resets the box from the stored
                    // is_like, undoing the toggle. currentTopic is the last bound post, so the
                    // null test only covers the case where no post has been bound.
                    if (currentTopic != null && ClickGuard.isFastClick()) {
                        notifyDataSetChanged();
                    } else {

                        if (PreferenceUtil.getInstance(context).getLogin()) {
                            // likePosition feeds case 500. The sent status is the inverse of
                            // is_like, e.g. is_like 0 sends "1".
                            likePosition = position;
                            String treads_code = ((GetcommunityEntity) items.get(position).getValue()).getTreads_code();
                            int likeStatus = ((GetcommunityEntity) items.get(position).getValue()).getIs_like();
                            likeStatus = likeStatus == 0 ? 1 : 0;
                            ZoneApi.likeComment(context, treads_code, AppTools.NICK_NAME, likeStatus + "", handler, 500, false);
                        } else {
                            // When logged out, the click's toggle is reverted and login opens.
                            topicHolder.loveCheck.setChecked(!topicHolder.loveCheck.isChecked() ? true : false);
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list directly, so every removal must be followed by a notify
        // call, as case 300 does.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps index 1, 2, 3, 0 and 4 to bar, goods, post, banner and no data. Anything else gives
        // -1, for which onCreateViewHolder makes no holder.
        return 1 == items.get(position).getIndex() ? TYPE_BAR :
                2 == items.get(position).getIndex() ? TYPE_GOODS : 3 == items.get(position).getIndex() ? TYPE_PIC : items.get(position).getIndex() == 0 ? TYPE_BANNER : 4 == items.get(position).getIndex() ? TYPE_NO_DATA : -1;
    }

    /**
     * Only one listener is held, so a later call replaces it. With null, a tab choice just
     * redraws.
     */
    public void setListener(OnIndexSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Views of a post row. The constructor sets the stub to the image-body layout and inflates it
     * before looking up multiImagView.
     */
    public class TopicHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView avatar;
        public TextView nameText;
        public TextView timeText;
        public TextView contentText;
        public TextView typeText, favorText, commentText;
        public TextView forwardText;
        ViewStub linkViewStub;
        public LinearLayout linearLayout;
        MultiImageView multiImageView;
        ImageView typeImage;
        private RecyclerView goodsList;
        public TextView deleteText;
        CheckBox followCheck;
        CheckBox loveCheck;

        public TopicHolder(View view) {
            super(view);
            avatar = (SimpleDraweeView) view.findViewById(R.id.sdv_head_pic);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            contentText = (TextView) view.findViewById(R.id.tv_content);
            typeText = (TextView) view.findViewById(R.id.tv_type);
            favorText = (TextView) view.findViewById(R.id.tv_favort);
            commentText = (TextView) view.findViewById(R.id.tv_comment);
            forwardText = (TextView) view.findViewById(R.id.tv_forward);
            linkViewStub = (ViewStub) view.findViewById(R.id.linkOrImgViewStub);
            linearLayout = (LinearLayout) view.findViewById(R.id.ll_linear);
            linkViewStub.setLayoutResource(R.layout.zone_item_circle_viewstub_imgbody);
            linkViewStub.inflate();
            multiImageView = (MultiImageView) view.findViewById(R.id.multiImagView);
            typeImage = (ImageView) view.findViewById(R.id.iv_type_pic);
            deleteText = (TextView) view.findViewById(R.id.iv_delete);
            followCheck = (CheckBox) view.findViewById(R.id.followTv);
            loveCheck = (CheckBox) view.findViewById(R.id.cb_love_good_pic);
            goodsList = (RecyclerView) view.findViewById(R.id.rv_goodList);
        }
    }

    /**
     * Views of a goods card; onBindViewHolder fills them and attaches the detail and like clicks.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView picture;
        public TextView titleText, contentText;
        public TextView loveCountText;
        public CheckBox loveCheck;
        public TextView priceText;

        public GoodsHolder(View view) {
            super(view);

            picture = (SimpleDraweeView) view.findViewById(R.id.iv_pic);
            titleText = (TextView) view.findViewById(R.id.tv_title);
            contentText = (TextView) view.findViewById(R.id.tv_content);
            loveCountText = (TextView) view.findViewById(R.id.tv_love_count);
            loveCheck = (CheckBox) view.findViewById(R.id.cb_love_pic);
            priceText = (TextView) view.findViewById(R.id.tv_price);
        }
    }


    /**
     * Holds the label radio group. The adapter keeps the last one bound in barHolder.
     */
    public class BarHolder extends RecyclerView.ViewHolder {
        CustomRadioGroup radioGroup;

        public BarHolder(View view) {
            super(view);
            radioGroup = (CustomRadioGroup) view.findViewById(R.id.crg);
        }
    }

    /**
     * Wraps the banner view that receives the first data entry's cons list.
     */
    public class BannerHolder extends RecyclerView.ViewHolder {
        HomeBannerFrameLayout bannerView;

        public BannerHolder(View view) {
            super(view);
            bannerView = (HomeBannerFrameLayout) view.findViewById(R.id.zone_home_banner_viewPager);
        }
    }


    /**
     * Placeholder row whose button drives tab 2 of the bar's radio group.
     */
    public class NoDataHolder extends RecyclerView.ViewHolder {
        Button attentionButton;

        public NoDataHolder(View view) {
            super(view);
            attentionButton = (Button) view.findViewById(R.id.btn_attention);
        }
    }

    /**
     * 弹框确认后删除帖子
     */
    protected void confirmDelete(final int position) {

        // When logged out, the login screen opens and nothing is deleted. When logged in, a
        // confirm dialog asks first, and only the positive button sends deletePost with code 300,
        // reading treads_code from items at that moment.
        if (PreferenceUtil.getInstance(context).getLogin()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("确认删除吗？");
            builder.setTitle("提示");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String treads_code = ((GetcommunityEntity) items.get(position).getValue()).getTreads_code();
                    ZoneApi.deletePost(context, treads_code, handler, 300, false);
                    dialog.dismiss();
                }
            });

            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // The dialog does not block: confirmDelete returns at once, and the caller then
            // records deletePosition.
            builder.create().show();
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }


    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * created the adapter. Each case casts msg.obj to ConmentBean, ignores a null bean and treats
     * error "0" as success.
     */
    public Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 300: { //删除

                    ConmentBean conmentBean = (ConmentBean) msg.obj;
                    if (conmentBean != null) {

                        if ("0".equals(conmentBean.getError())) {
                            // On success, the server message is shown (or a default if it is
                            // empty) and the row at deletePosition is removed. For example,
                            // removing index 5 shifts later rows up by one before the full redraw.
                            Toast.makeText(context, TextUtils.isEmpty(conmentBean.getMsg()) ? "删除成功" : conmentBean.getMsg(), Toast.LENGTH_SHORT).show();
                            items.remove(deletePosition);
                            notifyDataSetChanged();
                        } else {
                            Toast.makeText(context, TextUtils.isEmpty(conmentBean.getMsg()) ? "网络异常,请检查网络" : conmentBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }
                }
                break;

                case 400: { //点赞

                    ConmentBean popularLikeBean = (ConmentBean) msg.obj;
                    if (popularLikeBean != null) {
                        if ("0".equals(popularLikeBean.getError())) {
                            // Uses clickedPosition from the last goods like click, and changes the
                            // bean only when a like bean exists.
                            PopularGoodBean item = (PopularGoodBean) items.get(clickedPosition).getValue();
                            PopularLikeBean.DataBean likeBean = item.getPopularLikeDataBean();

                            if (likeBean != null) {
                                String likeStatus = likeBean.getIs_deleted(); //赞的状态 0是1否
                                // Success inverts is_deleted and adjusts like_num: "0" with "5"
                                // becomes "1" with "4"; "0" with "0" stays at "0"; "1" with "5"
                                // becomes "0" with "6". like_num must parse as an int.
                                likeBean.setIs_deleted("0".equals(likeStatus) ? "1" : "0");
                                int likeNum = Integer.parseInt(likeBean.getLike_num());
                                String likeNumStr = "0".equals(likeStatus) ? (likeNum - 1 >= 0 ? (likeNum - 1) + "" : "0") : (likeNum + 1) + "";
                                likeBean.setLike_num(likeNumStr);
                                notifyDataSetChanged();
                            }
                        } else {
                            PopularGoodBean item = (PopularGoodBean) items.get(clickedPosition).getValue();
                            PopularLikeBean.DataBean likeBean = item.getPopularLikeDataBean();

                            if (likeBean != null) {
                                String likeStatus = likeBean.getIs_deleted(); //赞的状态 0是1否
                                // Failure keeps is_deleted as it was, and the redraw resets the
                                // checkbox the click had toggled.
                                likeBean.setIs_deleted("0".equals(likeStatus) ? "0" : "1");
                                notifyDataSetChanged();
                            }
                        }
                    }
                }
                break;

                case 500: { //点赞

                    ConmentBean conmentBean = (ConmentBean) msg.obj;
                    if (conmentBean != null) {
                        if ("0".equals(conmentBean.getError())) {
                            // Success inverts is_like and adjusts like_num: is_like 0 with 7
                            // becomes 1 with 6, floored at 0; is_like 1 with 7 becomes 0 with 8.
                            int currentLIkeStatu = ((GetcommunityEntity) items.get(likePosition).getValue()).getIs_like();
                            ((GetcommunityEntity) items.get(likePosition).getValue()).setIs_like(currentLIkeStatu == 0 ? 1 : 0);
                            int likenum = ((GetcommunityEntity) items.get(likePosition).getValue()).getLike_num();
                            ((GetcommunityEntity) items.get(likePosition).getValue()).setLike_num(currentLIkeStatu == 0 ? (likenum - 1 >= 0 ? likenum - 1 : 0) : likenum + 1);

                            notifyDataSetChanged();
                        } else {
                            // Failure keeps 0 as 0 and turns any nonzero value into 1, then the
                            // redraw resets the checkbox.
                            int currentLIkeStatu = ((GetcommunityEntity) items.get(likePosition).getValue()).getIs_like();
                            ((GetcommunityEntity) items.get(likePosition).getValue()).setIs_like(currentLIkeStatu != 0 ? 1 : 0);
                            notifyDataSetChanged();
                        }
                    }
                }

                break;

                // Other codes, including 200 from follow requests, fall here and change nothing.
                default:
                    break;
            }
        }
    };
}
