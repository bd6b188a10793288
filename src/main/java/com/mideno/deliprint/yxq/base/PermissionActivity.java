/*
 * Asks the system for a set of runtime permissions for a caller and reports which were granted and
 * which denied. A caller that passes an event id gets an EventBus event named "PERMISSION_EVENT_"
 * plus that id, with the granted array as data and the denied array as data2. A caller that
 * launches it for a result with NO_EVENT reads the "granted" and "denied" string-array extras
 * instead. onCreate answers at once when nothing is asked or everything is already held; otherwise
 * it shows a tips dialog and launches the system request, whose callback sorts the answers and
 * finishes.
 */
package com.mideno.deliprint.yxq.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.mideno.deliprint.yxq.dialog.TopTipsDialog;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.renvefen.common.easypermissions.EasyPermissions;
import com.talnovik.sdk.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PermissionActivity extends AppCompatActivity {

    private TopTipsDialog mTopTipsDialog;

    public static final String GRANTED_PERMISSIONS = "granted";
    public static final String DENIED_PERMISSIONS = "denied";
    public static final int NO_EVENT = -1;

    /**
     * Read from the intent in onCreate; NO_EVENT selects the activity-result path and any other
     * value selects the EventBus path.
     */
    private int eventId;

    @NonNull
    public static Intent getIntent(Context context, String[] permissions, int titleStringId, int descStringId, int eventId) {
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra("permissions", permissions);
        intent.putExtra("titleStringId", titleStringId);
        intent.putExtra("descStringId", descStringId);
        intent.putExtra("eventId", eventId);
        return intent;
    }

    /**
     * Starts a plain activity, so the answer can only come back as an EventBus event; the caller
     * must pass an id other than NO_EVENT.
     */
    public static void requestPermission(Context context, String[] permissions, int titleStringId, int descStringId, int eventId) {
        context.startActivity(getIntent(context,permissions, titleStringId, descStringId, eventId));
    }
    public static void requestPermissionForResult(Context context, ActivityResultLauncher<Intent> activityResultLauncher, String[] permissions, int titleStringId, int descStringId) {
        // Always passes NO_EVENT, so the answer arrives as the launcher's result intent rather
        // than as an event.
        activityResultLauncher.launch(getIntent(context, permissions, titleStringId, descStringId,NO_EVENT));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back press reports two empty arrays to an event caller; a result caller gets no result
        // intent and so sees the default cancelled result.
        if(eventId != NO_EVENT) {
            EventBusEntity eventBusEntity = new EventBusEntity("PERMISSION_EVENT_" + eventId);
            eventBusEntity.setData(new String[0]);
            eventBusEntity.setData2(new String[0]);
            EventBus.getDefault().post(eventBusEntity);
        }
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        Intent intent = getIntent();
        eventId = intent.getIntExtra("eventId",NO_EVENT);
        String[] permissions = intent.getStringArrayExtra("permissions");
        // With no permissions requested, an event with two empty arrays is posted. With NO_EVENT,
        // the finish for an empty request sets no result or extras.
        if (permissions == null || permissions.length == 0) {
            if(eventId != NO_EVENT) {
                EventBusEntity eventBusEntity = new EventBusEntity("PERMISSION_EVENT_" + eventId);
                eventBusEntity.setData(new String[0]);
                eventBusEntity.setData2(new String[0]);
                EventBus.getDefault().post(eventBusEntity);
            }
            finish();
        } else {
            // When every permission is already held, the system is not asked: all requested
            // permissions are reported as granted, with an empty denied array.
            if(EasyPermissions.hasPermissions(this, permissions)) {
                if(eventId != NO_EVENT) {
                    EventBusEntity eventBusEntity = new EventBusEntity("PERMISSION_EVENT_" + eventId);
                    eventBusEntity.setData(permissions);
                    eventBusEntity.setData2(new String[0]);
                    EventBus.getDefault().post(eventBusEntity);
                } else {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra(GRANTED_PERMISSIONS, permissions);
                    resultIntent.putExtra(DENIED_PERMISSIONS, new String[0]);
                    setResult(RESULT_OK, resultIntent);
                }
                finish();
            } else {
                int titleStringId = intent.getIntExtra("titleStringId", 0);
                int descStringId = intent.getIntExtra("descStringId", 0);
                mTopTipsDialog = new TopTipsDialog(this);
                mTopTipsDialog.show(getString(titleStringId) + "\n" + getString(descStringId), this, permissions);
                // The dialog stays up while the system prompt shows and is dismissed in the result
                // callback or in onDestroy.
                startActivityForResultLauncher.launch(permissions);
            }

        }
        super.onCreate(savedInstanceState);


    }

    /**
     * Registered in a field initialiser, which runs before onCreate; AndroidX requires
     * registration before the activity reaches STARTED, and onCreate may launch it.
     */
    private final ActivityResultLauncher<String[]> startActivityForResultLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
        @Override
        public void onActivityResult(Map<String, Boolean> grantResults) {
            LogUtils.d(JSON.toJSONString(grantResults));
            List<String> grantedPermissions = new ArrayList<>();
            List<String> deniedPermissions = new ArrayList<>();
            // Every answered permission lands in exactly one of the two lists, in the order asked
            // (the result map's own order is not that order), as callers compare with Arrays.equals.
            for(String permission : getIntent().getStringArrayExtra("permissions")){
                Boolean granted = grantResults.get(permission);
                // A permission missing from the result map, as when the request is interrupted and
                // the map comes back empty, is left out of both arrays.
                if(granted == null){
                    continue;
                }
                if(granted){
                    grantedPermissions.add(permission);
                }else {
                    deniedPermissions.add(permission);
                }
            }
            // Arrays sized to the lists, so toArray fills them in place, and an empty list yields
            // a zero-length array rather than null.
            String[] granted = new String[grantedPermissions.size()];
            String[] denied = new String[deniedPermissions.size()];
            if(eventId != NO_EVENT) {
                EventBusEntity eventBusEntity = new EventBusEntity("PERMISSION_EVENT_" + eventId);
                eventBusEntity.setData(grantedPermissions.toArray(granted));
                eventBusEntity.setData2(deniedPermissions.toArray(denied));
                EventBus.getDefault().post(eventBusEntity);
            } else {
                Intent intent = new Intent();
                intent.putExtra(GRANTED_PERMISSIONS, grantedPermissions.toArray(granted));
                intent.putExtra(DENIED_PERMISSIONS, deniedPermissions.toArray(denied));
                setResult(RESULT_OK,intent);
            }

            // Non-null here because the launcher is only launched after onCreate has created the
            // dialog.
            mTopTipsDialog.dismiss();
            finish();
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the early-finish paths in onCreate never create the dialog.
        if(null != mTopTipsDialog) {
            mTopTipsDialog.dismiss();
        }
    }


}
