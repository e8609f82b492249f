/*
 * A thin wrapper over Context.checkSelfPermission that returns its code unchanged.
 */
package compat;

import android.content.Context;

/** Whether the app holds a permission. */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int check(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
