package lb

import com.didi.onehybrid.BridgeInvokeHook

/**
 * 业务的桥调用拦截，在全局拦截之后执行
 */
interface BridgeSetting : BridgeInvokeHook
