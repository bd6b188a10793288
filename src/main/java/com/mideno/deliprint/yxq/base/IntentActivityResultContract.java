/*
 * Launches a caller-built Intent unchanged and hands back the returned data Intent only when the
 * activity succeeds.
 */
package com.mideno.deliprint.yxq.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IntentActivityResultContract extends ActivityResultContract<Intent, Intent> {
    @Override
    public Intent parseResult(int resultCode, @Nullable Intent intent) {
        // On RESULT_OK, missing data becomes an empty Intent, so null signals any other result
        // code, such as cancellation.
        return resultCode == Activity.RESULT_OK ? intent == null ? new Intent() : intent : null;
    }

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, Intent intent) {
        return intent;
    }
}
