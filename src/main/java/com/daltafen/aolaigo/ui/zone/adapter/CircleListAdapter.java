/*
 * Feeds a RecyclerView with a mixed circle feed of banner, three-tab bar, recommended goods, user
 * posts and an empty-state row. Each row is a ValueHolder whose index picks the view type and
 * whose value is cast to the matching bean in onBindViewHolder. Taps on goods likes, post likes,
 * follows and deletes call ZoneApi with this adapter's handler and a request code (400, 500, 200,
 * 300). Before a like or delete request the row index is saved in a field, and handleMessage later
 * reads that field to find the row to update or remove. Tab changes on the bar row go out through
 * OnItemSelectListener, and the empty-state button drives the bar row's radio group through the
 * saved barHolder; login state from PreferenceUtil gates each write action, opening LoginActivity
 * instead.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.daltafen.aolaigo.ui.zone.activity.PersonalDetailActivity;
import com.daltafen.aolaigo.ui.zone.activity.PersonalHomepageActivity;
import com.daltafen.aolaigo.ui.zone.bean.ConmentBean;
import com.daltafen.aolaigo.ui.zone.bean.GetcommunityEntity;
import com.daltafen.aolaigo.ui.zone.bean.PersonalBarBean;
import com.daltafen.aolaigo.ui.zone.bean.PopularGoodBean;
import com.daltafen.aolaigo.ui.zone.bean.ZoneHomePageBean;
import com.daltafen.aolaigo.ui.zone.ValueHolder;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.ui.zone.view.CustomRadioGroup;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ClickGuard;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CircleListAdapter extends RecyclerView.Adapter {
    /**
     * The constants match ValueHolder.getIndex() values one to one: getItemViewType returns the
     * matching constant for indexes 0 to 4, e.g. index 3 gives TYPE_PIC, and -1 for any other
     * index, for which onCreateViewHolder builds no holder.
     */
    public static final int TYPE_BAR = 1;//FRAG三列表TAB
    public static final int TYPE_GOODS = 2;//推荐商品
    public static final int TYPE_PIC=3;//列表图片
    public static final int TYPE_BANNER=0;//圈子头部广告
    public static final int TYPE_NO_DATA=4;//没有数据状态
    /**
     * Used to start activities, build dialogs and toasts, and as the first argument of every
     * ZoneApi call.
     */
    Context context;

    /**
     * Holder of the most recently bound bar row; it stays null until a TYPE_BAR row has been
     * bound, and the empty-state button reads it.
     */
    private BarViewHolder  barHolder;
    /**
     * Overwritten with the post of each PicViewHolder as it binds, so at click time it holds the
     * last bound post, not necessarily the tapped one.
     */
    private GetcommunityEntity communityEntity;
    /**
     * Row index of the last logged-in goods like tap; case 400 of handler reads it to update that
     * row's like bean.
     */
    private int clickedPosition=0;

    /**
     * Each entry pairs a view-type index with a bean; getValue() is cast by holder type, so an
     * index that does not match its bean type throws ClassCastException when the row binds.
     */
    private ArrayList<ValueHolder> dataList=new ArrayList<>();

    public CircleListAdapter(Context context) {
        this.context=context;
    }
    /**
     * Set when a delete button is tapped and read by case 300 to remove that row once the server
     * reports success.
     */
    private int deletePosition=0;
    /**
     * Set on each logged-in post like tap; case 500 reads it to flip that post's like state and
     * count.
     */
    private int likePosition=0;
    /**
     * Keeps the caller's list itself rather than a copy, so the row removal in handler also
     * changes the caller's list; every row is redrawn.
     */
    public void setData(ArrayList<ValueHolder> data){
        this.dataList=data;
        notifyDataSetChanged();
    }

    /**
     * 推荐商品数据
     */
    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView pictureView;
        public TextView titleText;
        public TextView descText;
        public TextView loveCountText;
        public CheckBox loveCheck;
        public TextView priceText;
        /**
         * Looks up the goods row views once per holder; each bind fills them and attaches fresh
         * listeners.
         */
        public GoodsViewHolder(View  view) {
            super(view);
            pictureView= (SimpleDraweeView) view.findViewById(R.id.iv_pic);
            titleText= (TextView) view.findViewById(R.id.tv_title);
            descText= (TextView)view. findViewById(R.id.tv_content);
            loveCountText= (TextView) view.findViewById(R.id.tv_love_count);
            loveCheck= (CheckBox)view. findViewById(R.id.cb_love_pic);
            priceText= (TextView)view. findViewById(R.id.tv_price);
        }
    }
    /**
     * 图片数据
     */
    public class PicViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView avatarView;  //头像
        public TextView nameText;//用户名
        public TextView timeText;//发帖时间
        public TextView contentText;//内容
        public TextView typeText;//类型
        public TextView favorText;//点赞
        public TextView commentText;//评论
        public TextView forwardText;//转发
        /**
         * Swapped for the image-body layout in the constructor, because a ViewStub can be inflated
         * only once.
         */
        ViewStub linkStub;
        public LinearLayout linkContainer;
        MultiImageView imageView;//图片容器
        ImageView typeImage;
        public TextView deleteText;//删除按钮
        CheckBox followCheck;//是否关注
        CheckBox loveCheck;//点赞
        private RecyclerView goodsList;
        public PicViewHolder(View view) {
            super(view);
            avatarView= (SimpleDraweeView) view.findViewById(R.id.sdv_head_pic);
            nameText= (TextView)view. findViewById(R.id.tv_name);
            timeText= (TextView) view.findViewById(R.id.tv_time);
            contentText= (TextView)view. findViewById(R.id.tv_content);
            typeText= (TextView) view.findViewById(R.id.tv_type);
            favorText= (TextView) view.findViewById(R.id.tv_favort);
            commentText= (TextView) view.findViewById(R.id.tv_comment);
            forwardText= (TextView) view.findViewById(R.id.tv_forward);
            linkStub= (ViewStub) view.findViewById(R.id.linkOrImgViewStub);
            linkContainer= (LinearLayout)view. findViewById(R.id.ll_linear);
            // The layout resource must be set before inflate(), and the lookups that follow come
            // after it so views from the inflated layout are already in the tree.
            linkStub.setLayoutResource(R.layout.zone_item_circle_viewstub_imgbody);
            linkStub.inflate();
            imageView= (MultiImageView) view.findViewById(R.id.multiImagView);
            typeImage= (ImageView) view.findViewById(R.id.iv_type_pic);
            deleteText= (TextView) view.findViewById(R.id.iv_delete);
            followCheck= (CheckBox) view.findViewById(R.id.followTv);
            loveCheck= (CheckBox) view.findViewById(R.id.cb_love_good_pic);
            goodsList= (RecyclerView) view.findViewById(R.id.rv_goodList);


        }
    }
    /**
     * 圈子三列表
     */
    public class BarViewHolder extends RecyclerView.ViewHolder{
        CustomRadioGroup radioGroup;
        public BarViewHolder(View itemView) {
            super(itemView);
            radioGroup= (CustomRadioGroup) itemView.findViewById(R.id.crg);
        }
    }

    /**
     * 圈子头部广告
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder{
        HomeBannerFrameLayout bannerLayout;
        public BannerViewHolder(View itemView) {
            super(itemView);
            bannerLayout= (HomeBannerFrameLayout) itemView.findViewById(R.id.zone_home_banner_viewPager);
        }

    }
    /**
     * 没有数据时数据
     */
    public class AttentionViewHolder extends RecyclerView.ViewHolder{
        Button attentionButton;
        public AttentionViewHolder(View itemView) {
            super(itemView);
            attentionButton= (Button) itemView.findViewById(R.id.btn_attention);
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null when viewType matches none of the five constants, which is the case for the
        // -1 type.
        RecyclerView.ViewHolder viewHolder=null;
        if (viewType==TYPE_GOODS){
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.zone_item_circle_list_goods, parent, false);
            viewHolder=new GoodsViewHolder(view);
        }else if (viewType==TYPE_PIC){
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.zone_item_circle_list_pic, parent, false);
            viewHolder=new PicViewHolder(view);
        }else if (viewType==TYPE_BAR){
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.zone_item_circle_list_bar, parent, false);
            viewHolder=new BarViewHolder(view);
        }else if (viewType==TYPE_BANNER){
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.zone_home_banner_layout, parent, false);
            viewHolder=new  BannerViewHolder(view);
        }else if (viewType==TYPE_NO_DATA){
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.zone_no_data_layout, parent, false);
            viewHolder=new  AttentionViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Dispatches on holder class rather than on viewType, and each branch casts
     * dataList.get(position).getValue() to its bean type. Listeners that need a bean read dataList
     * at the captured bind-time position when tapped, rather than holding the bean from this bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof AttentionViewHolder){
            AttentionViewHolder attentionHolder= (AttentionViewHolder) holder;
            attentionHolder.attentionButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks tab 2 of the bar row's radio group through setPerformClick; this
                    // relies on barHolder, which is set only once a bar row has been bound.
                    barHolder.radioGroup.setPerformClick(2);
                }
            });
        }
        /**
         * 圈子广告
         */
        if (holder instanceof BannerViewHolder){
            BannerViewHolder bannerHolder= (BannerViewHolder) holder;
            // Only the first entry of the bar bean's data list feeds the banner; with a null bean,
            // null data or an empty list the banner is left as it was.
            PersonalBarBean data = (PersonalBarBean) dataList.get(position).getValue();
            if (data!=null&&data.getData()!=null&&data.getData().size()>0){
                //设置banner数据
                bannerHolder.bannerLayout.setData(data.getData().get(0).getCons());

                bannerHolder.bannerLayout.setDotOrCountVisibility(HomeBannerFrameLayout.DOT_OR_COUNT_VISIBLE);
            }
        }
        /**
         * 圈子banner下 三列表
         */
        if (holder instanceof  BarViewHolder) {
            // Saved in the field so the empty-state row can reach this radio group.
            barHolder = (BarViewHolder) holder;
            ZoneHomePageBean.DataEntity circleTab = (ZoneHomePageBean.DataEntity) dataList.get(position).getValue();
            // The tag marks a radio group that already has its labels, so setData runs once per
            // view even though the row may be rebound many times; the stored tag is the tab bean
            // itself.
            if (barHolder.radioGroup.getTag() == null) {
                barHolder.radioGroup.setData(circleTab.getGetLable());
                barHolder.radioGroup.setTag(circleTab);
            }
            // The listener is replaced on each bind; a tab check first passes the tab id to the
            // outside listener, if one is set, and then redraws every row.
            barHolder.radioGroup.setHttpListener(new CustomRadioGroup.OnCheckedListener() {

                @Override
                public void onChecked(int id) {
                    //点击后更新列表

                    if (listener!=null) {
                        listener.onItemSelected(id);
                    }
                    notifyDataSetChanged();
                }
            });
        }
        /**
         * 推荐商品
         */
        if (holder instanceof  GoodsViewHolder){
            final GoodsViewHolder goodsHolder= (GoodsViewHolder) holder;
            // Cast with no null check, so the goods row expects a non-null PopularGoodBean; the
            // cons entity, like bean and price bean inside it may each be null.
            PopularGoodBean popularGood = (PopularGoodBean)dataList.get(position).getValue() ;
            //设置值
            if (popularGood.getConsEntity()!=null){
                String url = popularGood.getConsEntity().getSrc();
                if (TextUtils.isEmpty(url)) {
                    goodsHolder.pictureView.setImageResource(R.drawable.icon_assessment_center_name);

                } else {
                    // The size suffix is applied first; a URL without "http" is then taken as
                    // relative and prefixed with AppTools.icon_img_url, while an absolute one is
                    // used as resized.
                    String newOrderUrl = ImageUrlUtils.resizeImageUrl(url, "=240x240.");
                    if (!url.contains("http")) {
                        newOrderUrl = AppTools.icon_img_url + newOrderUrl;
                    }
                    goodsHolder.pictureView.setImageURI(Uri.parse(newOrderUrl));
                }
                goodsHolder.descText.setText(popularGood.getConsEntity().getSubtitle1());
                goodsHolder.titleText.setText(popularGood.getConsEntity().getTitle());

            }
            //收藏人数点赞判断
            if (popularGood.getPopularLikeDataBean() != null) {
                // An is_deleted of "0" means the user likes the item, so the box is checked only
                // for "0"; any other value, null included, leaves it unchecked.
                goodsHolder.loveCountText.setText(popularGood.getPopularLikeDataBean().getLike_num()+ "人喜欢");
                goodsHolder.loveCheck.setChecked("0".equals(popularGood.getPopularLikeDataBean().getIs_deleted())?true:false);
            }else {
                // Without a like bean, subtitle2 of the cons entity serves as the count and the
                // box starts unchecked; with no cons entity either, the count text is empty.
                goodsHolder.loveCountText.setText(popularGood.getConsEntity() != null ? popularGood.getConsEntity().getSubtitle2() + "人喜欢" : "");
                goodsHolder.loveCheck.setChecked(false);
            }
            //有售価  则显示
            goodsHolder.priceText.setText("");
            // The price text was cleared just above, so a recycled row never keeps another item's
            // price when this bean has no price bean.
            if (popularGood.getBroductPriceDataBean()!=null){
                // The price is set only when sprice exists; otherwise the text stays empty.
                if (popularGood.getBroductPriceDataBean().getSprice()!=null) {
                    goodsHolder.priceText.setText("¥" + popularGood.getBroductPriceDataBean().getSprice());

                }
            }

            // Picture, subtitle and title share one action: open GoodsDetailActivity with the
            // skuid and type 2, only when the bean now at this position has a cons entity.
            goodsHolder.pictureView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //进入商品详情页
                    if (((PopularGoodBean)dataList.get(position).getValue()).getConsEntity() != null) {
                        Intent intent = new Intent(context , GoodsDetailActivity.class);
                        intent.putExtra("skuid", ((PopularGoodBean)dataList.get(position).getValue()).getConsEntity().getSkuid());
                        intent.putExtra("type", 2);
                        context.startActivity(intent);
                    }
                }
            });
            goodsHolder.descText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((PopularGoodBean)dataList.get(position).getValue()).getConsEntity() != null) {
                        Intent intent = new Intent(context , GoodsDetailActivity.class);
                        intent.putExtra("skuid", ((PopularGoodBean)dataList.get(position).getValue()).getConsEntity().getSkuid());
                        intent.putExtra("type", 2);
                        context.startActivity(intent);
                    }
                }
            });
            goodsHolder.titleText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((PopularGoodBean)dataList.get(position).getValue()).getConsEntity() != null) {
                        Intent intent = new Intent(context , GoodsDetailActivity.class);
                        intent.putExtra("skuid", ((PopularGoodBean)dataList.get(position).getValue()).getConsEntity().getSkuid());
                        intent.putExtra("type", 2);
                        context.startActivity(intent);
                    }
                }
            });
            goodsHolder.loveCheck.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The CheckBox has already toggled itself when onClick runs; the logged-in
                    // path leaves it toggled until the reply redraws it, and the logged-out path
                    // toggles it back before opening login.
                    if (PreferenceUtil.getInstance(context).getLogin()) {
                        clickedPosition = position;
                        PopularLikeBean.DataBean popularLikeDataBean = ((PopularGoodBean) dataList.get(position).getValue()).getPopularLikeDataBean();
                        String sku_id;
                        String is_deleted;
                        String like_num;
                        if (popularLikeDataBean!=null){
                             // The request carries the wanted new state, the opposite of the
                             // stored one: stored "0" (liked) sends "1", anything else sends "0".
                             is_deleted = "0".equals(((PopularGoodBean) dataList.get(position).getValue()).getPopularLikeDataBean().getIs_deleted()) ? "1" : "0";
                             sku_id = popularLikeDataBean.getSku_id();
                             like_num = popularLikeDataBean.getLike_num();
                        }else {
                             // With no like bean the sku and count come from the cons entity, and
                             // the request always asks to like by sending "0".
                             sku_id = ((PopularGoodBean) dataList.get(position).getValue()).getConsEntity().getSkuid();
                             like_num = ((PopularGoodBean) dataList.get(position).getValue()).getConsEntity().getSubtitle2();
                             is_deleted="0";
                        }
                        // The reply arrives in handler under code 400; the current count is sent
                        // unchanged, and the local count moves only after success.
                        ZoneApi.attentionProduct(context, sku_id, like_num, is_deleted, handler, 400, false);
                    } else {
                        goodsHolder.loveCheck.setChecked(!goodsHolder.loveCheck.isChecked());
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                }
            });
        }
        if (holder instanceof  PicViewHolder){
            final PicViewHolder picHolder= (PicViewHolder) holder;
            // Also written to the shared communityEntity field, which the like listener below
            // reads.
            communityEntity = (GetcommunityEntity)dataList.get(position).getValue() ;
            String photoUrl = communityEntity.getUser_img();
            if (TextUtils.isEmpty(photoUrl)) {
                picHolder.avatarView.setImageResource(R.drawable.icon_assessment_center_name);

            } else {
                // Unlike the goods image, an absolute avatar URL is used untouched; only a
                // relative one is resized to 180x180 and prefixed with AppTools.icon_img_url.
                String newOrderUrl = photoUrl;
                if (!photoUrl.contains("http")) {
                    newOrderUrl = AppTools.icon_img_url + ImageUrlUtils.resizeImageUrl(photoUrl, "=180x180.");
                }
                picHolder.avatarView.setImageURI(Uri.parse(newOrderUrl));
            }
            picHolder.nameText.setText(communityEntity.getUser_name());
            //发帖时间
           //转化时间
            String endTime = communityEntity.getCreated_time();
            // Reformats the creation time from slash-separated to dash-separated date fields with
            // the same time part; a null time or a ParseException leaves the time text unset in
            // this bind.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            if (endTime !=null) {
                Date date = null;
                try {
                    date = simpleDateFormat.parse(endTime);
                    String formatendTime = format.format(date);
                    picHolder.timeText.setText(formatendTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
                //圈子内容
            picHolder.contentText.setText(communityEntity.getTreads_content());
            // Counts above 999 show as "999+": a count of 1200 gives "999+", while 999 gives
            // "999".
            picHolder.favorText.setText(communityEntity.getLike_num()>999?"999+":communityEntity.getLike_num()+"");
            picHolder.commentText.setText(communityEntity.getComment_num()>999?"999+":communityEntity.getComment_num()+"");
            picHolder.forwardText.setText(communityEntity.getTransmit_num()>999?"999+":communityEntity.getTransmit_num()+"");

            //标签显示
            if("4".equals(communityEntity.getLable_id())){//门店达人
                // Only label ids "4" and "3" set the type icon and text; for any other id these
                // two views are not touched in this bind.
                picHolder.typeImage.setImageResource(R.drawable.btn_things_good_language_message_intelligente);
                picHolder.typeText.setText("门店达人");
            } else if("3".equals(communityEntity.getLable_id())){//好物秀秀
                picHolder.typeImage.setImageResource(R.drawable.btn_things_good_language_message_showe);
                picHolder.typeText.setText("好物秀秀");
            }

            //圈子关联商品
            FullyLinearLayoutManager manager = new FullyLinearLayoutManager(context);
            // A new horizontal layout manager and AssociatedGoodsAdapter are built on every bind
            // and given the post's associated goods.
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            AssociatedGoodsAdapter adapter = new AssociatedGoodsAdapter(context);
            adapter.setGoods(communityEntity.getAssociatedGoods());
            picHolder.goodsList.setLayoutManager(manager);
            picHolder.goodsList.setAdapter(adapter);

            //帖子图片
            List<String> photos = communityEntity.getPicture();
            // The image grid shows only for a non-null, non-empty picture list and is removed from
            // layout with GONE otherwise; tapping any image opens the post detail, whichever image
            // was tapped.
            if (photos != null && photos.size() > 0) {
                picHolder.imageView.setVisibility(View.VISIBLE);
                picHolder.imageView.setList(communityEntity.getPicture());
                picHolder.imageView.setOnItemClickListener(new MultiImageView.ImageItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position1) {
                        PersonalDetailActivity.start(context, ((GetcommunityEntity) (dataList.get(position).getValue())).getTreads_code());
                    }
                });
            } else {
                picHolder.imageView.setVisibility(View.GONE);
            }
            //点击头像进入个人主页
            picHolder.avatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The avatar opens the author's homepage by user code; the content, comment
                    // and forward taps all open the post detail by treads code.
                    PersonalHomepageActivity.start(context, ((GetcommunityEntity) (dataList.get(position).getValue())).getUser_code());
                }
            });
            //点击内容文字进入个人详情页
            picHolder.contentText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonalDetailActivity.start(context, ((GetcommunityEntity) (dataList.get(position).getValue())).getTreads_code());
                }
            });
            picHolder.commentText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonalDetailActivity.start(context, ((GetcommunityEntity) (dataList.get(position).getValue())).getTreads_code());
                }
            });
            //关注
            picHolder.followCheck.setTextColor(communityEntity.getIs_attention()==1?Color.parseColor("#d61518"):Color.parseColor("#888888"));
            //是否关注
            picHolder.followCheck.setText(communityEntity.getIs_attention()==1?"关注":"已关注");
            // An is_attention of 1 shows the red "关注" text with the box unchecked; any other value
            // shows the grey "已关注" text with the box checked.
            picHolder.followCheck.setChecked(communityEntity.getIs_attention()!=1);
            picHolder.followCheck.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断用户是否关注
                    GetcommunityEntity dataEntity = (GetcommunityEntity) dataList.get(position).getValue();
                    if (PreferenceUtil.getInstance(context).getLogin()) {
                        // Logged in, the stored flag is flipped before the request and the new
                        // value is sent, e.g. 1 becomes 0 and 0 is sent; the reply comes back
                        // under code 200, which handleMessage has no case for.
                        dataEntity.setIs_attention(dataEntity.getIs_attention() == 1 ? 0 : 1);

                        ZoneApi.attentionUser(context, dataEntity.getUser_code(), dataEntity.getUser_name(), dataEntity.getIs_attention(), handler, 200, false);
                    } else {
                        // Logged out, the flag keeps 1 as 1 and turns any other value into 0, so
                        // the redraw below undoes the CheckBox's own toggle.
                        dataEntity.setIs_attention(dataEntity.getIs_attention() == 1 ? 1 : 0);
                        context.startActivity(new Intent(context ,LoginActivity.class));
                    }
                    // Redraws box, color and text from the stored flag, so after a tap the view
                    // matches the model on both paths.
                    picHolder.followCheck.setChecked(dataEntity.getIs_attention() != 1);
                    picHolder.followCheck.setTextColor(dataEntity.getIs_attention() == 1 ? Color.parseColor("#d61518") :Color.parseColor("#888888"));
                    picHolder.followCheck.setText(dataEntity.getIs_attention() == 1 ? "关注" : "已关注");
                }
            });

            // The delete button shows on every post when AppTools.UID equals AppTools.SUPER_ID or
            // AppTools.TEL equals the fixed number, and otherwise only on posts whose user code
            // equals a non-empty AppTools.UID; INVISIBLE keeps its space in the layout.
            if (AppTools.SUPER_ID.equals(AppTools.UID) ||"13800000000".equals(AppTools.TEL)){
                picHolder.deleteText.setVisibility(View.VISIBLE);
                picHolder.deleteText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // showDeleteDialog only opens the dialog and returns, so deletePosition is
                        // set before the user can press confirm.
                        showDeleteDialog(position);
                        deletePosition = position;
                    }
                });
            }else if(!TextUtils.isEmpty(AppTools.UID)&&AppTools.UID.equals(((GetcommunityEntity) dataList.get(position).getValue()).getUser_code())){
                //显示删除按钮

                picHolder.deleteText.setVisibility(View.VISIBLE);

                picHolder.deleteText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeleteDialog(position);
                        deletePosition = position;

                    }
                });
            }else {
                //隐藏删除按钮
                picHolder.deleteText.setVisibility(View.INVISIBLE);
            }


            picHolder.forwardText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonalDetailActivity.start(context, ((GetcommunityEntity) (dataList.get(position).getValue())).getTreads_code());
                }
            });
            //点赞
            picHolder.loveCheck.setChecked(communityEntity.getIs_like()==0);
            // Here an is_like of 0 means liked, so the box is checked only for 0.
            picHolder.loveCheck.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fast-click check runs only while communityEntity is non-null; a tap it
                    // rejects redraws all rows, which returns the box to the stored state.
                    if (communityEntity == null || !ClickGuard.isFastClick()) {
                        if (PreferenceUtil.getInstance(context).getLogin()) {

                            // Recorded before the request so case 500 knows which post to update.
                            likePosition = position;

                            String code = ((GetcommunityEntity) dataList.get(position).getValue()).getTreads_code();

                            int is_like;
                            // Requests the opposite of the stored state: a stored 0 sends 1, any
                            // other value sends 0.
                            is_like = ((GetcommunityEntity) dataList.get(position).getValue()).getIs_like() == 0 ? 1 : 0;
                            ZoneApi.likeComment(context, code, AppTools.NICK_NAME, is_like + "", handler, 500, false);
                        } else {
                            picHolder.loveCheck.setChecked(!picHolder.loveCheck.isChecked()); //未登录时变回原来样式
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                    } else {
                        notifyDataSetChanged();
                    }
                }
            });

        }

    }


    @Override
    public int getItemCount() {
        // Counts every entry of dataList, including the banner, bar and empty-state rows.
        return dataList.size();
    }
    //判断当前item的类型
    @Override
    public int getItemViewType(int position) {
        //0为广告，1为三列表，2为商品项，3为图片项，4为无数据
        return dataList.get(position).getIndex() == 1 ? TYPE_BAR :(dataList.get(position).getIndex()==2?TYPE_GOODS:(dataList.get(position).getIndex()==3)?TYPE_PIC:(dataList.get(position).getIndex()==0)?TYPE_BANNER:(dataList.get(position).getIndex()==TYPE_NO_DATA)?TYPE_NO_DATA:-1);
    }

    /**
     * Receives the tab id from the bar row's radio group; while it is null a tab change only
     * redraws the rows.
     */
    OnItemSelectListener listener;
    public void setOnItemSelectListener(OnItemSelectListener listener){

        this.listener=listener;
    }
    public interface OnItemSelectListener{
        void onItemSelected(int pos);
    }
    /**
     * 删除操作的提示框
     */
    protected void showDeleteDialog(final int position) {
        // Logged-out users get the login screen instead of the dialog. Confirm sends deletePost
        // with the post's treads code read at that moment, and the reply comes to handler under
        // code 300; cancel only dismisses.
        if (PreferenceUtil.getInstance(context).getLogin()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("确认删除吗？");
            builder.setTitle("提示");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //调用删除
                    ZoneApi.deletePost(context, ((GetcommunityEntity) dataList.get(position).getValue()).getTreads_code(), handler, 300, false);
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
     * Built without a Looper argument, it runs on the Looper of the thread that creates the
     * adapter, so model changes and notifyDataSetChanged happen there. Each reply is a ConmentBean
     * in msg.obj, an error of "0" counts as success, and a null bean is ignored; only codes 300,
     * 400 and 500 are handled.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 300://删除帖
                    ConmentBean bean = (ConmentBean) msg.obj;
                    if (bean != null) {
                        if ("0".equals(bean.getError())) {
                            Toast.makeText(context, TextUtils.isEmpty(bean.getMsg()) ? "删除成功" : bean.getMsg(), Toast.LENGTH_SHORT).show();
                            // Removes the row saved at the last delete tap and redraws; the
                            // success toast falls back to fixed text when msg is empty, and a
                            // failure shows the server message or a network text.
                            dataList.remove(deletePosition);
                            notifyDataSetChanged();
                        } else {
                            Toast.makeText(context, TextUtils.isEmpty(bean.getMsg()) ? "网络异常,请检查网络" : bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case 400://添加商品对商品喜欢
                    ConmentBean goodLikeBean = (ConmentBean) msg.obj;
                    if (goodLikeBean!=null){
                        if ("0".equals(goodLikeBean.getError())){
                            // clickedPosition must still point at a goods row for this cast to
                            // hold.
                            PopularLikeBean.DataBean dataBean = ((PopularGoodBean) dataList.get(clickedPosition).getValue()).getPopularLikeDataBean();
                            // Without a like bean nothing changes and no redraw happens, even on
                            // success.
                            if (dataBean!=null){
                                String isDeleted = dataBean.getIs_deleted();
                                dataBean.setIs_deleted("0".equals(isDeleted)?"1":"0");
                                // Worked case: is_deleted "0" with like_num "5" becomes "1" and
                                // "4"; is_deleted "1" with "5" becomes "0" and "6"; the count does
                                // not drop below 0. Integer.parseInt throws NumberFormatException
                                // for a non-numeric like_num.
                                int likeNum = Integer.parseInt( dataBean.getLike_num());
                                String num;
                                if ("0".equals(isDeleted)){
                                    //取消点赞
                                    num= (likeNum-1>=0? likeNum-1:0) +"";
                                }else {
                                    //点赞
                                     num =(likeNum+1)+"";
                                }
                                dataBean.setLike_num(num);
                                notifyDataSetChanged();
                            }
                        }else {

                            PopularLikeBean.DataBean dataBean = ((PopularGoodBean) dataList.get(clickedPosition).getValue()).getPopularLikeDataBean();
                            if (dataBean!=null){
                                 // On failure the stored value stays "0" if it was "0" and becomes
                                 // "1" otherwise, and the redraw puts the box back to that state.
                                 dataBean.setIs_deleted("0".equals(dataBean.getIs_deleted())?"0":"1");
                                notifyDataSetChanged();
                            }

                        }
                    }
                    break;
                case 500://圈子点赞
                    ConmentBean like = (ConmentBean) msg.obj;
                    if (like!=null){
                        if ("0".equals(like.getError())){
                            // Worked case: is_like 0 with like_num 10 becomes 1 and 9; is_like 1
                            // with 10 becomes 0 and 11; a count of 0 stays 0 when unliked.
                            int isLike = ((GetcommunityEntity) dataList.get(likePosition).getValue()).getIs_like() ;
                            ((GetcommunityEntity) dataList.get(likePosition).getValue()).setIs_like(isLike== 0? 1:0);
                            int likeNum = ((GetcommunityEntity) dataList.get(likePosition).getValue()).getLike_num();
                                                ((GetcommunityEntity) dataList.get(likePosition).getValue()).setLike_num(isLike==0? likeNum-1>=0?likeNum-1:0:likeNum+1);

                            notifyDataSetChanged();
                        }else {
                            // On failure 0 stays 0 and any other value becomes 1, and the redraw
                            // brings the box back in line with it.
                            int isLike = ((GetcommunityEntity) dataList.get(likePosition).getValue()).getIs_like() ;
                            ((GetcommunityEntity) dataList.get(likePosition).getValue()).setIs_like(isLike== 0? 0:1);

                            notifyDataSetChanged();

                        }
                    }
                    break;
            }

        }
    };
}
