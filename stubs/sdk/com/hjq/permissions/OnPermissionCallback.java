/*
 * Stand-in for XXPermissions' com.hjq.permissions.OnPermissionCallback (library not served here): the
 * outcome of XXPermissions.request.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** The asked permissions that are granted; all: every asked permission is. */
    void onGranted(List<String> permissions, boolean all);

    /** The asked permissions still denied; never: some were denied for good (the system no longer asks). */
    void onDenied(List<String> permissions, boolean never);
}
