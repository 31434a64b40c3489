/*
 * Checks the error toast's content and the choice of error icon. Passenger mode is static state,
 * so driverMode sets it back to false after every test.
 */
package navi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.didi.nav.sdk.common.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NaviToastTest {

    @After
    public void driverMode() {
        NaviToast.setPassengerMode(false);
    }

    @Test
    public void errorToastShowsTheMessageAndEmptyShowsNothing() {
        Context context = RuntimeEnvironment.getApplication();
        // An empty message must show no toast at all, which ShadowToast reports as a null latest
        // toast.
        NaviToast.showErrorShort(context, "");
        assertNull(ShadowToast.getLatestToast());

        NaviToast.showErrorShort(context, "路线规划失败");
        Toast toast = ShadowToast.getLatestToast();
        // The message is expected both as the tv_msg text and as its content description, so
        // screen readers announce it.
        TextView message = toast.getView().findViewById(R.id.tv_msg);
        assertEquals("路线规划失败", message.getText().toString());
        assertEquals("路线规划失败", message.getContentDescription());
    }

    @Test
    public void passengerModeTakesItsOwnErrorIcon() {
        assertEquals(R.drawable.nav_toast_icon_sigh, NaviToast.getErrorIconRes());
        NaviToast.setPassengerMode(true);
        assertEquals(R.drawable.nav_toast_icon_sigh_psg, NaviToast.getErrorIconRes());
    }
}
