/*
 * Checks under Robolectric that a message card holder built by the home list adapter resets its
 * content text when reused. Binding a message with a particular source and then a plain message
 * must leave the content view at two maximum lines.
 */
package viewholder;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.peltelin.driver.home.component.mainview.HomeListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A message card on the home list. */
@RunWith(RobolectricTestRunner.class)
public class HomeNormalNewMsgViewHolderTest {

    @Test
    public void reusedHolderGivesAnOrdinaryMessageBackItsTwoContentLines() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Going through the adapter with the message type inflates the holder as the list would,
        // so its item view carries the real layout.
        HomeNormalNewMsgViewHolder holder = (HomeNormalNewMsgViewHolder) new HomeListAdapter()
                .onCreateViewHolder(parent, HomeListAdapter.TYPE_MSG);
        HomeMsg permissionMsg = new HomeMsg();
        permissionMsg.mSource = "kfdriver_location_permission_home_msg";
        holder.bindMessage(permissionMsg);

        // The second message has no source set by the test, so anything the first bind changed
        // must be undone here.
        holder.bindMessage(new HomeMsg());

        assertEquals(2, ((TextView) holder.itemView.findViewById(R.id.msg_card_content_view)).getMaxLines());
    }
}
