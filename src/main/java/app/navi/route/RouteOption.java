/*
 * Mutable route options (tag, mode, flags, level, title, start and expire times), built either
 * from six given values or from defaults.
 */
package app.navi.route;

public class RouteOption {
    /**
     * Only two type bits are named; the default flags 0x104 contain the TYPE_ALT bit 0x04 but not
     * TYPE_PRIMARY 0x01.
     */
    public static final int TYPE_PRIMARY = 0x01;
    public static final int TYPE_ALT = 0x04;

    public String tag;
    /**
     * These initializers run before either constructor body; the six-argument constructor
     * overwrites them, and the no-arg one sets the same values again and adds an empty tag.
     */
    public int mode = 1;
    public int flags = 0x104;
    public int level = 0;
    public String title;
    public long startTime = 0;
    public long expireTime;

    /**
     * title is not a parameter, so it stays null until setTitle is called.
     */
    public RouteOption(String tag, int mode, int flags, int level, long startTime, long expireTime) {
        this.tag = tag;
        this.mode = mode;
        this.flags = flags;
        this.level = level;
        this.startTime = startTime;
        this.expireTime = expireTime;
    }

    public int getMode() {
        return this.mode;
    }

    public int getLevel() {
        return this.level;
    }

    public int getFlags() {
        return this.flags;
    }

    public String getTag() {
        return this.tag;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getTitle() {
        return this.title;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * Leaves title null and expireTime at 0, while tag becomes empty rather than null.
     */
    public RouteOption() {
        this.tag = "";
        this.mode = 1;
        this.flags = 0x104;
        this.level = 0;
        this.startTime = 0;
    }
}
