// Stand-in for the map renderer's waiting bubble (not served): keeps what it was asked to show.
package bubble;

import android.content.Context;

import com.didichuxing.map.maprouter.sdk.base.MapRouter;

public class WaitBubble {
    private int elapsedSeconds;
    private String content;

    public WaitBubble(Context context, MapRouter.Presenter router) {
    }

    public void show(int elapsedSeconds, int allowedSeconds, String title, String content) {
        this.elapsedSeconds = elapsedSeconds;
        this.content = content;
    }

    public int getElapsedSeconds() {
        return elapsedSeconds;
    }

    public String getContent() {
        return content;
    }
}
