/*
 * Shows a two-pane category browser: a left list whose first entry is a brand index and whose
 * other entries are server categories, with the chosen page shown beside it. onCreate first
 * replays the category JSON cached in preferences through mHandler, then asks the server for fresh
 * data. Both paths end in mHandler case 1, which caches the reply, sorts brand names into parallel
 * name, hash and letter arrays, builds the list and then asks for hot brands. The hot-brand reply
 * in case 2 feeds the brand index page. Pages are created on their first click and then swapped by
 * hiding and showing them.
 */
package com.daltafen.aolaigo.ui.category.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.event.count.AnalyticsTracker;
import com.daltafen.aolaigo.event.count.CategoryEventCountActivity;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.ui.category.BrandIndex;
import com.daltafen.aolaigo.ui.category.adapter.NavCategoryAdapter;
import com.daltafen.aolaigo.ui.category.bean.CategoryBean;
import com.daltafen.aolaigo.ui.category.bean.CategoryData;
import com.daltafen.aolaigo.ui.category.bean.HotBrandBean;
import com.daltafen.aolaigo.ui.category.fragment.CategoryFragment;
import com.daltafen.aolaigo.ui.category.search.SearchActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.NetworkUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.PinyinHelper;

public class NavCategoryActivity extends CategoryEventCountActivity {

    protected ListView mListView;
    protected Fragment mCurrentFragment;
    /**
     * Category pages cached at list index minus one, because entry 0 is the brand index; each slot
     * is filled on the first click of its entry.
     */
    protected CategoryFragment[] mCategoryFragments;
    protected CategoryFragment mCurrentCategoryFragment;
    /**
     * Brand index page, built on the first click of entry 0 from the brand arrays and reused after
     * that. Hot-brand replies are ignored while it is null.
     */
    protected BrandIndex mBrandIndex;
    protected NavCategoryAdapter mAdapter;
    /**
     * mBrandNames, mBrandHashes and mBrandLetters line up index by index after sorting. They hold
     * the display name, its hash, and a capital-letter heading on the first entry of each letter
     * group (null elsewhere).
     */
    protected String[] mBrandNames;
    protected String[] mBrandHashes;
    protected String[] mBrandLetters;
    /**
     * mLoadingLayout and mContentLayout are shown alternately: offline or on what = -3 the first
     * is visible, and after a good category reply the second.
     */
    protected LinearLayout mLoadingLayout;
    protected LinearLayout mContentLayout;
    protected Button mRetryButton;
    protected int mSelectedIndex = 0;

    private FragmentManager mFragmentManager;
    private TextView mBackView;
    private HttpRequest<CategoryBean> mRequest;
    private Gson mGson;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_category);
        mRequest = new HttpRequest<>();
        mFragmentManager =getSupportFragmentManager();
        findViewById();
        // Placeholder so the first switchFragment call has something to hide; it is never added to
        // the fragment manager.
        mCurrentFragment = new Fragment();
        mListView =  findViewById(R.id.listView);
        mGson = new Gson();
        // Cached data is posted first, so the list can appear before the network reply, which then
        // rebuilds it.
        loadCachedCategory();
        requestCategoryData();
    }

    public void loadCachedCategory() {
        try {
            // The key "categry_id" holds the whole category JSON written by mHandler case 1. An
            // empty default means nothing is cached, and malformed JSON is only logged.
            String cachedCategoryData = PreferenceUtil.getInstance(NavCategoryActivity.this).get("categry_id", "");
            if (!cachedCategoryData.equals("")) {
                CategoryBean category = mGson.fromJson(cachedCategoryData, CategoryBean.class);
                Message msg = mHandler.obtainMessage(1, category);
                mHandler.sendMessage(msg);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        CategoryBean category = (CategoryBean) msg.obj;
                        // The reply is cached before the error check, so an error reply replaces
                        // the cached data as well.
                        PreferenceUtil.getInstance(NavCategoryActivity.this).put("categry_id", mGson.toJson(category));
                        if (category == null || !category.getError().equals("0")) {
                            return;
                        }
                        mContentLayout.setVisibility(View.VISIBLE);
                        mLoadingLayout.setVisibility(View.GONE);
                        CategoryData data =  category.getData();
                        if (data != null) {
                            data.getBrand();
                            // All three arrays are sized to the brand sub-list. Any exception
                            // raised in this case is caught below and shown as a load-failure
                            // toast.
                            mBrandNames = new String[data.getBrand().getSub().size()];
                            mBrandHashes = new String[data.getBrand().getSub().size()];
                            mBrandLetters = new String[data.getBrand().getSub().size()];
                            // entries are "name|hash"; Chinese names get their pinyin initial as a sort prefix
                            for (int i = 0; i < data.getBrand().getSub().size(); i++) {
                                String cn = data.getBrand().getSub().get(i).getName() + "|" + data.getBrand().getSub().get(i).getHash();
                                String cnString = cn.substring(0, 1);
                                // Only names whose first char lies in U+4E00 to U+9FA5 get the
                                // prefix. For example, a name whose first character reads "bai",
                                // with hash h1, becomes "B&<name>|h1" and so sorts among the B
                                // names.
                                if (cnString.matches("[\\u4e00-\\u9fa5]+")) {
                                    cn = getPinyinInitial(cn).toUpperCase() + "&" + cn;
                                }
                                mBrandNames[i] = cn;
                            }
                            // The Locale.CHINA collator orders the combined strings, so each hash
                            // moves together with its name.
                            Arrays.sort(mBrandNames, Collator.getInstance(Locale.CHINA));
                            for (int i = 0; i < mBrandNames.length; i++) {
                                // Splitting on "|" puts the hash and the name at the same index.
                                // The name still carries any "X&" prefix.
                                mBrandHashes[i] = mBrandNames[i].split("\\|")[1];
                                mBrandNames[i] = mBrandNames[i].split("\\|")[0];
                            }
                            // mark the first entry of each new initial letter
                            for (int i = -1; i < mBrandNames.length - 1; i++) {
                                // Starting at -1 makes entry 0 always open a group. For example,
                                // the sorted names "Aa", "Ab", "B&x" give letters "A", null, "B".
                                // A group that starts with a non-letter gets no heading.
                                if (i < 0 || !mBrandNames[i].substring(0, 1).equalsIgnoreCase(mBrandNames[i + 1].substring(0, 1))) {
                                    String letter = mBrandNames[i + 1].substring(0, 1);
                                    letter = letter.toUpperCase();
                                    if (letter.matches("[a-zA-Z]+")) {
                                        mBrandLetters[i + 1] = letter;
                                    }
                                }
                            }
                            // The list is built before hot brands are requested. Its click on
                            // entry 0 creates mBrandIndex at once, so the index exists before the
                            // hot-brand reply is handled.
                            setupCategoryList(data);
                            requestHotBrands();
                        }
                    } catch (Exception e) {

                        Toast.makeText(NavCategoryActivity.this, "分类数据加载失败", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 2:
                    try {
                        HotBrandBean hotBrand = (HotBrandBean) msg.obj;
                        // Cached under "hotBrandData" before validation, as in case 1.
                        PreferenceUtil.getInstance(NavCategoryActivity.this).put("hotBrandData", mGson.toJson(hotBrand));
                        if (hotBrand == null || !hotBrand.getError().equals("0")) {
                            return;
                        }
                        if (hotBrand.getData() == null) {
                            return;
                        }
                        if (mBrandIndex == null) {
                            return;
                        }
                        // Only the cons list of the first data element is used. An empty data list
                        // throws, and that exception is only logged.
                        List<HotBrandBean.DataBean.ConsBean> cons = hotBrand.getData().get(0).getCons();
                        mBrandIndex.setBrands(cons);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // A what of -3 switches to mLoadingLayout, the same view state used when offline.
                case -3: {
                    mLoadingLayout.setVisibility(View.VISIBLE);
                    mContentLayout.setVisibility(View.GONE);
                    break;
                }
            }
        }
    };

    /**
     * Requests opt 7, cmd 7 from personal_path, delivered to mHandler as what = 1. When offline it
     * only shows mLoadingLayout; mRetryButton calls this method again.
     */
    public void requestCategoryData() {
        if(NetworkUtils.isNetworkConnected(this)){
            HashMap<String, String> params = new HashMap<>();
            params.put("opt", "7");
            params.put("cmd", "7");
            mRequest.requestData(NavCategoryActivity.this, AppTools.personal_path, params, CategoryBean
                    .class, 1, true, mHandler);
        }else{
            mLoadingLayout.setVisibility(View.VISIBLE);
            mContentLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Requests opt 1, cmd 6 from HOME_URL as what = 2. When offline it hides the content just as
     * requestCategoryData does.
     */
    public void requestHotBrands() {
        if(NetworkUtils.isNetworkConnected(this)){
            HashMap<String, String> params = new HashMap<>();
            params.put("opt", "1");
            params.put("cmd", "6");
            mRequest.requestData(NavCategoryActivity.this, AppTools.HOME_URL, params, HotBrandBean
                    .class, 2, false, mHandler);
        }else{
            mLoadingLayout.setVisibility(View.VISIBLE);
            mContentLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void findViewById() {
        mBackView =   findViewById(R.id.category_back);
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLoadingLayout =  findViewById(R.id.lin);
        mContentLayout =  findViewById(R.id.linMain);
        mRetryButton =  findViewById(R.id.button1);
        mRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCategoryData();
            }
        });
        TextView search =   findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkConnected(NavCategoryActivity.this)) {
                    DisplayToast("网络未连接！");
                } else {
                    Intent intent = new Intent(NavCategoryActivity.this, SearchActivity.class);
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    protected void initView() {
    }

    /**
     * Returns the lowercase first letter of the first toneless pinyin reading of hanzi's first
     * character. For a character with several readings, the first reading decides.
     */
    public String getPinyinInitial(String hanzi) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        String[] pinyin = null;
        try {
            pinyin = PinyinHelper.toHanyuPinyinStringArray(hanzi.charAt(0), format);
        } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        String firstSpell = pinyin[0];
        firstSpell = firstSpell.substring(0, 1);
        return firstSpell;
    }

    /**
     * Builds the left list: entry 0 is the common_bland string for the brand index, followed by
     * one entry per category in server order.
     */
    public void setupCategoryList(CategoryData data) {
        final ArrayList<String> titles = new ArrayList<String>();
        titles.add(getString(R.string.common_bland));
        for (int i = 0; i < data.getCategory().size(); i++) {
            titles.add(data.getCategory().get(i).getName());
        }

        // Recreated on every call, so a second reply (cache, then network) starts with no cached
        // category pages.
        mCategoryFragments = new CategoryFragment[titles.size()];
        mAdapter = new NavCategoryAdapter(this, titles, 0);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                mAdapter.setNavCategoryIndex(index);
                eventAnalysisParameter(titles.get(index));
                // Entry 0 reuses mBrandIndex, whose arrays are assigned only when it is first
                // built.
                if (index == 0) {
                    if (mBrandIndex == null) {
                        mBrandIndex = new BrandIndex();
                        mBrandIndex.indexTitles = mBrandNames;
                        mBrandIndex.indexParams = mBrandHashes;
                        mBrandIndex.indexNotes = mBrandLetters;
                    }
                    switchFragment(mCurrentFragment, mBrandIndex);
                } else {
                    // Entry n maps to category n - 1. Its page gets that category's sub list,
                    // takes the entry title as its id, and is kept for later clicks.
                    if (mCategoryFragments[index - 1] == null) {
                        mCurrentCategoryFragment = new CategoryFragment();
                        mCurrentCategoryFragment.setBeans(data.getCategory().get(index - 1).getSub());
                        mCategoryFragments[index - 1] = mCurrentCategoryFragment;
                        mCategoryFragments[index - 1].setCategoryId(titles.get(index));
                    }
                    switchFragment(mCurrentFragment, mCategoryFragments[index - 1]);
                }
                AnalyticsTracker.trackCategory(getApplicationContext(), titles.get(index));
            }
        });
        // Selects entry 0 in code so the brand index shows as soon as the list is built.
        mListView.performItemClick(null, 0, 0);
    }

    /**
     * Does nothing when to is already current; otherwise it hides from and adds to to
     * main_content, or shows it if already added. The add path commits allowing state loss. The
     * show path uses commit, which throws if the state was already saved.
     */
    public void switchFragment(Fragment from, Fragment to) {
        if (mCurrentFragment != to) {
            mCurrentFragment = to;
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            if (!to.isAdded()) {
                transaction.hide(from).add(R.id.main_content, to).commitAllowingStateLoss();
            } else {
                transaction.hide(from).show(to).commit();
            }
        }
    }

    @Override
    public boolean getShowNoNetworkErrorFlag() {
        return false;
    }
}
