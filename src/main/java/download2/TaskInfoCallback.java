package download2;

/**
 * 任务信息回调接口
 */
public interface TaskInfoCallback {
    /**
     * 任务信息回调方法
     * @param taskInfo 任务信息对象
     */
    void onInfo(TaskInfo taskInfo);

}
