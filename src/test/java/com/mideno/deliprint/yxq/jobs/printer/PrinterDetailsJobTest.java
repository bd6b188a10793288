package com.mideno.deliprint.yxq.jobs.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.device.DeviceDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * With a P12 linked, Home's card shows it in the connect dialog; "my printer" opens DeviceDetailActivity, which asks
 * the printer for each attribute in turn and shows the replies (battery, firmware version, serial); choosing an
 * auto-shutdown time sends the L11 shutdown-time command with the value, and the printer's "OK" is shown as saved.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrinterDetailsJobTest extends PrinterJobs {

    @Test
    public void detailsReadAndShutdownTimeSet() throws Exception {
        PrinterJobs.phoneReady();
        PrinterJobs.forgetLink();
        HomeActivity home = Steps.home();
        printer = PrinterJobs.linkBle("P12_DETAIL", "AA:BB:CC:DD:EE:31");
        Screens.idleUntil(1500, () -> false);

        Steps.tap(PrinterJobs.card(home).findViewById(R.id.tv_connect_status));
        Screens.idleUntil(500, () -> false);
        Dialog linked = Screens.latestDialog();
        Steps.tap(linked.findViewById(R.id.mydevice));
        DeviceDetailActivity details = Steps.follow(home, DeviceDetailActivity.class);
        // the queries' command bytes are empty in this code: the printer answers each in turn,
        // in the form the screen parses (battery: level at index 1; the others: ASCII text)
        printer.notifyApp(new byte[]{0, 80});
        Screens.idleUntil(800, () -> false);
        printer.notifyApp("V1.2.3".getBytes(StandardCharsets.US_ASCII));
        Screens.idleUntil(800, () -> false);
        printer.notifyApp("SN20261217".getBytes(StandardCharsets.US_ASCII));
        Screens.idleUntil(800, () -> false);
        assertEquals("80%", ((TextView) details.findViewById(R.id.tv_batry)).getText().toString());
        assertEquals("V1.2.3", ((TextView) details.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("SN20261217", ((TextView) details.findViewById(R.id.tv_sn)).getText().toString());

        printer.notifyApp(new byte[]{30});
        Screens.idleUntil(800, () -> false);
        printer.notifyApp("V1.1Y".getBytes(StandardCharsets.US_ASCII));
        Screens.idleUntil(800, () -> false);
        Screens.shoot(details, "j3-details");

        printer.clearReceived();
        Steps.tap(details, R.id.tv_shut);
        PopupWindow popup = shadowOf(Steps.app()).getLatestPopupWindow();
        ListView times = popup.getContentView().findViewById(R.id.pop_listView);
        Screens.idleUntil(300, () -> times.getChildCount() > 1);
        Screens.save(popup.getContentView().getRootView(), "j3-shutdown-times");
        Steps.tap(times.getChildAt(1).findViewById(R.id.layout_container));
        Screens.idleUntil(1000, () -> printer.received().length >= 5);
        byte[] sent = printer.received();
        assertTrue(Arrays.toString(sent), Arrays.equals(new byte[]{0x10, (byte) 0xFF, 0x12, 0, 15}, Arrays.copyOfRange(sent, sent.length - 5, sent.length)));
        printer.notifyApp("OK".getBytes(StandardCharsets.US_ASCII));
        Screens.idleUntil(500, () -> false);
        assertEquals(details.getString(R.string.save_sucess), ShadowToast.getTextOfLatestToast());
    }

    /** On a P15s the details screen shows the countdown field; Done on it while empty sends nothing and the screen stays. */
    @Test
    public void emptyCountdownDoneIsIgnored() throws Exception {
        PrinterJobs.phoneReady();
        PrinterJobs.forgetLink();
        HomeActivity home = Steps.home();
        printer = PrinterJobs.linkBle("P15s_DETAIL", "AA:BB:CC:DD:EE:32");
        Screens.idleUntil(1500, () -> false);

        Steps.tap(PrinterJobs.card(home).findViewById(R.id.tv_connect_status));
        Screens.idleUntil(500, () -> false);
        Steps.tap(Screens.latestDialog().findViewById(R.id.mydevice));
        DeviceDetailActivity details = Steps.follow(home, DeviceDetailActivity.class);
        EditText countdown = details.findViewById(R.id.etv_cout_time);
        Steps.tap(countdown);
        printer.clearReceived();
        countdown.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Screens.idleUntil(500, () -> false);
        assertEquals("no countdown command sent", 0, printer.received().length);
        assertFalse(details.isFinishing());
    }
}
