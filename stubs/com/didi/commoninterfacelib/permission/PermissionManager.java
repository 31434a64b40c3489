// Stand-in for the common permission library (not served): keeps the provider of permission texts.
package com.didi.commoninterfacelib.permission;

public final class PermissionManager {
    private static final PermissionManager INSTANCE = new PermissionManager();
    private PermissionDescriptionProvider descriptionProvider;

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public void setDescriptionProvider(PermissionDescriptionProvider provider) {
        this.descriptionProvider = provider;
    }

    public PermissionDescriptionProvider getDescriptionProvider() {
        return descriptionProvider;
    }
}
