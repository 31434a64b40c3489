package app.dns;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Supplies the settings read once by DnsConfig.init2; when isAllow returns false, no other method
 * is consulted for configuration.
 */
public interface DnsInput {
    /**
     * 返回是否允许使用 HttpDns
     *
     * @return true 表示允许，false 表示不允许
     */
    boolean isAllow();

    /**
     * http dns 接口地址
     *
     * @return http dns 接口地址
     */
    String getUrl();

    /**
     * 返回此时用户 uid
     *
     * @return uid
     */
    String getUid();

    /**
     * 返回黑名单，是不想使用 httpdns 的域名
     *
     * @return 黑名单
     */
    @NonNull
    List<String> getBlackHosts();

    /**
     * 返回预请求的域名列表
     *
     * @return 域名列表
     */
    @NonNull
    List<String> getPreHosts();
}
