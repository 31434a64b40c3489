/*
 * Names the labels, event id and detail attribute used when reporting HTTP DNS response problems.
 */
package hh0;

public final class DnsResponseKeys {

    /**
     * Throws, so any attempt to create an instance fails and the class only serves its constants.
     */
    public DnsResponseKeys() {
        throw new AssertionError();
    }

    public static final String failureLabel = "label_http_dns_resp_failure";

    public static final String hostErrLabel = "label_http_dns_resp_host_err";

    public static final String codeAbnormalLabel = "label_http_dns_resp_code_abnormal";

    public static final String parseExceptionLabel = "label_http_dns_resp_parse_exception";

    public static final String exceptionId = "id_http_dns_resp_exception";

    public static final String detailAttr = "attr_http_dns_resp_exception_detail";

}
