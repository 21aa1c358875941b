/*
 * Walks a product's marketing activity list and sets up the screen for presale (type "13") or
 * group buy (type "14"). Both kinds hide the normal price layout of the host GoodsDetailActivity,
 * record the activity type in GoodDetailState and keep the entry in currentRate. Presale entries
 * are bound each time one is met and the walk goes on, while the first group-buy entry is bound
 * and ends the walk. Binding writes prices and activity codes into GoodDetailState and poster
 * fields on the host activity, and fills GroupBuyView, PresalePriceView, GoodDetailBottomBar and
 * the name view. setCxView must be called before applyPromotions, since cxView starts null and
 * both bind methods use it.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GroupMementoFactory;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.ActInfo;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.FrightGroupVO;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodDetailCxRate;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.GoodDetailState;
import com.daltafen.aolaigo.utils.Logger;

import java.util.List;

/**
 * 活动管理
 */
public class PromotionView  {
    /**
     * Shared GoodDetailState singleton, written with prices, codes and activity type.
     */
    private GoodDetailState goodDetailState;

    private Context context;

    //营销活动信息
    private GoodDetailCxRate currentRate = null;

    //拼团模块
    private GroupBuyView groupView=null;

    //预售模块
    private PresalePriceView preSaleView=null;

    /**
     * 购买了吗 模块
     */
    private GoodDetailNameView cxView = null;

    /**
     * 服务、门店、立即购买模块
     */
    private GoodDetailBottomBar stockView = null;

    /**
     * 分享时的帖子标题
     */
    private String posterTitle;


    /**
     * Creates the group, presale and bottom-bar helpers against the same Activity context, so
     * their views must already be in its layout.
     */
    public PromotionView(Context context){
        this.context=context;
        initViews(this.context);
    }

    //处理营销活动
    public List<GoodDetailCxRate> applyPromotions(List<GoodDetailCxRate> cxRates,LinearLayout mRoot1Ll,LinearLayout mRoot3Ll) {
        for (int i = 0; i < cxRates.size(); i++) {
            String cxType = cxRates.get(i).getType();

            //13:预售,14:拼团
            if(cxType.equals("13")){//预售

                ((GoodsDetailActivity) context).getmGoodsDetailPriceView().setPriceLayoutVisible(false);
                goodDetailState.setActType(13);

                currentRate = cxRates.get(i);

                //数据绑定
                bindPreSale(currentRate);

            }else if (cxType.equals("14")) {//拼团

                ((GoodsDetailActivity) context).getmGoodsDetailPriceView().setPriceLayoutVisible(false);
                goodDetailState.setActType(14);

                currentRate = cxRates.get(i);

                //一元团需要解析数据
                GroupMementoFactory .getInstance().dealwithGroup(currentRate.getActinfo().getGroup_sku_list());

                //存储获取信息
                goodDetailState.applyRate(currentRate);
                //加载团详情
                bindGroup(currentRate);

                //判断是否是 一元团
                if("1".equals(currentRate.getIs_yungou())){//1元团
                    //设置一元团模式
                    GoodsDetailActivity.mIsOneYuanTuan=true;

                    //活动显示左布局
                    mRoot1Ll.setVisibility(View.VISIBLE);
                    mRoot3Ll.setVisibility(View.GONE);
                    return cxRates;
                }else {//普通拼团
                    GoodsDetailActivity.mIsOneYuanTuan=false;
                    mRoot1Ll.setVisibility(View.GONE);
                    mRoot3Ll.setVisibility(View.VISIBLE);
                    return cxRates;
                }

            }
        }
        return cxRates;
    }

    public GroupBuyView getGroupView() {
        return groupView;
    }

    public void setGroupView(GroupBuyView groupView) {
        this.groupView = groupView;
    }

    /**
     * groupView is created here, but setGroupView can later replace it with another instance.
     */
    public void initViews(Context context){
        goodDetailState=GoodDetailState.getInstance();
        groupView=new GroupBuyView(context);
        preSaleView=new PresalePriceView(context);
        stockView = new GoodDetailBottomBar(context);
    }

    /**
     * 绑定预售信息
     * @param cxRate
     */
    public void bindPreSale(GoodDetailCxRate cxRate){
        if(cxRate.getType().equals("13")){

            double price=cxRate.getActinfo().getPre_price();
            String actCode= (String) cxRate.getActinfo().getAct_code();
            goodDetailState.setPresalePrice(price);
            goodDetailState.setActCode(actCode);

            preSaleView.bindData(cxRate);
            //正在预售标签
            cxView.setPreSaleTipsVisible(true);

            //sku库存总数
            int lHighLight = 0;
            for (ActInfo.SkuStockList item :cxRate.getActinfo().getSku_stock_list()) {
                lHighLight += item.getStock_count();
            }

            if(lHighLight>0){
                stockView.setPresaleVisible(true);
            }else{
                stockView.setSaleCompletedVisible(true);
            }
            // Runs whether or not stock is left.
            stockView.showPresale(cxRate);

            ((GoodsDetailActivity) context).posterNewPrice = price+"";
            Logger.getInstance().error("posterNewPrice2:"+price);
            ((GoodsDetailActivity) context).posterType = "预售活动";

        }
    }

    public GoodDetailCxRate getCurrentRate() {
        return currentRate;
    }

    public void setCurrentRate(GoodDetailCxRate currentRate) {
        this.currentRate = currentRate;
    }

    public void setCxView(GoodDetailNameView cxView) {
        this.cxView = cxView;
    }

    public GoodDetailBottomBar getStockView() {
        return stockView;
    }

    //绑定拼团信息  ---和预售类似判断
    public void bindGroup(GoodDetailCxRate cxRate) {

        String cxType = cxRate.getType();
        if (cxType.equals("14")) {
            double price=cxRate.getActinfo().getGroup_price();
            String actCode= (String) cxRate.getActinfo().getAct_code();
            String isYuGou=cxRate.getIs_yungou();

            goodDetailState.setGroupPrice(price);
            goodDetailState.setProductCode(isYuGou);
            goodDetailState.setActCode(actCode);



            ActInfo actInfo=cxRate.getActinfo();
            groupView.loadGroupJoin(actInfo);

            cxView.setGroupCount(actInfo);


            // The bottom bar gets its own value object, built from the activity info, type,
            // product id, sale price and buy count taken from state.
            FrightGroupVO frightGroupVO=new FrightGroupVO();
            frightGroupVO.setActInfo(actInfo);
            frightGroupVO.setAct_type(cxType);
            frightGroupVO.setPid(goodDetailState.getPid());
            frightGroupVO.setAolaiPrice(goodDetailState.getSalePrice());
            frightGroupVO.setSale_count(goodDetailState.getBuyCount());

            stockView.showFrightGroup(frightGroupVO);

            ((GoodsDetailActivity) context).posterNewPrice = price+"";
            ((GoodsDetailActivity) context).group_price = price+"";
            Logger.getInstance().error("posterNewPrice3:"+price);
            ((GoodsDetailActivity) context).posterType = "拼团活动";

        }
    }

    public void setPosterTitle(String posterTitle) {
        this.posterTitle = posterTitle;
    }

    /**
     * Passes the tip text to the bottom bar's setAolaiPrice.
     */
    public void setGroupTip(String tip){
        stockView.setAolaiPrice(tip);
    }

    public String getPosterTitle() {
        return posterTitle;
    }

}
