// Stand-in for XRichText (not served by any registry): text boxes and images in a scrolling column; buildEditData() returns them in order.
package com.sendtion.xrichtext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Images are plain ImageViews loaded with Glide after the focused text box, which is split at the
 * cursor into the text before it and a new box holding the rest. Unlike XRichText, images here get
 * no delete button.
 */
public class RichTextEditor extends ScrollView {
    private final LinearLayout allLayout;
    private EditText lastFocusEdit;

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        addView(allLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        lastFocusEdit = createEdit("请输入内容");
        allLayout.addView(lastFocusEdit);
    }

    private EditText createEdit(String hint) {
        EditText edit = new EditText(getContext());
        edit.setHint(hint);
        edit.setGravity(Gravity.TOP | Gravity.START);
        edit.setBackground(null);
        edit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) lastFocusEdit = (EditText) v;
            }
        });
        return edit;
    }

    public void insertImage(String imagePath, int width) {
        String text = lastFocusEdit.getText().toString();
        int cursor = Math.max(0, lastFocusEdit.getSelectionStart());
        int index = allLayout.indexOfChild(lastFocusEdit);
        lastFocusEdit.setText(text.substring(0, cursor));
        ImageView image = new ImageItem(getContext(), imagePath);
        image.setAdjustViewBounds(true);
        allLayout.addView(image, index + 1, new LinearLayout.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Glide.with(getContext()).load(imagePath).into(image);
        EditText after = createEdit("");
        after.setText(text.substring(cursor));
        allLayout.addView(after, index + 2);
        after.requestFocus();
        lastFocusEdit = after;
    }

    public List<EditData> buildEditData() {
        List<EditData> list = new ArrayList<>();
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            EditData data = new EditData();
            if (child instanceof EditText) data.inputStr = ((EditText) child).getText().toString();
            else data.imagePath = ((ImageItem) child).path;
            list.add(data);
        }
        return list;
    }

    private static class ImageItem extends ImageView {
        final String path;

        ImageItem(Context context, String path) {
            super(context);
            this.path = path;
        }
    }

    public static class EditData {
        public String inputStr;
        public String imagePath;
    }
}
