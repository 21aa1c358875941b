// Stand-in for XXPermissions (not served): checks with ContextCompat, asks the system through a headless fragment, and calls back.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private boolean constant;

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... list) {
        permissions.addAll(Arrays.asList(list));
        return this;
    }

    public XXPermissions permission(String[]... groups) {
        for (String[] group : groups) {
            permissions.addAll(Arrays.asList(group));
        }
        return this;
    }

    public XXPermissions constantRequest() {
        constant = true;
        return this;
    }

    /**
     * An empty permission list reaches hasPermission at once with isAll true in this stub; the
     * library instead requests the permissions declared in the manifest when none are given.
     */
    public void request(OnPermission call) {
        List<String> denied = denied(activity, permissions);
        if (denied.isEmpty()) {
            call.hasPermission(new ArrayList<>(permissions), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.all = permissions;
        fragment.call = call;
        fragment.constant = constant;
        activity.getFragmentManager().beginTransaction().add(fragment, "XXPermissions").commitAllowingStateLoss();
    }

    public static boolean isHasPermission(Context context, String... list) {
        return denied(context, Arrays.asList(list)).isEmpty();
    }

    /**
     * Opens only the system app-details screen in this stub, while the library first tries
     * device-specific permission pages and falls back to this screen.
     */
    public static void gotoPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    static List<String> denied(Context context, List<String> list) {
        List<String> denied = new ArrayList<>();
        for (String p : list) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        return denied;
    }

    /** Receives the system's answer and calls back; a constant request asks again until the answer is final. */
    public static final class RequestFragment extends Fragment {
        List<String> all;
        OnPermission call;
        boolean constant;
        private boolean asked;

        @Override
        public void onStart() {
            super.onStart();
            if (call != null && !asked) {
                asked = true;
                ask();
            }
        }

        private void ask() {
            requestPermissions(denied(getActivity(), all).toArray(new String[0]), 0x5A);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            if (call == null) {
                return;
            }
            List<String> denied = denied(getActivity(), all);
            boolean quick = false;
            for (String p : denied) {
                quick |= !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), p);
            }
            if (constant && !denied.isEmpty() && !quick) {
                ask();
                return;
            }
            List<String> granted = new ArrayList<>(all);
            granted.removeAll(denied);
            if (!granted.isEmpty()) {
                call.hasPermission(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                call.noPermission(denied, quick);
            }
            call = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
