/*
 * Renders a listen mode response into OtherView. The view is hidden when the filter, good order
 * and county order sections are all empty; otherwise it is shown and each section is passed on.
 * Calls that use filter data are guarded one by one, but showGoodOrder and showCountyOrder receive
 * their objects even when null.
 */
package wi;

import android.content.Context;

import com.didi.sdk.business.core.modesettings.SpiDepsApi;
import com.didi.sdk.business.core.modesettings.model.CountyOrder;
import com.didi.sdk.business.core.modesettings.model.FiterOrder;
import com.didi.sdk.business.core.modesettings.model.GoodOrderInfo;
import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;

import ui.BasePresenter;

public class OtherPresenter extends BasePresenter<OtherView> {

    public static final String TAG = "OtherPresenter";

    public OtherPresenter(Context context, OtherView viewCreator) {
        super(context, viewCreator);
    }

    @Override
    public void render(ListenModeResponse response) {

        // The view is hidden only when all three sections are empty: filter settings are missing,
        // the good order has neither goods nor packages, and the county order has no detail list.
        // For example, null goods with packages set keeps the view visible. realOrder plays no
        // part in this check.
        if (response == null || response.data == null || (
                response.data.fiterOrder == null || response.data.fiterOrder.settingItems == null) && (
                response.data.goodOrder == null || response.data.goodOrder.getGoods() == null && response.data.goodOrder.getPackages() == null) && (
                response.data.countyOrder == null || response.data.countyOrder.getDetail() == null || response.data.countyOrder.getDetail().getList() == null)) {
            creator.setVisible(false);
            SpiDepsApi.log(TAG + ":fiter data is null,view gone!");
            return;
        }

        creator.setVisible(true);

        // fiterOrder may still be null here when good or county data kept the group visible, so
        // the next dereferences check it first.
        FiterOrder fiterOrder = response.data.fiterOrder;

        if (fiterOrder != null) {
            creator.setGroupTitle(fiterOrder.title);
        }


        GoodOrderInfo goodOrderInfo = response.data.goodOrder;
        // This call has no null check, so the view must accept null when only other sections hold
        // data.
        creator.showGoodOrder(goodOrderInfo);
        if (fiterOrder != null && fiterOrder.settingItems != null) {
            creator.showSwitches(fiterOrder.settingItems.buttonList);
        }
        // realOrder alone cannot make the view visible, but it is shown when present.
        if (response.data.realOrder != null && response.data.realOrder.items != null) {
            creator.showRealDest(response.data.realOrder.items.realDest);
        }

        if (fiterOrder != null && fiterOrder.settingItems != null) {
            creator.showTrafficControl(fiterOrder.settingItems.trafficControl);
        }


        CountyOrder countyOrder = response.data.countyOrder;
        // Like showGoodOrder, this call can pass null.
        creator.showCountyOrder(countyOrder);
    }


}
