/*
 * Contract to show a tips dialog for a paper type and a crop-label flag, then signal completion
 * through a callback that takes no arguments.
 */
package com.mideno.deliprint.yxq.interfaces.functions;

import android.content.Context;

public interface PaperTypeTipsDialogApi {
    interface PaperTypeTipsDialogApiCallback {
        void onResult();
    }
    void show(Context context, boolean is_crop_label, int paperType, PaperTypeTipsDialogApiCallback callback);
}
