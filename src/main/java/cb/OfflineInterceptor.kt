package cb

/**
 * 离线包资源拦截器：由业务或SDK提供，设置层只负责选取
 */
interface OfflineInterceptor : ResourceInterceptor
