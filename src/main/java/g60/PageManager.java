/*
 * Contract for a page host: supplies the Activity, adds and removes pages, finds them by id or top
 * position, forwards activity results.
 */
package g60;

import android.app.Activity;
import android.content.Intent;

public interface PageManager {

    Activity getContext();

    void pushPage(BasePage page);

    void popPage(BasePage page);

    void finishPage(BasePage page, int stage);

    BasePage getTopPage();

    BasePage getPage(int pageId);

    boolean hasPage(BasePage page);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
