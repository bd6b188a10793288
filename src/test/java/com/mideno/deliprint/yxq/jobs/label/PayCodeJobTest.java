package com.mideno.deliprint.yxq.jobs.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import com.mideno.deliprint.printer.StandInPrinter;
import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.home.HomeMenu;
import com.mideno.deliprint.yxq.home.HomeMenuAdapter;
import com.mideno.deliprint.yxq.home.fragment.HomeFragment;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.TestServer;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.device.LocalDevice;
import com.mideno.deliprint.yxq.view.ScanActivity;
import com.mideno.deliprint.yxq.view.paycode.PayCodeHomeActivity;
import com.mideno.deliprint.yxq.view.paycode.PayCodePrintActivity;
import com.mideno.deliprint.yxq.view.paycode.PayCodeRecordActivity;
import com.mideno.deliprint.yxq.view.paycode.PayCodeRecordAdapter;
import com.mideno.deliprint.yxq.view.paycode.PayCodeTemplateActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;

/** Payment QR card: template, payment link, save (record list), print. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayCodeJobTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.ensure();
    }

    /** Hands the started screen's result back to the one that asked for it. */
    private static Intent answer(Activity from, Class<?> expected, Intent result) {
        // getNextStartedActivity takes the intent off the queue, so a later follow sees the next
        // one; if nothing was started it is null and the next line throws.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        // Delivers RESULT_OK with the given extras to the asking screen, as if the started screen
        // had finished with them.
        shadowOf(from).receiveResult(started, Activity.RESULT_OK, result);
        return started;
    }

    @Test
    public void payCodeSaveAndPrint() throws Exception {
        // Chinese: Home offers the payment-code card with a P80-class printer in that language
        SPUtil.put(RuntimeEnvironment.getApplication(), "language", JSON.toJSONString(LanguageUtil.getLanguageById(0)));
        // Clears the static language so it does not keep a value from before the preference
        // written just above, which holds language id 0 as JSON.
        LanguageUtil.language = null;
        HomeActivity main = Steps.home();
        // a P80S prints CPCL over SPP; the connect dialog's routing sends it to BLE (the first commit's empty
        // name prefixes match every name), so its SPP link is opened as DeviceManager's P80 branch opens it
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
        StandInPrinter printer = new StandInPrinter("P80S_PAY", "AA:BB:CC:DD:EE:23");
        printer.acceptSpp();
        DeviceManager.getInstance().connect(new LocalDevice("P80S_PAY", "AA:BB:CC:DD:EE:23"));
        // Waits up to 8 s for DeviceManager to report a link; the next assertion then requires its
        // SPP port in particular to be open.
        Screens.idleUntil(8000, () -> DeviceManager.getInstance().isConnected());
        assertTrue("SPP port open", DeviceManager.getInstance().getSppPort().isConnected());
        RecyclerView menu = Steps.tabView(main, HomeFragment.class, R.id.home_menu);
        // Waits up to 5 s for the menu to hold HomeMenu.ID_SKM, so the tap at position 1 comes
        // after that entry is present.
        Screens.idleUntil(5000, () -> ((HomeMenuAdapter) menu.getAdapter()).getData().stream().anyMatch(m -> m.getId() == HomeMenu.ID_SKM));
        Screens.shoot(main, "j23-main");
        Steps.tapHomeMenu(main, 1);
        PayCodeHomeActivity home = Steps.follow(main, PayCodeHomeActivity.class);

        Screens.idleUntil(500, () -> false);
        Steps.tap(home, R.id.bg_templete);
        // Peeked rather than taken, so Steps.follow can still open the template screen, while the
        // intent is kept to route that screen's result back to the pay-code home.
        Intent asked = shadowOf(home).peekNextStartedActivity();
        Activity templates = Steps.follow(home, PayCodeTemplateActivity.class);
        Screens.shoot(templates, "j23-templates");
        Steps.tap(templates, R.id.ll_zfb);
        assertTrue(templates.isFinishing());
        // The template screen was not started for a result here, so its result code and intent are
        // passed back to the pay-code home by hand.
        shadowOf(home).receiveResult(asked, shadowOf(templates).getResultCode(), shadowOf(templates).getResultIntent());
        // the link as the scan screen hands it back
        Screens.idleUntil(500, () -> false);
        Steps.tap(home, R.id.bg_qr_code_text);
        // The scan screen never runs; its answer is faked, with the link in the code extra.
        answer(home, ScanActivity.class, new Intent().putExtra("code", "https://pay.example/abc"));
        Screens.idleUntil(1000, () -> false);
        Screens.shoot(home, "j23-home");

        // Two saves, each through the name dialog, so the record list below holds two cards in
        // save order.
        for (String name : new String[] {"shop", "shop 2"}) {
            Screens.idleUntil(500, () -> false);
            Steps.tap(home, R.id.tv_save);
            Dialog save = Screens.latestDialog();
            Steps.tap(save.findViewById(R.id.et_name));
            ((EditText) save.findViewById(R.id.et_name)).setText(name);
            Screens.shoot(home, "j23-save");
            Steps.tap(save.findViewById(R.id.tv_sure));
        }
        Screens.idleUntil(500, () -> false);
        Steps.tap(home, R.id.tv_record);
        PayCodeRecordActivity records = Steps.follow(home, PayCodeRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        Screens.shoot(records, "j23-records");
        // manage, check all, cancel (marks cleared); manage, check the first card, delete; check all, delete; back
        Steps.tap(records, R.id.iv_set);
        Steps.tap(records, R.id.tv_check_all);
        Screens.idleUntil(500, () -> false);
        Screens.shoot(records, "j23-records-manage");
        Steps.tap(records, R.id.tv_cancel);
        Steps.tap(records, R.id.iv_set);
        Steps.tap(list.getChildAt(0).findViewById(R.id.iv_check));
        Steps.tap(records, R.id.tv_delete);
        // Child 0 was shop, the first card saved; once it is deleted, shop 2 moves to index 0.
        assertEquals("shop 2", ((PayCodeRecordAdapter) list.getAdapter()).getData().get(0).getRecordName());
        Steps.tap(records, R.id.tv_check_all);
        Steps.tap(records, R.id.tv_delete);
        assertEquals(0, ((PayCodeRecordAdapter) list.getAdapter()).getData().size());
        // none left: the list's empty view shows its picture
        Screens.idleUntil(2000, () -> records.findViewById(R.id.iv_logo) != null && records.findViewById(R.id.iv_logo).getHeight() > 0);
        android.view.View empty = records.findViewById(R.id.iv_logo);
        Screens.shoot(records, "j23-records-empty");
        assertTrue("empty view's picture", empty != null && empty.isShown() && empty.getWidth() > 0 && empty.getHeight() > 0);
        int[] at = new int[2];
        empty.getLocationInWindow(at);
        // Allows a 2 px tolerance. For example, a 1080 px list has its centre at 540, and a 200 px
        // picture at x 440 has its centre at 440 + 100 = 540.
        assertEquals("centred across the list", list.getWidth() / 2, at[0] + empty.getWidth() / 2, 2);
        Steps.tap(records, R.id.img_back);
        assertTrue(records.isFinishing());

        Screens.idleUntil(500, () -> false);
        Steps.tap(home, R.id.tv_print);
        Activity print = Steps.follow(home, PayCodePrintActivity.class);
        Screens.shoot(print, "j23-print");
        Steps.tap(print, R.id.tv_print);
        // ISO_8859_1 turns each byte into one char, so the raw printer bytes can be searched as
        // text; the wait lasts up to 10 s for PAGE-WIDTH.
        Screens.idleUntil(10_000, () -> new String(printer.received(), StandardCharsets.ISO_8859_1).contains("PAGE-WIDTH"));
        // Idles one more second so any bytes still in flight are in the snapshot taken next.
        Screens.idleUntil(1000, () -> false);
        // the page set-up arrives; the image stops in PrintPP.drawGraphicWithP80S, which copies its 4-byte
        // graphic command from the first commit's empty array (ArrayIndexOutOfBounds on the print thread)
        String cpcl = new String(printer.received(), StandardCharsets.ISO_8859_1);
        System.out.println("CPCL received: " + cpcl);
        assertTrue(cpcl, cpcl.contains("PAGE-WIDTH"));
        printer.shutdown();
    }
}
