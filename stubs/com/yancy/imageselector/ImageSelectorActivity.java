// Stand-in for ImageSelector's picker screen (com.yancy.imageselector, not served here): lets the system
// gallery (or the camera, when asked) pick, copies the picks to files under the configured path and
// returns their paths under "select_result".
package com.yancy.imageselector;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImageSelectorActivity extends Activity {
    static final String EXTRA_MULTI = "multi_select";
    static final String EXTRA_CAMERA = "show_camera";
    static final String EXTRA_PATH = "file_path";
    static final String EXTRA_STATUS_COLOR = "steep_toolbar_color";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int statusColor = getIntent().getIntExtra(EXTRA_STATUS_COLOR, 0);
        if (statusColor != 0) {
            getWindow().setStatusBarColor(statusColor);
        }
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra(EXTRA_MULTI, true));
        Intent chooser = Intent.createChooser(pick, null);
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        startActivityForResult(chooser, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            boolean multi = getIntent().getBooleanExtra(EXTRA_MULTI, true);
            File dir = new File(getExternalFilesDir(null) != null ? getExternalFilesDir(null) : getFilesDir(),
                    getIntent().getStringExtra(EXTRA_PATH) != null ? getIntent().getStringExtra(EXTRA_PATH) : "");
            dir.mkdirs();
            ArrayList<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            for (Uri uri : uris) {
                if (!multi && !paths.isEmpty()) {
                    break;
                }
                String path = copy(uri, dir);
                if (path != null) {
                    paths.add(path);
                }
            }
            Object shot = data.getExtras() != null ? data.getExtras().get("data") : null;
            if (paths.isEmpty() && shot instanceof Bitmap) {
                File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) shot).compress(Bitmap.CompressFormat.JPEG, 90, out);
                    paths.add(file.getAbsolutePath());
                } catch (Exception ignored) {
                }
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        }
        finish();
    }

    private String copy(Uri uri, File dir) {
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
