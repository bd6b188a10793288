package com.mideno.deliprint.yxq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.printer.StandInPrinter;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.bluetooth.BleRssiDevice;
import com.mideno.deliprint.yxq.context.connect.DeviceConnectContext;
import com.mideno.deliprint.yxq.context.print.PrintDisconnectStateContext;
import com.mideno.deliprint.yxq.context.proxy.GlobalDeviceContextImpl;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.global.device.GlobalDeviceContextProxy;
import com.mideno.deliprint.yxq.home.HomeMenu;
import com.mideno.deliprint.yxq.home.HomeMenuAdapter;
import com.mideno.deliprint.yxq.home.fragment.HomeFragment;
import com.mideno.deliprint.yxq.model.local.DeviceWrapper;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.widget.AIDrawingLoading;
import com.mideno.deliprint.yxq.widget.LoadingDialog;
import com.mideno.deliprint.yxq.widget.LoadingRundDialog;
import com.mideno.deliprint.yxq.widget.YXQLoading;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.yalantis.ucrop.UCropActivity;

import cn.com.heaton.blelibraryv1.ble.Ble;
import cn.com.heaton.blelibraryv1.ble.model.BleFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/** Steps the job tests share: Home after consent, screens followed by intent, list rows and texts tapped, the printer stand-in linked. */
public final class Steps {
    private Steps() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Home with user_agree stored; it sets up the printer layer and the editor's device context, and takes the printer models from the web API. */
    public static HomeActivity home() throws Exception {
        SPUtil.put(app(), "user_agree", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.idleUntil(5000, () -> !LocalCache.mRemoteDeviceList.isEmpty());
        Screens.idleUntil(2000, () -> false);
        return home;
    }

    /** The screen the activity started next, waiting for HTTP callbacks; null when none. */
    public static Intent next(Activity from, long ms) throws Exception {
        Screens.idleUntil(ms, () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Starts a screen and lets it lay out and load (HTTP callbacks included). */
    public static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        Screens.idleUntil(1000, () -> false);
        return screen;
    }

    /** Opens the screen the activity starts next, which must be of the given type. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        Intent intent = next(from, 10_000);
        assertNotNull("a screen follows " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Opens the screen the activity starts next for a result, which must be of the given type. */
    public static <T extends Activity> T followForResult(Activity from, Class<T> type) throws Exception {
        Screens.idleUntil(10_000, () -> shadowOf(from).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(type.getSimpleName() + " opened", request);
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        // the start is listed among the started screens too: taken here, so that next() can't find it later
        if (request.intent.filterEquals(shadowOf(from).peekNextStartedActivity())) shadowOf(from).getNextStartedActivity();
        return open(type, request.intent);
    }

    /** Once the screen opened for a result finishes, hands its result back to the one that asked for it. */
    public static void handBack(Activity to, Activity from) throws Exception {
        Screens.idleUntil(10_000, from::isFinishing);
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    public static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no fragment " + type.getSimpleName());
    }

    /** A view of the tab (page of Home) shown by a fragment of the given type. */
    public static <V extends View> V tabView(FragmentActivity home, Class<? extends Fragment> tab, int id) {
        return fragment(home, tab).getView().findViewById(id);
    }

    /**
     * Taps the view as a user does (shared/SCREENS.md): first waits, as a user does, while a loading dialog of the app
     * covers it (up to 15 s of idling the main looper); scrolls it into view, fails naming its id and screen when it
     * isn't shown, has no size, has its centre outside the window, or when a touch at its centre is taken by another
     * window (a loading dialog still showing after the wait, or any other dialog or popup) or view; else a touch down
     * and up at that centre, then the main looper runs the click.
     */
    public static void tap(View v) throws Exception {
        assertNotNull("no view to tap", v);
        waitForLoading(v);
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        String what = name(v);
        assertTrue(what + " is not shown", v.isShown());
        assertTrue(what + " has no size: " + v.getWidth() + " x " + v.getHeight(), v.getWidth() > 0 && v.getHeight() > 0);
        View root = v.getRootView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        assertTrue(what + " has its centre (" + x + ", " + y + ") outside the window " + root.getWidth() + " x " + root.getHeight(),
                x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight());
        View above = windowAbove(v);
        assertTrue(what + ": a touch at its centre is taken by the window above it, " + ids(above, new StringBuilder()), above == null);
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        down.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        boolean taken = root.dispatchTouchEvent(down);
        View target = taken ? touchTarget(root) : null;
        boolean reaches = target != null && (isWithin(v, target) || isWithin(target, v));
        if (!reaches) {
            MotionEvent cancel = MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, x, y, 0);
            root.dispatchTouchEvent(cancel);
            throw new AssertionError(what + ": a touch at its centre (" + x + ", " + y + ") is taken by "
                    + (target == null ? "no view" : name(target)));
        }
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        up.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        root.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
    }

    /** Taps the view of the given id on the screen. */
    public static void tap(Activity screen, int id) throws Exception {
        View v = screen.findViewById(id);
        assertNotNull(screen.getClass().getSimpleName() + " has no view " + idName(screen, id), v);
        tap(v);
    }

    /** Idles the main looper, up to 15 s of real time, while the window above the view is a loading dialog of the app. */
    private static void waitForLoading(View v) throws Exception {
        for (long end = System.currentTimeMillis() + 15_000; loading(windowAbove(v)) && System.currentTimeMillis() < end; ) {
            Screens.idleUntil(100, () -> false);
        }
    }

    /** Whether the window is one of the app's loading dialogs, which close by themselves once the work is done. */
    private static boolean loading(View window) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow().getDecorView() == window && (d instanceof YXQLoading || d instanceof AIDrawingLoading
                    || d instanceof LoadingDialog || d instanceof LoadingRundDialog || d instanceof ProgressDialog)) return true;
        }
        return false;
    }

    /** A window shown above the view's own (a dialog or popup, not another screen) that takes a touch at the view's centre. */
    @SuppressWarnings("unchecked")
    private static View windowAbove(View v) throws Exception {
        View root = v.getRootView();
        int[] onScreen = new int[2];
        v.getLocationOnScreen(onScreen);
        float x = onScreen[0] + v.getWidth() / 2f, y = onScreen[1] + v.getHeight() / 2f;
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        List<View> views = (List<View>) field(global, "mViews");
        List<WindowManager.LayoutParams> params = (List<WindowManager.LayoutParams>) field(global, "mParams");
        int own = views.indexOf(root);
        for (int i = views.size() - 1; own >= 0 && i > own; i--) {
            View w = views.get(i);
            WindowManager.LayoutParams p = params.get(i);
            if (!w.isShown() || p.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION
                    || (p.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) continue;
            boolean modal = (p.flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0;
            int[] at = new int[2];
            w.getLocationOnScreen(at);
            if (modal || x >= at[0] && y >= at[1] && x < at[0] + w.getWidth() && y < at[1] + w.getHeight()) return w;
        }
        return null;
    }

    /** The ids in a window (or view), to name it in failure messages. */
    private static StringBuilder ids(View v, StringBuilder out) {
        if (v == null || out.length() > 200) return out;
        if (v.getId() != View.NO_ID) out.append(idName(v.getContext(), v.getId())).append(' ');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) ids(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** The view that took the touch: followed down each ViewGroup's touch target, as the framework dispatched it. */
    private static View touchTarget(View v) throws Exception {
        while (v instanceof ViewGroup) {
            Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
            first.setAccessible(true);
            Object target = first.get(v);
            if (target == null) return v;
            Field child = target.getClass().getDeclaredField("child");
            child.setAccessible(true);
            v = (View) child.get(target);
        }
        return v;
    }

    private static boolean isWithin(View v, View ancestor) {
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c == ancestor) return true;
        }
        return false;
    }

    private static String idName(Context c, int id) {
        try {
            return id == View.NO_ID ? "(no id)" : c.getResources().getResourceEntryName(id);
        } catch (Exception e) {
            return "#" + Integer.toHexString(id);
        }
    }

    /** A view's id, type and screen, for failure messages. */
    private static String name(View v) {
        Context c = v.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        String screen = c instanceof Activity ? c.getClass().getSimpleName() : v.getRootView().getClass().getSimpleName();
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        return idName(v.getContext(), v.getId()) + " (" + v.getClass().getSimpleName() + text + ") on " + screen;
    }

    /** Taps tab position of Home's tab bar, as a user does, and returns Home. */
    public static HomeActivity tab(HomeActivity home, int position) throws Exception {
        ViewGroup tabs = home.findViewById(R.id.tab_layout);
        tap(tabs.getChildAt(position));
        Screens.idleUntil(1_000, () -> false);
        return home;
    }

    /** Taps the row of Home's function menu with the given menu id (HomeFragment.onItemClick), once the menu shows it. */
    public static void tapHomeMenu(HomeActivity home, int menuId) throws Exception {
        RecyclerView menu = tabView(home, HomeFragment.class, R.id.home_menu);
        Screens.idleUntil(20_000, () -> ((HomeMenuAdapter) menu.getAdapter()).getData().stream().anyMatch(m -> m.getId() == menuId));
        List<HomeMenu> items = ((HomeMenuAdapter) menu.getAdapter()).getData();
        assertTrue("Home's menu has row " + menuId, items.stream().anyMatch(m -> m.getId() == menuId));
        tap(menu, items, m -> m.getId() == menuId);
    }

    /** Taps row position of a list as a user does: scrolls the list to it, then taps the row. */
    public static void tapRow(Activity screen, int listId, int position) throws Exception {
        tapRow((RecyclerView) screen.findViewById(listId), position, 0);
    }

    /** Taps row position (or its child view childId) of a list as a user does: waits while a loading dialog covers the list (it may be reloading), scrolls the list to it, then taps. */
    public static void tapRow(RecyclerView list, int position, int childId) throws Exception {
        assertTrue(name(list) + " has no row " + position, position >= 0);
        waitForLoading(list);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(name(list) + " shows no row " + position, holder);
        tap(childId == 0 ? holder.itemView : holder.itemView.findViewById(childId));
    }

    /** Taps the (last) row of the list whose item matches, as a user does. */
    public static <T> void tap(RecyclerView list, List<T> items, Predicate<T> which) throws Exception {
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            if (which.test(items.get(i))) position = i;
        }
        tapRow(list, position, 0);
    }

    /** Taps the first shown TextView showing text, as a user does; false when no such text shows. */
    public static boolean clickText(View v, String text) throws Exception {
        View found = find(v, t -> t instanceof TextView && text.contentEquals(((TextView) t).getText()) && t.isShown());
        if (found == null) return false;
        tap(found);
        return true;
    }

    /** The first view, depth first, that matches. */
    private static View find(View v, Predicate<View> which) {
        if (which.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = find(((ViewGroup) v).getChildAt(i), which);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The label editor as a user first meets it: closes the new text's edit dialog, then taps through the first-use guide. */
    public static void editorReady(Activity editor) throws Exception {
        Dialog text = Screens.latestDialog();
        if (text != null) tap(text.findViewById(R.id.iv_close));
        for (int i = 0; i < 6 && editor.findViewById(R.id.ly_guide_editor).isShown(); i++) tap(editor, R.id.ly_guide_editor);
    }

    /** The crop screen the activity started: once it shows the picture, the user keeps the whole of it and ticks; the result goes back. */
    public static void cropAll(Activity from) throws Exception {
        Screens.idleUntil(20_000, () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent crop = shadowOf(from).getNextStartedActivity();
        shadowOf(from).clearNextStartedActivities();
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        // the picture is decoded off the main thread, and until it shows the tick takes nothing
        CropImageView picture = (CropImageView) find(cropper.getWindow().getDecorView(), v -> v instanceof CropImageView);
        Screens.idleUntil(20_000, () -> picture.getCropRect() != null);
        assertTrue(clickText(cropper.getWindow().getDecorView(), "\u2713"));
        Screens.idleUntil(10_000, cropper::isFinishing); // the crop is saved off the main thread
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(from).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
    }

    /** What MyApplication and HomeActivity set up for the printer layer. */
    public static void printerLayer(Application app) {
        Ble.options().setFactory(new BleFactory<BleRssiDevice>() {
            @Override
            public BleRssiDevice create(String address, String name, BluetoothDevice device) {
                return new BleRssiDevice(address, name, device);
            }
        });
        GlobalDeviceContextProxy.getInstance().init(new GlobalDeviceContextImpl());
        DeviceManager.getInstance().init(app, null);
        DeviceConnectContext.getInstance().init();
    }

    /** The raster command's head (GS v 0) in what a label printer received. */
    public static final byte[] GS_V_0 = {0x1D, 0x76, 0x30};

    /** Taps the print screen's Print; the printer, asked for its state, answers ready; all it got once the job ends, holding a raster (GS v 0). */
    public static byte[] printed(StandInPrinter printer, Activity print) throws Exception {
        printer.clearReceived();
        tap(print, R.id.tv_print);
        Screens.idleUntil(5_000, () -> printer.received().length > 0);
        printer.notifyApp(new byte[]{0x00});
        // the job ends by the app's wait for a finish reply on its clock, which only idling moves: slow on a slow machine
        Screens.idleUntil(60_000, () -> indexOf(printer.received(), GS_V_0) >= 0 && !PrintDisconnectStateContext.getInstance().isPrinting());
        byte[] got = printer.received();
        assertTrue("a raster in " + got.length + " bytes", indexOf(got, GS_V_0) >= 0);
        return got;
    }

    public static int indexOf(byte[] data, byte[] part) {
        outer:
        for (int i = 0; i + part.length <= data.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    public static int count(byte[] data, byte[] part) {
        int n = 0;
        outer:
        for (int i = 0; i + part.length <= data.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            n++;
        }
        return n;
    }

    /** Drops the printer an earlier test in this JVM left linked, as the user would. */
    public static void disconnect() throws Exception {
        if (DeviceManager.getInstance().isNewConnected()) {
            DeviceManager.getInstance().activeDisconnect();
            Screens.idleUntil(3000, () -> !DeviceManager.getInstance().isNewConnected());
        }
    }

    /** Links a BLE printer stand-in the way the connect dialog does (as PrinterConnectTest), once Home has set up the printer layer. */
    public static StandInPrinter connect(String name, String mac) throws Exception {
        // the app's crash handler ends the process (the test JVM) on a worker thread's exception: report it instead
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
        shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION);
        disconnect();
        StandInPrinter printer = new StandInPrinter(name, mac);
        printer.advertise();
        DeviceConnectContext.ScanDeviceRecord[] found = new DeviceConnectContext.ScanDeviceRecord[1];
        boolean[] connected = new boolean[1];
        DeviceConnectContext.getInstance().addCallback(new DeviceConnectContext.DeviceConnectCallBack() {
            @Override public void onStartScan() { }
            @Override public void onStopScan() { }
            @Override public void onConnect() { connected[0] = true; }
            @Override public void onDisConnect() { }
            @Override public void onConnectError(int errorCode, boolean autoConnectFlag, String msg) { }
            @Override public void onDeviceFound(Set<DeviceConnectContext.ScanDeviceRecord> devices) {
                for (DeviceConnectContext.ScanDeviceRecord r : devices) {
                    if (name.equals(r.getDevice().getBleName())) found[0] = r;
                }
            }
        });
        DeviceConnectContext.getInstance().scan(false);
        Screens.idleUntil(5000, () -> found[0] != null);
        assertNotNull("scan found the stand-in", found[0]);
        DeviceConnectContext.getInstance().stopScan(2);
        assertTrue(DeviceConnectContext.getInstance().connectDevice(new DeviceWrapper(found[0].getDevice().getBluetoothDevice())));
        Screens.idleUntil(5000, () -> printer.gatt() != null);
        printer.acceptBle();
        Screens.idleUntil(5000, () -> connected[0]);
        assertTrue("connected: callback " + connected[0] + ", port " + DeviceManager.getInstance().getPrinterP850().isConnected(),
                DeviceManager.getInstance().getPrinterP850().isConnected() || DeviceManager.getInstance().isConnected());
        return printer;
    }
}
