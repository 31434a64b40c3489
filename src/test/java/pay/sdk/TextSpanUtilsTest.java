/*
 * Checks that applyBraceSpan removes the braces and sets one AbsoluteSizeSpan of DIGIT_TEXT_SIZE
 * that runs from the first brace to the last.
 */
package pay.sdk;

import static org.junit.Assert.assertEquals;

import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Enlarging the braced part of a text. */
@RunWith(RobolectricTestRunner.class)
public class TextSpanUtilsTest {

    @Test
    public void twoBracedNumbersAreEnlargedFromTheFirstToTheLast() {
        SpannableString text = TextSpanUtils.applyBraceSpan("pay {12} or {30}");

        assertEquals("pay 12 or 30", text.toString());
        AbsoluteSizeSpan span = text.getSpans(0, text.length(), AbsoluteSizeSpan.class)[0];
        assertEquals(TextSpanUtils.DIGIT_TEXT_SIZE, span.getSize());
        // Once the braces are gone, 12 starts at index 4 of pay 12 or 30 and the string ends at
        // 12, so the first span covers all of 12 or 30.
        assertEquals(4, text.getSpanStart(span));
        assertEquals(12, text.getSpanEnd(span));
    }
}
