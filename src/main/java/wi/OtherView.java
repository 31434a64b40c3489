/*
 * Callbacks driven by OtherPresenter, which calls setVisible first and then the title and each
 * section. showGoodOrder and showCountyOrder may receive null. The others are called only after
 * the objects containing their arguments pass null checks.
 */
package wi;

import com.didi.sdk.business.core.modesettings.model.CountyOrder;
import com.didi.sdk.business.core.modesettings.model.FiterOrder;
import com.didi.sdk.business.core.modesettings.model.GoodOrderInfo;
import com.didi.sdk.business.core.modesettings.model.RealItems;
import com.didi.sdk.business.core.modesettings.model.Switch;

import java.util.List;

import ui.BaseView;

public interface OtherView extends BaseView {
    void setGroupTitle(String title);

    void setVisible(boolean visible);

    void showGoodOrder(GoodOrderInfo goodOrderInfo);

    void showCountyOrder(CountyOrder countyOrder);

    void showTrafficControl(FiterOrder.TrafficControl trafficControl);

    void showSwitches(List<Switch> buttonList);

    void showRealDest(RealItems.RealDest dest);
}
