/*
 * Holds a mutable set of three color strings for text, background and border, plus an optional
 * title and view. Plain getters and setters expose them, and create simply returns a new instance
 * with the defaults.
 */
package theme;

import android.view.View;

public class ThemeStyle {

    /**
     * title and view start as null and stay so until their setters are called.
     */
    public String title = null;
    public View view = null;
    /**
     * The text color default has eight hex digits, the background and border defaults six. The
     * setters store any string they are given, without checking it.
     */
    public String textColor = "#FF903C15";
    public String backgroundColor = "#FFEAD0";
    public String borderColor = "#FFFBF5";

    public static ThemeStyle create() {
        return new ThemeStyle();
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public View getView() {
        return view;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setView(View view) {
        this.view = view;
    }

    public String getTitle() {
        return title;
    }
}
