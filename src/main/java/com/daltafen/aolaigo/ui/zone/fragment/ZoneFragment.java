/*
 * Builds the zone feed as one list, combinedList: a personal bar entry (topList), a home page
 * entry (homePageList), then the items of the selected tab, which is goods (2), pictures (3) or
 * bar labels (4). JSON cached by PreferenceUtil is shown first. Then loadAllData starts a chain on
 * the handler: a successful personal bar (110) requests the home page (111), and its success
 * requests goods page 1 (115). Pictures (117) and bar labels (119) are requested at the same time.
 * Each reply fills its own list, and combinedList is rebuilt only when the reply belongs to the
 * tab on screen. Refresh and load-more work per tab, each with its own page counter and message
 * codes.
 */
package com.daltafen.aolaigo.ui.zone.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.homenative.CommonFragment;
import com.daltafen.aolaigo.ui.zone.activity.PublishActivity;
import com.daltafen.aolaigo.ui.zone.adapter.CircleListAdapter;
import com.daltafen.aolaigo.ui.zone.adapter.NinePicturesAdapter;
import com.daltafen.aolaigo.ui.zone.bean.PersonalBarBean;
import com.daltafen.aolaigo.ui.zone.bean.ZoneHomeLabelBean;
import com.daltafen.aolaigo.ui.zone.bean.ZoneHomePageBean;
import com.daltafen.aolaigo.ui.zone.ImageSelectHelper;
import com.daltafen.aolaigo.ui.zone.ValueHolder;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.view.NetworkErrorView;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;

public class ZoneFragment extends CommonFragment {

    LRecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    ImageView photographView;
    CircleListAdapter adapter;
    ZoneHomePageBean homePageBean;
    private LRecyclerViewAdapter wrapperAdapter;
    private NetworkErrorView networkErrorView;

    /**
     * Holds at most one entry, the personal bar, tagged with index 0.
     */
    ArrayList<ValueHolder> topList=new ArrayList<>();
    /**
     * Holds at most one entry, the home page data, tagged with index 1.
     */
    ArrayList<ValueHolder> homePageList=new ArrayList<>();
    /**
     * The list the adapter shows: topList, then homePageList, then the current tab's items. It is
     * rebuilt when the tab changes or when that tab's data is replaced.
     */
    ArrayList<ValueHolder> combinedList=new ArrayList<>();
    private ArrayList<ValueHolder> unusedList=new ArrayList<>();
    private ArrayList<ValueHolder> unusedList2=new ArrayList<>();
    /**
     * goodsList, picList and extraList each hold one tab's items and are kept while other tabs are
     * shown, so switching tabs needs no request.
     */
    private ArrayList<ValueHolder> goodsList=new ArrayList<>();
    private ArrayList<ValueHolder> picList=new ArrayList<>();
    private ArrayList<ValueHolder> extraList=new ArrayList<>();
    /**
     * goodsLabelId and picLabelId are the label ids sent to getLabelZoneList for the goods and
     * pictures tabs.
     */
    int goodsLabelId=3,picLabelId=4,barLabelId=5;
    /**
     * currentTab starts at 2, so goods data is what shows first. Each page counter holds the last
     * page requested for its tab.
     */
    int homePageNo=1,goodsPage=1,picPage=1,barPage=1,currentTab=2;
    private int unusedCount=0;
    /**
     * True when the last bar labels replace (119 or 123) came back empty. It is applied to the
     * footer while tab 4 is selected.
     */
    private boolean noMore=false;

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.zone_circle_list,container,false);
        initViews(view);
        initRecyclerView();
        checkNetworkAndLoadCache();
        // Runs even when offline, after the cache step has already switched to the error view.
        loadAllData();
        return view;
    }

    private void checkNetworkAndLoadCache(){
        if(ImageUrlUtils.isNetworkConnected(getActivity())){
            networkErrorView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // These keys are written by the handler on successful replies; the empty default means
            // nothing is cached yet.
            String zoneTopData= PreferenceUtil.getInstance(getActivity()).get("zoneTopData","");
            String zoneHomeData= PreferenceUtil.getInstance(getActivity()).get("zoneHomeData","");
            String zoneGoodData= PreferenceUtil.getInstance(getActivity()).get("zoneGoodData","");
            if(!"".equals(zoneTopData)) { //先显示本地缓存的数据
                PersonalBarBean data=new Gson().fromJson(zoneTopData,PersonalBarBean.class);
                updatePersonalBar(data);
            }
            if(!"".equals(zoneHomeData)){
                ZoneHomePageBean bean=new Gson().fromJson(zoneHomeData,ZoneHomePageBean.class);
                // A cached home page only fills homePageList. It becomes visible when the cached
                // goods data below rebuilds combinedList, since currentTab is 2 at start.
                updateHomePage(bean,111);
            }
            if(!"".equals(zoneGoodData)){
                ZoneHomeLabelBean bean=new Gson().fromJson(zoneGoodData,ZoneHomeLabelBean.class);
                // Goes through the same path as a live 115 reply, so it also writes the goods
                // cache back.
                updateLabelData(bean,115);
            }
        }else{
            networkErrorView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    protected void initViews(View view){
        recyclerView=(LRecyclerView) view.findViewById(R.id.irc);
        photographView=(ImageView) view.findViewById(R.id.iv_photograph);
        photographView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishing requires login: pictures picked open the publish screen, else the picker.
                NinePicturesAdapter publishHelper=ImageSelectHelper.initPicturesAdapter(getActivity().getApplicationContext(),getActivity());
                if(PreferenceUtil.getInstance(getActivity()).getLogin()){
                    if(publishHelper.getPhotoCount()>0){
                        startActivity(new Intent(getActivity(),PublishActivity.class));
                    }else{
                        ImageSelectHelper.openCamera(getActivity().getApplicationContext());
                    }
                }else{
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                }
            }
        });
        networkErrorView=(NetworkErrorView) view.findViewById(R.id.networkerror_layout);
        networkErrorView.setOnRetryRefreshNetwork(new NetworkErrorView.OnRetryRefreshListener() {
            @Override
            public void onRetryRefresh() {
                // Retry repeats the start-up sequence: cached data first, then a full reload.
                checkNetworkAndLoadCache();
                loadAllData();
            }
        });
    }

    protected void initRecyclerView(){
        layoutManager=new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter=new CircleListAdapter(getActivity());
        wrapperAdapter =new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.dark,
                android.R.color.white);
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.dark,
                android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中","","网络不给力啊，点击再试一次吧");
        recyclerView.H();
        RecyclerView.RecycledViewPool recycledViewPool = recyclerView
                .getRecycledViewPool();
        // Keeps up to 10 recycled views of view type 4 instead of the pool's default.
        recycledViewPool.setMaxRecycledViews(4, 10);
        recyclerView.setRecycledViewPool(recycledViewPool);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() { // 刷新时页码从头开始
                homePageNo=1;
                if(topList.size()==0){ //顶部数据还没有加载时，重新加载全部数据
                    goodsPage=1;
                    picPage=1;
                    barPage=1;
                    loadAllData();
                }else {
                    // When the personal bar is present, only the current tab reloads page 1, using
                    // the replace codes 121, 122 or 123; the personal bar and home page are not
                    // fetched again. A tab outside 2 to 4 requests nothing.
                    if(currentTab==2){
                        goodsPage=1;
                        ZoneApi.getLabelZoneList(getActivity(),goodsPage,
                                goodsLabelId,handler,121,false);
                    }else if(currentTab==3){
                        picPage=1;
                        ZoneApi.getLabelZoneList(getActivity(),picPage,picLabelId,handler,122,false);
                    }else if(currentTab==4){
                        barPage=1;
                        ZoneApi.getZoneHomeLabels(getActivity(), barPage,
                                handler, 123, false);
                    }
                }
            }
        });
        recyclerView.setOnLoadMoreListener(new com.github.jdsjlzx.interfaces.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter moves before the request, and a failed append reply moves it back.
                // For example, goodsPage goes from 1 to 2, an error reply returns it to 1, and the
                // next load-more asks for page 2 again.
                if(currentTab==2){
                    goodsPage++;
                    loadHomeLabels(116,goodsPage);
                }else if(currentTab==3){
                    picPage++;
                    loadPicLabels(118,picPage);
                }else if(currentTab==4){
                    barPage++;
                    loadBarLabels(120,barPage);
                }
            }
        });

        adapter.setOnItemSelectListener(new CircleListAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // The adapter's position is used directly as the tab number. Any position other
                // than 2, 3 or 4 shows only the personal bar and home page entries.
                currentTab=position;
                combinedList.clear();
                combinedList.addAll(topList);
                combinedList.addAll(homePageList);
                switch (position){
                    case 2:
                        // Goods and pictures always allow load-more again, while tab 4 restores
                        // the noMore flag from its last replace.
                        recyclerView.setNoMore(false);
                        combinedList.addAll(goodsList);
                        break;
                    case 3:
                        recyclerView.setNoMore(false);
                        combinedList.addAll(picList);
                        break;
                    case 4:
                        recyclerView.setNoMore(noMore);
                        combinedList.addAll(extraList);
                        break;
                }
                adapter.setData(combinedList);
            }
        });
    }

    public Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 110:
                    PersonalBarBean pbbData=(PersonalBarBean)msg.obj;
                    // Only an error of "0" counts as success. Otherwise nothing is cached, the
                    // home page is not requested and refreshComplete is not called for this
                    // message.
                    if("0".equals(pbbData.getError())){
                        PreferenceUtil.getInstance(getActivity()).put("zoneTopData",new Gson().toJson(pbbData));
                        updatePersonalBar(pbbData);
                        // The home page is requested only after the personal bar succeeds, so
                        // topList is filled before homePageList is combined with it.
                        loadZoneHomePage(111,1);
                    }
                    break;
                case 111:
                case 113:
                case 114:
                    homePageBean=(ZoneHomePageBean)msg.obj;
                    if("0".equals(homePageBean.getError())){
                        PreferenceUtil.getInstance(getActivity()).put("zoneHomeData",new Gson().toJson(homePageBean));
                        updateHomePage(homePageBean,msg.what);
                        // A successful home page triggers goods page 1 with code 115, which
                        // replaces goodsList and rebuilds combinedList if goods is the tab shown.
                        loadHomeLabels(115,1);
                    }
                    // Called whether or not the reply succeeded, so the refresh header and footer
                    // stop in every case.
                    recyclerView.refreshComplete(ZoneApi.defaultPageSize);
                    wrapperAdapter.notifyDataSetChanged();
                    break;
                case 115:
                case 117:
                case 119:
                case 121:
                case 122:
                case 123:
                    // Replace codes: 115 and 121 are goods, 117 and 122 are pictures, and 119 and
                    // 123 are bar labels; updateLabelData sorts them out.
                    ZoneHomeLabelBean labelData=(ZoneHomeLabelBean)msg.obj;
                    if("0".equals(labelData.getError())){
                        updateLabelData(labelData,msg.what);
                    }
                    recyclerView.refreshComplete(ZoneApi.defaultPageSize);
                    wrapperAdapter.notifyDataSetChanged();
                    break;
                case 116:
                case 118:
                case 120:
                    // Append codes: 116 is goods, 118 is pictures and 120 is bar labels.
                    ZoneHomeLabelBean bean=(ZoneHomeLabelBean)msg.obj;
                    if("0".equals(bean.getError())){
                        appendLabelData(bean,msg.what);
                    }else if(msg.what==116){
                        goodsPage--;
                    }else if(msg.what==118){
                        picPage--;
                    }else{
                        barPage--;
                    }
                    recyclerView.refreshComplete(ZoneApi.defaultPageSize);
                    wrapperAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };


    public void loadZoneHomePage(int what,int page){
        ZoneApi.getZoneHomePage(getActivity(),page,handler,what,false);
    }

    public void loadHomeLabels(int what,int page){
        ZoneApi.getLabelZoneList(getActivity(),page,
                goodsLabelId,handler,what,false);
    }

    public void loadPicLabels(int what,int page){
        ZoneApi.getLabelZoneList(getActivity(),page,
                picLabelId,handler,what,false);
    }

    public void loadBarLabels(int what,int page){
        ZoneApi.getZoneHomeLabels(getActivity(),page,
                handler,what,false);
    }

    public void loadAllData(){
        // Goods page 1 is not requested here; it follows once the personal bar and the home page
        // succeed.
        ZoneApi.getPersonalBar(getActivity(),
                handler,110,false);
        loadPicLabels(117,1);
        loadBarLabels(119,1);
    }

    /**
     * Adds the page to its tab list, and to combinedList only while that same tab is shown.
     */
    private void appendLabelData(ZoneHomeLabelBean bean,int what){
        ArrayList<ValueHolder> newList=new ArrayList<>();
        if(bean.getData()!=null) {
            for (int i = 0; i < bean.getData().size(); i++) {
                ValueHolder holder=new ValueHolder<>();
                // Index 3 is the same tag that updateLabelData gives to tab items.
                holder.setIndex(3);
                holder.setValue(bean.getData().get(i));
                newList.add(holder);
            }
        }
        switch (what){
            case 116:
                goodsList.addAll(newList);
                break;
            case 118:
                picList.addAll(newList);
                break;
            case 120:
                extraList.addAll(newList);
                break;
        }
        if((what==116&&currentTab==2)||(what==118&&currentTab==3)||(what==120&&currentTab==4)){
            combinedList.addAll(newList);
            adapter.setData(combinedList);
        }
    }

    private void updatePersonalBar(PersonalBarBean pbbData){
        // Clearing first keeps a single bar entry when both the cached and the live data arrive.
        topList.clear();
        ValueHolder<PersonalBarBean> holder1=new ValueHolder<>();
        holder1.setIndex(0);
        holder1.setValue(pbbData);
        topList.add(0,holder1);
        // Shows only the personal bar until a tab selection or a goods, pictures or bar labels
        // replace rebuilds combinedList.
        adapter.setData(topList);
    }

    private void updateHomePage(ZoneHomePageBean bean,int what){
        homePageList.clear();
        // A null bean or null data leaves homePageList empty, so combinedList goes straight from
        // the bar to the tab items.
        if(bean!=null&&bean.getData()!=null) {
            ValueHolder holder2 = new ValueHolder<>();
            holder2.setIndex(1);
            holder2.setValue(bean.getData());
            homePageList.add(holder2);
        }
    }

    // 更新各标签的列表数据
    private void updateLabelData(ZoneHomeLabelBean bean,int what){
        // Each item is wrapped with index 3; a null data list gives an empty newList.
        ArrayList<ValueHolder> newList=new ArrayList<>();
        if(bean.getData()!=null) {
            for (int i = 0; i < bean.getData().size(); i++) {
                ValueHolder holder = new ValueHolder<>();
                holder.setIndex(3);
                holder.setValue(bean.getData().get(i));
                newList.add(holder);
            }
        }
        // 115, 121, 122 and 123 rebuild combinedList as top, homepage and tab list, then show it,
        // but only while their own tab is selected.
        // 117 and 119 only fill their tab list, which appears when that tab is selected.
        switch (what){
            case 115:
            case 121:
                goodsList.clear();
                goodsList.addAll(newList);
                if(currentTab==2){
                    combinedList.clear();
                    combinedList.addAll(topList);
                    combinedList.addAll(homePageList);
                    combinedList.addAll(goodsList);
                    adapter.setData(combinedList);
                }
                // Stores the goods reply for the next start-up; goods is the only tab list that
                // gets cached.
                PreferenceUtil.getInstance(getActivity()).put("zoneGoodData",new Gson().toJson(bean));
                break;
            case 117:
                picList.clear();
                // Not shown yet; onItemSelected adds picList when tab 3 is picked.
                picList.addAll(newList);
                break;
            case 119:
                if(newList.size()==0){ //没有数据时添加一个空的占位项
                    ValueHolder<ArrayList<String>> holder=new ValueHolder<>();
                    holder.setIndex(4);
                    newList.add(holder);
                    // An empty first page stops load-more for tab 4. The footer changes now only
                    // if that tab is shown; otherwise it changes when the tab is selected.
                    noMore=true;
                    if(currentTab==4) {
                        recyclerView.setNoMore(noMore);
                    }
                }else{
                    noMore=false;
                    if(currentTab==4){
                        recyclerView.setNoMore(noMore);
                    }
                }
                extraList.clear();
                // extraList is never empty after this, because an empty reply adds the
                // placeholder.
                extraList.addAll(newList);
                break;
            case 122:
                picList.clear();
                picList.addAll(newList);
                if(currentTab==3){
                    combinedList.clear();
                    combinedList.addAll(topList);
                    combinedList.addAll(homePageList);
                    combinedList.addAll(picList);
                    adapter.setData(combinedList);
                }
                break;
            case 123:
                // Same placeholder and noMore handling as 119, followed by a rebuild of
                // combinedList when tab 4 is shown.
                if(newList.size()==0){
                    ValueHolder<ArrayList<String>> holder=new ValueHolder<>();
                    holder.setIndex(4);
                    newList.add(holder);
                    noMore=true;
                    if(currentTab==4){
                        recyclerView.setNoMore(noMore);
                    }
                }else{
                    noMore=false;
                    if(currentTab==4){
                        recyclerView.setNoMore(noMore);
                    }
                }
                extraList.clear();
                extraList.addAll(newList);
                if(currentTab==4){
                    combinedList.clear();
                    combinedList.addAll(topList);
                    combinedList.addAll(homePageList);
                    combinedList.addAll(extraList);
                    adapter.setData(combinedList);
                }
                break;
        }
    }

}
