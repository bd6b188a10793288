package com.mideno.deliprint.yxq.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.utils.SPUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.Predicate;

/** Steps the start jobs share: open Home after consent, follow a started screen, tap a list row. */
final class Flow {
    private Flow() {
    }

    static HomeActivity home() throws Exception {
        SPUtil.put(RuntimeEnvironment.getApplication(), "user_agree", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // the home page takes the printer models from the web API and picks the chosen one
        Screens.idleUntil(5000, () -> !LocalCache.mRemoteDeviceList.isEmpty());
        Screens.idleUntil(500, () -> false);
        return home;
    }

    static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
        Screens.idleUntil(3000, () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen follows " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T a = Robolectric.buildActivity(expected, next).setup().get();
        Screens.idleUntil(500, () -> false);
        return a;
    }

    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** Taps the row of the list whose item matches, as a user does. */
    static <T> void tap(RecyclerView list, List<T> items, Predicate<T> which) {
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            if (which.test(items.get(i))) position = i;
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
