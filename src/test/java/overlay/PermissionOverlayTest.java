/*
 * Tests the PermissionOverlay singleton, which adds a panel to an activity's decor view explaining
 * a permission and takes it away again. Lookups by R.id.permission_name and permission_desc on the
 * decor show whether the panel is present. Each test runs on a fresh FragmentActivity. tearDown
 * removes any panel before destroying it, so nothing carries over in the singleton.
 */
package overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.keyreport.R;
import com.didi.sdk.keyreport.permission.Permisssion;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** X3 permission overlay: a report page explains the permission it asks for, and takes the explanation away. */
@RunWith(RobolectricTestRunner.class)
public class PermissionOverlayTest {
    /**
     * Kept so that tearDown can run the activity through pause, stop and destroy.
     */
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // remove runs before the activity is destroyed, so the singleton holds no panel from this
        // test.
        PermissionOverlay.INSTANCE.remove();
        controller.pause().stop().destroy();
    }

    private ViewGroup decor() {
        // The overlay attaches its views under the window's decor view, so the lookups search
        // there.
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    @Test
    public void showsTheNameAndPurposeOfThePermissionUntilRemoved() {
        // show fills in the name and description from the permission's string resources.
        PermissionOverlay.INSTANCE.show(activity, Permisssion.CAMERA);

        TextView name = decor().findViewById(R.id.permission_name);
        TextView desc = decor().findViewById(R.id.permission_desc);
        assertEquals(activity.getString(R.string.map_permission_camera_title), name.getText().toString());
        assertEquals(activity.getString(R.string.map_permission_camera_desc), desc.getText().toString());

        PermissionOverlay.INSTANCE.remove();
        // After remove, the panel's views are gone from the decor view.
        assertNull(decor().findViewById(R.id.permission_name));
    }

    @Test
    public void customTextWithoutDescriptionShowsNothing() {
        // An empty description means no panel is added at all.
        PermissionOverlay.INSTANCE.showCustom(activity, "Camera", "");
        assertNull(decor().findViewById(R.id.permission_name));

        PermissionOverlay.INSTANCE.showCustom(activity, "Camera", "For the report photo");
        assertEquals("For the report photo",
                ((TextView) decor().findViewById(R.id.permission_desc)).getText().toString());
    }

    @Test
    public void secondShowReplacesTheFirstPanelSoRemoveTakesItAway() {
        PermissionOverlay.INSTANCE.show(activity, Permisssion.CAMERA);
        // The second show replaces the first panel instead of stacking on it, so a single remove
        // clears everything.
        PermissionOverlay.INSTANCE.show(activity, Permisssion.LOCTION);

        PermissionOverlay.INSTANCE.remove();
        assertNull(decor().findViewById(R.id.permission_name));
    }
}
