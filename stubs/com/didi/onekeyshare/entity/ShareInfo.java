// Stand-in for the one-key share SDK's share content (not served): what is shared, and to which platforms.
package com.didi.onekeyshare.entity;

import java.util.ArrayList;
import java.util.HashMap;

/** A share offered on one or more platforms. */
public class ShareInfo {
    public String title;
    public String content;
    public String url;
    public String imageUrl;
    public String type;
    public ArrayList<SharePlatform> platforms;
    public HashMap<String, String> extra;
}
