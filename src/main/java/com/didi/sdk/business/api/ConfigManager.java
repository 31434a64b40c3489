/*
 * A single shared facade for the business modules. Every call goes straight to its source: configs
 * to ConfigCenter or the toggle SDK, the user to BusinessEnv, and permissions to
 * PermissionService. Only the event listeners are held here, one list per event type. When no
 * permission service exists, the permission items come back null and permission requests are
 * answered with a denial at once.
 */
package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.Apollo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The business side's entry to configs and the services around them: named configs (through
 * {@link ConfigCenter}), the start-off config, the signed-in user, the permission style item and
 * permission requests (through {@link PermissionService}), and event listeners by type.
 */
public class ConfigManager {
    /** The config that says whether a driver may start off (go online); absent, it allows. */
    public static final String START_OFF_CONFIG = "driver_start_off_config";

    private static final ConfigManager INSTANCE = new ConfigManager();

    private final RequestProvider requestProvider = new RequestProvider();
    private final PermissionHelper permissionHelper = new PermissionHelper();
    /**
     * A concurrent map of copy-on-write lists, so listeners can be registered from several threads
     * and a list can be walked while others are added.
     */
    private final Map<Integer, List<Events.Listener>> eventListeners = new ConcurrentHashMap<>();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public static ConfigManager instance() {
        return INSTANCE;
    }

    public ConfigCenter.Config get(String name) {
        return ConfigCenter.getInstance().get(name);
    }

    /** Adds a listener of the events of a type. */
    public void register(int eventType, Events.Listener listener) {
        // computeIfAbsent creates a type's list the first time it is used; a listener already in
        // the list is not added twice.
        List<Events.Listener> listeners = eventListeners.computeIfAbsent(eventType, type -> new CopyOnWriteArrayList<>());
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public RequestProvider getRequestProvider() {
        return requestProvider;
    }

    /**
     * Answers the request with its config: success when the config allows (a config the toggle
     * settings do not name allows), failure otherwise.
     */
    public void fetchStartOffConfig(ConfigRequest request, ConfigRequest.ConfigListener listener) {
        // Read through the two-argument toggle lookup instead of ConfigCenter.get, so the
        // request's name gets the SDK's fallback for a toggle it does not know.
        ConfigCenter.Config config = new ConfigCenter.Config(Apollo.getToggle(request.getName(), true));
        ConfigRequest.ConfigResult result = new ConfigRequest.ConfigResult(config);
        // Answered at once on the caller's thread, and exactly one of the two callbacks is called,
        // with the same result either way.
        if (config.isEnabled()) {
            listener.onSuccess(result);
        } else {
            listener.onFailure(result);
        }
    }

    /** The signed-in user (an empty id when no one is signed in). */
    public LoginManager.Result userInfo() {
        // The id comes from BusinessEnv, so it is "" rather than null when no one is signed in.
        return new LoginManager.Result(BusinessEnv.getInstance().getUid());
    }

    /** Succeeds when the user is the one signed in with a valid session, else fails. */
    public void requestLogin(String userId, LoginManager.Callback callback) {
        LoginManager.Result result = new LoginManager.Result(userId);
        BusinessEnv env = BusinessEnv.getInstance();
        // All three must hold; for example, with driver "42" signed in, requestLogin("42")
        // succeeds, while "43", null, or any id after sign-out fails.
        if (env.isLoggedIn() && userId != null && userId.equals(env.getUid())) {
            callback.onSuccess(result);
        } else {
            callback.onFail(result);
        }
    }

    /** The permission style item (see {@link PermissionService#getConfigItem()}), or null. */
    public ConfigItem getConfigItem() {
        PermissionService service = PermissionService.getInstance();
        return service == null ? null : service.getConfigItem();
    }

    /** The item choosing the permission texts: the same style item. */
    public ConfigItem getSwitchItem() {
        return getConfigItem();
    }

    public PermissionHelper getPermissionHelper() {
        return permissionHelper;
    }

    /**
     * Requests the permission through the permission service; without one the callback hears a
     * denial.
     */
    public void requestPermission(PermissionApi.Permission permission, PermissionApi.Callback callback) {
        PermissionService service = PermissionService.getInstance();
        if (service == null) {
            // Denied at once on the caller's thread, with the permission that was asked.
            callback.onDenied(permission);
            return;
        }
        // The adapter passes on whichever permission the service reports, as granted or denied.
        service.request(permission, new PermissionService.PermissionListener() {
            @Override
            public void onGranted(PermissionApi.Permission granted) {
                callback.onGranted(granted);
            }

            @Override
            public void onDenied(PermissionApi.Permission denied) {
                callback.onDenied(denied);
            }
        });
    }

    /** The requests of configs the business side makes. */
    public static class RequestProvider {
        public ConfigRequest getStartOffRequest() {
            // A new request each call, always naming the start-off config.
            return new ConfigRequest(START_OFF_CONFIG);
        }
    }

    /** The permissions the business side asks for, from the permission service. */
    public static class PermissionHelper {
        public PermissionApi.Permission getNotificationPermission() {
            PermissionService service = PermissionService.getInstance();
            // Null when no permission service exists.
            return service == null ? null : service.getNotification();
        }
    }
}
