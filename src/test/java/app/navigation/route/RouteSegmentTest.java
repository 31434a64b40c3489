/*
 * Checks that RouteSegment maps a toll type code to its display text. It also checks that equals
 * compares the section number and base point while ignoring other fields such as turnNo.
 */
package app.navigation.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.navigation.core.NavPoint;

@RunWith(RobolectricTestRunner.class)
public class RouteSegmentTest {

    /**
     * Fills the fields that equality relies on, plus distance and road name, so two calls with the
     * same arguments give matching segments.
     */
    private static RouteSegment segment(int sectionNo, NavPoint base) {
        RouteSegment segment = new RouteSegment();
        segment.sectionNo = sectionNo;
        segment.basePoint = base;
        segment.totalDistance = 300;
        segment.roadName = "Main St";
        return segment;
    }

    @Test
    public void tollTypeSetsItsText() {
        RouteSegment segment = new RouteSegment();
        segment.setTollType(RouteSegment.TOLL_TYPE_ALL);
        assertEquals("全路段收费", segment.tollText);
        segment.setTollType(RouteSegment.TOLL_TYPE_PART);
        assertEquals("部分路段收费", segment.tollText);
        // A code that is neither of the two toll constants, here 7, leaves the text empty.
        segment.setTollType(7);
        assertEquals("", segment.tollText);
    }

    @Test
    public void equalSegmentsShareSectionAndBasePoint() {
        NavPoint base = new NavPoint();
        assertTrue(segment(2, base).equals(segment(2, base)));
        assertFalse(segment(2, base).equals(segment(3, base)));
        // A different NavPoint instance makes the segments unequal, even when it is built the same
        // way as the first.
        assertFalse(segment(2, base).equals(segment(2, new NavPoint())));

        RouteSegment other = segment(2, base);
        other.turnNo = 9;
        assertTrue(segment(2, base).equals(other));
    }
}
