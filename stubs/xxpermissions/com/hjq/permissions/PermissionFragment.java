// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, JitPack only): a headless fragment that asks the
// system and reports back (runtime request or the app's settings page).
package com.hjq.permissions;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionFragment extends Fragment {
    private static final int REQUEST = 1025;
    private static final int SETTINGS = 1026;

    private String[] permissions;
    private OnPermissionCallback callback;
    private OnPermissionPageCallback pageCallback;

    static void request(FragmentActivity activity, String[] permissions, OnPermissionCallback callback) {
        PermissionFragment f = new PermissionFragment();
        f.permissions = permissions;
        f.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(f, null).commitAllowingStateLoss();
    }

    static void openSettings(FragmentActivity activity, String[] permissions, OnPermissionPageCallback callback) {
        PermissionFragment f = new PermissionFragment();
        f.permissions = permissions;
        f.pageCallback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(f, null).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (permissions == null) { remove(); return; }
        if (callback != null) {
            requestPermissions(permissions, REQUEST);
        } else if (pageCallback != null) {
            // Always the app's details page, whatever is asked; the library opens a page that fits
            // the permission, such as the install-unknown-apps setting for
            // REQUEST_INSTALL_PACKAGES.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + requireContext().getPackageName()));
            startActivityForResult(intent, SETTINGS);
        }
        permissions = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean forever = false;
        for (int i = 0; i < names.length; i++) {
            if (XXPermissions.isGranted(requireContext(), names[i])) {
                granted.add(names[i]);
            } else {
                denied.add(names[i]);
                if (!shouldShowRequestPermissionRationale(names[i])) forever = true;
            }
        }
        OnPermissionCallback cb = callback;
        remove();
        if (cb == null) return;
        if (!granted.isEmpty()) cb.onGranted(granted, denied.isEmpty());
        if (!denied.isEmpty()) cb.onDenied(denied, forever);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        OnPermissionPageCallback cb = pageCallback;
        String[] asked = askedPage;
        remove();
        if (cb == null) return;
        if (XXPermissions.isGranted(requireContext(), asked)) cb.onGranted(); else cb.onDenied();
    }

    private String[] askedPage = new String[0];

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (permissions != null) askedPage = Arrays.copyOf(permissions, permissions.length);
    }

    private void remove() {
        callback = null;
        pageCallback = null;
        if (isAdded()) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
