/*
 * Holds what a large guidance view should show: either a Drawable or an integer type code, never
 * both. setDrawable and setBigViewType each clear the other field, and both constructors go
 * through these setters, so that rule holds from construction on. The two name strings sit beside
 * the ids, but no code here links them.
 */
package navigation.data;

import android.graphics.drawable.Drawable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BigViewData {
    public Drawable drawable;

    public static final String NAV_END_TYPE_NAME = "TYPE_NAV_END";

    public static final String TYPE_CROSS_NAME = "TYPE_CROSS";

    public static final int TYPE_NONE = 0;
    public static final int TYPE_NAV_END_ID = 1;
    public static final int TYPE_CROSS_ID = 2;
    public int bigViewType;

    public BigViewData(final Drawable drawable) {
        this.setDrawable(drawable);
    }

    public BigViewData(final int bigViewType) {
        this.setBigViewType(bigViewType);
    }

    /**
     * Setting a drawable resets the type to TYPE_NONE, so afterwards hasBigView returns false even
     * when the drawable is non-null.
     */
    public void setDrawable(Drawable drawable) {
        bigViewType = TYPE_NONE;

        this.drawable = drawable;
    }

    public int getBigViewType() {
        return bigViewType;
    }

    /**
     * Setting a type drops any drawable. Passing TYPE_NONE (0) leaves both fields empty.
     */
    public void setBigViewType(int type) {
        this.bigViewType = type;

        drawable = null;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    /**
     * This checks only the type code. A drawable-only instance counts as having no big view.
     */
    public boolean hasBigView() {
        return bigViewType != TYPE_NONE;
    }

    @Override
    public String toString() {
        return "BigViewData{" +
                "drawable=" + drawable +
                ", bigViewType=" + bigViewType +
                '}';
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface BigViewType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Kind {
    }
}
