/*
 * The display calls DispatchPresenter makes: visibility, group title, card info and the list of
 * switch buttons.
 */
package vi;

import com.didi.sdk.business.core.modesettings.model.DispatchOrder;
import com.didi.sdk.business.core.modesettings.model.Switch;

import java.util.List;

import ui.BaseView;

public interface DispatchView extends BaseView {

    void setGroupTitle(String text);

    void setVisible(boolean visible);

    void setCardInfo(DispatchOrder.CardInfo cardInfo);

    void setButtonList(List<Switch> buttonList);
}
