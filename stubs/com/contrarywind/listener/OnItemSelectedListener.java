// Stand-in for Android-PickerView's wheelview (com.contrarywind) OnItemSelectedListener, not served
// here: told the index a WheelView settles on after the user scrolls it.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
