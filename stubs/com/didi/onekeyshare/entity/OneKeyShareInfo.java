// Stand-in for the one-key share SDK's share content (not served).
package com.didi.onekeyshare.entity;

import java.util.HashMap;

/** What is shared, and to which platform. */
public class OneKeyShareInfo {
    public SharePlatform platform;
    public String title;
    public String content;
    public String url;
    public String imageUrl;
    public HashMap<String, String> extra;
}
