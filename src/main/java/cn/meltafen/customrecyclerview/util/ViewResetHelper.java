/*
 * Returns a view to its untransformed state: full opacity, unit scale, no translation or rotation,
 * pivot at the measured center, and no interpolator on its ViewPropertyAnimator.
 */
package cn.meltafen.customrecyclerview.util;

import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * 重置View参数的帮助类
 */
public class ViewResetHelper {

	public static void resetViewState(View view) {
		ViewCompat.setAlpha(view, 1);
		ViewCompat.setScaleY(view, 1);
		ViewCompat.setScaleX(view, 1);
		ViewCompat.setTranslationY(view, 0);
		ViewCompat.setTranslationX(view, 0);
		ViewCompat.setRotation(view, 0);
		ViewCompat.setRotationY(view, 0);
		ViewCompat.setRotationX(view, 0);
		// Integer division: a measured height of 101 puts the pivot at 50.
		view.setPivotY(view.getMeasuredHeight() / 2);
		ViewCompat.setPivotX(view, view.getMeasuredWidth() / 2);
		ViewCompat.animate(view).setInterpolator(null);
	}
}
