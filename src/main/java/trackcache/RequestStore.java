/*
 * Contract for an asynchronous store of Request records; reads deliver rows through Callback
 * rather than a return value.
 */
package trackcache;

import android.content.Context;

import com.didichuxing.tracklib.cache.database.Request;

import java.util.List;

public interface RequestStore {

    /**
     * In DatabaseManager it runs on the main thread and is skipped when the read fails or is
     * rejected.
     */
    interface Callback {
        void onSuccess(List<Request> requests);
    }

    // 初始化数据库
    public void init(Context context);

    // 通过requestId查询请求记录，使用回调返回结果
    public void queryById(final String requestId, final Callback callback);

    // 插入请求记录
    public void insert(final Request request);

    // 删除请求记录
    public void delete(final Request request);

    // 查询所有请求记录，使用回调返回结果
    public void queryAll(final Callback callback);

    // 根据优先级查询前N条数据，使用回调返回结果
    public void queryTop(final int num, final Callback callback);

    // 更新请求记录
    public void update(final Request request);

    // 通过requestId删除请求记录
    public void deleteById(final String requestId);
}
