package com.zenderio.drivers.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

    // What getDialog() hands out while no progress dialog is up: dismissing it does nothing
    private static final DialogInterface NO_DIALOG = new DialogInterface() {
        @Override
        public void cancel() {
        }

        @Override
        public void dismiss() {
        }
    };

    public static Dialog show(Context context, String message) {
        if (dialog != null) {
            dialog.dismiss();
        }
        final Dialog progressDialog = new Dialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_progress_bar);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView messageView = progressDialog.findViewById(R.id.custom_progress_bar_message);
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
        }
        progressDialog.setCancelable(false);
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dismissed) {
                // let go of the screen it was shown on
                if (dialog == progressDialog) {
                    dialog = null;
                }
            }
        });
        dialog = progressDialog;
        progressDialog.show();
        return progressDialog;
    }

    // The progress dialog shown last, or one that is safe to dismiss when none is up
    public static DialogInterface getDialog() {
        return dialog != null ? dialog : NO_DIALOG;
    }
}
