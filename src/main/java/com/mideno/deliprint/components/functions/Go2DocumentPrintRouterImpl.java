/*
 * Marks the current print type as document printing, then opens the document list activity.
 */
package com.mideno.deliprint.components.functions;

import android.content.Context;
import android.content.Intent;

import com.mideno.deliprint.yxq.context.AppContext;
import com.mideno.deliprint.yxq.editor.DocumentListActivity;
import com.mideno.deliprint.yxq.interfaces.functions.Go2DocumentPrintRouter;

public class Go2DocumentPrintRouterImpl implements Go2DocumentPrintRouter {

    /**
     * Declared as the implementation class, so getInstance returns the concrete type rather than
     * the interface.
     */
    private static final Go2DocumentPrintRouterImpl instance = new Go2DocumentPrintRouterImpl();

    private Go2DocumentPrintRouterImpl() {

    }


    public static Go2DocumentPrintRouterImpl getInstance() {
        return instance;
    }


    @Override
    public void start(Context sourceActivity) {
        // Set before the activity starts, so AppContext already holds "document_to_print" when the
        // list opens.
        AppContext.getInstance().setCurrentPrintType("document_to_print");
        Intent intent = new Intent(sourceActivity, DocumentListActivity.class);
        // The "pdf" key carries "DocumentsPrinting" here, unlike the value "pdf" that the PDF
        // router puts under the same key.
        intent.putExtra("pdf", "DocumentsPrinting");
        sourceActivity.startActivity(intent);
    }
}
