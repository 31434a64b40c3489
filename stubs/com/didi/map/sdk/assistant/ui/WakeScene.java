// Stand-in for the voice assistant SDK's wake scenes (speech recogniser host, not rebuilt): the route offers the assistant can be woken for.
package com.didi.map.sdk.assistant.ui;

public enum WakeScene {
    FAST_ROUTE("你可以说“切换”或“不用”", "，要切换到更快的路线吗？", true, false),
    AVOID_JAM("你可以说“切换”或“不用”", "，要切换到避堵路线吗？", true, false);

    private final String listenTip;
    private final String vaTtsText;
    private final boolean changeRoute;
    private final boolean changeDest;

    WakeScene(String listenTip, String vaTtsText, boolean changeRoute, boolean changeDest) {
        this.listenTip = listenTip;
        this.vaTtsText = vaTtsText;
        this.changeRoute = changeRoute;
        this.changeDest = changeDest;
    }

    /** Shown while the assistant listens for the answer to this scene's offer. */
    public String getListenTip() {
        return listenTip;
    }

    /** Spoken after the event's own text, asking the driver to answer. */
    public String getVaTtsText() {
        return vaTtsText;
    }

    public boolean isChangeRoute() {
        return changeRoute;
    }

    public boolean isChangeDest() {
        return changeDest;
    }
}
