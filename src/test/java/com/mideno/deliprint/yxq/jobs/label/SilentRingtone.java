package com.mideno.deliprint.yxq.jobs.label;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * The print preview plays the notification sound before it prints; Robolectric has no sound to
 * hand out (getRingtone answers null), so these shadows give a ringtone that plays silently.
 */
public final class SilentRingtone {
    private SilentRingtone() {
    }

    @Implements(RingtoneManager.class)
    public static class Manager {
        @Implementation
        protected static Ringtone getRingtone(Context context, Uri ringtoneUri) {
            return ReflectionHelpers.callConstructor(Ringtone.class,
                    ReflectionHelpers.ClassParameter.from(Context.class, context),
                    ReflectionHelpers.ClassParameter.from(boolean.class, true));
        }
    }

    @Implements(Ringtone.class)
    public static class Tone {
        @Implementation
        protected void play() {
        }
    }
}
