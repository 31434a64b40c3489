/*
 * Routes calls between a page's JavaScript and native Java methods, and back again. Incoming
 * messages are parsed by MessageParser in callNative or invokeFromJs. invokeTarget resolves each
 * one to a class and method through BridgeRegistry and wraps it in beforeInvoke/afterInvoke hooks.
 * executeTargetMethod then runs it by reflection, after buildMethodArgs has resized the arguments
 * and turned callback slots into objects that answer the page. Outgoing calls go through
 * callHandler and invokeJsMethod, which store CallbackFunction arguments in BridgeRegistry under
 * ids from a counter shared by all instances; handleResponse later fires and removes them. All
 * script text reaches the WebViewAdapter through executeJs, which moves the work onto the main
 * thread.
 */
package ub;

import android.os.Looper;

import com.didi.onehybrid.FusionEngine;
import com.didi.onehybrid.container.FusionWebView;
import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.devmode.FusionRuntimeInfo;
import com.didi.onehybrid.jsbridge.InvokeMessage;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.omega.sdk.Omega;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import bc.Logger;
import hybrid.CallbackFunction;
import kotlin.Pair;
import ra.WebViewAdapter;
import ya.EngineContext;
import zb.Tracker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements JsBridge, so a host can hand it raw messages from the page and ask it to run script.
 * Handlers and pending callbacks live in the static BridgeRegistry rather than in the instance.
 */
public class FusionBridge implements JsBridge {

    /**
     * Used as the log tag and as the prefix of messages sent to the page console.
     */
    public static final String bridgeName = "WebViewJavascriptBridge";

    /**
     * Captured once, when the class initialises, from BridgeRegistry.getHandlers(); getHandler
     * reads the registry on each call instead.
     */
    @Deprecated
    public static Map<String, BridgeHandler> handlers = BridgeRegistry.getHandlers();
    /**
     * Holds the last callback id this instance issued in callHandler. The ids come from
     * sharedCallbackCounter, so two instances never issue the same one.
     */
    public long callbackCounter = 0L;
    private static final AtomicLong sharedCallbackCounter = new AtomicLong(0L);

    /**
     * invokeTarget, reportParamError and reportInvokeError call into this without a null check.
     * The deprecated constructor sets it only when the adapter is a FusionWebView.
     */
    public FusionRuntimeInfo runtimeInfo;
    public WebViewAdapter webView;
    /**
     * Null unless the bridge was built from an EngineContext; in that case beforeInvoke and
     * afterInvoke fall back to the hooks reached through FusionEngine.
     */
    public EngineContext engine;

    @Deprecated
    public static void registerHandler(String method, Class clazz) {
        // Only forwards to BridgeRegistry.register; no state is kept here.
        BridgeRegistry.register(method, clazz);
    }

    /**
     * 按千分之一的比例上报bridge调用
     */
    public final void trackInvoke(final InvokeMessage invokeMessage) {
        try {
            final double temp = 1000;
            // Samples about one call in a thousand. Math.random() lies in [0,1), so the product is
            // below 1 with probability 1/1000; e.g. 0.0004 gives 0.4 and reports, while 0.002
            // gives 2 and does not.
            if (Math.random() * temp < 1) {
                final Map<String, Object> data = new HashMap<>();
                data.put("url", runtimeInfo.sevenztaujmqix().sevenwjqnwpq());
                data.put("bridge_name", invokeMessage.sevenqjnzts());
                data.put("bridge_module", invokeMessage.sevenzlxtbqo());
                data.put("invoke_version", invokeMessage.sevenhlnvdk());
                data.put("org_protocol", invokeMessage.ralsatro());
                Tracker.trackEvent("pub_fusion_bridge_invoke_bt", data);
            }
        } catch (Throwable trackError) {
            // Any Throwable from building or sending the event is logged and swallowed, so
            // sampling cannot fail the bridge call.
            Logger.warn("Waring : trackEvent error *************** " + trackError.getMessage() + " *****************");
            trackError.printStackTrace();
        }
    }

    /**
     * Resolves and runs the target, reporting 403 when no class/method pair is found at all and
     * 400 when the pair has a null member.
     */
    public Object invokeTarget(InvokeMessage invokeMessage) {
        // Runs before the lookup, so runtimeInfo receives the message even for calls that end in
        // error 400 or 403.
        runtimeInfo.sevenujlxrkf(invokeMessage);

        Pair<Class, Method> targetRef = BridgeRegistry.findTarget(invokeMessage.sevenzlxtbqo(), invokeMessage.sevenqjnzts());//反射机制

        Object result = null;
        if (targetRef != null){
            Class targetClass = targetRef.getFirst();
            Method targetMethod = targetRef.getSecond();
            if (targetClass != null && targetMethod != null){
                // The hooks wrap only resolved calls. afterInvoke still runs when the reflective
                // call fails, because executeTargetMethod catches and reports those errors; any
                // other exception skips afterInvoke and trackInvoke and reaches the caller's
                // catch.
                beforeInvoke(invokeMessage);
                result = executeTargetMethod(webView, targetClass, targetMethod, invokeMessage);
                afterInvoke(invokeMessage);
            } else {
                Logger.debug(getClass().getSimpleName(), "invoke error: *************** invoke targetMethod or targetClass is null ***************");
                reportInvokeError(invokeMessage, "400");
            }
        } else {
            Logger.debug(getClass().getSimpleName(), "invoke error: *************** invoke targetNamespace is null ***************");
            reportInvokeError(invokeMessage, "403");
        }

        // Sampling runs for every lookup outcome, errors included.
        trackInvoke(invokeMessage);

        // Null stands both for a failure and for a void or null-returning target.
        return result;
    }

    @Deprecated
    public FusionBridge(HybridableContainer hybridableContainer) {
        // runtimeInfo stays null unless this adapter is a FusionWebView, and engine stays null, so
        // the hooks go through FusionEngine.
        this.webView = hybridableContainer.getWebView();
        if (this.webView instanceof FusionWebView) {
            this.runtimeInfo = ((FusionWebView) this.webView).getFusionRuntimeInfo();
        }
    }

    public FusionBridge(WebViewAdapter webViewAdapter, FusionRuntimeInfo runtimeInfo) {
        // engine stays null here, so the hooks use the FusionEngine path.
        this.runtimeInfo = runtimeInfo;
        this.webView = webViewAdapter;
    }

    public FusionBridge(EngineContext engine) {
        // The only constructor that sets engine, so the hooks come from engine.getHooks().
        this.engine = engine;
        this.runtimeInfo = engine.getRuntimeInfo();
        this.webView = engine.getWebView();
    }

    /**
     * 通过注册获取handler
     *
     * @param targetNamespace
     * @return 对应的handler
     */
    @Deprecated
    public BridgeHandler getHandler(String targetNamespace) {
        // Reads the registry on every call, so handlers registered later are found.
        return BridgeRegistry.getHandlers().get(targetNamespace);
    }

    /**
     * 获取handler注册列表
     *
     * @return json Handler列表
     */
    @Deprecated
    public JSONArray getHandlerList() {
        return BridgeRegistry.getHandlerJsonList();
    }

    /**
     * 调用native方法之前的拦截
     * @param message
     */
    public final void beforeInvoke(InvokeMessage message) {
        // Errors from logging or from the hook are logged and swallowed, so a failing hook does
        // not stop the native call.
        try {
            Logger.debug(bridgeName, "beforeInvokeJs: " + message.toString());
            if (engine != null) {
                engine.getHooks().beforeInvoke(message);
            } else {
                // Without an engine, the hook object comes from
                // FusionEngine.sevenusirf().sevengrvhr(); sevenvcclib is the call used before
                // invocation, and sevengrvhr the one used after.
                FusionEngine.sevenusirf().sevengrvhr().sevenvcclib(message);
            }
        } catch (Throwable beforeInvokeError) {
            Logger.debug(bridgeName, "invoke Waring: beforeInvokeJSMethod *********** " + beforeInvokeError.getMessage() + " ******************");
            beforeInvokeError.printStackTrace();
        }
    }

    /**
     * 调用native方法之后的拦截
     * @param message
     */
    public final void afterInvoke(InvokeMessage message) {
        // Mirrors beforeInvoke; a hook failure here does not change the result already computed.
        try {
            Logger.debug(bridgeName, "afterInvokeJs: " + message.toString());
            if (engine != null) {
                engine.getHooks().afterInvoke(message);
            } else {
                FusionEngine.sevenusirf().sevengrvhr().sevengrvhr(message);
            }
        } catch (Throwable afterInvokeError) {
            Logger.debug(bridgeName, "invoke Waring: afterInvokeJSMethod *********** " + afterInvokeError.getMessage() + " ******************");
            afterInvokeError.printStackTrace();
        }
    }

    /**
     * 所有对js的调用全经过这个方法
     *
     * @param javascriptCommand js脚本
     */
    @Override
    public void executeJs(@NotNull String javascriptCommand) {
        Logger.debug(bridgeName, "executeCallJS : jsCommond is " + javascriptCommand);
        // On the main thread the script runs at once. From any other thread it is posted to the
        // view's queue and runs later, so such callers cannot assume it has run when executeJs
        // returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            evaluateJs(webView, javascriptCommand);
            return;
        }
        webView.getView().post(new Runnable() {
            @Override
            public void run() {
                evaluateJs(webView, javascriptCommand);
            }
        });
    }

    /**
     * 通过WebViewAdapter执行Js代码
     *
     * @param webView
     * @param jsCode  待执行的js代码
     */
    public final void evaluateJs(WebViewAdapter webView, String jsCode) {
        // No result callback is passed, so any value the script returns is dropped.
        webView.evaluateJavascript(jsCode, null);
    }

    /**
     * 输出JS级 Alert错误弹框
     *
     * @param message
     */
    public final void alert(String message) {
        // jsString turns the message into a quoted, escaped JS string literal, so quotes or
        // newlines in it stay part of the string.
        executeJs(String.format("javascript:window.alert(%s);", jsString(message)));
    }

    /**
     * 输出JS级 log
     *
     * @param message
     */
    public final void logJs(String message) {
        // Also used by buildMethodArgs to describe each argument adjustment on the page console.
        executeJs(String.format("javascript:console.log(%s);", jsString(message)));
    }

    /**
     * 输出JS级 Error(红框警告级别)
     *
     * @param message
     */
    public final void logError(String message) {
        executeJs(String.format("javascript:console.error(%s);", jsString(message)));
    }

    /**
     * String.valueOf turns null into the text null before quoting, and JSONObject.quote escapes
     * the text and wraps it in double quotes; e.g. say "hi" becomes "say \"hi\"" with outer
     * quotes.
     */
    private static String jsString(String value) {
        return JSONObject.quote(String.valueOf(value));
    }

    /**
     * 主动调用fusion的javaScript方法
     *
     * @param namespace    目标命名空间
     * @param method       目标方法
     * @param messageValue 消息值
     */
    public final void invokeJsMethod(WebViewAdapter webView, String namespace, String method, String messageValue) {
        InvokeMessage invokeMessage = new InvokeMessage();
        invokeMessage.m(namespace);
        invokeMessage.i(method);
        invokeMessage.d(messageValue);
        // Namespace and method are set through m and i, then read back through sevenzlxtbqo and
        // sevenqjnzts and quoted. The value read by sevengrvhr after d(messageValue) is placed in
        // the script unquoted, so it must already be valid JS, such as the JSON array text from
        // callHandler.
        Object[] params = new Object[]{jsString(invokeMessage.sevenzlxtbqo()), jsString(invokeMessage.sevenqjnzts()), invokeMessage.sevengrvhr()};
        executeJs(String.format("javascript:Fusion.invokeJSMethod(%s, %s, %s);", params));
    }

    /**
     * 回调JS上对应的callback
     *
     * @param callbackId JS上的回调id
     * @param jsonStr    回调数据
     */
    @Override
    public void callbackToJs(@NotNull String callbackId, @NotNull String jsonStr) {
        // callbackId is quoted but jsonStr goes in as raw script, so it must be a JS expression;
        // e.g. id 7 and {"ok":true} give javascript:Fusion.callbackJS("7", {"ok":true});
        executeJs(String.format("javascript:Fusion.callbackJS(%s, %s);", jsString(callbackId), jsonStr));
    }

    /**
     * 解析JS消息并调用对应的native方法.
     */
    @Override
    @Nullable
    public Object callNative(@NotNull String handlerMessage, @NotNull String invokeFrom) {
        InvokeMessage invokeMessage = MessageParser.parse(handlerMessage);
        // A message that does not parse returns null without any report.
        if (invokeMessage != null) {
            invokeMessage.l(invokeFrom);
            try {
                return invokeTarget(invokeMessage);
            } catch (Exception e) {
                String errorMessage = "Fusion invoke NativeMethod, error : message -> " + invokeMessage.toString() + " error ->" + e.getMessage();
                Logger.debug(bridgeName, errorMessage);
                logError(bridgeName + errorMessage);
                e.printStackTrace();
            }
        }
        return null;
    }

    @Deprecated
    public Object callNativeFusion(@NotNull String handlerMessage) {
        // Fixes the origin to "fusion" and returns the result, unlike invokeFromJs.
        return callNative(handlerMessage, "fusion");
    }

    /**
     * 反射执行目标方法
     *
     * @param currentWebViewAddapter 当前webView的适配器 供生成WebView注解模块的实例使用
     * @param targetClass            目标class
     * @param targetMethod           目标method
     * @param invokeMessage          调用消息
     * @return 目标方法的返回值，失败返回null
     */
    @SuppressWarnings("unchecked")
    public final Object executeTargetMethod(WebViewAdapter currentWebViewAddapter, Class targetClass, Method targetMethod, InvokeMessage invokeMessage) {
        // Chooses the argument-handling path from a remote toggle, builds the arguments, then
        // invokes the method either statically or on the module instance the adapter supplies for
        // targetClass.
        Class[] parameterTypes = targetMethod.getParameterTypes();

        //灰度控制
        IToggle toggle = Apollo.sevenftmxepisp("fusion_new_execute_target_method");

        boolean isNewParamExecute = false;
        // The new checks apply only when the toggle's sevengrvhr() is true and its
        // "execute_version" value, asked for with "version_old" as the fallback, is anything other
        // than "version_old"; otherwise arguments pass unchecked in size.
        if (toggle.sevengrvhr()) {
            isNewParamExecute = !"version_old".equals(toggle.sevenzuthmfa().sevenvcclib("execute_version", "version_old"));
        }

        //建造参数
        Object[] finalInvokeParams = buildMethodArgs(currentWebViewAddapter, targetMethod, parameterTypes, invokeMessage, isNewParamExecute);

        //执行反射调用
        boolean isStaticMethod = Modifier.isStatic(targetMethod.getModifiers());

        try {
            // Method.invoke ignores the receiver for static methods, so targetClass in that
            // position has no effect; instance methods need the object that
            // getExportModuleInstance returns.
            if (isStaticMethod) {
                return targetMethod.invoke(targetClass, finalInvokeParams);
            } else {
                return targetMethod.invoke(currentWebViewAddapter.getExportModuleInstance(targetClass), finalInvokeParams);
            }

        } catch (IllegalAccessException error) {
            // All four exception types are reported the same way and the method falls through to
            // null; any other exception propagates to invokeTarget's caller.
            reportParamError(error, "executeTargetMethod", targetMethod.getName(), invokeMessage, isNewParamExecute, currentWebViewAddapter);
        } catch (InvocationTargetException error) {
            reportParamError(error, "executeTargetMethod", targetMethod.getName(), invokeMessage, isNewParamExecute, currentWebViewAddapter);
        } catch (IllegalArgumentException error) {
            reportParamError(error, "executeTargetMethod", targetMethod.getName(), invokeMessage, isNewParamExecute, currentWebViewAddapter);
        } catch (NullPointerException error) {
            reportParamError(error, "executeTargetMethod", targetMethod.getName(), invokeMessage, isNewParamExecute, currentWebViewAddapter);
        }

        return null;
    }

    /**
     * Returns the array handed to Method.invoke, or null after reporting any exception. The origin
     * read by sevenhlnvdk() decides how callback slots are converted.
     */
    @SuppressWarnings("unchecked")
    public final Object[] buildMethodArgs(WebViewAdapter currentWebViewAddapter, Method targetMethod, Class[] parameterTypes, InvokeMessage invokeMessage, boolean isNewParamExecute) {

        try {
            Object[] finalInvokeParams = invokeMessage.sevengvbbfayqb();
            String invokeFrom = invokeMessage.sevenhlnvdk();

            int paramLength = parameterTypes.length;
            int argsLength = finalInvokeParams.length;

            //参数纠错
            if (isNewParamExecute) {
                //实参多于形参：方法有形参时抛出异常，无形参时丢弃多余实参
                if (argsLength > paramLength) {
                    // Example: a two-parameter method called with three args throws here; the
                    // catch below reports it as handleMethodParam and returns null.
                    if (paramLength != 0) {
                        String errorMessage = bridgeName + " -Fusion handleMethodParam, invoke " + targetMethod.getName() + " method, " + "args is more than params that cause the Exception, please check args";
                        logError(errorMessage);
                        throw new IllegalArgumentException("invoke method args number is more than param");
                    } else {
                        String errorMessage = bridgeName + " -Fusion handleMethodParam, invoke " + targetMethod.getName() + " method doesn't need any param, " + "Redundant args have been automatically removed";
                        logError(errorMessage);
                        // Method.invoke treats a null argument array as no arguments, so a
                        // zero-parameter method still runs. The loop below does not run either,
                        // because paramLength is 0.
                        finalInvokeParams = null;
                    }
                }

                //实参少于形参时补齐长度
                if (argsLength < paramLength) {
                    // Missing trailing args become null; e.g. ["a"] for three parameters becomes
                    // ["a", null, null]. A CallbackFunction slot padded this way is then filled by
                    // the null branch below.
                    Object[] newArgs = new Object[paramLength];
                    System.arraycopy(finalInvokeParams, 0, newArgs, 0, finalInvokeParams.length);
                    finalInvokeParams = newArgs;
                    logJs(bridgeName + " - handleMethodParam, invoke " + targetMethod.getName() + " method, args is less than params, auto resize argLength to paramLength");
                }
            }


            //根据调用来源把回调参数转换为对应的CallbackFunction
            for (int i = 0; i < paramLength; i++) {
                Class paramClass = parameterTypes[i];

                // Only parameters declared exactly as CallbackFunction are converted. A value
                // whose type does not match its parameter surfaces later as
                // IllegalArgumentException from invoke.
                if (paramClass.isInterface() && paramClass == CallbackFunction.class) {
                    // Reached on the old path when the callback is the last parameter and was left
                    // out: params (String, CallbackFunction) with ["a"] become ["a", no-op
                    // callback]. On the new path the array is already padded, so the null branch
                    // applies instead.
                    if (i == paramLength - 1 && finalInvokeParams.length < paramLength) {
                        //针对最后一项是回调函数模式的统一处理
                        Object[] newObjectArray = new Object[finalInvokeParams.length + 1];
                        System.arraycopy(finalInvokeParams, 0, newObjectArray, 0, finalInvokeParams.length);
                        newObjectArray[i] = new CallbackFunction() {
                            @Override
                            public void onCallBack(Object... responseMessage) {
                            }
                        };
                        finalInvokeParams = newObjectArray;
                    } else if (finalInvokeParams[i] == null) {
                        //根据下标取值的模式下
                        finalInvokeParams[i] = new CallbackFunction() {
                            @Override
                            public void onCallBack(Object... responseMessage) {
                            }
                        };
                        logJs(bridgeName + " - handleMethodParam, method: " + targetMethod.getName() + ", CallbackFunction is null, auto create a new CallbackFunction");
                    } else if ("ancient".equals(invokeFrom)) {
                        //处理Ancient模式下 callBack方式
                        int callbackId = ((Integer) finalInvokeParams[i]).intValue();
                        finalInvokeParams[i] = new AncientCallbackToJs(this, callbackId, invokeMessage.s(), runtimeInfo);
                        logJs(bridgeName + " - handleMethodParam, method: " + targetMethod.getName() + ", invoke from: " + invokeFrom + ", Converted to AncientCallbackToJS");
                    } else if ("previous".equals(invokeFrom)) {
                        //处理Previous模式下 callBack方式
                        String funcName = invokeMessage.b();
                        String callbackId = String.valueOf(finalInvokeParams[i]);
                        finalInvokeParams[i] = new PreviousCallbackToJs(this, funcName, callbackId, invokeMessage.s(), runtimeInfo);
                        logJs(bridgeName + " - handleMethodParam, method: " + targetMethod.getName() + ", invoke from: " + invokeFrom + ", Converted to PreviousCallbackToJS");
                    } else {
                        //默认callback
                        String callbackId = String.valueOf(finalInvokeParams[i]);
                        finalInvokeParams[i] = new DefaultCallbackToJs(this, callbackId, invokeMessage.s(), runtimeInfo);
                        logJs(bridgeName + " - handleMethodParam, method: " + targetMethod.getName() + ", invoke from: " + invokeFrom + ", Converted to DefaultCallbackToJS");
                    }
                }
            }

            return finalInvokeParams;


        } catch (Exception error) {
            // executeTargetMethod still passes this null to invoke, which succeeds only for
            // zero-parameter methods.
            reportParamError(error, "handleMethodParam", targetMethod.getName(), invokeMessage, isNewParamExecute, currentWebViewAddapter);
            return null;
        }
    }

    public final void reportParamError(Exception error, String currentMethod, String targetMethod, InvokeMessage invokeMessage, boolean isNewParamExecute, WebViewAdapter currentWebViewAddapter) {
        // Reports through an Omega event, console.error on the page, an optional alert and code
        // "401" on runtimeInfo, then writes local logs.
        Map<String, Object> trackError = new HashMap<>();
        trackError.put("error_type", error.getClass().getName());
        trackError.put("error_message", error.getMessage());
        trackError.put("error_location", "-version: " + (isNewParamExecute ? "new " : "old ") + "-at: " + currentMethod + " -inline:" + (error.getStackTrace() != null ? error.getStackTrace()[0].getLineNumber() : " -1"));
        trackError.put("bridge_target_method", targetMethod);
        trackError.put("bridge_args", invokeMessage.sevengrvhr());
        trackError.put("bridge_origin", invokeMessage.sevenhlnvdk());
        // The URL falls back to an empty string when the adapter or its URL is null.
        String currentUrl = currentWebViewAddapter != null && currentWebViewAddapter.getUrl() != null ? currentWebViewAddapter.getUrl() : "";
        trackError.put("accident_scene", currentUrl);
        Omega.trackEvent("tech_fusion_jsbridge_params_error", trackError);

        String errorMessage = bridgeName + " - handleException, wrong args caused the Exception: " + error.getMessage() + ", method: " + targetMethod + ", please check args";
        logError(errorMessage);
        IToggle alertLog = Apollo.sevenftmxepisp("webview_debug_monitor_enable");
        // The alert appears when the webview_debug_monitor_enable toggle exists and its
        // sevengrvhr() is true, or when FusionEngine.sevenztaujmqix() is true.
        if ((alertLog != null && alertLog.sevengrvhr()) || FusionEngine.sevenztaujmqix()) {
            alert(targetMethod + "参数错误，请比对参数类型及个数");
        }

        // Code 401 marks argument or invocation failures, alongside the 400 and 403 from
        // reportInvokeError.
        runtimeInfo.sevenjjlrls(invokeMessage.s(), "401");

        logInvokeError(error, invokeMessage, currentWebViewAddapter);
    }

    public final void logInvokeError(Exception error, InvokeMessage invokeMessage, WebViewAdapter currentWebViewAddapter) {
        // Writes only to the local log and stderr; nothing goes to the page or to Omega.
        String currentUrl = currentWebViewAddapter != null && currentWebViewAddapter.getUrl() != null ? currentWebViewAddapter.getUrl() : "";
        String remainLog = invokeMessage.toString();
        String errorLog = "Bridge invoke Detail:\n" + remainLog + "\nError occur in :" + currentUrl + "\n";
        Logger.debug(bridgeName, "Invoke ERROR :************ " + errorLog + "*******************");
        Logger.debug(bridgeName, "ERROR :************ " + error.getMessage() + "*******************");
        error.printStackTrace();
    }

    @Override
    public void handleResponse(@NotNull String javascriptCallbackResponseMessage) {
        InvokeMessage invokeMessage = MessageParser.parse(javascriptCallbackResponseMessage);
        if (invokeMessage != null) {
            // Looks up the callback stored under the message's sevenqjnzts() key. A response with
            // no matching entry is ignored.
            CallbackFunction callbackFunction = BridgeRegistry.getCallbacks().get(invokeMessage.sevenqjnzts());
            if (callbackFunction != null) {
                callbackFunction.onCallBack(invokeMessage.sevengvbbfayqb());
                // Removal follows onCallBack, so if the callback throws, the entry stays and the
                // exception leaves this method.
                BridgeRegistry.getCallbacks().remove(invokeMessage.sevenqjnzts());
                Logger.debug(bridgeName, "handleResponseFromJS :response is  " + invokeMessage.toString());
            }
        }
    }

    /**
     * 旧版入口：解析并处理来自JS的调用
     *
     * @param nativeMessage
     */
    @Deprecated
    public void invokeFromJs(String nativeMessage) {
        // Same as callNative with origin "fusion", except the target's result is dropped.
        InvokeMessage invokeMessage = MessageParser.parse(nativeMessage);
        if (invokeMessage != null) {
            invokeMessage.l("fusion");
            try {
                invokeTarget(invokeMessage);
            } catch (Exception error) {
                String errorMessage = "Fusion handle InvokeFromJs, error: message -> " + invokeMessage.toString() + " error ->" + error.getMessage();
                Logger.debug(bridgeName, errorMessage);
                logError(bridgeName + errorMessage);
                error.printStackTrace();
            }
        }
    }

    /**
     * 主动调用Js方法，支持嵌套传参&回调函数
     *
     * @param namespace     命名空间
     * @param method        方法名
     * @param messageValues 参数列表
     */
    @Override
    public void callHandler(@Nullable String namespace, @Nullable String method, @Nullable Object... messageValues) {
        JSONArray jsonArray = new JSONArray();
        // A null messageValues gives zero parameters, so "[]" is sent.
        int paramNumbers = messageValues == null ? 0 : messageValues.length;
        for (int i = 0; i < paramNumbers; i++) {
            final Object param = messageValues[i];
            // Each callback is stored in BridgeRegistry under its plain id (e.g. "2") and replaced
            // in the array by a marker string; the second id ever issued goes out as "__${2}__".
            if (param instanceof CallbackFunction) {
                // Callback ids start at 1 and increase for each callback across all bridge
                // instances, so the first one is sent to JS as "__${1}__".
                String callbackId = String.valueOf(this.callbackCounter = sharedCallbackCounter.incrementAndGet());
                String callback = String.format("__${%s}__", new Object[]{callbackId});
                BridgeRegistry.getCallbacks().put(callbackId, (CallbackFunction) param);
                jsonArray.put(callback);
            } else {
                // Other values go to JSONArray.put as they are, so nested JSONObject or JSONArray
                // values keep their structure.
                jsonArray.put(param);
            }

        }
        invokeJsMethod(webView, namespace, method, jsonArray.toString());
    }

    public final void reportInvokeError(InvokeMessage invokeMessage, String errorCode) {
        // Sends the code to Omega as the event's second argument, and to runtimeInfo together with
        // the id read through s().
        Omega.trackEvent("tone_p_x_fusion_jsbridge", errorCode);
        runtimeInfo.sevenjjlrls(invokeMessage.s(), errorCode);
    }

    @Deprecated
    public FusionRuntimeInfo createRuntimeInfo() {
        // Returns a fresh object and leaves the runtimeInfo field unchanged.
        return new FusionRuntimeInfo();
    }
}
