/*
 * One shared instance holds whatever Permissions object was stored last. setPermissions replaces
 * it whole, and passing null clears it again.
 */
package com.ixlevio.common.manager.data;

/** The signed-in account's permissions, as loaded from the backend (null until then). */
public class PermissionDataManager {
    private static final PermissionDataManager INSTANCE = new PermissionDataManager();
    private Permissions permissions;

    public static PermissionDataManager getInstance() {
        return INSTANCE;
    }

    public Permissions getPermissions() {
        return permissions;
    }

    public void setPermissions(Permissions permissions) {
        this.permissions = permissions;
    }
}
