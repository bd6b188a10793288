package com.mideno.deliprint.yxq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (mvn -B test -Pstart), not a test: starts the web API stand-in, boots
 * the Application and the launcher activity under Robolectric, accepts the privacy dialog (tapped as
 * a user does), follows the screens the app opens, and writes a PNG of each screen and dialog to
 * target/screens/, and of Home once it has loaded (home.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("web API stand-in at " + TestServer.ensure());
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.idleUntil(500, () -> false);
        shoot(screen, "01-splash");
        Dialog privacy = Screens.latestDialog();
        if (privacy != null) {
            Steps.tap(privacy.findViewById(R.id.tv_sure));
        }
        int n = 2;
        for (int step = 0; step < 8; step++) {
            Activity current = screen;
            Screens.idleUntil(20_000, () -> shadowOf(current).peekNextStartedActivity() != null);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) break;
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            Screens.idleUntil(3_000, () -> false);
            shoot(screen, String.format("%02d-%s", n++, type.getSimpleName()));
            if (screen instanceof HomeActivity) {
                // Home once it has taken the printer models and its menu from the web API
                Screens.idleUntil(5_000, () -> false);
                shoot(screen, "home");
            }
        }
    }

    private static void shoot(Activity activity, String name) throws Exception {
        Screens.shoot(activity, name);
        System.out.println("screen: target/screens/" + name + ".png");
    }
}
