/*
 * Closes the editor's loading dialog for ShowQrCodeRunnable, reaching the activity through the
 * loader, the picture listener and the click listener in turn.
 */
package com.mideno.deliprint.yxq.editor;

class DismissLoadingUiRunnable   implements Runnable {
    final ShowQrCodeRunnable runnable;

    DismissLoadingUiRunnable(ShowQrCodeRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.loader.resultListener.listener.editor.dismissLoadingRundDialog();
    }
}
