package com.mideno.deliprint.yxq.jobs.printer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.printer.StandInPrinter;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.TestServer;
import com.mideno.deliprint.yxq.context.connect.DeviceConnectContext;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.home.fragment.HomeFragment;
import com.mideno.deliprint.yxq.model.local.DeviceWrapper;

import org.junit.After;
import org.junit.BeforeClass;

/**
 * Base of the printer job tests that link the printer stand-in: the web API stand-in started for the class, the
 * printer shut and the link dropped after each test; and small helpers the printer job tests share: find Home's
 * fragment, tap a list row as a finger does.
 */
public abstract class PrinterJobs {
    protected StandInPrinter printer;

    @BeforeClass
    public static void server() throws Exception {
        TestServer.ensure();
    }

    @After
    public void tearDown() throws Exception {
        if (printer != null) printer.shutdown();
        forgetLink();
    }

    static HomeFragment homeFragment(FragmentActivity home) {
        return Steps.fragment(home, HomeFragment.class);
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
        Steps.printerLayer(app);
        forgetLink();
    }

    /** Links a BLE printer stand-in as the connect dialog's pick does; it leaves the app's queries and jobs unanswered. */
    static StandInPrinter linkBle(String name, String mac) throws InterruptedException {
        StandInPrinter printer = new StandInPrinter(name, mac);
        printer.advertise();
        DeviceConnectContext.getInstance().connectDevice(new DeviceWrapper(printer.device()));
        Screens.idleUntil(5000, () -> printer.gatt() != null);
        printer.acceptBle();
        Screens.idleUntil(5000, () -> DeviceManager.getInstance().isNewConnected());
        printer.setAnswerJobs(false);
        return printer;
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
