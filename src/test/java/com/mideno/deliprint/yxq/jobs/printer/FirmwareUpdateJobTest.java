package com.mideno.deliprint.yxq.jobs.printer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.home.fragment.MineFragment;
import com.mideno.deliprint.yxq.sys.FirmwareUpdateActivity;
import com.mideno.deliprint.yxq.sys.LeftRightTextMenuAdapter;
import com.mideno.deliprint.yxq.sys.SystemSettingActivity;
import com.mideno.deliprint.yxq.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * With a P12 connected, from Home's Mine tab through settings: FirmwareUpdateActivity reads the firmware version from
 * the printer, "check" asks the web API (the stand-in's firmware.json offers V9.9.9 for P12);
 * online upgrade asks the battery, shows the notice, downloads the image from the file host and
 * sends it to the printer with progress, then shows the upgrade completed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirmwareUpdateJobTest extends PrinterJobs {
    private static final String IMAGE = "stubs/server-data/files/firmware/P12_test_firmware_V9.9.9.bin";

    @Test
    public void onlineUpgradeDownloadsAndSendsTheFirmware() throws Exception {
        FirmwareUpdateActivity screen = begin(true);
        printer.setAnswerJobs(true); // the printer answers "OK" once the image is in
        byte[] image = Files.readAllBytes(Paths.get(IMAGE));
        String done = screen.getString(R.string.firmware_upgrade_completed_fixed);
        Screens.idleUntil(5000, () -> printer.received().length > image.length / 2);
        Screens.shoot(screen, "j4-upgrading");
        // "completed" comes 15 s of the app's clock after the image is in: some 150 idle steps, about 3 s here with 2 cores
        Screens.idleUntil(60_000, () -> done.equals(text(screen, R.id.tv_prompt)));
        assertEquals(done, text(screen, R.id.tv_prompt));
        assertEquals("100%", text(screen, R.id.view_tv_progress));
        byte[] got = printer.received();
        assertArrayEquals(image, Arrays.copyOfRange(got, got.length - image.length, got.length));
        Screens.shoot(screen, "j4-finished");
        Steps.tap(screen, R.id.view_finish);
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Rule: a printer that stops answering mid-transfer (no flow-control credit, no "OK") gets
     * no more of the image than its credits allowed, and the screen never reports completion.
     */
    @Test
    public void transferToAPrinterThatStopsAnsweringNeverCompletes() throws Exception {
        FirmwareUpdateActivity screen = begin(false);
        printer.stopAnswering();
        Screens.idleUntil(10_000, () -> printer.received().length > 0);
        Screens.idleUntil(5000, () -> false);
        byte[] got = printer.received();
        byte[] image = Files.readAllBytes(Paths.get(IMAGE));
        assertTrue(got.length + " of " + image.length, got.length > 0 && got.length < image.length);
        assertArrayEquals(Arrays.copyOf(image, got.length), got);
        assertEquals(got.length * 100 / image.length + "%", text(screen, R.id.view_tv_progress));
        assertEquals(screen.getString(R.string.firmware_upgrading_fixed), text(screen, R.id.tv_prompt));
    }

    /**
     * Rule: when the firmware download fails (here the phone cannot store the file), the screen
     * puts the offer and its buttons back instead of staying on "downloading".
     */
    @Test
    public void failedDownloadPutsTheOfferBack() throws Exception {
        String folder = Contants.PATH_FIRMWARE_UPDATE_BIN;
        File notAFolder = File.createTempFile("firmware", ".bin"); // a file where the download folder should be
        try {
            Contants.PATH_FIRMWARE_UPDATE_BIN = notAFolder.getPath() + "/firmware/";
            FirmwareUpdateActivity screen = begin(false);
            View upgrade = screen.findViewById(R.id.but_online_upgrade);
            Screens.idleUntil(5000, upgrade::isShown);
            assertTrue("the online upgrade button is back", upgrade.isShown());
            assertEquals(View.GONE, screen.findViewById(R.id.view_update_tips_container).getVisibility());
        } finally {
            Contants.PATH_FIRMWARE_UPDATE_BIN = folder;
            notAFolder.delete();
        }
    }

    /** Online upgrade → battery (80%) → the notice → begin → battery again: the download starts. */
    private FirmwareUpdateActivity begin(boolean shoot) throws Exception {
        FirmwareUpdateActivity screen = offer(shoot);
        Steps.tap(screen, R.id.but_online_upgrade);
        Screens.idleUntil(1500, () -> false);
        printer.notifyApp(new byte[]{0, 80});
        String title = screen.getString(R.string.firmware_update_important_title_fixed);
        Screens.idleUntil(3000, () -> PrinterJobs.shownDialogWith(title) != null);
        if (shoot) {
            Screens.shoot(screen, "j4-notice");
        }
        Steps.tap(PrinterJobs.shownDialogWith(title).findViewById(R.id.view_tv_confirm));
        Screens.idleUntil(500, () -> false);
        printer.clearReceived();
        printer.notifyApp(new byte[]{0, 80});
        return screen;
    }

    private static String text(FirmwareUpdateActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Connects a P12, opens FirmwareUpdateActivity from the settings row and runs it to the web API's offer of V9.9.9. */
    private FirmwareUpdateActivity offer(boolean shoot) throws Exception {
        PrinterJobs.phoneReady();
        PrinterJobs.forgetLink();
        SPUtil.put(Steps.app(), "user_agree", true);
        ActivityController<HomeActivity> started = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = started.get();
        printer = PrinterJobs.linkBle("P12_FW", "AA:BB:CC:DD:EE:41");
        Screens.idleUntil(5000, () -> false); // Home's queries on connecting go unanswered

        // Mine tab → settings icon → the printer firmware row (id 10, shown while a printer is linked)
        CommonTabLayout tabs = home.findViewById(R.id.tab_layout);
        Steps.tab(home, tabs.getChildCount() - 1);
        Steps.tap(Steps.tabView(home, MineFragment.class, R.id.view_iv_setting_icon));
        started.pause(); // covered by settings
        Intent open = Steps.next(home, 3000);
        assertEquals(SystemSettingActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<SystemSettingActivity> settings = Robolectric.buildActivity(SystemSettingActivity.class, open).setup();
        RecyclerView rows = settings.get().findViewById(R.id.recycle_view);
        Steps.tap(rows, ((LeftRightTextMenuAdapter) rows.getAdapter()).getData(), m -> m.getId() == 10);
        FirmwareUpdateActivity screen = Steps.follow(settings.get(), FirmwareUpdateActivity.class);
        settings.pause().stop(); // covered by the firmware screen, settings drops its printer data receiver
        Screens.idleUntil(800, () -> false);
        // the version query's command bytes are empty in this code: the printer answers in text
        printer.notifyApp("V1.0.0".getBytes(StandardCharsets.US_ASCII));
        TextView prompt = screen.findViewById(R.id.tv_prompt);
        Screens.idleUntil(2000, () -> prompt.getText().toString().endsWith("V1.0.0"));
        assertTrue(prompt.getText().toString(), prompt.getText().toString().endsWith("V1.0.0"));

        if (shoot) {
            Screens.shoot(screen, "j4-current");
        }
        Steps.tap(screen, R.id.check_new_version);
        Screens.idleUntil(300, () -> false);
        printer.notifyApp("V1.0.0".getBytes(StandardCharsets.US_ASCII));
        Screens.idleUntil(300, () -> false);
        printer.notifyApp("V1.1Y".getBytes(StandardCharsets.US_ASCII));
        TextView offered = screen.findViewById(R.id.view_tv_version);
        TextView check = screen.findViewById(R.id.check_new_version);
        Screens.idleUntil(10_000, () -> "V9.9.9".contentEquals(offered.getText()));
        assertEquals("check says: " + check.getText(), "V9.9.9", offered.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.but_online_upgrade).getVisibility());
        if (shoot) {
            Screens.shoot(screen, "j4-offer");
        }
        return screen;
    }
}
