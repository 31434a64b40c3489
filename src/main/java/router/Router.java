/*
 * Static facade over the router store and service lookup. init records the Application and
 * configures RouterStore. After that, with and bindStore place values in the store, of starts a
 * typed service query, route builds a request for a path, and getApplication returns the recorded
 * Application.
 */
package router;

import android.app.Application;

import androidx.annotation.NonNull;

import com.didi.drouter.router.sevenmjrxlzvq;
import com.didi.drouter.router.sevenvcclib_2;
import com.didi.drouter.store.RouterStore;
import com.didi.drouter.store.sevengcrszp_2;
import com.didi.drouter.store.sevengrvhr_2;
import com.didi.drouter.store.sevenzuthmfa_2;

import common.ApplicationHolder;

import service.ServiceQuery;

public class Router {

    /**
     * 将对象按 key 存入 RouterStore
     */
    @NonNull
    public static <T> sevengrvhr_2 with(sevengcrszp_2<T> key, T value) {
        return RouterStore.sevenykiev(key, value);
    }

    /**
     * This must run before getApplication is used, because it is what stores the Application in
     * ApplicationHolder.
     */
    public static void init(Application application) {
        ApplicationHolder.setApplication(application);
        RouterStore.sevenzuthmfa("host", true);
    }

    @NonNull
    public static <T> ServiceQuery<T> of(Class<T> cls) {
        // Each call creates a new query for the given class.
        return ServiceQuery.create(cls);
    }

    /**
     * 将服务实例按 key 存入 RouterStore
     *
     * @param lifecycleOwner key
     * @param service        服务类实例
     * @return Store
     */
    @NonNull
    public static sevengrvhr_2 bindStore(sevenzuthmfa_2 lifecycleOwner, sevenvcclib_2 service) {
        return RouterStore.sevenbjlrh(lifecycleOwner, service);
    }

    /**
     * 构建路由请求
     *
     * @param path 路由请求
     * @return 路由请求
     */
    @NonNull
    public static sevenmjrxlzvq route(String path) {
        return sevenmjrxlzvq.n(path);
    }

    /**
     * 拿到当前 APP Context
     */
    public static Application getApplication() {
        return ApplicationHolder.getApplication();
    }
}
