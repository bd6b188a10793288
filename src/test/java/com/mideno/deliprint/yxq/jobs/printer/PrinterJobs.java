package com.mideno.deliprint.yxq.jobs.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.mideno.deliprint.printer.StandInPrinter;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.TestServer;
import com.mideno.deliprint.yxq.base.PermissionActivity;
import com.mideno.deliprint.yxq.context.connect.DeviceConnectContext;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.home.fragment.HomeFragment;
import com.mideno.deliprint.yxq.model.local.DeviceWrapper;

import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/**
 * Base of the printer job tests that link the printer stand-in: the web API stand-in started for the class, the
 * printer shut and the link dropped after each test; and small helpers the printer job tests share: Home's card,
 * the permission screen answered as a user does, a printer linked as the connect dialog's pick does.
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

    /** Home's printer card (the Home tab's view), read anew: Home rebuilds its tabs when the printer or model changes. */
    static View card(FragmentActivity home) {
        return homeFragment(home).getView();
    }

    /** A phone with Bluetooth LE and location on, the app allowed to scan, connect and locate. */
    static void phoneReady() {
        shadowOf(Steps.app()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        phoneOn();
    }

    /** A phone with Bluetooth LE and location on; the app's permissions are left as they are. */
    static void phoneOn() {
        Application app = Steps.app();
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
    }

    /**
     * The permission screen Home opened for a result: its tip shows while the system asks; the user allows every
     * permission in the system prompt; the screen's answer goes back to Home.
     */
    static void allow(FragmentActivity home, String[] asked, String shot) throws Exception {
        PermissionActivity screen = Steps.followForResult(home, PermissionActivity.class);
        assertEquals(Arrays.asList(asked), Arrays.asList(screen.getIntent().getStringArrayExtra("permissions")));
        if (shot != null) {
            Screens.shoot(screen, shot);
        }
        ShadowActivity.PermissionsRequest prompt = shadowOf(screen).getLastRequestedPermission();
        assertNotNull("the system's permission prompt", prompt);
        shadowOf(Steps.app()).grantPermissions(prompt.requestedPermissions);
        int[] allowed = new int[prompt.requestedPermissions.length];
        Arrays.fill(allowed, PackageManager.PERMISSION_GRANTED);
        screen.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, allowed);
        Steps.handBack(home, screen);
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
}
