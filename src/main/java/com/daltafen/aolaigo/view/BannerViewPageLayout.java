/*
 * Shows a horizontally paged image banner that wraps around. With more than one URL it adds one
 * extra page at each end, and when a scroll settles on one of those padding pages it jumps,
 * without animation, to the matching real page. setImages builds the page views, the URL list and
 * the indicator dots, hands them to ImagePagerAdapter2 and registers the page listeners. Those
 * listeners then keep the dot row and the "current/total" count text in step with the selected
 * page. init, called by the constructor, must run first because every other method uses the views
 * it finds. onMeasure makes the pager a square as wide as the layout.
 */
package com.daltafen.aolaigo.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.zone.adapter.ImagePagerAdapter2;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * banner 图为无限循环的view 只能用于轮播功能 - -
 */
public class BannerViewPageLayout<T> extends FrameLayout {

	/**
	 * Mode values for setDotOrCountVisibility, which compares against the literals 0 and 1 rather
	 * than these fields.
	 */
	public static int DOT_MODE = 0;// 显示点模式
	public static int COUNT_MODE = 1;// 显文字模式
	private ViewPager viewPager;
	private LinearLayout pointContainer = null;

	private ImagePagerAdapter2 adapter;

	private List<String> imageUrls;// 所有要显示图片的url集合
	private int imageCount;
	/**
	 * Page views in pager order. With several images it holds imageCount + 2 views; with one image
	 * it holds one view.
	 */
	private List<SimpleDraweeView> imageViews = new ArrayList<SimpleDraweeView>();

	/**
	 * Set to 1 by setImages and updated by the scroll listener as pages settle.
	 */
	private int currentPosition = 0; // 当前的位置
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		}
	};
	private View rootView;
	/**
	 * Zero until onMeasure first sees a positive width; after that the pager size is not changed
	 * again.
	 */
	int measuredHeight = 0;

	public BannerViewPageLayout(Context context) {
		this(context, null);
	}

	public BannerViewPageLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	Context context;

	public BannerViewPageLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init(context);

	}

	/**
	 * Resets every dot to the normal drawable, then marks one as focused. curentPage is a
	 * zero-based dot index below the dot count, which is why the caller passes the page position
	 * minus one.
	 */
	private void updateDots(int curentPage) {
		for (int i = 0; i < pointContainer.getChildCount(); i++) {
			pointContainer.getChildAt(i).setBackgroundResource(
					R.drawable.home_banner_dot_normal);
		}
		pointContainer.getChildAt(curentPage).setBackgroundResource(
				R.drawable.home_banner_dot_focus);
	}

	/***
	 * 添加事件
	 */
	public void initListeners() {
		// 实现无限循环的关键
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// With three images the pager has five pages, 0 to 4. Page 4 repeats the first
				// image, so it counts as page 1, and page 0 repeats the last, so it counts as page
				// 3. The dot index is then position - 1 (0 to 2) and the count text shows position
				// (1 to 3).
				if (position == imageViews.size() - 1) {
					position = 1;
				} else if (position == 0) {
					position = imageViews.size() - 1 - 1;
				}
				updateDots(position - 1);
				updateCount(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Once a scroll settles (offset 0) on the trailing padding page, the pager jumps
				// unanimated to page 1. On the leading padding page it jumps to size - 2, the last
				// real page. These jumps are what make the loop endless.
				if (position == imageViews.size() - 1 && positionOffset == 0) {
					viewPager.setCurrentItem(1, false);
					currentPosition = 2;// 滑动到第二页
				} else if (position == 0 && positionOffset == 0.0) {
					viewPager.setCurrentItem(imageViews.size() - 2, false);
					currentPosition = imageViews.size() - 2;
				} else if (positionOffset == 0.0) {
					currentPosition = position + 1;
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

		});

		// Returning false leaves every touch to the pager's own handling; nothing is done with the
		// actions switched on.
		viewPager.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:

					break;
				case MotionEvent.ACTION_UP:

					break;
				default:
					break;
				}
				return false;
			}

		});
	}

	TextView countView;

	private void updateCount(int curentPage) {
		// Shows the page position over the real image count, for example "2/3".
		countView.setText(curentPage + "/" + imageCount);
	}

	public void setDotOrCountVisibility(int mode) {

		// Mode 1 shows only the count text and mode 0 only the dots; any other value hides both.
		countView.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
		pointContainer.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);

	}

	/***
	 * 对第一次进行初始化
	 *
	 * @param context
	 */
	public void init(Context context) {
		// 初始化viewPager
		rootView = LayoutInflater.from(context).inflate(
				R.layout.zone_homepage_banner_layout, BannerViewPageLayout.this, true);

		viewPager = (ViewPager) rootView.findViewById(R.id.home_banner_viewPager);
		pointContainer = (LinearLayout) rootView.findViewById(R.id.linearPoint);
		countView = (TextView) rootView.findViewById(R.id.tv_viewpger_count);
		// The adapter receives the imageViews list itself here. setImages later fills that list
		// and passes it again through setData.
		adapter = new ImagePagerAdapter2(context, imageViews);
		viewPager.setAdapter(adapter);

	}

	/***
	 * 该方法为外部传参进来，传入图片url集合后进行执行。 如果无数据，就隐藏整个布局
	 *
	 * @param imageUrls
	 */
	public void setImages(List<String> imageUrls) {
		// Clears the old dots and pages first, so each call rebuilds the banner from scratch.
		pointContainer.removeAllViews();
		imageViews.clear();

		// A null argument is treated as an empty list. Otherwise the caller's own list is kept,
		// and with two or more URLs it grows by two padding entries, so it must be modifiable and
		// the caller sees the change.
		if (imageUrls == null) {
			this.imageUrls = new ArrayList<String>();
		} else {
			this.imageUrls = imageUrls;
		}

		if (this.imageUrls == null || this.imageUrls.size() <= 0) {
			// With no URLs the whole inflated layout is hidden rather than showing an empty pager.
			rootView.setVisibility(GONE);
		} else { // 有图片
			imageCount = this.imageUrls.size();
			countView.setText("1" + "/" + imageCount);
			rootView.setVisibility(VISIBLE);

			// A single image gets one page, no dots and no page listeners, so it does not loop.
			if (imageCount == 1) {
				SimpleDraweeView imageView = (SimpleDraweeView) LayoutInflater
						.from(context).inflate(
								R.layout.banner_simple_drawable_view, null);

				imageViews.add(imageView);
				adapter.setData(this.imageUrls, imageViews);

			} else {
				final String firstUrl = this.imageUrls.get(0);
				final String lastUrl = this.imageUrls.get(imageCount - 1);

				for (int i = 0; i < imageCount; i++) {
					SimpleDraweeView imageView = null;
					// Trace with URLs [A, B, C]. At i = 0 the last URL is inserted at the front,
					// giving [C, A, B, C]. At i = 2 the entry at index 1, now A, is appended,
					// giving [C, A, B, C, A]. Views and URLs both end with five entries.
					if (i == 0) { // 第一张图前面需要填充一张图
						imageView = (SimpleDraweeView) LayoutInflater.from(context)
								.inflate(R.layout.zone_banner_simple_drawable_view, null);
						imageViews.add(imageView);

						this.imageUrls.add(0,
								this.imageUrls.get(this.imageUrls.size() - 1));

					}

					if (i == imageCount - 1) { // 最后一张图后面需要填充一张图
						imageView = (SimpleDraweeView) LayoutInflater.from(context)
								.inflate(R.layout.zone_banner_simple_drawable_view, null);
						imageViews.add(imageView);

						this.imageUrls.add(this.imageUrls.get(1));
					}

					// Each pass adds the page for image i, after any padding page added above it.
					imageView = (SimpleDraweeView) LayoutInflater.from(context)
							.inflate(R.layout.zone_banner_simple_drawable_view, null);
					imageViews.add(imageView);

					/**
					 * 以下是添加小圆点
					 */
					ImageView point = new ImageView(context);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					lp.setMargins(ImageUrlUtils.dip2px(context, 4.0F), 0, ImageUrlUtils.dip2px(context, 4.0F), 0);
					point.setLayoutParams(lp);
					// One dot per real image, with the first one focused to match the starting
					// page.
					point.setBackgroundResource(i == 0 ? R.drawable.home_banner_dot_focus : R.drawable.home_banner_dot_normal);
					synchronized (pointContainer) {
						pointContainer.addView(point); // 想LinearLayout 中添加 ImageView
					}

					adapter.setData(this.imageUrls, imageViews);
					// Page 0 is the leading padding page, so the pager starts on page 1, the first
					// real image.
					currentPosition = 1;
					initListeners();
					viewPager.setCurrentItem(currentPosition);
				}
			}
		}

	}

	/**
	 * 外面布局有多大，内部控件就有多大
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The pager is sized only once, the first time the width resolves to a positive value. Its
		// height is set equal to that width.
		if (measuredHeight == 0) {
			int finalWidth = measureSizeFromSpec(widthMeasureSpec);// 子控件的宽高是一样的 , 都是外边的宽
			if (finalWidth > 0) {
				measuredHeight = finalWidth;
				LayoutParams layoutParams = (LayoutParams) viewPager
						.getLayoutParams();
				layoutParams.height = finalWidth;
				layoutParams.width = finalWidth;

				viewPager.setLayoutParams(layoutParams);
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private int measureSizeFromSpec(int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		int size = 0;
		// Only an EXACTLY spec yields a size. Under AT_MOST, min(0, specSize) is 0, and
		// UNSPECIFIED also gives 0, so onMeasure leaves the pager's layout params alone in those
		// cases.
		if (specMode == MeasureSpec.EXACTLY) {
			size = specSize;
		} else {
			if (specMode == MeasureSpec.AT_MOST) {
				size = Math.min(size, specSize);
			} else {
				size = 0;
			}
		}
		return size;
	}

}
