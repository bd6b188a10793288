package com.mideno.deliprint.yxq.widget.bottompopfragmentmenu;

import android.view.View;

/**
 * Click on a row of a {@link BottomMenuFragment}; the row's item is handed to onClickMenuItem.
 */
public abstract class MenuItemOnClickListener implements View.OnClickListener {

    private final BottomMenuFragment bottomMenuFragment;

    public MenuItemOnClickListener(BottomMenuFragment bottomMenuFragment) {
        this.bottomMenuFragment = bottomMenuFragment;
    }

    public BottomMenuFragment getBottomMenuFragment() {
        return bottomMenuFragment;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof MenuItem) {
            onClickMenuItem(v, (MenuItem) tag);
        }
    }

    public abstract void onClickMenuItem(View v, MenuItem menuItem);
}
