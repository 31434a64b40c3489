package app.util3;

import android.text.Html;
import android.text.Spanned;

public class HtmlUtils {
    /**
     * Converts a String to HTML Spanned
     *
     * @param string the String that needs to be converted
     * @return the HTML Spanned object that has been converted from String
     */
    public static Spanned toSpanned(String string) {
        // Null is treated as empty text, so the caller always gets a Spanned back.
        if (string == null) {
            string="";
        }
        // Uses the single-argument fromHtml, which is deprecated from API 24 but still works.
        return Html.fromHtml(string);
    }

}
