/*
 * Holds one process-wide selected category, which starts as "default", and decides whether a
 * product category matches it; getInstance creates the shared object lazily, locking on the class
 * only while instance is still null.
 */
package app.maptrack;

import android.text.TextUtils;

public class ConfirmedProductCategory {
    public static ConfirmedProductCategory instance = null;

    public static String DEFAULT_CATEGORY = "default";
    public static String ALL_CATEGORY = "all";

    public String category = DEFAULT_CATEGORY;

    public static ConfirmedProductCategory getInstance() {
        if (instance == null) {
            synchronized (ConfirmedProductCategory.class) {
                if (instance == null) {
                    instance = new ConfirmedProductCategory();
                }
            }
        }

        return instance;
    }

    /**
     * Empty input matches only when the selection is not "default"; "default" matches only when
     * the selection differs from it; any other value matches only itself. Example: with category
     * "all", both empty and "default" match, while "x" does not.
     */
    public boolean isMatch(String productCategory) {
        if (TextUtils.isEmpty(productCategory)) {
            return !DEFAULT_CATEGORY.equals(this.category);
        } else if (DEFAULT_CATEGORY.equals(productCategory)) {
            return !productCategory.equals(this.category);
        } else {
            return productCategory.equals(this.category);
        }
    }

    @Override
    public String toString() {
        return "ConfirmedProductCategory{" +
                "category=" + category +
                '}';
    }
}
