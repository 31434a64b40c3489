package download2;

import com.didi.speechsynthesizer.c.c_2;

/**
 * 分块任务接口
 */
public interface ChunkTask extends Runnable {
    /**
     * 判断任务是否已完成
     * @return 任务是否完成
     */
    boolean isDone();

    /**
     * 判断任务是否正在运行
     * @return 任务是否正在运行
     */
    boolean isRunning();

    /**
     * 分块任务监听器接口
     */
    interface ChunkListener {
        /**
         * 分块任务开始回调
         */
        void onChunkStart();

        /**
         * 分块任务暂停回调
         */
        void onChunkPause();

        /**
         * 分块任务完成回调
         */
        void onChunkFinish();

        /**
         * 分块任务错误回调
         * @param e 错误信息
         */
        void onChunkError(c_2 e);
    }
}
