/*
 * Singleton router that opens the Excel list activity with a "pdf" marker extra.
 */
package com.mideno.deliprint.components.functions;

import android.content.Context;
import android.content.Intent;

import com.mideno.deliprint.yxq.editor.ExcelListActivity;
import com.mideno.deliprint.yxq.interfaces.functions.Go2PDFPrintRouter;

public class Go2PDFPrintRouterImpl implements Go2PDFPrintRouter {

    private static final Go2PDFPrintRouter instance = new Go2PDFPrintRouterImpl();

    private Go2PDFPrintRouterImpl() {

    }

    public static Go2PDFPrintRouter getInstance() {
        return instance;
    }

    @Override
    public void start(Context context) {
        Intent intent = new Intent(context, ExcelListActivity.class);
        // The key and the value of this extra are both "pdf"; ExcelListActivity is the side that
        // reads it.
        intent.putExtra("pdf", "pdf");
        context.startActivity(intent);
    }

}
