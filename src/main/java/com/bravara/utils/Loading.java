/*
 * Shows an indeterminate, non-cancelable loading dialog through one static field, so opening a new
 * one first dismisses the last.
 */
package com.bravara.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.example.fragmenttabhost_njlg.R;

/** 加载中的对话框：一次只显示一个 */
public class Loading {
	private static ProgressDialog dialog;

	public static void getdialog(Context context) {
		dismiss();
		dialog = ProgressDialog.show(context, null, context.getString(R.string.loading), true, false);
	}

	public static void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
			// Nulling the field makes a second dismiss call do nothing.
			dialog = null;
		}
	}
}
