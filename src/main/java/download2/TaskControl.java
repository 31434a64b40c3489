package download2;

/**
 * 任务控制接口
 */
public interface TaskControl {
    /**
     * 判断任务是否活跃
     * @return 任务是否活跃
     */
    boolean isActive();
    /**
     * 取消任务
     */
    void cancel();

    /**
     * 任务控制回调接口
     */
    interface Callback {
        /**
         * @param taskId 任务ID
         * @param control 任务控制接口
         */
        void onTask(String taskId, TaskControl control);
    }
}
