/*
 * Hosts three pages in a NoScrollViewPager and keeps one PreferencesBean that gathers sex,
 * selected ids and years through the public setters. initView builds the pages from intent extras:
 * the "list" categories go to the attention page, and the "year" and "dyear" strings feed the last
 * page. setCurrentPage moves between pages, and getPreferences hands back the shared bean.
 */
package com.daltafen.aolaigo.ui.guide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.ui.category.NoScrollViewPager;
import com.daltafen.aolaigo.ui.guide.bean.PreferencesBean;
import com.daltafen.aolaigo.ui.guide.bean.PrefsBean;
import com.daltafen.aolaigo.ui.guide.fragment.GuideAttentionFragment;
import com.daltafen.aolaigo.ui.guide.fragment.GuideKissCareFragment;
import com.daltafen.aolaigo.ui.guide.fragment.GuideOneFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 用户偏好设置：性别 -> 关注品类 -> 生日，三页只能由按钮翻页
 */
public class PreferencesActivity extends BaseFragmentActivity {

	private NoScrollViewPager viewPager;
	private PreferencesBean preferences = new PreferencesBean();
	private List<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preferences);
		findViewById();
		initView();
	}

	@Override
	protected void findViewById() {
		viewPager = (NoScrollViewPager) findViewById(R.id.preferences_viewpager);
	}

	@Override
	protected void initView() {
		// Null when the extra is absent; it is handed to the attention page without a check.
		ArrayList<PrefsBean.CategoryList> categories = getIntent().getParcelableArrayListExtra("list");
		GuideAttentionFragment attentionFragment = new GuideAttentionFragment();
		attentionFragment.setCategories(categories);
		fragments.add(new GuideOneFragment());
		fragments.add(attentionFragment);
		// The year list runs from the "year" extra up to the current year, while "dyear" is passed
		// on unchanged.
		fragments.add(GuideKissCareFragment.newInstance(getYears(getIntent().getStringExtra("year")),
				getIntent().getStringExtra("dyear")));
		viewPager.setNoScroll(true);
		// A limit equal to the page count keeps all three fragments alive, so input entered on one
		// page survives moving to another.
		viewPager.setOffscreenPageLimit(fragments.size());
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// Returns the prebuilt instances in list order, so page order follows the order of
				// the adds above.
				return fragments.get(position);
			}

			@Override
			public int getCount() {
				return fragments.size();
			}
		});
	}

	/** 起始年份到今年，如"1950年"…"2026年" */
	private ArrayList<String> getYears(String startYear) {
		ArrayList<String> years = new ArrayList<String>();
		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		// Falls back to a 100-year span when the extra is missing, empty or not all digits.
		int start = thisYear - 100;
		if (!TextUtils.isEmpty(startYear) && TextUtils.isDigitsOnly(startYear)) {
			start = Integer.parseInt(startYear);
		}
		// A start after the current year gives an empty list; a start two years back gives three
		// entries, each a year followed by 年.
		for (int year = start; year <= thisYear; year++) {
			years.add(year + "年");
		}
		return years;
	}

	public void setCurrentPage(int page) {
		viewPager.setCurrentItem(page);
	}

	public PreferencesBean getPreferences() {
		return preferences;
	}

	public void setSex(String sex) {
		preferences.setSex(sex);
	}

	public void setSelectIds(List<String> selectIds) {
		preferences.setSelectIds(selectIds);
	}

	public void setYears(String years) {
		preferences.setYears(years);
	}
}
