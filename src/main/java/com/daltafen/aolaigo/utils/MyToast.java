package com.daltafen.aolaigo.utils;

import android.content.Context;
import android.widget.Toast;

public class MyToast {

	public static void showShort(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
