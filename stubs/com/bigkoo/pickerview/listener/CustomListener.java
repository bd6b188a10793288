// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview) CustomListener, not served here: gets
// the picker's custom layout once it is inflated, to wire its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
