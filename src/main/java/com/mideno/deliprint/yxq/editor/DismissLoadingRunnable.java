/*
 * Posted to the UI thread by UploadLoaderCallback to close the editor's loading dialog when
 * decoding or uploading the picked picture fails.
 */
package com.mideno.deliprint.yxq.editor;

class DismissLoadingRunnable  implements Runnable {
    final UploadLoaderCallback loader;

    DismissLoadingRunnable(UploadLoaderCallback loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.resultListener.listener.editor.dismissLoadingRundDialog();
    }
}
