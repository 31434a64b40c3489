/*
 * Callbacks a main page implements so voice code can test start and end POIs, toggle traffic and
 * run confirmed searches.
 */
package z7;

import com.didi.map.sdk.assistant.action.bean.EndPoiData;
import com.didi.nav.sdk.common.assistant.SugPageCallBack;

public interface MainPage {
    boolean isStartPoi(EndPoiData.BaseInfo baseInfo);

    boolean isEndPoi(EndPoiData.BaseInfo baseInfo);

    int setTrafficEnabled(boolean flag);

    boolean search(String confirmText, SugPageCallBack sugPageCallBack);
}
