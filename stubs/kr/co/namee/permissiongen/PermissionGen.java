// Stand-in for PermissionGen (kr.co.namee:permissiongen, not served here): asks the Activity for the
// permissions not yet held, then calls its @PermissionSuccess or @PermissionFail method for the
// request code by reflection; an Activity or Fragment that forwards its onRequestPermissionsResult
// gets the same dispatch.
package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class PermissionGen {
    private static final AtomicInteger sNextKey = new AtomicInteger();

    public static void needPermission(final Activity activity, final int requestCode, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            dispatch(activity, requestCode, true);
            return;
        }
        String[] request = missing.toArray(new String[0]);
        // The library requests through the Activity itself whatever its type and leaves the answer
        // to a forwarded onRequestPermissionsResult; here only an Activity that is not a
        // ComponentActivity goes that way.
        if (!(activity instanceof ComponentActivity)) {
            // A plain Activity gets its answer only in its own onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, request, requestCode);
            return;
        }
        // The answer comes back through the Activity's result registry, so the caller needs no forwarding.
        final ActivityResultLauncher<String[]>[] holder = new ActivityResultLauncher[1];
        holder[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "PermissionGen#" + requestCode + "#" + sNextKey.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        holder[0].unregister();
                        boolean granted = !result.isEmpty();
                        for (Boolean value : result.values()) {
                            granted &= Boolean.TRUE.equals(value);
                        }
                        dispatch(activity, requestCode, granted);
                    }
                });
        holder[0].launch(request);
    }

    /** For callers that forward their onRequestPermissionsResult: granted when every permission is. */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        dispatch(activity, requestCode, allGranted(grantResults));
    }

    public static void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        dispatch(fragment, requestCode, allGranted(grantResults));
    }

    private static boolean allGranted(int[] grantResults) {
        // An empty array counts as refused here, while the library fails only on an entry that is
        // not granted, so an empty array reaches its success method there.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static void dispatch(Object target, int requestCode, boolean granted) {
        Class<? extends Annotation> type = granted ? PermissionSuccess.class : PermissionFail.class;
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Annotation annotation = method.getAnnotation(type);
                if (annotation == null) {
                    continue;
                }
                int code = granted ? ((PermissionSuccess) annotation).requestCode() : ((PermissionFail) annotation).requestCode();
                if (code != requestCode) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    method.invoke(target);
                } catch (Exception e) {
                    throw new RuntimeException("PermissionGen: calling " + method.getName() + " failed", e);
                }
                return;
            }
        }
    }
}
