/*
 * Runs a six-wheel date picker in a dialog anchored at the bottom, with one Calendar holding the
 * current value. initViews binds the layout and fills the wheels whose ranges never change.
 * initData wires the buttons and copies the calendar onto the wheels, and it needs the binding
 * that initViews creates. Any wheel change reads every wheel back into the calendar, rebuilds the
 * day wheel for the chosen month and refreshes the date text. Sure performs the same read before
 * calling the callback.
 */
package com.mideno.deliprint.yxq.editor.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.contrarywind.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.databinding.DialogDateSelectBinding;
import com.mideno.deliprint.yxq.widget.BaseDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Bottom date/time picker (layout dialog_date_select): wheels for year, month, day, hour, minute
 * and second, of which setDateFormat chooses the shown ones. Sure hands the picked date to the
 * callback; hidden fields keep the value of the date given with setDate.
 */
public class DateSelectDialog extends BaseDialog {

    public interface Callback {
        void onSelect(Date date);
    }

    /**
     * Year item index is year - START_YEAR; for example, 2024 is item 124 of the 201 items.
     */
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    // Set in the hooks that run inside the super constructor, so no field initializers here.
    private DialogDateSelectBinding binding;
    private Callback callback;
    private Calendar calendar;
    /**
     * One visibility flag per wheel, in the order of wheels(): year, month, day, hour, minute,
     * second. The same flags choose the parts of the date text pattern.
     */
    private boolean[] shown;

    public DateSelectDialog(@NonNull Context context) {
        super(context);
    }

    public DateSelectDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_date_select;
    }

    @Override
    public void initViews() {
        super.initViews();
        ViewGroup content = findViewById(android.R.id.content);
        // Binds to the view already placed under android.R.id.content rather than inflating a
        // second copy.
        binding = DialogDateSelectBinding.bind(content.getChildAt(0));
        calendar = Calendar.getInstance();
        shown = new boolean[]{true, true, true, true, true, true};
        // The day wheel gets no adapter here; showCalendar sets it once the month's length is
        // known.
        binding.year.setAdapter(new ArrayWheelAdapter<>(numbers(START_YEAR, END_YEAR)));
        binding.month.setAdapter(new ArrayWheelAdapter<>(numbers(1, 12)));
        binding.hour.setAdapter(new ArrayWheelAdapter<>(numbers(0, 23)));
        binding.min.setAdapter(new ArrayWheelAdapter<>(numbers(0, 59)));
        binding.second.setAdapter(new ArrayWheelAdapter<>(numbers(0, 59)));
        for (WheelView wheel : wheels()) {
            wheel.setCyclic(false);
            // Every wheel, day included, triggers onWheelChanged, so a change of year or month
            // re-limits the day list at once.
            wheel.setOnItemSelectedListener(index -> onWheelChanged());
        }
    }

    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.BOTTOM);
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvSure.setOnClickListener(v -> {
            readWheels();
            if (callback != null) {
                callback.onSelect(calendar.getTime());
            }
            dismiss();
        });
        // Until setDate is called, the wheels show the time at which initViews created the
        // calendar.
        showCalendar();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setDate(Date date) {
        // A null date falls back to now.
        calendar.setTime(date == null ? new Date() : date);
        showCalendar();
    }

    /**
     * Which of year, month, day, hour, minute and second are shown.
     */
    public void setDateFormat(boolean year, boolean month, boolean day, boolean hour, boolean min, boolean second) {
        shown = new boolean[]{year, month, day, hour, min, second};
        WheelView[] wheels = wheels();
        // The index pairs each flag with the wheel at the same position, so the argument order
        // must match wheels().
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setVisibility(shown[i] ? View.VISIBLE : View.GONE);
        }
        showDateText();
    }

    private WheelView[] wheels() {
        return new WheelView[]{binding.year, binding.month, binding.day, binding.hour, binding.min, binding.second};
    }

    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            // Pads to two digits: 5 becomes "05" and 12 stays "12". Years are already four digits.
            list.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        return list;
    }

    private void showCalendar() {
        // Years outside 1900..2100 are shown at the nearest end. For example, 1850 shows as 1900,
        // while the calendar keeps 1850 until readWheels runs.
        int year = Math.max(START_YEAR, Math.min(END_YEAR, calendar.get(Calendar.YEAR)));
        binding.year.setCurrentItem(year - START_YEAR);
        // Calendar.MONTH is 0-based, which matches the index into the 01..12 list.
        binding.month.setCurrentItem(calendar.get(Calendar.MONTH));
        // The day list is rebuilt for the calendar's month before selecting, so the item for 31
        // exists only in 31-day months.
        binding.day.setAdapter(new ArrayWheelAdapter<>(numbers(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))));
        // Day of month is 1-based and the wheel index is 0-based, hence the - 1.
        binding.day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        binding.hour.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
        binding.min.setCurrentItem(calendar.get(Calendar.MINUTE));
        binding.second.setCurrentItem(calendar.get(Calendar.SECOND));
        showDateText();
    }

    /**
     * Takes the wheel values into the calendar; the day is kept within the chosen month.
     */
    private void readWheels() {
        int year = START_YEAR + binding.year.getCurrentItem();
        int month = binding.month.getCurrentItem();
        // A cleared probe set to the 1st of the chosen month yields that month's length without
        // touching calendar.
        Calendar probe = Calendar.getInstance();
        probe.clear();
        probe.set(year, month, 1);
        int maxDay = probe.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Example: the wheel shows day 31 while month index 3 (April) is chosen. maxDay is 30, so
        // day 30 is stored.
        int day = Math.min(binding.day.getCurrentItem() + 1, maxDay);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, binding.hour.getCurrentItem());
        calendar.set(Calendar.MINUTE, binding.min.getCurrentItem());
        calendar.set(Calendar.SECOND, binding.second.getCurrentItem());
    }

    private void onWheelChanged() {
        // Taken before setAdapter below replaces the day list, so the selection can be restored.
        int dayIndex = binding.day.getCurrentItem();
        readWheels();
        // calendar now holds the wheels' year and month, so this is the chosen month's length.
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        binding.day.setAdapter(new ArrayWheelAdapter<>(numbers(1, maxDay)));
        // Clamps to the last index. For example, index 30 (day 31) in a 29-day February becomes
        // index 28, day 29.
        binding.day.setCurrentItem(Math.min(dayIndex, maxDay - 1));
        showDateText();
    }

    private void showDateText() {
        StringBuilder pattern = new StringBuilder();
        // Each part carries its own leading separator, so a hidden field drops its separator as
        // well.
        String[] parts = {"yyyy", "-MM", "-dd", " HH", ":mm", ":ss"};
        for (int i = 0; i < parts.length; i++) {
            if (shown[i]) {
                pattern.append(parts[i]);
            }
        }
        // trim removes the space before HH, and the regex removes a leading '-' or ':'. So hour
        // and minute alone give "HH:mm", month and day give "MM-dd", and minute alone gives "mm".
        // With nothing shown the pattern is empty and so is the text.
        String p = pattern.toString().trim().replaceAll("^[-:]", "");
        binding.tvDate.setText(new SimpleDateFormat(p, Locale.getDefault()).format(calendar.getTime()));
    }
}
