/*
 * Checks that the row binder for StateItems.Item renders one item inside a real RecyclerView: item
 * builds the model, bind lays it out and returns the first child, and each test reads that row's
 * views. The click test relies on Robolectric recording started activities on the application, so
 * the opened Intent can be inspected after performClick.
 */
package kl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltelin.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import fl.StateItems;
import me.drakeet.multitype.MultiTypeAdapter;

/** H7: a state-detection row shows its title and time, and its action button opens the action's page. */
@RunWith(RobolectricTestRunner.class)
public class StateItemBinderTest {

    /**
     * Builds a one-row model with a fixed timestamp of 0 and position 1. The action object is
     * created only when actionText is non-null, so passing null gives an item with no action, and
     * url is then ignored.
     */
    private static StateItems.Item item(String title, String actionText, String url) {
        StateItems.Item item = new StateItems.Item();
        item.title = title;
        item.timestamp = 0L;
        item.position = 1;
        if (actionText != null) {
            item.action = new StateItems.Action();
            item.action.text = actionText;
            item.action.url = url;
        }
        return item;
    }

    /**
     * Returns the bound row view, or null if the RecyclerView produced no child.
     */
    private static View bind(Application app, StateItems.Item item) {
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(StateItems.Item.class, new StateItemBinder(app));
        adapter.setItems(Arrays.asList(item));
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        // A RecyclerView adds no children until it is measured and laid out. 0 is the unspecified
        // measure spec, and the layout bounds give the layout manager a 1080 by 1920 area, so the
        // single row is created and bound before getChildAt(0).
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    @Test
    public void rowWithActionOpensItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        View row = bind(app, item("Location is off", "Turn on", "https://state.example/location"));

        assertEquals("Location is off", ((TextView) row.findViewById(R.id.state_item_title)).getText().toString());
        TextView action = row.findViewById(R.id.state_item_action);
        assertEquals(View.VISIBLE, action.getVisibility());
        assertEquals("Turn on", action.getText().toString());
        // Clicking the action is expected to start an activity whose data is the action's url,
        // read back from the shadow's queue of started intents. If nothing was started, opened is
        // null and the next line throws.
        action.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("https://state.example/location", opened.getDataString());
    }

    @Test
    public void rowWithoutActionHidesTheButton() {
        View row = bind(RuntimeEnvironment.getApplication(), item("GPS is weak", null, null));

        // With no action object the button is expected to be GONE, not merely invisible, so it
        // takes no space in the row.
        assertEquals(View.GONE, row.findViewById(R.id.state_item_action).getVisibility());
    }
}
