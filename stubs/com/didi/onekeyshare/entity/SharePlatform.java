// Stand-in for the one-key share SDK's platforms (not served).
package com.didi.onekeyshare.entity;

/** Where a share goes. */
public enum SharePlatform {
    WXCHAT_PLATFORM
}
