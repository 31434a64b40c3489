/*
 * A read-only holder for a secure-call push's phone id, option type and order id; option may be
 * null when absent.
 */
package com.didi.sdk.business.core.smartcall.api.model;

/**
 * The payload of a secure-call push: the phone id, its type (option) and the order.
 */
public class SecurityCallEntity {

    private String phone;
    private Integer option;
    private String oid;

    public String getPhone() {
        return phone;
    }

    public Integer getOption() {
        return option;
    }

    public String getOid() {
        return oid;
    }
}
