/*
 * Round-trips a LocationInfo through LocationConverter's string map and checks which fields come
 * back. It also checks that a non-numeric value in the map makes parsing throw
 * NumberFormatException.
 */
package b4;

import static org.junit.Assert.assertEquals;

import com.didi.bluetooth.protocol.gps.LocationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LocationConverterTest {

    @Test
    public void locationSurvivesTheTripThroughTheTransferMap() {
        LocationInfo info = new LocationInfo();
        info.setLng(116.4f);
        info.setLat(39.9f);
        info.setAccuracy(5f);
        info.setSource((byte) 1);
        info.setTimestampLoc(1000L);
        info.setTimestampMobile(1200L);

        Map<String, String> map = LocationConverter.locationInfoToMap(info);
        LocationInfo back = LocationConverter.mapToLocationInfo(map);

        // Type is never set on the input, yet it reads back as 2, so the conversion fills it in.
        assertEquals(2, back.getType());
        assertEquals(116.4f, back.getLng(), 0f);
        assertEquals(39.9f, back.getLat(), 0f);
        assertEquals(1, back.getSource());
        assertEquals(1200L, back.getTimestampMobile());
    }

    @Test(expected = NumberFormatException.class)
    public void nonNumericValueIsRejected() {
        Map<String, String> map = LocationConverter.locationInfoToMap(new LocationInfo());
        // Replaces the speed entry with text, and the number parse of that entry throws out of
        // mapToLocationInfo.
        map.put("speed", "fast");
        LocationConverter.mapToLocationInfo(map);
    }
}
