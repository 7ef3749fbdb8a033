/*
 * Shows an untitled, non-cancelable progress dialog with a transparent background and an optional
 * message. The last one shown is kept in a static field, so any caller can dismiss it through
 * getDialog. Showing a new dialog dismisses the previous one first.
 */
package com.zenderio.drivers.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zenderio.drivers.R;

// The small progress dialog shown while the server answers; one at a time
public class CustomProgressBar {

    private static Dialog dialog;

    public static Dialog show(Context context, String message) {
        // Only one dialog is tracked, so the older one is dismissed before its reference is
        // replaced rather than being left on screen with no way to reach it.
        if (dialog != null) {
            dialog.dismiss();
        }
        Dialog progressDialog = new Dialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_progress_bar);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView messageView = progressDialog.findViewById(R.id.custom_progress_bar_message);
        // A null or empty message hides the text view instead of leaving a blank line.
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
        }
        // Back does not close it, so the caller must dismiss it through getDialog.
        progressDialog.setCancelable(false);
        dialog = progressDialog;
        progressDialog.show();
        return progressDialog;
    }

    // The progress dialog shown last
    public static Dialog getDialog() {
        return dialog;
    }
}
