/*
 * Stand-in for com.hjq.permissions.XXPermissions (library not served here). isGranted answers from the
 * platform's permission state (ContextCompat.checkSelfPermission; Settings.canDrawOverlays for
 * SYSTEM_ALERT_WINDOW). request asks for the missing permissions through the platform from a headless
 * fragment added to the activity: the overlay settings screen for SYSTEM_ALERT_WINDOW, then the system
 * dialog (requestPermissions) for the others; then onGranted with the granted ones (if any) and onDenied
 * with the denied ones (if any). startPermissionActivity opens the app's settings screen (the overlay
 * screen when only SYSTEM_ALERT_WINDOW is asked).
 */
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) if (!isGranted(context, permission)) missing.add(permission);
        Activity activity = activityOf(context);
        if (missing.isEmpty() || activity == null) {
            deliver(context, permissions, callback, false);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.asked = new ArrayList<>(permissions);
        fragment.missing = missing;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, "XXPermissions").commitAllowingStateLoss();
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
                if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(context)) return false;
            } else if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void startPermissionActivity(Context context, List<String> permissions) {
        boolean overlayOnly = Build.VERSION.SDK_INT >= 23
                && permissions.equals(Arrays.asList(Manifest.permission.SYSTEM_ALERT_WINDOW));
        Intent intent = new Intent(overlayOnly ? Settings.ACTION_MANAGE_OVERLAY_PERMISSION
                : Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Splits the asked permissions by their current state and calls the callback. */
    private static void deliver(Context context, List<String> asked, OnPermissionCallback callback, boolean never) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : asked) (isGranted(context, permission) ? granted : denied).add(permission);
        if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
        if (!denied.isEmpty()) callback.onDenied(denied, never);
    }

    /** Headless fragment that asks the platform and hands the answer on. */
    public static class RequestFragment extends Fragment {
        private static final int OVERLAY_REQUEST = 1025;
        private static final int PERMISSION_REQUEST = 1026;
        List<String> asked;
        List<String> missing;
        OnPermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // re-created by the system after the request was made: nobody to answer
                finish();
            } else if (missing.contains(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getActivity().getPackageName())), OVERLAY_REQUEST);
            } else {
                requestRuntime();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == OVERLAY_REQUEST) requestRuntime();
        }

        private void requestRuntime() {
            List<String> runtime = new ArrayList<>(missing);
            runtime.remove(Manifest.permission.SYSTEM_ALERT_WINDOW);
            if (runtime.isEmpty() || Build.VERSION.SDK_INT < 23) answer(false);
            else requestPermissions(runtime.toArray(new String[0]), PERMISSION_REQUEST);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != PERMISSION_REQUEST) return;
            boolean never = false;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                        && !shouldShowRequestPermissionRationale(permissions[i])) never = true;
            }
            answer(never);
        }

        private void answer(boolean never) {
            Activity activity = getActivity();
            finish();
            deliver(activity, asked, callback, never);
        }

        private void finish() {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
