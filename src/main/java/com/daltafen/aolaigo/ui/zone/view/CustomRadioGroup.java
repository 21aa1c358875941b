/*
 * Horizontal, scrollable tab bar built from a list of labels. setData inflates the layout, sizes
 * each tab from the screen width, adds one RadioButton per label and then wires the checked-change
 * handler, in that order. Each button's id equals its index, so the checked id is also its child
 * position. On a change the indicator slides under the new button, the scroll view moves and the
 * OnCheckedListener gets the index. The first two tabs are hidden and the third is checked at
 * setup.
 */
package com.daltafen.aolaigo.ui.zone.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.zone.bean.GetLableEntity;
import com.daltafen.aolaigo.utils.ImageUrlUtils;

import java.util.List;

/**
 *
 * @description: radiogroup启动项,可以左右滑动水平的radiogroup
 */
public class CustomRadioGroup extends RelativeLayout {
	public static final int COLUMN_COUNT = 4;
	private RelativeLayout navRoot;
	private RadioGroup radioGroup;
	private LinearLayout indicator;
	private ImageView leftArrow;
	private ImageView rightArrow;
	private SyncHorizontalScrollView scrollView;
	private LayoutInflater inflater;
	RadioGroup.LayoutParams itemParams;
	RadioGroup.LayoutParams lastItemParams;
	private int itemWidth;
	/**
	 * Left edge, in pixels, where the indicator last moved; the next animation starts from here.
	 */
	private int indicatorOffset = 0;
	Context context;
	OnCheckedListener listener;
	/**
	 * Static, so every instance shares the labels passed to the latest setData call.
	 */
	public static List<GetLableEntity> labels;
	int padding;

	public CustomRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
	}

	public CustomRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public CustomRadioGroup(Context context) {
		super(context);
		this.context = context;
	}

	public void reset() {

	}

	private void setCheckListener() {
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup arg0, int checkedId) {
				// checkedId works as a child index because populateTabs sets each button's id to
				// its position.
				if (radioGroup.getChildAt(checkedId) != null) {
					// Slides the indicator in 100 ms from its previous offset to the left edge of
					// the checked button, then records that edge as the new offset.
					ObjectAnimator animator = ObjectAnimator.ofFloat(indicator, "translationX", indicatorOffset, radioGroup.getChildAt(checkedId).getLeft());
					animator.setDuration(100);
					animator.start();
					indicatorOffset = radioGroup.getChildAt(checkedId).getLeft();
					int left = 0;
					// Children 0 and 1 are GONE, so child 2 is the first visible tab, and
					// subtracting its left scrolls the checked tab to the start of the view.
					if (checkedId > 1) {
						left = radioGroup.getChildAt(checkedId).getLeft();
					}
					scrollView.smoothScrollTo(left - radioGroup.getChildAt(2).getLeft(), 0);

				}
				if (null != listener) {
					listener.onChecked(checkedId);
				}
			}
		});
	}

	/**
	 * The views exist only after this runs, so setPerformClick and getRadioGroup depend on it.
	 */
	public void setData(List<GetLableEntity> labels) {
		CustomRadioGroup.labels = labels;
		findViews();
		setupLayout();
		setCheckListener();

	}

	public void setupLayout() {
		padding = ImageUrlUtils.dp2px(context, 20f);
		DisplayMetrics dm = new DisplayMetrics();
		// The cast requires this view to be created with an Activity context.
		Activity activity = (Activity) context;
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Four tabs and five padding gaps fill the screen width: for 1080 px with a padding of 60
		// px, itemWidth is (1080 - 300) / 4 = 195.
		itemWidth = (dm.widthPixels - padding * (COLUMN_COUNT + 1)) / COLUMN_COUNT ;
		ViewGroup.LayoutParams z = indicator.getLayoutParams();
		// The indicator is exactly as wide as one tab.
		z.width = itemWidth;
		indicator.setLayoutParams(z);
		scrollView.setNavViews(navRoot, leftArrow, rightArrow, (Activity) context);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		populateTabs();

	}

	private void populateTabs() {
		// 通过代码添加RadioButton
		itemParams = new RadioGroup.LayoutParams(itemWidth, RadioGroup.LayoutParams.MATCH_PARENT);
		// Every button except the last gets the padding as a right margin, so no gap follows the
		// final tab.
		itemParams.setMargins(0, 0, padding, 0);
		lastItemParams = new RadioGroup.LayoutParams(itemWidth, RadioGroup.LayoutParams.MATCH_PARENT);
		radioGroup.removeAllViews();
		for (int i = 0; i < labels.size(); i++) {
			RadioButton v = (RadioButton) inflater.inflate(R.layout.zone_nav_radiogroup_item, null);
			// The checked-change handler relies on the id equalling the list index.
			v.setId(i);
			v.setText(labels.get(i).getLable_name());
			if (i == labels.size() - 1) {
				radioGroup.addView(v, lastItemParams);
			} else {
				radioGroup.addView(v, itemParams);
			}
		}
		radioGroup.getChildCount();
		// Needs at least three labels. The first two buttons are hidden and the third is clicked
		// to check it. This runs before setCheckListener in setData, so this first check neither
		// moves the indicator nor reaches the listener.
		radioGroup.getChildAt(0).setVisibility(View.GONE);
		radioGroup.getChildAt(1).setVisibility(View.GONE);
		radioGroup.getChildAt(2).performClick();
	}

	public void setPerformClick(int i) {
		// Checks the button at index i through the checked-change handler, like a user tap; an
		// already checked button fires no change.
		radioGroup.getChildAt(i).performClick();

	}

	private void findViews() {
		// attachToRoot is true, so the layout becomes this view's child and the returned root is
		// this view itself.
		View root = LayoutInflater.from(this.context).inflate(R.layout.zone_synchorzontalscrollview_radiogroup_layout, this, true);
		navRoot = (RelativeLayout) root.findViewById(R.id.rl_nav);
		scrollView = (SyncHorizontalScrollView) root.findViewById(R.id.mHsv);
		radioGroup = (RadioGroup) root.findViewById(R.id.rg_nav_content);
		indicator = (LinearLayout) root.findViewById(R.id.iv_nav_indicator);
		leftArrow = (ImageView) root.findViewById(R.id.iv_nav_left);
		rightArrow = (ImageView) root.findViewById(R.id.iv_nav_right);
	}

	public RadioGroup getRadioGroup(){
		return radioGroup;
	}

	public interface OnCheckedListener {
		public abstract void onChecked(int index);
	}

	/**
	 * Registers the callback that receives the checked index after each change.
	 */
	public void setHttpListener(OnCheckedListener listener) {
		this.listener = listener;
	}

}
