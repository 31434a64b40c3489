/*
 * Stores tracking request records in a Room database and runs every operation as a task on a
 * background executor. One instance is shared through getInstance. init must succeed before any
 * other call, since each method logs and returns while the database is still null. Reads pass
 * their results to the callback on the main thread after encrypting any record json that is not
 * yet encrypted, while writes report nothing. Failures inside a task are printed and dropped, so a
 * failed read never reaches its callback.
 */
package trackcache;

import android.content.Context;
import android.text.TextUtils;

import androidx.room.Room;

import com.didichuxing.tracklib.cache.database.Request;
import com.didichuxing.tracklib.cache.database.SecurityDatabase;

import java.util.List;
import java.util.concurrent.Executor;

import app.util2.ExecutorProvider;
import app.util2.Logger2;
import app.util2.MainThreadHandler;

/**
 * @description 数据库管理类
 */
public class DatabaseManager implements RequestStore {

    public static final String TAG = "DatabaseManager";

    /**
     * Null until init builds it, and still null if building throws; every method checks it before
     * doing work.
     */
    public SecurityDatabase database;
    /**
     * Shared by all operations; how queued tasks are ordered depends on the executor this provider
     * returns.
     */
    public final Executor executor = ExecutorProvider.getExecutor();

    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first call to getInstance, and class
     * initialisation makes that thread-safe.
     */
    public static final class InstanceHolder {
        public static final DatabaseManager INSTANCE = new DatabaseManager();
    }

    public static RequestStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public DatabaseManager() {
    }

    // 初始化数据库
    @Override
    public void init(Context context) {
        try {
            // Passing the application context rather than the given one ties the database to the
            // app's lifetime; calling init again builds a new database and replaces the field.
            database = Room.databaseBuilder(
                    context.getApplicationContext(),
                    SecurityDatabase.class,
                    "security_tracker_database"
            ).build();
        } catch (Exception e) {
            // On failure the error is only printed and the field is left unchanged, so later calls
            // keep returning early.
            e.printStackTrace();
        }
    }

    // 通过requestId查询请求记录，使用回调返回结果
    @Override
    public void queryById(final String requestId, final Callback callback) {
        // A null or empty id, a missing callback or an uninitialised database all end the call
        // here, and the callback is never called.
        if (TextUtils.isEmpty(requestId) || callback == null || database == null) {
            Logger2.log(TAG, "requestId is empty or callback is null");
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (database != null) {
                    try {
                        // Can return several rows, because the query matches every row with this
                        // requestId.
                        final List<Request> requests = database.requestDao().queryById(requestId);
                        for (Request request : requests) {
                            // json加密
                            if (!crypto.EncryptionChecker.isEncrypted(request.json)) {
                                // Only the returned objects change; this method writes nothing
                                // back to the database.
                                request.json = crypto.Encryptor.encrypt(request.json);
                            }
                        }
                        // 在主线程中回调结果
                        MainThreadHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the main thread with the list, which is empty when no
                                // row matches.
                                callback.onSuccess(requests);
                            }
                        });
                    } catch (Exception e) {
                        // Any failure, whether in the query or in encryption, skips the callback
                        // entirely.
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    // 插入请求记录
    @Override
    public void insert(final Request request) {
        // Writes give the caller no sign of success or failure.
        if (request == null || database == null) {
            Logger2.log(TAG, "request is null");
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (database != null) {
                    try {
                        // Room's default insert conflict strategy aborts on a duplicate primary
                        // key, and the exception ends in the catch below.
                        database.requestDao().insert(request);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    // 删除请求记录
    @Override
    public void delete(final Request request) {
        if (request == null || database == null) {
            Logger2.log(TAG, "request is null");
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (database != null) {
                    try {
                        // Room finds the row to delete by the entity's primary key.
                        database.requestDao().delete(request);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    // 查询所有请求记录，使用回调返回结果
    @Override
    public void queryAll(final Callback callback) {
        if (callback == null || database == null) {
            Logger2.log(TAG, "callback is null");
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (database != null) {
                    try {
                        // Loads the whole table in one query.
                        final List<Request> requests = database.requestDao().queryAll();
                        for (Request request : requests) {
                            // json加密
                            if (!crypto.EncryptionChecker.isEncrypted(request.json)) {
                                request.json = crypto.Encryptor.encrypt(request.json);
                            }
                        }
                        // 在主线程中回调结果
                        MainThreadHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(requests);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    // 前N条请求记录，按优先级降序，使用回调返回结果
    @Override
    public void queryTop(final int num, final Callback callback) {
        // num must be positive; the DAO returns at most num rows, highest priority first.
        if (num <= 0 || callback == null || database == null) {
            Logger2.log(TAG, "num is <= 0 or callback is null");
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (database != null) {
                    try {
                        final List<Request> requests = database.requestDao().queryTop(num);
                        for (Request request : requests) {
                            // json加密
                            if (!crypto.EncryptionChecker.isEncrypted(request.json)) {
                                request.json = crypto.Encryptor.encrypt(request.json);
                            }
                        }
                        // 在主线程中回调结果
                        MainThreadHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(requests);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    // 更新请求记录
    @Override
    public void update(final Request request) {
        if (request == null || database == null) {
            Logger2.log(TAG, "request is null");
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (database != null) {
                    try {
                        // Room matches by primary key, so a record with no stored row changes
                        // nothing.
                        database.requestDao().update(request);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    // 根据requestId删除请求记录
    @Override
    public void deleteById(final String requestId) {
        // Removes every row with this requestId, whereas delete works from a whole Request.
        if (TextUtils.isEmpty(requestId) || database == null) {
            Logger2.log(TAG, "requestId is empty");
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (database != null) {
                    try {
                        database.requestDao().deleteById(requestId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}
