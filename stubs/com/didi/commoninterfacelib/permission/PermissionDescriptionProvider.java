// Stand-in for the common permission library (not served): the texts shown when a permission is asked for.
package com.didi.commoninterfacelib.permission;

public interface PermissionDescriptionProvider {
    String getPermissionDescription(String permission);

    String getConfirmText();

    String getCancelText();
}
