/*
 * Pins the configuration rules the job tests depend on, using Robolectric's application context.
 * It covers SPUtil's typed preferences and serialised objects, the version code derived from a
 * dotted version name, the order and codes of the language list, and how every host is built from
 * one server system property. Tests that change global state (the default Locale,
 * LanguageUtil.language or the server property) restore it in a finally block, so later tests see
 * the original values.
 */
package com.mideno.deliprint.yxq.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.mideno.deliprint.yxq.TestServer;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.base.MyApplication;
import com.mideno.deliprint.yxq.customized.ApiConfigure;
import com.mideno.deliprint.yxq.customized.CustomizedConstantsConfigure;
import com.mideno.deliprint.yxq.language.Language;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.utils.AppVersionUtil;
import com.mideno.deliprint.yxq.utils.SPUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** The stored types, the version code, the language list and the one host setting that jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ConfigRulesTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.ensure();
    }

    @Test
    public void storedValuesKeepTheirType() {
        Context c = RuntimeEnvironment.getApplication();
        // One value of each type is stored: String, Integer, Boolean, Float, and a Long above the
        // int range. Each goes under a key named after its class, such as kInteger or kLong.
        Object[] values = {"mm", 7, true, 1.5f, 1L << 40};
        for (Object v : values) {
            SPUtil.put(c, "k" + v.getClass().getSimpleName(), v);
        }
        Object[] defaults = {"", 0, false, 0f, 0L};
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i], SPUtil.get(c, "k" + values[i].getClass().getSimpleName(), defaults[i]));
        }
        // read in another type, or not stored: the default
        assertEquals(0L, SPUtil.get(c, "kInteger", 0L));
        assertEquals("none", SPUtil.get(c, "missing", "none"));

        ArrayList<String> list = new ArrayList<>(Arrays.asList("a", "b"));
        SPUtil.saveObject(c, "obj", list);
        assertEquals(list, SPUtil.readObject(c, "obj"));
        // Saving null replaces the stored object. A key that holds a plain string, not a
        // serialised object, also reads back as null.
        SPUtil.saveObject(c, "obj", null);
        assertNull(SPUtil.readObject(c, "obj"));
        assertNull(SPUtil.readObject(c, "kString"));
    }

    @Test
    public void versionCodeCountsEveryPart() {
        // each part weighs ten times the one after it, the last part included
        assertEquals(391, AppVersionUtil.getVersionCode("3.9.1"));
    }

    @Test
    public void languagePositionIdAndCodeDiffer() {
        List<Language> list = MyApplication.LANGUAGE_LIST;
        // Position 0 has id -1, and the loop below starts at position 1, so that entry is left out
        // of the code rule.
        assertEquals(-1, list.get(0).getId());
        // the code sent to the server is the position minus one, not the id
        for (int position = 1; position < list.size(); position++) {
            assertEquals(String.valueOf(position - 1), list.get(position).getDictValue());
        }
        Locale system = Locale.getDefault();
        try {
            // Clearing LanguageUtil.language means no cached choice hides the system locale.
            // Japanese must come out as id 4, code 2, position 3; the code is position minus one,
            // not the id.
            Locale.setDefault(Locale.JAPAN);
            LanguageUtil.language = null;
            // nothing stored: follow the system language
            Language japanese = LanguageUtil.getLanguageNoDefault(RuntimeEnvironment.getApplication());
            assertEquals(4, japanese.getId());
            assertEquals("2", japanese.getDictValue());
            assertEquals(3, list.indexOf(japanese));
        } finally {
            Locale.setDefault(system);
            LanguageUtil.language = null;
        }
    }

    @Test
    public void everyHostFollowsTheServerSetting() {
        // The test run sets the yxq.server property, and Contants.FORMAL_URL must equal it.
        assertEquals(System.getProperty("yxq.server"), Contants.FORMAL_URL);
        String saved = System.getProperty(ApiConfigure.SERVER_PROPERTY);
        try {
            // Each host must be this base plus a slash and its own path, such as index, events/,
            // files/ or h5/PrivacyPolicy.html for rule code 4.
            System.setProperty(ApiConfigure.SERVER_PROPERTY, "http://127.0.0.1:9/api");
            ApiConfigure api = ApiConfigure.getInstance();
            assertEquals("http://127.0.0.1:9/api/", api.getApiHost());
            assertEquals("http://127.0.0.1:9/api/index", api.getLegacyApiUrl());
            assertEquals("http://127.0.0.1:9/api/events/", api.getEventHost());
            assertEquals("http://127.0.0.1:9/api/files/", CustomizedConstantsConfigure.getQiNiuResourceHost());
            assertEquals("http://127.0.0.1:9/api/h5/PrivacyPolicy.html",
                    CustomizedConstantsConfigure.getRuleContent(RuntimeEnvironment.getApplication(), "4"));
            // The same ApiConfigure instance reads the property again, so a change after
            // getInstance still counts. A blank value falls back to DEFAULT_SERVER.
            System.setProperty(ApiConfigure.SERVER_PROPERTY, " ");
            assertEquals(ApiConfigure.DEFAULT_SERVER, api.getApiHost());
        } finally {
            System.setProperty(ApiConfigure.SERVER_PROPERTY, saved);
        }
    }
}
