// Stand-in for Android-PickerView 4.1.x (not served by any registry): the chosen option indices, one per level.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
