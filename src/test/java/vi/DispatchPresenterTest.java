/*
 * Checks how DispatchPresenter shows a listen-mode response's dispatch order through a
 * DispatchView that records each call in order. An order with setting items makes the group
 * visible, then sets the title, card and buttons. An order with neither card nor items only hides
 * the group.
 */
package vi;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.core.modesettings.model.DispatchOrder;
import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;
import com.didi.sdk.business.core.modesettings.model.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ui.ModeListener;

@RunWith(RobolectricTestRunner.class)
public class DispatchPresenterTest {
    private final List<String> shown = new ArrayList<>();

    /**
     * create gives the presenter this same view, so everything bind shows lands in shown.
     */
    private final DispatchView view = new DispatchView() {
        @Override
        public void setGroupTitle(String text) {
            shown.add("title " + text);
        }

        @Override
        public void setVisible(boolean visible) {
            shown.add("visible " + visible);
        }

        @Override
        public void setCardInfo(DispatchOrder.CardInfo cardInfo) {
            // A missing card is recorded as card null, which the first test expects because its
            // order has no card.
            shown.add("card " + (cardInfo == null ? null : cardInfo.title));
        }

        @Override
        public void setButtonList(List<Switch> buttonList) {
            shown.add("buttons " + buttonList.size());
        }

        @Override
        public ModeListener create(Context context) {
            return new DispatchPresenter(context, this);
        }
    };

    private static ListenModeResponse response(DispatchOrder order) {
        ListenModeResponse response = new ListenModeResponse();
        response.data = new ListenModeResponse.Data();
        response.data.dispatchOrder = order;
        return response;
    }

    @Test
    public void boundResponseShowsTheDispatchGroup() {
        DispatchOrder order = new DispatchOrder();
        order.groupTitle = "Dispatch";
        order.settingItems = new DispatchOrder.SettingItems();
        order.settingItems.buttonList = Collections.singletonList(new Switch());

        // The expected order is visible first, then title, card and the one-button list.
        view.create(RuntimeEnvironment.getApplication()).bind(new Fragment(), response(order));

        assertEquals(List.of("visible true", "title Dispatch", "card null", "buttons 1"), shown);
    }

    @Test
    public void orderWithoutCardOrItemsHidesTheGroup() {
        new DispatchPresenter(RuntimeEnvironment.getApplication(), view).onResponse(response(new DispatchOrder()));

        // Once the group is hidden, no other view method is called.
        assertEquals(List.of("visible false"), shown);
    }
}
