/*
 * Tests BottomDialogComponent, which receives its texts in a bundle and reports a result code
 * through the callback given to onCreate. setUp builds an activity, creates and resumes the
 * component, and collects every reported code. Confirming reports 0 once. Destroying without a
 * confirm reports 2.
 */
package o1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.didi.safety.god.frame.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The bottom dialog component shows its texts and reports confirm (0) or dismissal (2). */
@RunWith(RobolectricTestRunner.class)
public class BottomDialogComponentTest {
    /**
     * Every code the component reports, in order, so the tests can assert that exactly one was
     * sent.
     */
    private final List<Integer> codes = new ArrayList<>();
    private final BottomDialogComponent component = new BottomDialogComponent();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle input = new Bundle();
        // The title is passed as a string list under "title".
        input.putStringArrayList("title", new ArrayList<>(Collections.singletonList("Check the car")));
        Bundle bundle = new Bundle();
        // The component looks for its input under "key" plus BOTTOM_DIALOG_TAG.
        bundle.putBundle("key" + BottomDialogComponent.BOTTOM_DIALOG_TAG, input);
        component.onCreate(activity, bundle, (code, data) -> codes.add(code));
        // After onResume the dialog and confirmButton fields are filled in, and the tests reach
        // into them.
        component.onResume();
    }

    @Test
    public void confirmReportsDoneAndClosingAfterwardsReportsNothingMore() {
        assertEquals("Check the car", ((TextView) component.dialog.findViewById(R.id.title)).getText().toString());
        component.confirmButton.performClick();
        // Destroying after a confirm must add nothing. The idle on the next line runs any posted
        // report first.
        component.onDestroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(0), codes);
    }

    @Test
    public void closingWithoutConfirmReportsFailure() {
        // Destroying without a confirm is what reports 2.
        component.onDestroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(2), codes);
    }
}
