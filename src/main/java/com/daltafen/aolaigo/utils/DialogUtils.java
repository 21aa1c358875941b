/*
 * Builds and shows the app's dialogs, drop-down lists and a positioned toast, each method standing
 * alone with no shared state. Sized dialogs take their width and height from ScreenUtil, and their
 * look and animation from the app's dialog styles. The three drop-down methods fill the same list
 * layout from a MyspinnerAdapter and show it under an anchor view. A tapped row is matched by its
 * text for the image menu, or copied into the anchor button or field. The list, the toast and the
 * two-button dialog inflate the app's own layouts and then fill the views inside by id.
 */
package com.daltafen.aolaigo.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.adapter.MyspinnerAdapter;
import com.daltafen.aolaigo.ui.home.CaptureActivity;

public class DialogUtils {

	/**
	 * Returns the dialog without showing it; it cannot be cancelled by the back key or an outside
	 * tap, so the caller must dismiss it.
	 */
	public static Dialog createLoadingDialog(Context context) {
		Dialog tp = new Dialog(context, R.style.netLoadingDialog);
		tp.setCancelable(false);
		// 找到dialog的布局文件
		tp.setContentView(R.layout.custom_progress_dialog);
		Window win = tp.getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
		win.setGravity(Gravity.CENTER_VERTICAL);
		// The custom_progress_dialog layout must contain dialog_tv, or this lookup is null and
		// setText throws.
		TextView tx = (TextView) tp.findViewById(R.id.dialog_tv);
		tx.setText("正在加载，请稍后...");
		return tp;
	}

	public static void showTwoButtonAlert(Context context, String title,
			String message, String left, DialogInterface.OnClickListener okListener,
			String right, DialogInterface.OnClickListener cancelListener) {
		// The left label goes on the positive button and the right label on the negative one, so
		// okListener and cancelListener follow that order.
		new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(left, okListener)
		.setNegativeButton(right, cancelListener).show();
	}

	public static void showOneButtonAlert(Context context, String title,
			String message, String left, DialogInterface.OnClickListener okListener) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(left, okListener).show();
	}


	/**
	 * 创建一个底部弹出的布局dialog
	 *
	 * @param context
	 * @param layout
	 *            dialog的布局View
	 * @return
	 */
	public static Dialog createBottomDialog(Context context, View layout) {
		Dialog dialog = new Dialog(context, R.style.MyDialogStyleBottom);
		dialog.setContentView(layout);
		dialog.setCanceledOnTouchOutside(true);//设置点击Dialog外部任意区域关闭Dialog
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Sets the layout width to the full screen width from ScreenUtil; the dialog is returned
		// unshown.
		lp.width = ScreenUtil.getScreenWidth(context);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.AnimBottom);
		return dialog;
	}



	/**
	 * 创建一个居中的布局dialog
	 *
	 * @param context
	 * @param layout
	 *            dialog的布局View
	 * @return
	 */
	public static Dialog createCenterDialog(Context context,View layout) {
		Dialog dialog = new Dialog(context, R.style.MyDialogStyleBottom);
		dialog.setContentView(layout);
		dialog.setCanceledOnTouchOutside(true);//设置点击Dialog外部任意区域关闭Dialog
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = ScreenUtil.getScreenWidth(context);
		// Uses the same style and bottom animation as createBottomDialog; only the gravity
		// differs, centring the window on both axes.
		window.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		window.setWindowAnimations(R.style.AnimBottom);
		return dialog;
	}

	public static Dialog createTallBottomDialog(Context context, View layout) {
		Dialog dialog = new Dialog(context, R.style.MyDialogStyleBottom);
		dialog.setContentView(layout);
		dialog.setCanceledOnTouchOutside(true);//设置点击Dialog外部任意区域关闭Dialog
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		int winWidth = ScreenUtil.getScreenWidth(context);
		int winHeight = ScreenUtil.getScreenHeight(context);
		lp.width = winWidth;
		// Makes the height three quarters of the screen through integer division, e.g. 1920 gives
		// 1920 - 480 = 1440, and 1001 gives 1001 - 250 = 751.
		lp.height = winHeight - winHeight / 4;
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.AnimBottom);
		return dialog;
	}


	public static void showImageViewDropdown(final Context context, ImageView anchor, final MyspinnerAdapter adapter){
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.mypinner_dropdown,null);
		ListView  listView = (ListView) layout.findViewById(R.id.listView);
		listView.setAdapter(adapter);
		final PopupWindow popupWindow = new PopupWindow(anchor);
		// The width is a fixed 180 pixels, not density-scaled, so its on-screen size changes with
		// screen density.
		popupWindow.setWidth(180);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A background drawable is set along with outside-touchable and focusable, so taps outside
		// the popup and the back key can close it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setContentView(layout);
		popupWindow.showAsDropDown(anchor, 0, 0);

		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows are told apart by their display text, so renaming an adapter label changes
				// which branch runs; the scan row needs the context to be an Activity, since it is
				// cast to start CaptureActivity with request code 1.
				if(adapter.getItem(position).toString().equals("扫一扫")){
					Intent intent = new Intent(context,CaptureActivity.class);
					((Activity)context).startActivityForResult(intent,1);

				}else if(adapter.getItem(position).toString().equals("设置")){

				}
				// Dismisses the popup after any row, whether or not a label matched.
				popupWindow.dismiss();
			}
		});

	}


	public static void showButtonDropdown(Context context, final Button anchor, final MyspinnerAdapter adapter){


		LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.mypinner_dropdown,null);
		ListView  listView = (ListView) layout.findViewById(R.id.listView);
		listView.setAdapter(adapter);
		final PopupWindow popupWindow = new PopupWindow(anchor);
		// Matches the popup width to the button; getWidth is 0 until the button has been laid out,
		// so call this only after layout.
		popupWindow.setWidth(anchor.getWidth());
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setContentView(layout);
		popupWindow.showAsDropDown(anchor, 0, 0);

		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Writes the chosen row's text into the button that opened the list.
				anchor.setText(adapter.getItem(position).toString());
				popupWindow.dismiss();
			}
		});

	}


	/**
	 * The popup is built around the EditText, but ll gives both its width and the view it drops
	 * below, so ll must already be laid out.
	 */
	public static void showEditTextDropdown(Context context, final EditText anchor, final MyspinnerAdapter adapter, LinearLayout ll){

		LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.mypinner_dropdown,null);
		ListView  listView = (ListView) layout.findViewById(R.id.listView);
		listView.setAdapter(adapter);
		final PopupWindow popupWindow = new PopupWindow(anchor);
		popupWindow.setWidth(ll.getWidth());
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setContentView(layout);
		popupWindow.showAsDropDown(ll, 0, 0);

		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Copies the chosen row's text into the EditText, replacing what was typed.
				anchor.setText(adapter.getItem(position).toString());
				popupWindow.dismiss();
			}
		});

	}

	/** 通用的左右两个按钮的居中dialog*/
	public static void showCommonGroupDialog(Context context,String title,String left,View.OnClickListener LeftListener,
			String right,View.OnClickListener rightListener){
		LinearLayout container = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.activity_common_fright_group_layout, null);
		final Dialog dialog = new Dialog(context, R.style.MyDialogStyleBottom);
		dialog.setContentView(container);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		int winWidth = ScreenUtil.getScreenWidth(context);
		int winHeight = ScreenUtil.getScreenHeight(context);
		lp.width = winWidth;
		// Sizes the window to the full screen width and three quarters of the screen height, then
		// centres it.
		lp.height = winHeight - winHeight / 4;
		window.setGravity(Gravity.CENTER);
		//设置view
		TextView messge = (TextView)container.findViewById(R.id.tv_messge_content);
		messge.setText(title);
		TextView textLeft= (TextView)container.findViewById(R.id.tv_ok_left);
		textLeft.setText(left);
		TextView textRight= (TextView)container.findViewById(R.id.tv_ok_right);
		textRight.setText(right);

		textLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Runs the caller's listener before closing the dialog; both listeners must be
				// non-null, or the tap throws before dismissal.
				LeftListener.onClick(v);
				dialog.dismiss();

			}
		});

		textRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rightListener.onClick(v);
				dialog.dismiss();
			}
		});

		dialog.show();


	}


	public static void showReturnExchangeToast(Context context,String count){
		Toast toast = new Toast(context);
		View layout = LayoutInflater.from(context).inflate(R.layout.returnexchange_toast_layout,null);
		TextView tv_descript = (TextView) layout.findViewById(R.id.tv_descript);

		tv_descript.setText(count);


		// The context is cast to Activity to read the display size, so passing another Context
		// type throws.
		Display currentDisplay = ((Activity)context).getWindowManager().getDefaultDisplay();
		Point point = new Point();
		currentDisplay.getSize(point);
		int phoneWidth = point.x;
		int phoneHeight = point.y;

		// TOP and LEFT are separate gravity bits, so adding them gives the same flags as OR; the
		// offset puts the toast a quarter of the width from the left and half the height down,
		// e.g. 270 and 960 on a 1080×1920 display.
		toast.setGravity(Gravity.TOP+Gravity.LEFT, phoneWidth/4, phoneHeight/2);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();



	}


}
