package com.mideno.deliprint.yxq.jobs.printer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.bluetooth.BleRssiDevice;
import com.mideno.deliprint.yxq.context.connect.DeviceConnectContext;
import com.mideno.deliprint.yxq.context.proxy.GlobalDeviceContextImpl;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.global.device.GlobalDeviceContextProxy;
import com.mideno.deliprint.yxq.home.fragment.HomeFragment;

import cn.com.heaton.blelibraryv1.ble.Ble;
import cn.com.heaton.blelibraryv1.ble.model.BleFactory;

/** Small helpers the printer job tests share: find Home's fragment, tap a list row as a finger does. */
final class PrinterJobs {
    private PrinterJobs() {
    }

    static HomeFragment homeFragment(FragmentActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        throw new AssertionError("no HomeFragment in " + home.getSupportFragmentManager().getFragments());
    }

    /** Lays the view's window out at 1080 x 1920 now (a list fills its rows in layout). */
    static void layout(View v) {
        View root = v.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        if (v.getVisibility() != View.VISIBLE || v.getWidth() == 0) {
            throw new AssertionError("not shown: " + v + " visibility " + v.getVisibility() + " width " + v.getWidth());
        }
    }

    /**
     * What MyApplication and HomeActivity set up for the printer layer, with permissions granted;
     * a link left by an earlier test in this JVM (the layer is made of singletons) is dropped first.
     */
    static void printerLayer(Application app) throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Ble.options().setFactory(new BleFactory<BleRssiDevice>() {
            @Override
            public BleRssiDevice create(String address, String name, BluetoothDevice device) {
                return new BleRssiDevice(address, name, device);
            }
        });
        GlobalDeviceContextProxy.getInstance().init(new GlobalDeviceContextImpl());
        DeviceManager.getInstance().init(app, null);
        DeviceConnectContext.getInstance().init();
        forgetLink();
    }

    /** Drops any link an earlier test in this JVM left (the printer layer is made of singletons). */
    static void forgetLink() throws InterruptedException {
        try {
            DeviceManager.getInstance().activeDisconnect();
        } catch (RuntimeException e) {
            // a port's receiver was registered with an earlier test's Application, now gone
        }
        DeviceManager.getInstance().setmDeviceName("");
        Screens.idleUntil(3000, () -> DeviceManager.getInstance().canConnect());
    }

    /** The showing dialog that has a view with this text, or null. */
    static android.app.Dialog shownDialogWith(String text) {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && hasText(d.getWindow().getDecorView(), text)) return d;
        }
        return null;
    }

    static boolean hasText(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return true;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (hasText(g.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** A tap (down, up) in the middle of the list's row, the way its item touch listeners see one. */
    static void tapRow(RecyclerView list, int row) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1000);
        View child = list.getChildAt(row);
        if (child == null) {
            throw new AssertionError("row " + row + " not laid out: manager " + list.getLayoutManager()
                    + ", " + list.getWidth() + " x " + list.getHeight() + ", children " + list.getChildCount());
        }
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }
}
