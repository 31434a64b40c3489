/*
 * Callback through which pages report activity results, finish requests and numbered events.
 */
package g60;

import android.content.Intent;

public interface PageListener {

    /**
     * 将页面结果回传给监听者
     *
     */
    void onPageResult(BasePage page, int requestCode, int resultCode, Intent data, boolean finish);

    void onPageEvent(BasePage page, int eventId, Object data);
}
