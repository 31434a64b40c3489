/*
 * Pins NaviUtils' formatting of distances, durations and arrival times, and its coordinate checks,
 * through expected values.
 */
package navi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class NaviUtilsTest {

    @Test
    public void formatsDistancesInMetresOrTenthsOfKilometres() {
        // Negative distances show as 0 and values below 1000 show the metre count as is. From 1000
        // one decimal of kilometres is shown, so 1234 gives 1.2, and at the larger values whole
        // kilometres are shown, so 123456 gives 123.
        assertEquals("0", NaviUtils.formatDistance(-5));
        assertEquals("999", NaviUtils.formatDistance(999));
        assertEquals("1.2", NaviUtils.formatDistance(1234));
        assertEquals("150", NaviUtils.formatDistance(150000));
        assertEquals("123", NaviUtils.formatDistance(123456));
        assertEquals("米", NaviUtils.getDistanceUnit(999));
        assertEquals("公里", NaviUtils.getDistanceUnit(1000));
    }

    @Test
    public void roundsTimesToMinutesAndHours() {
        // Seconds round half up to minutes: 89 gives 1, 90 gives 2, and a negative value gives 0.
        assertEquals(1, NaviUtils.toRoundedMinutes(89));
        assertEquals(2, NaviUtils.toRoundedMinutes(90));
        assertEquals(0, NaviUtils.toRoundedMinutes(-1));
        // The values fit minutes shown as hours: 150 gives 2.5, 121 gives 2, and 0 is shown as 1.
        // formatTimeNumber splits 135 into 15 with true and 2 with false.
        assertEquals("2.5", NaviUtils.formatTimeValue(150));
        assertEquals("2", NaviUtils.formatTimeValue(121));
        assertEquals("1", NaviUtils.formatTimeValue(0));
        assertEquals("15", NaviUtils.formatTimeNumber(135, true));
        assertEquals("2", NaviUtils.formatTimeNumber(135, false));
    }

    @Test
    public void estimatedArrivalIsTheGivenSecondsFromNow() {
        Calendar arrival = Calendar.getInstance();
        arrival.add(Calendar.MINUTE, 10);

        // 600 seconds from now; the second element is the clock time in HH:mm.
        String[] text = NaviUtils.buildEstimatedArrival("", 600);

        assertEquals(new SimpleDateFormat("HH:mm").format(arrival.getTime()), text[1]);
    }

    @Test
    public void rejectsUnsetAndOutOfRangeCoordinates() {
        // 0,0 counts as an unset position, and latitude 91 lies outside the range of -90 to 90.
        assertFalse(NaviUtils.isValidCoordinate(0.0, 0.0));
        assertFalse(NaviUtils.isValidCoordinate(91, 10));
        assertTrue(NaviUtils.isValidCoordinate(39.9, 116.4));
        assertTrue(NaviUtils.isInvalidLatLng(null));
    }
}
