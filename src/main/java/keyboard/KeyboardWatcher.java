/*
 * Contract for attaching keyboard watching to a view, detaching it again and forcing a recheck.
 */
package keyboard;

import android.view.View;

/**
 * 键盘监听器
 */
public interface KeyboardWatcher {

    /**
     * 监听 targetView 所在根视图的布局变化
     */
    void attach(final View targetView, final KeyboardListener listener);


    void detach(final View targetView);

    void refresh();

}
