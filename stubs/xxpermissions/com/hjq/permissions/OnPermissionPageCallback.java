// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, JitPack only): back from the settings page.
package com.hjq.permissions;

public interface OnPermissionPageCallback {
    void onGranted();

    default void onDenied() {}
}
