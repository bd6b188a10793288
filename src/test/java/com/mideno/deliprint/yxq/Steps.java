package com.mideno.deliprint.yxq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.printer.StandInPrinter;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.bluetooth.BleRssiDevice;
import com.mideno.deliprint.yxq.context.connect.DeviceConnectContext;
import com.mideno.deliprint.yxq.context.proxy.GlobalDeviceContextImpl;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.global.device.GlobalDeviceContextProxy;
import com.mideno.deliprint.yxq.model.local.DeviceWrapper;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.yalantis.ucrop.UCropActivity;

import cn.com.heaton.blelibraryv1.ble.Ble;
import cn.com.heaton.blelibraryv1.ble.model.BleFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Set;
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

    /** Taps row position of a list as a user does (lays the list out first). */
    public static void tapRow(Activity screen, int listId, int position) {
        tapRow((RecyclerView) screen.findViewById(listId), position, 0);
    }

    /** Taps row position (or its child view childId) of a list as a user does (lays the list out first, every row shown). */
    public static void tapRow(RecyclerView list, int position, int childId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
    }

    /** Taps the (last) row of the list whose item matches, as a user does. */
    public static <T> void tap(RecyclerView list, List<T> items, Predicate<T> which) {
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            if (which.test(items.get(i))) position = i;
        }
        tapRow(list, position, 0);
    }

    /** Clicks the clickable view around the first TextView showing text. */
    public static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
                if (c.hasOnClickListeners()) return c.performClick();
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The crop screen the activity started: the user keeps the whole picture and ticks; the result goes back. */
    public static void cropAll(Activity from) throws Exception {
        Screens.idleUntil(5000, () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent crop = shadowOf(from).getNextStartedActivity();
        shadowOf(from).clearNextStartedActivities();
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        Screens.idleUntil(3000, () -> false);
        assertTrue(clickText(cropper.getWindow().getDecorView(), "\u2713"));
        Screens.idleUntil(5000, cropper::isFinishing);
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
