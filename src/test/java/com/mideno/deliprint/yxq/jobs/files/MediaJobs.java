package com.mideno.deliprint.yxq.jobs.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mideno.deliprint.yxq.Screens;
import com.yalantis.ucrop.UCropActivity;

import org.robolectric.Robolectric;

/** Steps of the web page, camera scan and materials jobs: tapping a text, and the crop screen the app starts for a result. */
final class MediaJobs {
    private MediaJobs() {
    }

    static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
                if (c.hasOnClickListeners()) return c.performClick();
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Lays the view's window out at 1080 x 1920 now (a list fills its rows in layout). */
    static void layout(View v) {
        View root = v.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The crop screen the activity started for a result: the user keeps the whole picture and ticks; the result goes back and the screen moves on. */
    static void cropAll(Activity from) throws Exception {
        Screens.idleUntil(5000, () -> shadowOf(from).peekNextStartedActivityForResult() != null);
        Intent crop = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).clearNextStartedActivities();
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        Screens.idleUntil(3000, () -> false);
        assertTrue(clickText(cropper.getWindow().getDecorView(), "\u2713"));
        Screens.idleUntil(5000, cropper::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(from).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        Screens.idleUntil(10_000, () -> shadowOf(from).peekNextStartedActivity() != null);
    }
}
