/*
 * Runs bill printing against the local TestServer and printers connected by name and address. Both
 * tests connect a P50 first so that Home's menu 4 leads to the bill list, dismiss the tips dialog
 * if one shows, and open the first template in EditBillActivity. billPrint types a line, then
 * checks that printing with no printer only shows a toast, while a second printer gets the preview
 * and receives bytes. connectAfterLocationAllowed denies location, expects the location tip,
 * answers the system prompt with grants and expects the scan dialog.
 */
package com.mideno.deliprint.yxq.jobs.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.printer.StandInPrinter;
import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.TestServer;
import com.mideno.deliprint.yxq.view.PrintPreViewActivity;
import com.mideno.deliprint.yxq.view.ScanAndConnectDialog;
import com.mideno.deliprint.yxq.view.bill.BillActivity;
import com.mideno.deliprint.yxq.view.bill.EditBillActivity;
import com.mideno.deliprint.yxq.widget.LocationPermissionDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Bill templates from the legacy API, edit, preview, print; nothing printed without a printer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {SilentRingtone.Manager.class, SilentRingtone.Tone.class})
public class BillJobTest {

    // The server is started once for the class, so the template list has something to load from in
    // both tests.
    @BeforeClass
    public static void server() throws Exception {
        TestServer.ensure();
    }

    @Test
    public void billPrint() throws Exception {
        HomeActivity home = Steps.home();
        // a P50 offers the order list on Home
        StandInPrinter first = Steps.connect("P50_BILL", "AA:BB:CC:DD:EE:21");
        Screens.idleUntil(1000, () -> false);
        Steps.tapHomeMenu(home, 4);
        Screens.idleUntil(500, () -> false);
        Dialog tips = Screens.latestDialog();
        // A tips dialog may or may not show, so it is tapped only when present and the test passes
        // either way.
        if (tips != null) {
            Screens.shoot(home, "j22-tips");
            Steps.tap(tips.findViewById(R.id.tv_sure));
        }
        BillActivity bills = Steps.follow(home, BillActivity.class);
        RecyclerView list = bills.findViewById(R.id.recycle_view);
        // Rows must be both in the adapter and laid out, because tapRow needs a child view; the
        // server's list is expected to hold exactly two templates.
        Screens.idleUntil(10_000, () -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        Screens.shoot(bills, "j22-bills");
        Steps.tapRow(list, 0, 0);
        Activity edit = Steps.follow(bills, EditBillActivity.class);
        // the input box under the bill (the bill's own lines reuse its id)
        EditText input = null;
        // Every touchable EditText with the tv_content id is visited and the last match is kept.
        for (View v : edit.getWindow().getDecorView().findViewById(android.R.id.content).getTouchables()) {
            if (v instanceof EditText && v.getId() == R.id.tv_content) input = (EditText) v;
        }
        Steps.tap(input);
        input.setText("Milk 2");
        Screens.idleUntil(500, () -> false);
        Steps.tap(edit, R.id.tv_send);
        Screens.idleUntil(2000, () -> false);
        Screens.shoot(edit, "j22-edit");

        // no printer: a toast, no preview
        Steps.disconnect();
        // disconnect ends the app's link and shutdown ends the first printer, so print runs with
        // no printer reachable.
        first.shutdown();
        Screens.idleUntil(500, () -> false);
        Steps.tap(edit, R.id.iv_print);
        // The toast text comes from the please_link_print string, and a null next started activity
        // shows that no preview was opened.
        assertTrue(ShadowToast.showedToast(edit.getString(R.string.please_link_print)));
        assertNull(shadowOf(edit).getNextStartedActivity());

        // The second printer has its own name and address, so it is a fresh connection.
        StandInPrinter printer = Steps.connect("P50_BILL_2", "AA:BB:CC:DD:EE:22");
        Screens.idleUntil(500, () -> false);
        Steps.tap(edit, R.id.iv_print);
        Activity preview = Steps.follow(edit, PrintPreViewActivity.class);
        Screens.shoot(preview, "j22-preview");
        // Bytes from the connection are cleared, so the wait below sees only the print job's
        // bytes.
        printer.clearReceived();
        Steps.tap(preview, R.id.btn_print);
        Screens.idleUntil(20_000, () -> printer.received().length > 0);
        assertTrue(printer.received().length > 0);
        printer.shutdown();
    }

    /** No printer and location not yet allowed: the tip's confirm asks the system; once allowed, the scan dialog opens. */
    @Test
    public void connectAfterLocationAllowed() throws Exception {
        HomeActivity home = Steps.home();
        StandInPrinter first = Steps.connect("P50_BILL_3", "AA:BB:CC:DD:EE:28");
        Screens.idleUntil(1000, () -> false);
        Steps.tapHomeMenu(home, 4);
        Screens.idleUntil(500, () -> false);
        Dialog tips = Screens.latestDialog();
        if (tips != null) Steps.tap(tips.findViewById(R.id.tv_sure));
        BillActivity bills = Steps.follow(home, BillActivity.class);
        RecyclerView list = bills.findViewById(R.id.recycle_view);
        Screens.idleUntil(10_000, () -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        Steps.tapRow(list, 0, 0);
        Activity edit = Steps.follow(bills, EditBillActivity.class);
        Steps.disconnect();
        first.shutdown();
        // a phone with Bluetooth LE on; the app not yet allowed to locate
        Application app = Steps.app();
        // Both states are set before the print tap: Bluetooth LE reported as present, and coarse
        // and fine location denied.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Screens.idleUntil(1500, () -> false);
        Steps.tap(edit, R.id.iv_print);
        Screens.idleUntil(500, () -> false);
        Dialog tip = Screens.latestDialog();
        // instanceof also fails when no dialog shows at all.
        assertTrue("the location tip", tip instanceof LocationPermissionDialog);
        Screens.shoot(edit, "j22-location");
        Steps.tap(tip.findViewById(R.id.dialog_confirm));
        // the system's prompt: the user allows
        ShadowActivity.PermissionsRequest prompt = shadowOf(edit).getLastRequestedPermission();
        assertNotNull("the system's permission prompt", prompt);
        shadowOf(app).grantPermissions(prompt.requestedPermissions);
        int[] allowed = new int[prompt.requestedPermissions.length];
        Arrays.fill(allowed, PackageManager.PERMISSION_GRANTED);
        edit.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, allowed);
        Screens.idleUntil(1000, () -> false);
        assertTrue("the scan dialog opens", Screens.latestDialog() instanceof ScanAndConnectDialog);
        Screens.shoot(edit, "j22-scan");
    }
}
