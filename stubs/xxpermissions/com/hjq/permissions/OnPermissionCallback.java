// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, JitPack only): the result of a request.
package com.hjq.permissions;

import androidx.annotation.NonNull;
import java.util.List;

public interface OnPermissionCallback {
    /** @param allGranted whether every requested permission was granted */
    void onGranted(@NonNull List<String> permissions, boolean allGranted);

    /** @param doNotAskAgain whether some permission was refused for good ("don't ask again") */
    default void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {}
}
