package com.evnorix.MyView.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evnorix.cosmeticsmerchants.R;

/** The comment box at the bottom of the screen: "发送" hands the typed text to the listener. */
public class CommentEditDialog extends Dialog {
    private EditText etComment;
    private DialogViewListener listener;

    public interface DialogViewListener {
        void onListSureClick(View v, String comment);
    }

    public CommentEditDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_comment_edit);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        etComment = findViewById(R.id.et_comment);
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onListSureClick(v, etComment.getText().toString().trim());
            }
        });
    }

    public void setDialogViewListener(DialogViewListener listener) {
        this.listener = listener;
    }

    /** Empties the box and closes it once the comment has been sent. */
    public void clearContent() {
        etComment.setText("");
        dismiss();
    }
}
