/*
 * Builds its layout in code in onCreate: a padded vertical column with the centred message above
 * one button. Because the dialog is not cancelable, the button is the only way to close it. The
 * listener is read when the button is clicked, so it can be set after show().
 */
package com.evnorix.MyView.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Message dialog. Type 2 (the one the app uses) has a single confirm button; confirming closes the
 * dialog and calls the listener.
 */
public class ActionDialog extends Dialog {
    private final String message;
    private OnOnlyConfirmListeer onlyConfirmListeer;

    public ActionDialog(Context context, String message, int type) {
        super(context);
        this.message = message;
        // Not cancelable: the back key and touches outside the dialog do not close it.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 20 dp in pixels: density 2.0 gives 40 px and 3.0 gives 60 px; the int cast drops any
        // fraction.
        int pad = (int) (20 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView tv = new TextView(getContext());
        tv.setText(message);
        tv.setGravity(Gravity.CENTER);
        root.addView(tv);
        Button confirm = new Button(getContext());
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first and then calls the listener, so the listener runs with this
                // dialog already closing and can open another screen or dialog; a null listener
                // only closes the dialog.
                dismiss();
                if (onlyConfirmListeer != null) onlyConfirmListeer.onOnlyConfirm();
            }
        });
        root.addView(confirm);
        setContentView(root);
    }

    public void setOnlyConfirmListeer(OnOnlyConfirmListeer listeer) {
        this.onlyConfirmListeer = listeer;
    }

    public interface OnOnlyConfirmListeer {
        void onOnlyConfirm();
    }
}
