/*
 * Shows one category's landing page from a CategoryItem passed in through the fragment arguments:
 * a timed top banner, a four-column hot-category grid and a three-column hot-brand grid.
 * newInstance stores the item and onCreate reads it back. onCreateView binds the views, then
 * bindData sends each child item to a section according to its remark. Each section binder first
 * calls applyVisibility, which uses the child's show flag and, for the banner, the first entry's
 * start and end times. A banner tap goes to handleItemClick, which picks the screen to open from
 * the entry's type name and then records a tracking event.
 */
package com.daltafen.aolaigo.ui.category.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.event.count.EventFragment;
import com.daltafen.aolaigo.helper.EventTracker;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.ImageLoaderHelper;
import com.daltafen.aolaigo.ui.category.model.CategoryItem;
import com.daltafen.aolaigo.ui.category.activity.CategoryActivity;
import com.daltafen.aolaigo.ui.category.adapter.CategoryAdapter;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.search.SearchResultActivity2;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.ui.home.RegisterActivity;
import com.daltafen.aolaigo.ui.me.coupon.CouponActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.DateUtils;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * Use the {@link CategoryDataFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CategoryDataFragment extends EventFragment {
    private static final String TAG = CategoryDataFragment.class.getSimpleName();
    @BindView(R.id.top_banner_logo)
    ImageView mTopBannerSrc;
    @BindView(R.id.hot_category_recycler)
    RecyclerView mHotCategoryView;
    @BindView(R.id.hot_brand_recycler)
    RecyclerView mHotBrandView;
    @BindView(R.id.hot_category_layout)
    View mCategoryLayout;
    @BindView(R.id.hot_brand_layout)
    View mBrandLayout;
    @BindView(R.id.state_no_data)
    TextView mNoData;
    @BindView(R.id.state_have_data)
    View mHaveData;

    private Unbinder unbinder;

    private CategoryAdapter adapter;

    /**
     * Item read from the arguments in onCreate; when it is null, bindData switches the view to the
     * no-data state.
     */
    private CategoryItem data;

    /**
     * Stores the item under the "datas" key that onCreate reads, so CategoryItem must be
     * Serializable and the fragment should be made here. If the fragment is built any other way,
     * getArguments returns null and onCreate fails.
     */
    public static Fragment newInstance(CategoryItem data) {
        Fragment fragment = new CategoryDataFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("datas", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        data = (CategoryItem) getArguments().getSerializable("datas");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_data, container, false);
        // Views must be bound before bindData runs, since every section binder writes to the bound
        // fields.
        unbinder = ButterKnife.bind(this, view);

        bindData();
        return view;
    }

    /**
     * Child remark "0" fills the banner, "1" the hot-category grid and "2" the hot-brand grid; any
     * other or empty remark is skipped. Children are handled in list order, so a later child with
     * the same remark overwrites the earlier section. A non-null item with no children shows the
     * data container, with each section left as the layout defines it.
     */
    private void bindData() {
        if (data != null) {
            mNoData.setVisibility(View.GONE);
            mHaveData.setVisibility(View.VISIBLE);
            List<CategoryItem> children = data.getChildren();
            int size = children != null ? children.size() : 0;
            if (children != null && size > 0) {
                for (CategoryItem sub : children) {
                    String type = sub.getRemark();
                    if (type != null && type.length() > 0) {
                        switch (type) {
                            case "1":
                                bindCategorySection(sub);
                                break;
                            case "2":
                                bindBrandSection(sub);
                                break;
                            case "0":
                                bindBannerSection(sub);
                                break;
                        }
                    }
                }
            }
        } else {
            mHaveData.setVisibility(View.GONE);
            mNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the first goods entry is used. A src containing "http" gets the size suffix at its last
     * "." only; any other src is prefixed with AppTools.icon_img_url. String.replace swaps every
     * "." in that path, not just the first.
     */
    private void bindBannerSection(CategoryItem sub) {
        // Sets banner visibility from the show flag and the first entry's time window; the image
        // and click handler below are set whatever that decides.
        applyVisibility(sub, "zero");
        ImageLoaderHelper imageLoad = ImageLoaderHelper.getInstance(getContext());
        if (sub != null) {
            List<CategoryItem.CategoryItemDetail> detailList = sub.getGoods();
            if (detailList != null && detailList.size() > 0) {
                CategoryItem.CategoryItemDetail detail = detailList.get(0);
                String src = detail.getSrc();
                String skuid = null;
                if (src.contains("http")) {
                    imageLoad.displayImage(ImageUrlUtils.getSizedImageUrl(src, AppTools.dpToPxDetail), mTopBannerSrc);
                } else {
                    imageLoad.displayImage(AppTools.icon_img_url + src.replace(".", AppTools.dpToPxDetail), mTopBannerSrc);
                }

                skuid = detail.getSkuid();

                // The tracking id drops every "=" and turns each "&" into "_", so "a=1&b=2"
                // becomes "a1_b2". A null skuid gives a null id, which handleItemClick skips.
                skuid = skuid != null ? skuid.replace("=", "").replace("&", "_") : null;
                // skuid is reassigned above, so the listener captures this final copy; detail is
                // never reassigned and is captured directly.
                final String finalSkuid = skuid;
                mTopBannerSrc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleItemClick(detail, finalSkuid);
                    }
                });
            }
        }
    }

    /**
     * Builds a three-column grid of the child's goods. With no goods, neither adapter nor layout
     * manager is set, and applyVisibility has already hidden the section when the show flag is 0.
     */
    private void bindBrandSection(CategoryItem sub) {
        applyVisibility(sub , "two");
        List<CategoryItem.CategoryItemDetail> brands = sub.getGoods();
        if(brands != null && brands.size() > 0){
            // The Chinese string is the section title handed to CategoryAdapter.
            CategoryAdapter adapter = new CategoryAdapter(getContext(), "热门品牌", brands);
            GridLayoutManager manager = new GridLayoutManager(getContext(),3);
            // Nested scrolling is turned off so the grid does not scroll on its own and moves with
            // its scrolling parent.
            mHotBrandView.setNestedScrollingEnabled(false);
            mHotBrandView.setLayoutManager(manager);
            mHotBrandView.setAdapter(adapter);
            mHotBrandView.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Works like bindBrandSection but uses four columns and the hot-category title and views.
     */
    private void bindCategorySection(CategoryItem sub) {
        List<CategoryItem.CategoryItemDetail> hots = sub.getGoods();
        applyVisibility(sub, "one");
        if(hots != null && hots.size() > 0){
            CategoryAdapter adapter = new CategoryAdapter(getContext(), "热门分类", hots);
            GridLayoutManager manager = new GridLayoutManager(getContext(),4);
            mHotCategoryView.setLayoutManager(manager);
            mHotCategoryView.setNestedScrollingEnabled(false);
            mHotCategoryView.setAdapter(adapter);
            mHotCategoryView.setNestedScrollingEnabled(false);
        }
    }

    /**
     * 根据显示标记和区域类型设置各区域的可见性
     */
    private void applyVisibility(CategoryItem sub, String type) {
        // With show flag 0, visibility follows the content: the banner follows its first entry's
        // time window, and each grid follows whether it has goods. With show flag 1, the named
        // section is hidden. Any other flag value leaves the section's visibility unchanged. The
        // type strings "zero", "one" and "two" are the ones the three section binders pass.
        switch (sub.getShowFlag()){
            case 0:
                switch (type){
                    case "zero":
                        List<CategoryItem.CategoryItemDetail> detailList = sub.getGoods();
                        if(detailList != null &&detailList.size() > 0){
                            CategoryItem.CategoryItemDetail detail = detailList.get(0);
                            // DateUtils turns the first entry's start and end texts into long
                            // values, which updateBannerVisibility compares with
                            // System.currentTimeMillis.
                            long start = DateUtils.parseSlashDateTimeFromDash(detail.getMsStartTime());
                            long end = DateUtils.parseSlashDateTimeFromDash(detail.getMsEndTime());
                            updateBannerVisibility(start , end);
                        }else{
                            mTopBannerSrc.setVisibility(View.GONE);
                        }
                        break;
                    case "one":
                        if(sub.getGoods() != null &&sub.getGoods().size() > 0){
                            mHotCategoryView.setVisibility(View.VISIBLE);
                            mCategoryLayout.setVisibility(View.VISIBLE);
                        }else {
                            mHotCategoryView.setVisibility(View.GONE);
                            mCategoryLayout.setVisibility(View.GONE);

                        }
                        break;
                    case "two":
                        if(sub.getGoods() != null &&sub.getGoods().size() > 0){
                            mHotBrandView.setVisibility(View.VISIBLE);
                            mBrandLayout.setVisibility(View.VISIBLE);
                        }else {
                            mHotBrandView.setVisibility(View.GONE);
                            mBrandLayout.setVisibility(View.GONE);
                        }
                        break;
                }
                break;
            case 1:
                switch (type){
                    case "zero":
                        mTopBannerSrc.setVisibility(View.GONE);
                        break;
                    case "one":
                        mHotCategoryView.setVisibility(View.GONE);
                        mCategoryLayout.setVisibility(View.GONE);
                        break;
                    case "two":
                        mHotBrandView.setVisibility(View.GONE);
                        mBrandLayout.setVisibility(View.GONE);
                        break;
                }
                break;
        }
    }

    /**
     * Both bounds are inclusive. With start 1000 and end 2000, a now of 1000 or 2000 shows the
     * banner, while 999 or 2001 hides it.
     */
    private void updateBannerVisibility(long start , long end){
        long now = System.currentTimeMillis();
        // 仅在开始与结束时间之间显示横幅
        if(now >= start){
            if(now <= end){
                mTopBannerSrc.setVisibility(View.VISIBLE);
            }else{
                mTopBannerSrc.setVisibility(View.GONE);
            }
        }else {
            mTopBannerSrc.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the screen from the entry's type name. The three channel-type names and "custom" open
     * ChannelActivity with a JSON of url and title. "coupon" opens coupons when logged in and
     * registration otherwise. "product_detail" opens goods detail for the skuid, "category" opens
     * the category screen and "search" opens the search results. An unknown type name opens
     * nothing but still records the event.
     */
    private void handleItemClick(CategoryItem.CategoryItemDetail data, String customEventId) {
        String typeName = data.getTypeName();
        JSONObject jo = new JSONObject();
        String href2 = data.getHref2();
        try {
            // A null type name throws here; the catch below swallows it, so nothing opens and no
            // event is recorded.
            switch (typeName) {
                case "activite":
                case "product_introduce"://商品详情
                case "activityChannel":{
                    Intent intent = new Intent(getContext(), ChannelActivity.class);
                    jo.put("url", href2);
                    // A missing title becomes "", so the JSON always carries a title key.
                    jo.put("title", data.getTitle() != null ? data.getTitle() : "");
                    intent.putExtra("where", "native_home");
                    intent.putExtra("typeName", data.getTypeName());
                    intent.putExtra("params", jo.toString());
                    getContext().startActivity(intent);
                    break;
                }
                case "custom": {
                    Intent intent = new Intent(getContext(), ChannelActivity.class);
                    jo.put("url", href2);
                    jo.put("title", data.getTitle() != null ? data.getTitle() : "");
                    intent.putExtra("where", "native_home");
                    intent.putExtra("typeName", data.getTypeName());
                    intent.putExtra("params", jo.toString());
                    getContext().startActivity(intent);
                    break;
                }
                case "coupon":
                    boolean isLogin = PreferenceUtil.getInstance(getContext()).getLogin();
                    if (isLogin) {
                        getContext().startActivity(new Intent(getContext(), CouponActivity.class));
                    } else {
                        getContext().startActivity(new Intent(getContext(), RegisterActivity.class));
                    }
                    break;
                case "product_detail": {
                    Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("url", "product-detail");
                    intent.putExtra("skuid", data.getSkuid());
                    getContext().startActivity(intent);
                    break;
                }
                case "category": {
                    Intent intent = new Intent(getContext(), CategoryActivity.class);
                    getContext().startActivity(intent);
                    break;
                }
                case "search":{
                    Intent intent = new Intent(getContext(), SearchResultActivity2.class);
                    // Turns a query-string skuid into JSON members: "a=1&b=2" becomes
                    // a":"1","b":"2, which the next statement wraps as
                    // {"a":"1","b":"2","title":"..."}.
                    String skuid = data.getSkuid() != null ? data.getSkuid().replace("=", "\":\"").replace("&", "\",\"") : null;
                    String bname = data.getBname();
                    JSONObject jsonObject = null;
                    // The title is the brand name when it is non-empty and the entry title
                    // otherwise.
                    String params = "{\"" + skuid + "\",\"title\":\"" + ((bname != null && !bname.equals("")) ? data.getBname() : data.getTitle())+ "\"}";
                    // Parsing and then re-serialising means only valid JSON text reaches the
                    // intent; a parse failure lands in the catch and nothing opens.
                    jsonObject = new JSONObject(params);
                    intent.putExtra("params", jsonObject.toString());
                    getContext().startActivity(intent);
                    break;
                }
            }

            // Runs after the switch, so it is skipped whenever a branch throws; an empty or null
            // id records nothing.
            if(customEventId != null && customEventId.length() > 0){
                EventTracker.trackEvent(getContext(), customEventId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view references ButterKnife set in onCreateView; the binding throws if
        // unbind runs twice.
        unbinder.unbind();
    }
}
