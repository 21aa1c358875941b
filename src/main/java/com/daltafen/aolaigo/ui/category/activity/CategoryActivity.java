/*
 * Shows a tabbed category screen built from one server reply. onCreate reads the "environment"
 * flag from preferences and requests the data. The reply comes back on mHandler: its first data
 * item supplies the tab titles and icons, and the remaining items become pager pages.
 * setupFragments builds one fragment per page and hands them to CategoryPagerAdapter. It then
 * links the TabLayout to the pager and replaces each tab with a custom icon-and-name view whose
 * text color follows selection. The environment flag decides which literal title marks a list
 * page, and whether the page count follows the items or the tab count.
 */
package com.daltafen.aolaigo.ui.category.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.request.OkHttpRequest;
import com.daltafen.aolaigo.ui.category.NoScrollViewPager;
import com.daltafen.aolaigo.ui.category.fragment.CategoryDataFragment;
import com.daltafen.aolaigo.ui.category.fragment.CategoryListFragment;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.ImageLoaderHelper;
import com.daltafen.aolaigo.ui.category.model.CategoryItem;
import com.daltafen.aolaigo.ui.category.model.CategoryResponse;
import com.daltafen.aolaigo.ui.category.search.SearchActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryActivity extends BaseFragmentActivity {

    private static final String TAG = CategoryActivity.class.getSimpleName();

    @BindView(R.id.search_layout)
    RelativeLayout mSearchLayout;
    @BindView(R.id.tab_layouts)
    TabLayout mTabLayout;
    @BindView(R.id.category_content_vp)
    NoScrollViewPager mCategoryContainer;
    /**
     * Header item from the reply; its goods list gives each tab's title and icon. It stays null
     * until the first successful reply.
     */
    private CategoryItem mCategory;
    /**
     * Number of goods in mCategory. In the non-environment mode it also fixes how many pages are
     * built.
     */
    private int mTabCount;
    /**
     * Size of the fragment list given to the adapter. This is also the tab count once
     * setupWithViewPager has run.
     */
    private int mFragmentCount;
    /**
     * Read once in onCreate from the "environment" preference, defaulting to false. It switches
     * the page-building rules in setupFragments and the tab-selection branch.
     */
    private boolean isEnvironment;
    private CategoryPagerAdapter mPagerAdapter;
    /**
     * Page titles in tab order, filled by updateTabTitles and read by
     * CategoryPagerAdapter.getPageTitle.
     */
    private List<String> mTitles = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    CategoryResponse categoryResponse = (CategoryResponse) msg.obj;
                    if (categoryResponse != null) {
                        String error = categoryResponse.getError();
                        if (error != null && error.length() > 0) {
                            if (error.equals("0")) {
                                List<CategoryItem> listResponse = categoryResponse.getData();
                                if (listResponse != null && listResponse.size() > 0) {
                                    // the first item describes the tabs, the rest are the pages
                                    List<CategoryItem> subCategories = new ArrayList<>();
                                    for (int i = 0; i < listResponse.size(); i++) {
                                        if (i == 0) {
                                            mCategory = listResponse.get(i);
                                            // This must run before setupFragments, because the
                                            // adapter reads mTitles and the page and tab loops
                                            // read mTabCount.
                                            updateTabTitles();
                                        } else {
                                            subCategories.add(listResponse.get(i));
                                        }
                                    }
                                    // With only one item in the data, subCategories is empty and
                                    // setupFragments returns at once, so no pages or tabs appear.
                                    setupFragments(subCategories);
                                }
                            }
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        ButterKnife.bind(this);
        // The flag is read only here, so a changed preference takes effect the next time the
        // activity is created.
        SharedPreferences preferences = getSharedPreferences("aolaigo", MODE_PRIVATE);
        isEnvironment = preferences.getBoolean("environment", false);
        // From KitKat on, the root layout gets top padding equal to the status bar height.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            findViewById(R.id.category_root_layout).setPadding(0 , ImageUrlUtils.getStatusBarHeight(this), 0, 0);
        }
        // The reply arrives later on mHandler with what = 1; the tabs and pages do not exist until
        // then.
        requestCategoryData();
    }

    /**
     * Rebuilds mTitles from mCategory's goods in their order. With null or empty goods, mTabCount
     * becomes 0 and mTitles ends up empty.
     */
    private void updateTabTitles() {
        if (mCategory != null) {
            List<CategoryItem.CategoryItemDetail> categoryItemDetails = mCategory.getGoods();
            mTabCount = categoryItemDetails != null ? categoryItemDetails.size() : 0;
            if (mTitles != null) {
                mTitles.clear();
            }
            if (categoryItemDetails != null && mTabCount > 0) {
                for (int i = 0; i < mTabCount; i++) {
                    String title = categoryItemDetails.get(i).getTitle();
                    mTitles.add(title);
                }
            }
        }
    }

    /**
     * Builds the page fragments and wires the pager and tabs. Null or empty input returns without
     * touching the views.
     */
    private void setupFragments(List<CategoryItem> categoryItems) {
        if (categoryItems != null && categoryItems.size() > 0) {
            Fragment fragment;
            List<Fragment> fragmentList = new ArrayList<>();
            // Environment mode builds one page per item. An item whose title equals "全部品牌" and
            // whose children list is non-null but empty gets a CategoryListFragment; every other
            // item gets a CategoryDataFragment for itself.
            if (isEnvironment) {
                for (int i = 0; i < categoryItems.size(); i++) {
                    CategoryItem item = categoryItems.get(i);
                    String title = item.getTitle();
                    List<CategoryItem> children = item.getChildren();
                    if (!TextUtils.isEmpty(title) && "全部品牌".equals(title) && children != null && children.size() < 1) {
                        fragment = new CategoryListFragment();
                    } else {
                        fragment = CategoryDataFragment.newInstance(categoryItems.get(i));
                    }
                    fragmentList.add(fragment);
                }
            } else {
                // Other mode builds exactly mTabCount pages, dropping items past that count and
                // using CategoryDataFragment.newInstance(null) for tabs without an item. For
                // example, 5 tabs and 3 items give pages for items 0 to 2 plus two null-item
                // pages. Here the list-page title is "全部分类".
                for (int i = 0; i < mTabCount; i++) {
                    if (i < categoryItems.size()) {
                        CategoryItem item = categoryItems.get(i);
                        String title = item.getTitle();
                        List<CategoryItem> children = item.getChildren();
                        if (!TextUtils.isEmpty(title) && "全部分类".equals(title) && children != null && children.size() < 1) {
                            fragment = new CategoryListFragment();
                        } else {
                            fragment = CategoryDataFragment.newInstance(categoryItems.get(i));
                        }
                    } else {
                        fragment = CategoryDataFragment.newInstance(null);
                    }
                    fragmentList.add(fragment);
                }
            }
            mFragmentCount = fragmentList.size();
            FragmentManager fm = getSupportFragmentManager();
            mPagerAdapter = new CategoryPagerAdapter(fm, fragmentList);
            mCategoryContainer.setCurrentItem(0);
            mCategoryContainer.setNoScroll(true);
            // Keeps up to 6 pages on each side of the current one alive, so switching to nearby
            // tabs does not rebuild their views.
            mCategoryContainer.setOffscreenPageLimit(6);
            mCategoryContainer.setAdapter(mPagerAdapter);
            // setupWithViewPager creates one tab per adapter page, titled from getPageTitle, so
            // tab positions run from 0 to mFragmentCount - 1.
            mTabLayout.setupWithViewPager(mCategoryContainer);
            //初始化每个tab的图标
            if (mCategory.getGoods() != null && mTabCount > 0) {
                // The loop stops at the smaller of mTabCount and the real tab count, so
                // createTabView is only asked for positions that exist in both.
                for (int i = 0; i < mTabCount && i < mTabLayout.getTabCount(); i++) {
                    TabLayout.Tab tabAt =  mTabLayout.getTabAt(i);
                    View tabView = createTabView(mCategory.getGoods(), i);
                    tabAt.setCustomView(tabView);
                }
            }
            // The listener is attached after the tabs exist, so tab 0's initial selection never
            // reaches it. That is why createTabView marks position 0 as selected itself.
            mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (isEnvironment) {
                        mCategoryContainer.setCurrentItem(tab.getPosition());
                    } else if (tab.getPosition() <= mFragmentCount) {
                        mCategoryContainer.setCurrentItem(tab.getPosition());
                    }
                    // A selected tab shows its name in main_color_red and an unselected one in
                    // dimgrey. Both branches read the name view from the custom tab view set
                    // above.
                    View customView = tab.getCustomView();
                    TextView titleView = (TextView) customView.findViewById(R.id.tab_category_name);
                    titleView.setSelected(true);
                    titleView.setTextColor(getResources().getColor(R.color.main_color_red));
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    View customView = tab.getCustomView();
                    TextView titleView = (TextView) customView.findViewById(R.id.tab_category_name);
                    titleView.setSelected(false);
                    titleView.setTextColor(getResources().getColor(R.color.dimgrey));
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }

    /**
     * Asks the cms endpoint for opt 8, cmd 32, parsed into CategoryResponse and delivered to
     * mHandler under what = 1. That is the only case the handler acts on.
     */
    private void requestCategoryData() {
        OkHttpRequest<CategoryResponse> request = new OkHttpRequest<>();
        Map<String, String> params = new HashMap<>();
        params.put("opt", "8");
        params.put("cmd", "32");
        request.requestData(this, AppTools.cms,  params,
                CategoryResponse.class, mHandler, 1, true);
    }


    @OnClick(R.id.search_layout)
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.search_layout:
                if (!NetworkUtils.isNetworkConnected(this)) {
                    DisplayToast("网络未连接！");
                } else {
                    Intent intent = new Intent(this, SearchActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Inflates one tab view, stores its holder as the view's tag and fills it from itemDetails at
     * the given position. A null entry or an empty list leaves the inflated defaults in place.
     */
    private View createTabView(List<CategoryItem.CategoryItemDetail> itemDetails, int position) {
        ImageLoaderHelper imageLoaderHelper = ImageLoaderHelper.getInstance(CategoryActivity.this);
        View view = LayoutInflater.from(this).inflate(R.layout.item_nav_bar, null);
        TabViewHolder tabViewHolder = new TabViewHolder(view);
        view.setTag(tabViewHolder);
        if (itemDetails != null && itemDetails.size() > 0) {
            CategoryItem.CategoryItemDetail detail = itemDetails.get(position);
            if (detail != null) {
                // Position 0 is styled as selected here because it is already selected before the
                // tab listener is attached.
                if (position == 0) {
                    tabViewHolder.nameView.setSelected(true);
                    tabViewHolder.iconView.setSelected(true);
                    tabViewHolder.nameView.setTextColor(getResources().getColor(R.color.main_color_red));
                }
                tabViewHolder.nameView.setText(detail.getTitle() != null ? detail.getTitle() : "");
                String imagePath = detail.getSrc();
                // Absolute URLs are used as they are, with only their last "." replaced with
                // AppTools.dpToPxDetail. Other paths get the AppTools.icon_img_url prefix, and
                // every "." in them is replaced.
                if (imagePath != null && imagePath.contains("http")) {
                    imageLoaderHelper.displayImage(ImageUrlUtils.getSizedImageUrl(imagePath, AppTools.dpToPxDetail), tabViewHolder.iconView);
                } else if (imagePath != null) {
                    imageLoaderHelper.displayImage(AppTools.icon_img_url + imagePath.replace(".", AppTools.dpToPxDetail), tabViewHolder.iconView);
                }
            }
        }
        return view;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent("com.daltafen.aolaigo.SET_TAB_POSITION");
        intent.putExtra("flag", 0);
        sendBroadcast(intent);
    }


    /**
     * Serves the prebuilt fragment list. getPageTitle reads mTitles and gives an empty title for
     * pages past its end.
     */
    class CategoryPagerAdapter extends FragmentPagerAdapter {

        /**
         * Fragments built once in setupFragments. FragmentPagerAdapter asks getItem for one only
         * when that page has no fragment yet.
         */
        private List<Fragment> mFragments;

        public CategoryPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return mFragments != null ? mFragments.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Both overrides only delegate to FragmentPagerAdapter, which detaches rather than
            // removes fragments in destroyItem.
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position < mTitles.size() ? mTitles.get(position) : "";
        }

    }

    /**
     * Holds the name and icon views of one custom tab view, looked up once at inflation.
     */
    private class TabViewHolder {
        private TextView nameView;
        private ImageView iconView;

        public TabViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.tab_category_name);
            iconView = (ImageView) view.findViewById(R.id.tab_category_icon);
        }
    }

}
