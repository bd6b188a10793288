/*
 * Shows MenuItem rows and a final cancel row in a full-width dialog docked to the bottom of the
 * screen. The caller sets the items and one MenuItemOnClickListener before the dialog is shown.
 * onCreateView builds the rows in code, tags each row with its MenuItem and gives every item row
 * that listener. onStart then reshapes the dialog window. The cancel row dismisses the dialog;
 * item rows do not dismiss it themselves.
 */
package com.mideno.deliprint.yxq.widget.bottompopfragmentmenu;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu that slides up from the bottom: one row per {@link MenuItem} and a cancel row.
 */
public class BottomMenuFragment extends DialogFragment {

    /**
     * Read only in onCreateView, so changes made after the view is built are not shown.
     */
    private List<MenuItem> menuItems = new ArrayList<>();
    private MenuItemOnClickListener onItemClickListener;

    public void setMenuItems(List<MenuItem> menuItems) {
        this.menuItems = menuItems;
    }

    public List<MenuItem> getMenuItems() {
        return menuItems;
    }

    public void setOnItemClickListener(MenuItemOnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The window exists by onStart. The transparent background removes the default dialog
        // frame, so rows span edge to edge.
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            // The title feature has to be requested before the dialog gets its content, which
            // happens after onCreateView returns.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        // The grey root shows through the 1 px gaps between the white rows as divider lines, and
        // through the 6 dp gap above cancel.
        root.setBackgroundColor(Color.parseColor("#F2F2F2"));
        for (MenuItem item : menuItems) {
            TextView row = newRow(item.getText());
            // A non-zero colour wins over the style. A STRESS item with no colour is red, and any
            // other item keeps the dark grey that newRow sets.
            if (item.getMenuColor() != 0) {
                row.setTextColor(item.getMenuColor());
            } else if (item.getStyle() == MenuItem.MenuItemStyle.STRESS) {
                row.setTextColor(Color.RED);
            }
            // The tag is how MenuItemOnClickListener finds out which item was tapped.
            row.setTag(item);
            row.setOnClickListener(onItemClickListener);
            root.addView(row);
        }
        TextView cancel = newRow(getString(android.R.string.cancel));
        // newRow always sets LinearLayout.LayoutParams, so this cast holds, and the margin changes
        // that same object.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cancel.getLayoutParams();
        lp.topMargin = dp(6);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel);
        return root;
    }

    private TextView newRow(String text) {
        TextView row = new TextView(getActivity());
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setTextColor(Color.parseColor("#333333"));
        row.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
        // A raw 1 pixel, not scaled by density, so the divider stays one pixel thick on every
        // screen.
        lp.bottomMargin = 1;
        row.setLayoutParams(lp);
        return row;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 50 dp at density 2.75 is 137.5, plus 0.5, giving 138.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
