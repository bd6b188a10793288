package com.mideno.deliprint.yxq.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/** Every binding class inflates its layout and finds the views it requires. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.ensure();
    }

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        String pkg = "com.mideno.deliprint.yxq.databinding";
        File dir = new File(getClass().getClassLoader().getResource(pkg.replace('.', '/')).toURI());
        TreeSet<String> names = new TreeSet<>();
        for (String f : dir.list()) {
            if (f.endsWith("Binding.class")) names.add(f.substring(0, f.length() - 6));
        }
        assertTrue(names.size() > 300);
        // Home first, as in the app: it hands the editor views their device context.
        LayoutInflater inflater = LayoutInflater.from(Steps.home());
        List<String> failures = new ArrayList<>();
        for (String name : names) {
            try {
                Class.forName(pkg + "." + name).getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            } catch (InvocationTargetException e) {
                Throwable t = e.getCause();
                String where = String.valueOf(t.getMessage());
                while (t.getCause() != null && t.getCause() != t) t = t.getCause();
                failures.add(name + ": " + where + " <- " + t);
            }
        }
        assertEquals(names.size() + " bindings; failing:\n" + String.join("\n", failures), 0, failures.size());
    }
}
