/*
 * Drives a DispatchView from a listen-mode response, through the inherited creator field. It hides
 * the section when the dispatch order is missing or has neither card info nor setting items.
 * Otherwise it shows the section and sets the title, the card and, when present, the buttons.
 */
package vi;

import android.content.Context;

import com.didi.sdk.business.core.modesettings.SpiDepsApi;
import com.didi.sdk.business.core.modesettings.model.DispatchOrder;
import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;

import ui.BasePresenter;

public class DispatchPresenter extends BasePresenter<DispatchView> {

    public static final String TAG = "DispatchPresenter";

    public DispatchPresenter(Context context, DispatchView view) {
        super(context, view);
    }

    @Override
    public void onListenModeResponse(ListenModeResponse response) {
        // Example: card info present with setting items null still shows the section. Only both
        // null, or a null response, data or order, hides it.
        if (response == null || response.data == null
                || response.data.dispatchOrder == null
                || (response.data.dispatchOrder.cardInfo == null && response.data.dispatchOrder.settingItems == null)) {
            creator.setVisible(false);
            SpiDepsApi.log(TAG + ":dispatch order is null,view gone!");
            return;
        }

        creator.setVisible(true);
        DispatchOrder dispatchOrder = response.data.dispatchOrder;
        creator.setGroupTitle(dispatchOrder.groupTitle);
        creator.setCardInfo(dispatchOrder.cardInfo);
        // Setting items may be null when only card info exists, so the button list is not set in
        // that case.
        if (dispatchOrder.settingItems != null) {
            creator.setButtonList(dispatchOrder.settingItems.buttonList);
        }
    }
}
