/*
 * Writes debug messages to the Android log under the tag DebugEditor.
 */
package com.galnotra.sticker.p.tools;

import android.util.Log;

public class EditorLogTools {
    public static void d(String msg) {
        Log.d("DebugEditor", msg);
    }
}
