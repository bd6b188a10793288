package com.mideno.deliprint.yxq.jobs.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.mideno.deliprint.printer.StandInPrinter;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.TestServer;
import com.mideno.deliprint.yxq.context.connect.DeviceConnectContext;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.model.local.DeviceWrapper;
import com.mideno.deliprint.yxq.sys.FirmwareUpdateActivity;


import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/**
 * J4 with a P12 connected: FirmwareUpdateActivity reads the firmware version from the printer,
 * "check" asks the web API (the stand-in's firmware.json offers V9.9.9 for P12) and offers the
 * online upgrade.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateJobTest {
    private StandInPrinter printer;

    @BeforeClass
    public static void server() throws Exception {
        TestServer.ensure();
    }

    @After
    public void tearDown() throws Exception {
        if (printer != null) printer.shutdown();
        PrinterJobs.forgetLink();
    }

    @Test
    public void versionCheckOffersTheNewFirmware() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrinterJobs.printerLayer(app);
        printer = new StandInPrinter("P12_FW", "AA:BB:CC:DD:EE:41");
        printer.advertise();
        DeviceConnectContext.getInstance().connectDevice(new DeviceWrapper(printer.device()));
        Screens.idleUntil(5000, () -> printer.gatt() != null);
        printer.acceptBle();
        Screens.idleUntil(5000, () -> DeviceManager.getInstance().isNewConnected());
        printer.setAnswerJobs(false);

        FirmwareUpdateActivity screen = Robolectric.buildActivity(FirmwareUpdateActivity.class).setup().get();
        Screens.idleUntil(800, () -> false);
        // the version query's command bytes are empty in this code: the printer answers in text
        printer.notifyApp("V1.0.0".getBytes(StandardCharsets.US_ASCII));
        TextView prompt = screen.findViewById(R.id.tv_prompt);
        Screens.idleUntil(2000, () -> prompt.getText().toString().endsWith("V1.0.0"));
        assertTrue(prompt.getText().toString(), prompt.getText().toString().endsWith("V1.0.0"));

        screen.findViewById(R.id.check_new_version).performClick();
        Screens.idleUntil(300, () -> false);
        printer.notifyApp("V1.0.0".getBytes(StandardCharsets.US_ASCII));
        Screens.idleUntil(300, () -> false);
        printer.notifyApp("V1.1Y".getBytes(StandardCharsets.US_ASCII));
        TextView offered = screen.findViewById(R.id.view_tv_version);
        TextView check = screen.findViewById(R.id.check_new_version);
        Screens.idleUntil(10_000, () -> "V9.9.9".contentEquals(offered.getText()));
        assertEquals("check says: " + check.getText(), "V9.9.9", offered.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.but_online_upgrade).getVisibility());
    }
}
