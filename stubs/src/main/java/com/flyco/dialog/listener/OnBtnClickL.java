// Stand-in for FlycoDialog_Lib 1.3.x (not served by any registry): a dialog button's click callback.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
