/*
 * Checks AddressAdapter row binding, tap reporting and deletion. Each test fills the adapter with
 * setData and a recording OnItemActionListener, then builds and binds a single row by hand through
 * rowAt, since no RecyclerView is attached. The listener appends every callback to events, and its
 * deleteAddress answers at once through the AddressCallback. This lets the delete test check that
 * the adapter removes the row from the very list it was given.
 */
package com.sdk.address.address.bottom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peltelin.driver.R;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.recsug.RpcRecSug;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Rules of the address list (P2): rows show their point, a tap reports it, a finished delete removes the row. */
@RunWith(RobolectricTestRunner.class)
public class AddressAdapterTest {
    /**
     * Callback log in the form "click Park rec=true at 1;"; the tests compare it as a string.
     */
    private final StringBuilder events = new StringBuilder();

    @Test
    public void aRowShowsItsPointAndATapReportsIt() {
        AddressAdapter adapter = new AddressAdapter();
        ArrayList<RpcPoi> pois = list("Station", "Park");
        // The first argument reaches onItemClick as isRec, as the expected "rec=true" shows; the
        // other flags are set to the same values in both tests.
        adapter.setData(true, pois, null, null, false, true, false, listener());
        // Binds position 1, so the row shows "Park" and not "Station".
        AddressViewHolder row = rowAt(adapter, 1);

        row.itemView.performClick();

        assertEquals("Park", ((TextView) row.itemView.findViewById(R.id.poi_name)).getText().toString());
        // With these setData arguments the report-wrong entry is hidden, so the wrong callback is
        // never reachable from this row.
        assertEquals(View.GONE, row.itemView.findViewById(R.id.poi_report_wrong).getVisibility());
        // The tap reports the bound position and the point from that index.
        assertEquals("click Park rec=true at 1;", events.toString());
    }

    @Test
    public void aDeleteThatCompletesRemovesOnlyThatRow() {
        AddressAdapter adapter = new AddressAdapter();
        ArrayList<RpcPoi> pois = list("Station", "Park");
        // The same list with the first flag false; the rows under test only need their delete
        // control.
        adapter.setData(false, pois, null, null, false, true, false, listener());

        // Tapping delete on row 0 goes to deleteAddress, and the listener confirms at once through
        // onRemove.
        rowAt(adapter, 0).itemView.findViewById(R.id.poi_delete).performClick();

        assertEquals(1, adapter.getItemCount());
        // The remaining entry is read from pois itself, so the adapter removes from the caller's
        // list and not from a copy.
        assertEquals("Park", pois.get(0).base_info.displayname);
        // startsWith allows for other events the removal may trigger after the delete call.
        assertTrue(events.toString().startsWith("delete Station;"));
    }

    private AddressViewHolder rowAt(AddressAdapter adapter, int position) {
        // Each call builds a fresh resumed activity only to give the inflater a themed context;
        // the FrameLayout serves as the parent.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AddressViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    private OnItemActionListener listener() {
        return new OnItemActionListener() {
            @Override
            public void onItemClick(boolean isRec, RpcPoi address, RpcRecSug.Track track, int position, int subIndex) {
                events.append("click ").append(address.base_info.displayname).append(" rec=").append(isRec)
                        .append(" at ").append(position).append(';');
            }

            @Override
            public void onReportWrong(RpcPoi address) {
                events.append("wrong;");
            }

            @Override
            public void deleteAddress(RpcPoi address, AddressCallback callback) {
                events.append("delete ").append(address.base_info.displayname).append(';');
                // Calling onRemove synchronously acts as a delete that has already finished, so
                // the adapter removes the row before the click returns.
                callback.onRemove(address);
            }
        };
    }

    /**
     * Each point carries only a display name, which is all the rows and the log read.
     */
    private static ArrayList<RpcPoi> list(String... names) {
        ArrayList<RpcPoi> pois = new ArrayList<>();
        for (String name : names) {
            RpcPoiBaseInfo info = new RpcPoiBaseInfo();
            info.displayname = name;
            pois.add(new RpcPoi(info));
        }
        return pois;
    }
}
