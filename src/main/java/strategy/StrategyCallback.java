package strategy;

import android.view.View;

/**
 * 对不同策略的回调另外封装一层
 */
public interface StrategyCallback {
    /**
     * 更新UI：显示原生弹框
     * @param message   消息
     */
    void showMessage(String message);
    /**
     * 更新UI：显示原生系统弹框
     * @param title 消息标题
     * @param message   消息
     */
    void showDialog(String title, String message, View.OnClickListener positiveClick, View.OnClickListener negativeClick);
    /**
     * 主线程中执行代码段
     * @param runnable  要执行的代码段
     */
    void postAction(Runnable runnable);
    /**
     * 异步线程中执行代码段
     * @param runnable  要执行的代码段
     */
    void postTask(Runnable runnable);
    /**
     * 更新UI：设置进度条可见性
     * @param visible   是否可见
     */
    void setProgressVisible(boolean visible);
    /**
     * 更新UI：设置底层SDK加载提示可见性
     * @param visible   是否可见
     */
    void setLoadingVisible(boolean visible);
    /**
     * 开始循环扫描 or 停止循环扫描
     * @param enabled true 开始循环扫描
     *                false 停止循环扫描
     */
    void setScanEnabled(boolean enabled);
    /**
     * 更新UI：提示信息
     * @param message   消息
     */
    void showSpannedMessage(CharSequence message);
    /**
     * 更新UI：显示标题
     * @param title 标题
     */
    void showCaption(String title);
    /**
     * 判断摄像头是否处于前置状态
     * @return          true 前置
     *                  false 后置
     */
    boolean isFrontCamera();
    /**
     * 更新UI：显示错误提示信息
     * @param message   消息
     */
    void showHint(String message);

    /**
     * Lets the host wrap or decorate a view supplied by a strategy before it is shown. The
     * returned view is the one the caller should use.
     */
    View wrapView(View view);
    /**
     * 清除相关测量项
     */
    void onCaptureReset();
}
