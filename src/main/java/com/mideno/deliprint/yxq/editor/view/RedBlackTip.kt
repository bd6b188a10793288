/*
 * Shows a tip dialog from any Context unless the NO_TIP_RED_BLACK preference flag is already set.
 * The dialog's cancel listener sets that flag, so the tip stops appearing after that choice.
 */
@file:JvmName("RedBlackTip")

package com.mideno.deliprint.yxq.editor.view

import android.content.Context
import android.view.View
import com.mideno.deliprint.yxq.R
import com.mideno.deliprint.yxq.dialog.ConfirmMenuDialog
import com.mideno.deliprint.yxq.tools.YXQSPTools

fun Context.showRedBlackTip(){
    if(YXQSPTools.getInstance().getBoolean("NO_TIP_RED_BLACK")) {
        return
    }
    val appConfirmMenuDialog = ConfirmMenuDialog(this)
        .apply { initDialog(R.string.got_it,0,R.string.dont_show_again_fixed,0) }
    // Only this listener writes the flag. Closing the dialog any other way leaves the flag unset,
    // so the tip shows again on the next call.
    appConfirmMenuDialog.setOnCancelListener(View.OnClickListener {
        YXQSPTools.getInstance().setBoolean("NO_TIP_RED_BLACK", true)
        appConfirmMenuDialog.dismiss()
    })
    appConfirmMenuDialog.show(getString(R.string.black_and_red_label_paper_support_only_desc_detail_fixed),getString(R.string.black_and_red_label_paper_support_only_fixed))
}
