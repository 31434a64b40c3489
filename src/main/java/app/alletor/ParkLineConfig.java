/*
 * A plain holder of what a park line page needs: the place parameters, a context, the page id, and
 * a callback for when the line changes.
 */
package app.alletor;

import android.content.Context;

import com.sdk.poibase.model.parkline.ParkLineParam;

/**
 * Settings for showing a park line page; ready starts false and nothing here sets it.
 */
public class ParkLineConfig {
    public boolean ready = false;
    // 包含地点信息
    public ParkLineParam parkLineParam;
    // 页面上下文
    public Context context;
    // 展示的页面
    public String pageId;
    // 可停靠路线变化时回调
    public PageCallback callback;

}
