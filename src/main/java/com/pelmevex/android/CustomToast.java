/*
 * Shows a long toast pinned to the top of the screen.
 */
package com.pelmevex.android;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class CustomToast {

	public static void showToast(Context context, String toast) {		
		int duration = Toast.LENGTH_LONG;
		Toast toastObj = Toast.makeText(context, toast, duration);
		// Moves the toast to the top edge with no offset.
		toastObj.setGravity(Gravity.TOP, 0, 0);
		toastObj.show();
	}
}
