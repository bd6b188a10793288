package com.renvefen.common.easypermissions;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * EasyPermissions as the app imports it: the static checks and requests and PermissionCallbacks
 * come from pub.devrel.easypermissions; Callback is the app's own result callback.
 */
public class EasyPermissions extends pub.devrel.easypermissions.EasyPermissions {

    public interface Callback {
        void onGranted(int requestCode, @NonNull List<String> perms);

        void onDenied(int requestCode, @NonNull List<String> perms);
    }
}
