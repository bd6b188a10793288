/*
 * Tests the scan-to-print flow against a back camera registered in Robolectric's CameraManager.
 * The first test gives that camera a 1280×960 output size and opens the camera screen from Home's
 * scan list. It then reports the preview surface by hand and waits until the shutter button gets a
 * click listener. The page comes in as the album pick result, the scan folder processes it into a
 * cached 0.jpg, and print preview prints it on an A4 printer, checked by its black dots. The
 * second test closes the camera screen before the preview surface exists and checks that the
 * screen finishes.
 */
package com.mideno.deliprint.yxq.jobs.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.util.Size;
import android.view.TextureView;

import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.pages.files.ScanFileDirActivity;
import com.mideno.deliprint.yxq.pages.files.ScanFileListActivity;
import com.mideno.deliprint.yxq.view.camera.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.io.File;

/**
 * Home's scan print row → scan list → camera (Robolectric's camera2: it opens, previews and takes the still request,
 * but delivers no JPEG frame, so the page for the run comes in through the screen's album button)
 * → the scan folder (shadow removal) → print preview → print.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraScanJobTest extends FileJobs {

    @Test
    public void scanAPageAndPrint() throws Exception {
        // The printer is connected first so the print preview at the end can print to it.
        printer = FileJobs.connectA4("AA:BB:CC:DD:EE:20");
        Context app = RuntimeEnvironment.getApplication();
        // The characteristics object is made through the shadow, because CameraCharacteristics has
        // no public constructor; its values are then set on the shadow.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics chars = Shadow.extract(back);
        chars.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        // The map offers 1280×960 both as a JPEG size and as a plain output size.
        chars.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(0x21 /* HAL_PIXEL_FORMAT_BLOB: JPEG */, new Size(1280, 960)).addOutputSize(new Size(1280, 960)).build());
        // The camera is registered under id 0 on the application's CameraManager before the camera
        // screen asks for it.
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", back);

        // Home's scan print row (menu 12)
        Steps.tapHomeMenu(home, 12);
        ScanFileListActivity list = Steps.follow(home, ScanFileListActivity.class);
        Screens.shoot(list, "j20-scan-list");
        Steps.tap(list, R.id.viewIvGotoTakePhoto);
        Activity camera = Steps.follow(list, CameraActivity.class);
        TextureView finder = camera.findViewById(R.id.view_finder);
        // Robolectric draws no hardware layer, so the preview surface is reported as a TextureView reports it
        finder.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 960);
        // The shutter gets its click listener once the camera has opened, so its presence is
        // polled for up to 20 s and taken as camera open and previewing.
        Screens.idleUntil(20_000, () -> camera.findViewById(R.id.view_take_photo).hasOnClickListeners());
        assertTrue("camera opened and previewing", camera.findViewById(R.id.view_take_photo).hasOnClickListeners());
        Screens.shoot(camera, "j20-camera");
        // Robolectric delivers no JPEG frame to a shutter's capture, so the page comes from the album button

        File page = FileJobs.photo("page.jpg", 600, 800);
        Steps.tap(camera, R.id.view_select_image);
        // The album button starts a pick for a result; its intent is taken and then cleared, so
        // Steps.follow next sees the scan folder rather than the picker.
        Intent pick = shadowOf(camera).getNextStartedActivityForResult().intent;
        shadowOf(camera).clearNextStartedActivities();
        // The page is returned as a file URI with RESULT_OK, as a picker would return it.
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(page)));
        ScanFileDirActivity dir = Steps.follow(camera, ScanFileDirActivity.class);
        RecyclerView pages = dir.findViewById(R.id.view_rv_list);
        // Processed pages go under scan2PrintCached in the files directory, in a folder named
        // after the last part of the dirPath extra; the first page is 0.jpg.
        File processed = new File(app.getFilesDir(), "scan2PrintCached/" + new File(dir.getIntent().getStringExtra("dirPath")).getName() + "/0.jpg");
        Screens.idleUntil(20_000, processed::exists);
        // Once the file exists, a further 3 s of idling lets the list refresh before its item
        // count is checked.
        Screens.idleUntil(3000, () -> false);
        assertEquals("the page and the camera tile", 2, pages.getAdapter().getItemCount());
        Screens.shoot(dir, "j20-scan-folder");
        Steps.tap(dir, R.id.view_tv_next_step);

        // printedPage follows the next-step tap through print preview to the printer and returns
        // the dots sent.
        byte[] dots = FileJobs.printedPage(dir, printer, "j20-preview");
        int black = FileJobs.blackDots(dots);
        // The message gives black dots against all dots at 8 per byte; for example, 100 bytes give
        // 800 dots.
        assertTrue("the page's dark parts are printed: " + black + " of " + dots.length * 8, black > 0);
    }

    @Test
    public void goingBackBeforeTheCameraOpens() throws Exception {
        printer = FileJobs.connectA4("AA:BB:CC:DD:EE:20");
        Context app = RuntimeEnvironment.getApplication();
        // Unlike the first test, no stream configuration is set, because the preview never starts
        // here.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics chars = Shadow.extract(back);
        chars.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", back);

        Steps.tapHomeMenu(home, 12);
        ScanFileListActivity list = Steps.follow(home, ScanFileListActivity.class);
        Steps.tap(list, R.id.viewIvGotoTakePhoto);
        Activity camera = Steps.follow(list, CameraActivity.class);
        // the user goes back before the preview surface is ready, and the surface goes with the screen
        Steps.tap(camera, R.id.view_iv_back);
        TextureView finder = camera.findViewById(R.id.view_finder);
        // The surface is destroyed after the back tap, the order in which a closing screen loses
        // its view, and the screen must still finish.
        finder.getSurfaceTextureListener().onSurfaceTextureDestroyed(new SurfaceTexture(0));
        assertTrue("the camera screen closes", camera.isFinishing());
    }
}
