package com.mideno.deliprint.yxq.jobs.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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
import com.mideno.deliprint.yxq.view.bill.BillActivity;
import com.mideno.deliprint.yxq.view.bill.EditBillActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** J22: bill templates from the legacy API, edit, preview, print; nothing printed without a printer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {SilentRingtone.Manager.class, SilentRingtone.Tone.class})
public class BillJobTest {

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
        if (tips != null) {
            Screens.shoot(home, "j22-tips");
            Steps.tap(tips.findViewById(R.id.tv_sure));
        }
        BillActivity bills = Steps.follow(home, BillActivity.class);
        RecyclerView list = bills.findViewById(R.id.recycle_view);
        Screens.idleUntil(10_000, () -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        Screens.shoot(bills, "j22-bills");
        Steps.tapRow(list, 0, 0);
        Activity edit = Steps.follow(bills, EditBillActivity.class);
        // the input box under the bill (the bill's own lines reuse its id)
        EditText input = null;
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
        first.shutdown();
        Screens.idleUntil(500, () -> false);
        Steps.tap(edit, R.id.iv_print);
        assertTrue(ShadowToast.showedToast(edit.getString(R.string.please_link_print)));
        assertNull(shadowOf(edit).getNextStartedActivity());

        StandInPrinter printer = Steps.connect("P50_BILL_2", "AA:BB:CC:DD:EE:22");
        Screens.idleUntil(500, () -> false);
        Steps.tap(edit, R.id.iv_print);
        Activity preview = Steps.follow(edit, PrintPreViewActivity.class);
        Screens.shoot(preview, "j22-preview");
        printer.clearReceived();
        Steps.tap(preview, R.id.btn_print);
        Screens.idleUntil(20_000, () -> printer.received().length > 0);
        assertTrue(printer.received().length > 0);
        printer.shutdown();
    }
}
