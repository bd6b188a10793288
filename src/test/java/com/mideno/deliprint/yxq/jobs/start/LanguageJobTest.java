/*
 * Checks the language choice. Picking a language in settings stores it, restarts the open screens
 * in that locale, and carries over to a newly built Home; the LanguageUtil lookups map ids to
 * languages, locales to ids and back. Language state lives in statics, the EventBus default
 * instance and LanguageUtil.language, so each test starts with a new bus and ends with the cached
 * language cleared. Clearing that field to null is also how the test stands for a new process. The
 * settings screen is reached through SettingsJobTest's helper.
 */
package com.mideno.deliprint.yxq.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.TestServer;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.language.Language;
import com.mideno.deliprint.yxq.language.LanguageActivity;
import com.mideno.deliprint.yxq.language.LanguageAdapter;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.sys.LeftRightTextMenuAdapter;
import com.mideno.deliprint.yxq.sys.SystemSettingActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/** Mine, settings, language; the choice is stored, the locale follows, a restart keeps it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LanguageJobTest {

    /**
     * Starts the test server once for the class, before Home is opened.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestServer.ensure();
    }

    /**
     * Nulling the private static defaultInstance makes the next EventBus.getDefault() build a new
     * bus with no subscribers. Only screens created in this test then receive the language change.
     */
    @Before
    public void freshEventBus() throws Exception {
        // screens of earlier tests in this JVM are never destroyed and would take CHANGED_LANGUAGE too
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @After
    public void forget() {
        // The cached language is cleared after each test, so a later test in this JVM does not
        // start out in German.
        LanguageUtil.language = null;
    }

    @Test
    public void pickGermanAndRestart() throws Exception {
        HomeActivity home = Steps.home();
        SystemSettingActivity settings = SettingsJobTest.settings(home);
        RecyclerView rows = settings.findViewById(R.id.recycle_view);
        // Settings row 0 opens the language list.
        Steps.tap(rows, ((LeftRightTextMenuAdapter) rows.getAdapter()).getData(), m -> m.getId() == 0);
        LanguageActivity languages = Steps.follow(settings, LanguageActivity.class);
        RecyclerView list = languages.findViewById(R.id.recycle_view);
        LanguageAdapter adapter = (LanguageAdapter) list.getAdapter();
        assertEquals(19, adapter.getData().size()); // "follow the system" and 18 languages
        Screens.shoot(languages, "language");
        // Id 5 is German, as lookups() confirms through getLanguageById(5). Choosing it finishes
        // the list screen and stores the choice.
        Steps.tap(list, adapter.getData(), l -> l.getId() == 5);
        assertTrue(languages.isFinishing());
        assertEquals(5, LocalCache.getLanguage(RuntimeEnvironment.getApplication()).getId());

        // the open screens restart in German; German has no creative templates tab
        Intent again = null;
        Set<String> restarted = new HashSet<>();
        // Drains Home's queue of started intents, recording every restarted screen. The last
        // HomeActivity intent is kept so Home can be reopened from it.
        for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) {
            restarted.add(i.getComponent().getClassName());
            if (i.getComponent().getClassName().equals(HomeActivity.class.getName())) again = i;
        }
        // The set's text is the failure message, so a failure lists what did restart.
        assertTrue(restarted.toString(), restarted.contains(SystemSettingActivity.class.getName()) && again != null);
        // Reopening Home from the captured intent shows the result of the restart: the German
        // locale and two tabs.
        HomeActivity german = Steps.open(HomeActivity.class, again);
        assertEquals("de", german.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(2, ((CommonTabLayout) german.findViewById(R.id.tab_layout)).getChildCount());

        // a new process reads the stored choice
        LanguageUtil.language = null;
        // With the cache cleared, Steps.home() builds a new Home that must take German from
        // storage. getLanguageNoDefault's dict value "5" matches the stored id.
        HomeActivity next = Steps.home();
        assertEquals("de", next.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("5", LanguageUtil.getLanguageNoDefault(next).getDictValue());
    }

    /** The language list lookups: by id, by system locale, and the locale of each choice. */
    @Test
    public void lookups() {
        // An unknown id such as 99 yields a language whose id is -1, not null.
        assertEquals("german", LanguageUtil.getLanguageById(5).getDictKey());
        assertEquals(-1, LanguageUtil.getLanguageById(99).getId());
        // China maps to 0, Spanish with the Mexico region to 8, and plain Swedish to 2.
        assertEquals(0, LanguageUtil.getLanguageIdFromLocale(Locale.CHINA));
        assertEquals(8, LanguageUtil.getLanguageIdFromLocale(new Locale("es", "MX")));
        assertEquals(2, LanguageUtil.getLanguageIdFromLocale(new Locale("sv")));
        // each choice's locale leads back to it, traditional Chinese (zh_TW) too though it shares "zh" with simplified
        for (int id : new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 13, 14, 15, 16}) {
            Language language = LanguageUtil.getLanguageById(id);
            assertEquals(id, LanguageUtil.getLanguageIdFromLocale(LanguageUtil.getLocalByLanguage(language)));
        }
        // A null language falls back to the English locale.
        assertEquals(Locale.ENGLISH, LanguageUtil.getLocalByLanguage(null));
    }
}
