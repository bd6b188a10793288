/*
 * Hands a single camera preview frame to whichever Handler was last registered, then drops later
 * frames until setHandler is called again. Each delivered message carries the preview resolution
 * along with the raw frame bytes.
 */
package com.mideno.deliprint.yxq.view.ocr;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class PreviewCallback implements Camera.PreviewCallback {
  private static final String TAG = PreviewCallback.class.getSimpleName();
  private final CameraConfigurationManager configManager;
  private final boolean useOneShotPreviewCallback;
  /**
   * Set to null after one frame is sent, so a new frame needs another setHandler call.
   */
  private Handler previewHandler;
  private int previewMessage;
   PreviewCallback(CameraConfigurationManager configManager, boolean useOneShotPreviewCallback) {
    this.configManager = configManager;
    this.useOneShotPreviewCallback = useOneShotPreviewCallback;
  }

  @Override
  public void onPreviewFrame(byte[] data, Camera camera) {//data 就是预览的图片
    Log.i(TAG, "onPreviewFrame: ");
    Point cameraResolution = configManager.getCameraResolution();
    if (!useOneShotPreviewCallback) {
      // Without the one-shot callback, this unregisters the repeating callback so only this frame
      // arrives.
      camera.setPreviewCallback(null);
    }

    if (previewHandler != null) {
      // arg1 holds the preview width, arg2 the height, and obj the raw frame bytes.
      Message message = previewHandler.obtainMessage(previewMessage, cameraResolution.x, cameraResolution.y, data);
      message.sendToTarget();
      Log.i(TAG, "onPreviewFrame: data "+data);
      previewHandler = null;
    } else {
      Log.d(TAG, "Got preview callback, but no handler for it");
    }
  }

  void setHandler(Handler previewHandler, int previewMessage) {
    this.previewHandler = previewHandler;
    this.previewMessage = previewMessage;
  }

}
