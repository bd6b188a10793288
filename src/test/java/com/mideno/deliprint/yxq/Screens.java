package com.mideno.deliprint.yxq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/** Test helpers: run the main looper in real time, and draw screens and dialogs to PNG files. */
public final class Screens {
    private Screens() {
    }

    /** Idles the main looper for up to ms of real time, or until done() holds. */
    public static void idleUntil(long ms, java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    public static Dialog latestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Writes the activity's window (and the showing dialog, if any, as a second file) to target/screens/. */
    public static void shoot(Activity activity, String name) throws Exception {
        save(activity.getWindow().getDecorView(), name);
        Dialog d = latestDialog();
        if (d != null && d.getOwnerActivity() == activity || d != null && d.getContext() != null) {
            save(d.getWindow().getDecorView(), name + "-dialog");
        }
    }

    public static File save(View v, String name) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        if (v.getWidth() == 0 || v.getHeight() == 0) return null;
        Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xFFFFFFFF);
        v.draw(new Canvas(bmp));
        File f = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
