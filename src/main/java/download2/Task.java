package download2;

import com.didi.speechsynthesizer.c.c_2;

import java.net.URLConnection;

/**
 * 基础任务接口
 */
public interface Task extends Runnable {
    /**
     * 判断任务是否已完成
     * @return 任务是否完成
     */
    boolean isFinished();

    /**
     * 判断任务是否被取消
     * @return 任务是否被取消
     */
    boolean isCancelled();

    /**
     * 任务监听器接口
     */
    interface Listener {
        /**
         * 任务开始回调
         */
        void onStart();

        /**
         * 任务暂停回调
         */
        void onPause();

        /**
         * 任务完成回调
         */
        void onFinish();

        /**
         * 任务错误回调
         * @param e 错误信息
         */
        void onError(c_2 e);


        /**
         * Parameter names are used as declared; downloadUrl is a long here, passed alongside
         * fileSize and the breakpoint-restart flag.
         */
        void onConnect(URLConnection urlConnection, long fileSize, long downloadUrl, boolean isRestartBreakpoint);

    }
}
