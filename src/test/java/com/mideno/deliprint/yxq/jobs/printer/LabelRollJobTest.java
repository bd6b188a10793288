/*
 * Posts a label-roll code on the EventBus while Home is showing. It then waits for Home's card to
 * show the template name that the web API lookup gives for that code, taps the offer, and checks
 * that the label editor is the next activity started. TestServer.ensure runs once before the
 * class, so the lookup has a server to answer it.
 */
package com.mideno.deliprint.yxq.jobs.printer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.TestServer;
import com.mideno.deliprint.yxq.context.commend.HomeCommendConstants;
import com.mideno.deliprint.yxq.context.commend.HomeCommendEvent;
import com.mideno.deliprint.yxq.editor.LabelEditorActivity;
import com.mideno.deliprint.yxq.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

/**
 * From the label-roll report on: HomeCommendContext's event with the roll's code (EVENT_ON_ENCRYPTION_PAYLOAD_GET)
 * makes Home look the code up on the web API and offer the template; one tap opens the editor.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LabelRollJobTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.ensure();
    }

    @Test
    public void rollCodeOffersTemplateAndTapOpensEditor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SPUtil.put(app, "user_agree", true);
        HomeActivity home = Steps.home();
        View card = PrinterJobs.homeFragment(home).getView();

        // The payload is the roll's code. "Parcel 40x30" below is the template name that the
        // lookup answers for this code.
        EventBus.getDefault().post(new HomeCommendEvent(HomeCommendConstants.EVENT_ON_ENCRYPTION_PAYLOAD_GET, "6901234567892"));
        TextView name = card.findViewById(R.id.tv_content);
        // The lookup finishes later, so this polls for up to 10 s. contentEquals compares the
        // CharSequence without converting it to a String.
        Screens.idleUntil(10_000, () -> "Parcel 40x30".contentEquals(name.getText()));
        assertEquals("Parcel 40x30", name.getText().toString());
        View offer = card.findViewById(R.id.iv_induction_print);
        assertEquals(View.VISIBLE, offer.getVisibility());

        // Clears the activities started while Home came up, so getNextStartedActivity after the
        // tap returns the one the tap started.
        shadowOf(home).clearNextStartedActivities();
        Screens.shoot(home, "j13-roll-offer");
        Steps.tap(offer);
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(LabelEditorActivity.class.getName(), editor.getComponent().getClassName());
    }
}
