/*
 * Posted by UploadLoaderCallback at the start of onSuccess to show the editor's loading dialog
 * while the picture is decoded and uploaded.
 */
package com.mideno.deliprint.yxq.editor;

class ShowLoadingRunnable implements Runnable {
    final UploadLoaderCallback loader;

    public ShowLoadingRunnable(UploadLoaderCallback loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.resultListener.listener.editor.showLoadingRundDialog();
    }
}
