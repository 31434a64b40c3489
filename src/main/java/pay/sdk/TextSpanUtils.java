/*
 * Turns text with one brace-marked section into a SpannableString with the braces removed and the
 * marked section set to an absolute size in dp. applyBraceSpan finds the first '{' and the last
 * '}' with the index helpers, then strips every brace and shifts the end index to match. It picks
 * the size by whether the stripped text contains any digit.
 */
package pay.sdk;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextSpanUtils {

    public static final int DIGIT_TEXT_SIZE = 36;

    public static final int DEFAULT_TEXT_SIZE = 30;

    /**
     * Returns 0 both when the first character is '{' and when there is none, so callers can't tell
     * those cases apart.
     */
    public static int indexOfOpenBrace(String input) {
        int index = 0;
        int length = input.length();
        for (int i = 0; i < length; i++) {
            if (input.charAt(i) == '{') {
                index = i;
                break;
            }
        }
        return index;
    }

    public static int indexOfLastBrace(String input) {
        int index = input.length() - 1;
        // The loop stops before index 0; with no '}' found, the last index is returned.
        for (int i = input.length() - 1; i > 0; i--) {
            if (input.charAt(i) == '}') {
                index = i;
                break;
            }
        }
        return index;
    }

    public static int indexOfFirstDigit(String input) {
        int index = 0;
        int length = input.length();
        for (int i = 0; i < length; i++) {
            char c = input.charAt(i);
            if (c >= '0' && c <= '9') {
                index = i;
                break;
            }
        }
        return index;
    }

    public static boolean containsDigit(String input) {
        // Tests the whole string, not only the braced part: "Fee 3 {abc}" gets the digit size.
        Pattern pattern = Pattern.compile("[0-9]+?");
        Matcher matcher = pattern.matcher(input);
        return matcher.find();
    }

    /**
     * Trace for "Pay {12} now": first is 4. Removing '{' gives "Pay 12} now", whose last '}' is at
     * 6. Stripping it shortens the text by 1, so end becomes 5 and the span covers [4, 6), the
     * text "12", at 36 dp.
     */
    public static SpannableString applyBraceSpan(CharSequence charSequence) {
        int first = indexOfOpenBrace(charSequence.toString());
        CharSequence removeFirst = charSequence.toString().replace("{", "");
        // Clamps the start into the stripped text when '{' was the last character: for "ab{",
        // first goes from 2 to 1.
        if (first > removeFirst.length() - 1) {
            first = removeFirst.length() - 1;
        }

        int end = indexOfLastBrace(removeFirst.toString());
        SpannableString spannableString = new SpannableString(removeFirst.toString().replace("}", ""));
        if (end > 0) {
            // Steps back over every closing brace up to the last one, as they are all removed.
            end -= Math.max(1, removeFirst.length() - spannableString.length());
        }

        SpannableString respanString = new SpannableString(spannableString);
        if (containsDigit(respanString.toString())) {
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DIGIT_TEXT_SIZE, true);
            respanString.setSpan(sizeSpan, first, (end + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DEFAULT_TEXT_SIZE, true);
            respanString.setSpan(sizeSpan, first, (end + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return respanString;
    }
}
