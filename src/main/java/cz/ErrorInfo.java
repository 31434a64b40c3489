/*
 * Holds an error code and its message. The constructor sets a category from the code: 100000 gives
 * 1, 100004 gives 2, and any other code gives 3.
 */
package cz;

public class ErrorInfo {
    public final int code;
    public final String message;
    public int category;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
        updateCategory(code);
    }

    public int getCategory() {
        return category;
    }


    /**
     * category is public and can change later, because this method can be called again with a
     * different code.
     */
    public final void updateCategory(int code) {
        if (code == 100000) {
            category = 1;
        } else if (code == 100004) {
            category = 2;
        } else {
            category = 3;
        }
    }
}
