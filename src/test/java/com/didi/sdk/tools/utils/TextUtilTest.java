/*
 * Pins down TextUtil's markup helpers. highlight drops the braces and colors the text between
 * them, and it leaves an unclosed brace as it is. highlightSpannable does the same with a chosen
 * symbol pair, and highlightHtml wraps the braced run in a font tag.
 */
package com.didi.sdk.tools.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextUtilTest {

    @Test
    public void bracedRunIsColoredAndBracesDropped() {
        // "pay {12} now" loses both braces, so the colored 12 spans indexes 4 to 6 of "pay 12
        // now".
        Spanned text = (Spanned) TextUtil.highlight("pay {12} now", "#FF3636");
        assertEquals("pay 12 now", text.toString());
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Color.parseColor("#FF3636"), spans[0].getForegroundColor());
        assertEquals(4, text.getSpanStart(spans[0]));
        assertEquals(6, text.getSpanEnd(spans[0]));
    }

    @Test
    public void unclosedBraceStaysPlain() {
        // With no closing brace the text comes back unchanged, brace included.
        CharSequence text = TextUtil.highlight("a{b", "#FF3636");
        assertEquals("a{b", text.toString());
    }

    @Test
    public void symbolPairsMarkColoredRuns() {
        // Each pair of # marks one run, so 1 and 2 are colored, all four symbols are removed, and
        // there are two spans.
        Spanned text = TextUtil.highlightSpannable("x#1#y#2#", "#", Color.BLUE);
        assertEquals("x1y2", text.toString());
        assertEquals(2, text.getSpans(0, text.length(), ForegroundColorSpan.class).length);
    }

    @Test
    public void htmlAndEquality() {
        assertEquals("a<font color='#123456'>b</font>", TextUtil.highlightHtml("a{b}", "#123456"));
        // Two nulls count as equal.
        assertTrue(TextUtil.isEqual(null, null));
        assertTrue(TextUtil.isEmpty(""));
    }
}
