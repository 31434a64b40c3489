/*
 * Mutable holder that detection fills through setters and that reporting reads through getters and
 * getAddressInfo. The prefix and message are never null: they start empty, and the setters turn
 * null into empty. NAT64 counts as available only when the flag is set and a prefix is known.
 * toResult copies every field one by one; all of them are primitives or strings.
 */
package app.placeholder;

/**
 * Outcome of one NAT64 detection: which checks passed, whether the network synthesises IPv6
 * addresses for IPv4 hosts, the NAT64 prefix found and a note on how detection ended.
 */
public class ProbeResult {

    private boolean ipv6Only;
    private boolean linkAddressOk;
    private boolean nat64;
    private String nat64Prefix = "";
    private String message = "";

    /**
     * A fresh result with every check false and an empty prefix and message.
     */
    public static ProbeResult empty() {
        return new ProbeResult();
    }

    public boolean isIpv6Only() {
        return ipv6Only;
    }

    public void setIpv6Only(boolean ipv6Only) {
        this.ipv6Only = ipv6Only;
    }

    public boolean isLinkAddressOk() {
        return linkAddressOk;
    }

    public void setLinkAddressOk(boolean linkAddressOk) {
        this.linkAddressOk = linkAddressOk;
    }

    public void setNat64(boolean nat64) {
        this.nat64 = nat64;
    }

    /** NAT64 found and a prefix to map IPv4 addresses with. */
    public boolean isNat64Available() {
        // Worked: nat64 true with prefix "" gives false, and so does any prefix with nat64 false.
        return nat64 && !nat64Prefix.isEmpty();
    }

    public String getNat64Prefix() {
        return nat64Prefix;
    }

    public void setNat64Prefix(String nat64Prefix) {
        this.nat64Prefix = nat64Prefix == null ? "" : nat64Prefix;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message == null ? "" : message;
    }

    /** The checks and their outcome, e.g. "ipv6Only=true,linkAddress=true,nat64=true,prefix=64:ff9b:0:0:0:0:". */
    public String getAddressInfo() {
        return "ipv6Only=" + ipv6Only + ",linkAddress=" + linkAddressOk + ",nat64=" + nat64 + ",prefix=" + nat64Prefix;
    }

    /** A copy to publish, so later changes to this one do not show in it. */
    public ProbeResult toResult() {
        ProbeResult copy = new ProbeResult();
        copy.ipv6Only = ipv6Only;
        copy.linkAddressOk = linkAddressOk;
        copy.nat64 = nat64;
        copy.nat64Prefix = nat64Prefix;
        copy.message = message;
        return copy;
    }
}
