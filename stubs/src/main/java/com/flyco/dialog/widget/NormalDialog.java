// Stand-in for FlycoDialog_Lib 1.3.x (not served by any registry): a dialog with title, content and 1-2 buttons; a button with no listener closes it.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

/**
 * Builds the dialog from plain TextViews with only a left and a right button, both always laid out
 * in equal widths.
 */
public class NormalDialog extends Dialog {
    private final TextView title, content;
    private final TextView[] buttons = new TextView[2];
    private final OnBtnClickL[] listeners = new OnBtnClickL[2];

    public NormalDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        title = new TextView(context);
        title.setTextSize(17);
        content = new TextView(context);
        content.setTextSize(15);
        for (TextView view : new TextView[]{title, content}) {
            view.setGravity(Gravity.CENTER);
            view.setPadding(pad, pad, pad, 0);
            root.addView(view);
        }
        LinearLayout bar = new LinearLayout(context);
        bar.setPadding(0, pad, 0, 0);
        String[] texts = {"取消", "确定"};
        for (int i = 0; i < 2; i++) {
            final int index = i;
            buttons[i] = new TextView(context);
            buttons[i].setText(texts[i]);
            buttons[i].setGravity(Gravity.CENTER);
            buttons[i].setPadding(pad, pad, pad, pad);
            buttons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listeners[index] != null) listeners[index].onBtnClick();
                    else dismiss();
                }
            });
            bar.addView(buttons[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(bar);
        setContentView(root);
    }

    /** Only the centred style is drawn. */
    public NormalDialog style(int style) {
        // The style argument is ignored here, while FlycoDialog's NormalDialog switches its layout
        // by style.
        return this;
    }

    public NormalDialog btnNum(int num) {
        // Any count of two or more shows both buttons here, with no range check; FlycoDialog
        // accepts one to three buttons and throws for other counts.
        buttons[0].setVisibility(num < 2 ? View.GONE : View.VISIBLE);
        return this;
    }

    public NormalDialog title(String text) {
        title.setText(text);
        title.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }

    public NormalDialog titleTextColor(int color) {
        title.setTextColor(color);
        return this;
    }

    public NormalDialog content(String text) {
        content.setText(text);
        return this;
    }

    public NormalDialog contentTextColor(int color) {
        content.setTextColor(color);
        return this;
    }

    public NormalDialog contentTextSize(float size) {
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    /** Texts of the shown buttons, left to right. */
    public NormalDialog btnText(String... texts) {
        int first = buttons[0].getVisibility() == View.VISIBLE ? 0 : 1;
        for (int i = 0; i < texts.length && first + i < 2; i++) buttons[first + i].setText(texts[i]);
        return this;
    }

    public NormalDialog btnTextColor(int... colors) {
        for (int i = 0; i < 2; i++) buttons[i].setTextColor(colors[Math.min(i, colors.length - 1)]);
        return this;
    }

    /** Listeners of the shown buttons, left to right. */
    public void setOnBtnClickL(OnBtnClickL... clicks) {
        int first = buttons[0].getVisibility() == View.VISIBLE ? 0 : 1;
        for (int i = 0; i < clicks.length && first + i < 2; i++) listeners[first + i] = clicks[i];
    }
}
