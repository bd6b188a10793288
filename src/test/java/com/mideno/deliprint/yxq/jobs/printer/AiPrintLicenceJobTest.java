package com.mideno.deliprint.yxq.jobs.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.ixreno.order.BleOrderUtils;
import com.ixreno.order.DeviceUtils;
import com.ixreno.utils.Code;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.TestServer;
import com.mideno.deliprint.printer.StandInPrinter;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.context.aiprint.AiPrintDeviceLanguageActivity;
import com.mideno.deliprint.yxq.context.aiprint.AiPrintSdkAdapter;
import com.mideno.deliprint.yxq.context.aiprint.AiPrintWifiConfigActivity;
import com.mideno.deliprint.yxq.context.aiprint.AiPrintWifiConfigInputActivity;
import com.mideno.deliprint.yxq.context.aiprint.AiPrintWifiConfigResultActivity;
import com.mideno.deliprint.yxq.context.connect.DeviceConnectContext;
import com.mideno.deliprint.yxq.device.DeviceDetailActivity;
import com.mideno.deliprint.yxq.model.local.DeviceWrapper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;


/**
 * The AiPrint SDK, started through AiPrintSdkAdapter as the splash does, asks its server (the
 * stand-in under aiprint/) for its SDK check; the server refuses, and the SDK keeps only its local
 * default models (no remote list, no search feature). The set-up jobs run on past that refusal.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AiPrintLicenceJobTest {
    private StandInPrinter printer;

    @After
    public void tearDown() throws Exception {
        if (printer != null) printer.shutdown();
        PrinterJobs.forgetLink();
    }

    @BeforeClass
    public static void server() throws Exception {
        TestServer.ensure();
    }

    @Test
    public void sdkCheckIsRefused() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        AiPrintSdkAdapter.getInstance().init(RuntimeEnvironment.getApplication());
        assertTrue(AiPrintSdkAdapter.getInstance().isInitSuccess());
        BleOrderUtils sdk = BleOrderUtils.createBleOrderUtils();
        Screens.idleUntil(15_000, () -> !sdk.refreshInFlight);
        // the SDK's remote refresh, as its init runs it: SDK check (the licence) and print settings
        String user = SPUtils.getInstance().getString(Code.bleUserId);
        java.util.Set<String> before = DeviceUtils.getModelListSnapshot();
        sdk.refreshRemoteData(user);
        assertTrue("remote check under way", sdk.refreshInFlight);
        Screens.idleUntil(15_000, () -> !sdk.refreshInFlight);
        assertFalse("both requests answered", sdk.refreshInFlight);

        assertEquals("refused: the local model list stays", before, DeviceUtils.getModelListSnapshot());
        assertFalse(SPUtils.getInstance().getBoolean(Code.SOUTi, false));
    }

    /**
     * Past the refusal (the SDK keeps its local model list, which has the AiPrint model):
     * an AiPrint printer linked through DeviceConnectContext opens the Wi-Fi set-up; the
     * printer answers the SDK's device-info query; "set up Wi-Fi" → the form → the SSID and password
     * frames reach the printer, its Wi-Fi report shows the result; the printer's details (the
     * card's arrow) show its language row, and a language goes to the printer as the SDK's frame.
     */
    @Test
    public void wifiSetUpAndDeviceLanguageReachThePrinter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrinterJobs.phoneReady();
        PrinterJobs.forgetLink();
        Steps.home();
        AiPrintSdkAdapter.getInstance().init(app);
        Screens.idleUntil(15_000, () -> !BleOrderUtils.createBleOrderUtils().refreshInFlight);
        printer = new StandInPrinter("AiPrint-0001", "AA:BB:CC:DD:EE:51");
        printer.advertise();
        printer.acceptSpp();
        DeviceConnectContext.getInstance().connectDevice(new DeviceWrapper(printer.device()));
        Screens.idleUntil(5000, () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AiPrintWifiConfigActivity.class.getName(), next.getComponent().getClassName());
        // device info (type, network, version): the SDK's handshake query bytes are empty here
        printer.notifyApp(new byte[]{0x51, 0x78, (byte) 0xA8, 0, 8, 0, 1, 0, 0, '1', '.', '0', '.', '0', 0, (byte) 0xFF});
        Screens.idleUntil(500, () -> false);

        AiPrintWifiConfigActivity config = Steps.open(AiPrintWifiConfigActivity.class, next);
        Screens.shoot(config, "j5-wifi");
        Steps.tap(config, R.id.btn_config_wifi);
        AiPrintWifiConfigInputActivity form = Steps.follow(config, AiPrintWifiConfigInputActivity.class);
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false); // no 2.4G scan
        // the phone is on no Wi-Fi: the form asks; the user types the network in
        Dialog ask = Screens.latestDialog();
        assertNotNull("no-Wi-Fi prompt", ask);
        Screens.shoot(form, "j5-wifi-form");
        Steps.tap(ask.findViewById(R.id.view_tv_cancel));
        // no network name yet: Confirm is off and looks it (grey with dark text, not the red button)
        TextView confirm = form.findViewById(R.id.tv_confirm);
        assertEquals(0xFF616161, confirm.getCurrentTextColor());
        Screens.shoot(form, "j5-wifi-form-empty");
        ((EditText) form.findViewById(R.id.et_ssid)).setText("StandInNet");
        assertEquals(0xFFFFFFFF, confirm.getCurrentTextColor());
        ((EditText) form.findViewById(R.id.et_password)).setText("pass1234");
        printer.clearReceived();
        Steps.tap(form, R.id.tv_confirm);
        Screens.idleUntil(3000, () -> new String(printer.received(), StandardCharsets.ISO_8859_1).contains("pass1234"));
        String sent = new String(printer.received(), StandardCharsets.ISO_8859_1);
        // the SDK's frames: 0x51 0x78, command 0xAA (name) / 0xAB (password), length, data
        assertTrue(sent, sent.contains("Qx\u00aa\0\n\0StandInNet") && sent.contains("Qx\u00ab\0\b\0pass1234"));
        // the printer reports its Wi-Fi on
        printer.notifyApp(new byte[]{0x51, 0x78, (byte) 0xA5, 0, 2, 0, 0, 1, 0, (byte) 0xFF});
        AiPrintWifiConfigResultActivity shown = Steps.follow(form, AiPrintWifiConfigResultActivity.class);
        assertEquals(shown.getString(R.string.wifi_setup_success_fixed), ((TextView) shown.findViewById(R.id.tv_result_title)).getText().toString());
        Screens.shoot(shown, "j5-wifi-result");

        // the printer's details from the set-up screen's arrow: the AiPrint link shows the language row
        Steps.tap(config, R.id.iv_arrow);
        DeviceDetailActivity details = Steps.follow(config, DeviceDetailActivity.class);
        Screens.shoot(details, "j5-details");
        Steps.tap(details, R.id.view_device_language);
        AiPrintDeviceLanguageActivity languages = Steps.follow(details, AiPrintDeviceLanguageActivity.class);
        Screens.shoot(languages, "j5-languages");
        printer.clearReceived();
        Steps.tapRow(languages, R.id.recycle_view, 2); // English
        Screens.idleUntil(1500, () -> printer.received().length >= 9);
        byte[] frame = printer.received();
        assertTrue(Arrays.toString(frame), frame.length == 9 && frame[0] == 0x51 && frame[1] == 0x78 && frame[2] == (byte) 0xB6 && frame[6] == 1);
        assertEquals(languages.getString(R.string.printer_language_updated_fixed), ShadowToast.getTextOfLatestToast());
    }
}
