/*
 * Runs a loading dialog whose progress bar background animation plays only while it is shown.
 * setContentView(View) finds the bar's AnimationDrawable and sets a fixed caption, show() starts
 * the animation, and dismiss() stops it.
 */
package com.daltafen.aolaigo.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daltafen.aolaigo.R;

public class LoadingDialog extends Dialog {

	View contentView;
	ProgressBar progressBar;
	AnimationDrawable loadingAnimation;

	public LoadingDialog(Context context) {
		super(context);
	}
	
	public LoadingDialog(Context context, int theme){
		super(context, theme);
	}
	
	protected LoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener){
		super(context, cancelable, cancelListener);
	}
	
	@Override
	public void setContentView(View contentView) {
		// Only this View overload fills loadingAnimation, so it must be called before show() or
		// dismiss(). The view must hold progressBar1, with an AnimationDrawable background, and a
		// TextView login_doag_name, or the lookups and casts fail.
		super.setContentView(contentView);
		this.contentView = contentView;
		progressBar = (ProgressBar) this.contentView.findViewById(R.id.progressBar1);
		loadingAnimation = (AnimationDrawable) progressBar.getBackground();
		TextView textView = (TextView)this.contentView.findViewById(R.id.login_doag_name);
		textView.setText("努力加载中...");
	}
	
	@Override
	public void show() {
		loadingAnimation.start();
		super.show();
	}
	
	@Override
	public void dismiss() {
		loadingAnimation.stop();
		super.dismiss();
	}

}
