/*
 * Callback for a list item click, carrying its view, position and data.
 */
package com.evnorix.base;

import android.view.View;

public interface OnItemClickListener<T> {
    void onClick(View view, int position, T data);
}
