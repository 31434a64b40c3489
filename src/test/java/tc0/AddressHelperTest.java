/*
 * Tests the static rules in AddressHelper. buildCommonAddressResult turns a dragged pin into a
 * placeholder point, turns a suggestion into a result that keeps its name, and returns null when
 * there is neither. entranceTypeTag picks a tag from the entrance name and from whether the end
 * point has a poi_id.
 */
package tc0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.PoiSelectPointPair;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules of the drop-off confirmation (P2): what a dragged pin or a suggested point becomes. */
@RunWith(RobolectricTestRunner.class)
public class AddressHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aDraggedPinIsANamelessPointAtThatPosition() {
        // true marks a drag. The suggestion is ignored, and the point gets the placeholder id
        // "rgeo_default", city -1 and the drag source tag.
        CommonAddressResult result = AddressHelper.buildCommonAddressResult(context, true, new LatLng(30.5, 104.1), "drag", null);

        RpcPoiBaseInfo info = result.getAddress().base_info;
        assertEquals("rgeo_default", info.poi_id);
        assertEquals(-1, info.city_id);
        assertEquals(30.5, info.lat, 0);
        assertEquals("android_default_drag", info.srctag);
        assertEquals("drag", result.getOperation());
        assertEquals("none", result.getResultType());
    }

    @Test
    public void aSuggestedPointKeepsItsNameAndGetsANewBubble() {
        RpcPoiBaseInfo info = new RpcPoiBaseInfo();
        info.displayname = "Museum";
        RpcPoi sug = new RpcPoi(info);

        // With no drag, the display text comes from the suggestion, and the suggestion object
        // itself gets a drop-off bubble carrying that name.
        CommonAddressResult result = AddressHelper.buildCommonAddressResult(context, false, new LatLng(0, 0), "sug", sug);

        assertEquals("Museum", result.getDisplayText());
        assertEquals("Museum", sug.extend_info.dropOffBubbleInfo.bubbleTop.content);
        assertEquals(sug, result.getSugPoi());
    }

    @Test
    public void noDragAndNoSuggestionGivesNothing() {
        // With no drag and a null suggestion, the result is null.
        assertNull(AddressHelper.buildCommonAddressResult(context, false, new LatLng(0, 0), "x", null));
    }

    @Test
    public void mapChooseEntrancesReportDefaultWhenTheEndWasNotChosen() {
        PoiSelectParam<Object, Object> param = new PoiSelectParam<>();
        // An end point with no poi_id counts as not chosen, so a map-choose entrance reports
        // "default".
        param.endPoiAddressPair = new PoiSelectPointPair(new RpcPoi(new RpcPoiBaseInfo()));
        assertEquals("default", AddressHelper.entranceTypeTag("top_tab_map_choose_t", param));

        RpcPoiBaseInfo chosen = new RpcPoiBaseInfo();
        chosen.poi_id = "p9";
        param.endPoiAddressPair = new PoiSelectPointPair(new RpcPoi(chosen));
        // Once the end point has a poi_id, the tag depends on which entrance was used.
        assertEquals("rec_tab_head", AddressHelper.entranceTypeTag("top_tab_map_choose_t", param));
        assertEquals("sug_list_tail", AddressHelper.entranceTypeTag("sug_bottom_map_choose_t", param));
        // A null entrance gives an empty string rather than null.
        assertEquals("", AddressHelper.entranceTypeTag(null, param));
    }
}
