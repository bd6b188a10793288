/*
 * Binds the item_bluetooth_search_debug layout to three TextViews found by tv_device_address,
 * tv_device_name and tv_device_rssi under a LinearLayout root. The inflate overloads create the
 * view tree and hand it to bind. bind checks the three IDs in turn and throws on the first that is
 * absent, so a returned binding has all three fields set. The fields are final and public, while
 * the root is reachable only through getRoot.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBluetoothSearchDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDeviceAddress;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceRssi;

  private ItemBluetoothSearchDebugBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDeviceAddress, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceRssi) {
    this.rootView = rootView;
    this.tvDeviceAddress = tvDeviceAddress;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceRssi = tvDeviceRssi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBluetoothSearchDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static ItemBluetoothSearchDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bluetooth_search_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The three lookups do not depend on each other; their order only decides which ID the exception
   * reports. For example, with name and rssi both absent, it reports tv_device_name.
   */
  @NonNull
  public static ItemBluetoothSearchDebugBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      TextView tvDeviceAddress = ViewBindings.findChildViewById(rootView, R.id.tv_device_address);
      if (tvDeviceAddress == null) {
        id = R.id.tv_device_address;
        break missingId;
      }
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, R.id.tv_device_name);
      if (tvDeviceName == null) {
        id = R.id.tv_device_name;
        break missingId;
      }
      TextView tvDeviceRssi = ViewBindings.findChildViewById(rootView, R.id.tv_device_rssi);
      if (tvDeviceRssi == null) {
        id = R.id.tv_device_rssi;
        break missingId;
      }
      return new ItemBluetoothSearchDebugBinding((LinearLayout) rootView, tvDeviceAddress,
          tvDeviceName, tvDeviceRssi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
