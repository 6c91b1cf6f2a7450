// Stand-in for Android-PickerView's wheelview 4.1.x (not served by any registry): an item that names itself in a picker.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
