// Stand-in for the map renderer's accessible map element (not rebuilt): an element's id, spoken text, screen bounds and click, as set on it.
package com.didi.hawaii.mapsdkv2.core;

import android.graphics.RectF;

public class VirtualNode {
    private final int accessNodeId;
    private final String touchableContent;
    private final RectF screenBound;
    private final Runnable onClick;
    private boolean visible = true;
    private boolean accessibilityEnable = true;

    public VirtualNode(int accessNodeId, String touchableContent, RectF screenBound, Runnable onClick) {
        this.accessNodeId = accessNodeId;
        this.touchableContent = touchableContent;
        this.screenBound = screenBound;
        this.onClick = onClick;
    }

    public int getAccessNodeId() {
        return accessNodeId;
    }

    public String getTouchableContent() {
        return touchableContent;
    }

    public RectF getScreenBound() {
        return screenBound;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isAccessibilityEnable() {
        return accessibilityEnable;
    }

    public void setAccessibilityEnable(boolean enable) {
        this.accessibilityEnable = enable;
    }

    /** Runs the element's click, as a tap on it would. */
    public void performHoverEventClick() {
        if (onClick != null) {
            onClick.run();
        }
    }
}
