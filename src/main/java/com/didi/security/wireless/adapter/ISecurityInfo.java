/*
 * Supplies the signed-in user's phone, uid and ticket, and receives the init result code.
 */
package com.didi.security.wireless.adapter;

/**
 * The signed-in user's details that the security SDK reads, and its init result.
 */
public interface ISecurityInfo {
    String getPhone();

    String getUid();

    String getTicket();

    void onInit(int initResult);
}
