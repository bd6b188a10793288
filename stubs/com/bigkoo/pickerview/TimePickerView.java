// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview) TimePickerView, not served here: a
// bottom dialog with year/month/day/hour/minute/second wheels (those switched on by setType); the
// custom layout, if given, sits above the wheels (or holds them in a view with id "timepicker");
// returnData() hands the chosen date to the listener.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.contrarywind.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Builds a bottom Dialog of six numeric wheels: years 1900–2100, months 1–12, then days, hours,
 * minutes and seconds. Wheels whose type flag is false are hidden. Picking a year or month
 * rebuilds the day wheel to hold only that month's days, and the chosen day is kept where it still
 * fits. returnData turns the wheel indexes back into a Calendar for the listener. By default the
 * library adds its view to the activity's content view, not to a Dialog.
 */
public class TimePickerView {

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Calendar date;
        private int layoutRes;
        private CustomListener customListener;
        private boolean[] type = {true, true, true, true, true, true};
        private boolean centerLabel = true;
        private int dividerColor = 0xFFD5D5D5;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** The wheels show no unit labels, so where they would go makes no difference. */
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final Dialog dialog;
    private final OnTimeSelectListener listener;
    private final WheelView year;
    private final WheelView month;
    private final WheelView day;
    private final WheelView hour;
    private final WheelView minute;
    private final WheelView second;

    private TimePickerView(Builder builder) {
        Context context = builder.context;
        listener = builder.listener;

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        year = addWheel(wheels, numbers(START_YEAR, END_YEAR), builder.type[0], builder.dividerColor);
        month = addWheel(wheels, numbers(1, 12), builder.type[1], builder.dividerColor);
        day = addWheel(wheels, numbers(1, 31), builder.type[2], builder.dividerColor);
        hour = addWheel(wheels, numbers(0, 23), builder.type[3], builder.dividerColor);
        minute = addWheel(wheels, numbers(0, 59), builder.type[4], builder.dividerColor);
        second = addWheel(wheels, numbers(0, 59), builder.type[5], builder.dividerColor);
        year.setOnItemSelectedListener(index -> updateDays());
        month.setOnItemSelectedListener(index -> updateDays());

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, root, false);
            root.addView(custom);
            if (builder.customListener != null) {
                builder.customListener.customLayout(custom);
            }
            int holderId = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
            View holder = holderId == 0 ? null : custom.findViewById(holderId);
            if (holder instanceof ViewGroup) {
                ((ViewGroup) holder).addView(wheels, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                root.addView(wheels);
            }
        } else {
            LinearLayout bar = new LinearLayout(context);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            TextView cancel = button(context, context.getString(android.R.string.cancel));
            cancel.setOnClickListener(v -> dismiss());
            TextView submit = button(context, context.getString(android.R.string.ok));
            submit.setOnClickListener(v -> {
                returnData();
                dismiss();
            });
            View space = new View(context);
            bar.addView(cancel);
            bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
            bar.addView(submit);
            root.addView(bar);
            root.addView(wheels);
        }

        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        year.setCurrentItem(date.get(Calendar.YEAR) - START_YEAR);
        month.setCurrentItem(date.get(Calendar.MONTH));
        updateDays();
        day.setCurrentItem(date.get(Calendar.DAY_OF_MONTH) - 1);
        hour.setCurrentItem(date.get(Calendar.HOUR_OF_DAY));
        minute.setCurrentItem(date.get(Calendar.MINUTE));
        second.setCurrentItem(date.get(Calendar.SECOND));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView button(Context context, String text) {
        TextView view = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        return view;
    }

    private static WheelView addWheel(LinearLayout parent, List<Integer> items, boolean shown, int dividerColor) {
        WheelView wheel = new WheelView(parent.getContext());
        wheel.setAdapter(new ArrayWheelAdapter<>(items));
        wheel.setCyclic(false);
        wheel.setDividerColor(dividerColor);
        wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    private static List<Integer> numbers(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) list.add(i);
        return list;
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(START_YEAR + year.getCurrentItem(), month.getCurrentItem(), 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int dayIndex = day.getCurrentItem();
        day.setAdapter(new ArrayWheelAdapter<>(numbers(1, maxDay)));
        day.setCurrentItem(Math.min(dayIndex, maxDay - 1));
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void returnData() {
        if (listener == null) return;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(START_YEAR + year.getCurrentItem(), month.getCurrentItem(), day.getCurrentItem() + 1,
                hour.getCurrentItem(), minute.getCurrentItem(), second.getCurrentItem());
        // The view argument is always null here, where the library passes the view that was
        // clicked.
        listener.onTimeSelect(calendar.getTime(), null);
    }
}
