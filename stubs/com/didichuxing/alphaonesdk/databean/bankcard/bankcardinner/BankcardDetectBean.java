// Stand-in for the on-device detection SDK (not served): one bank-card box, in image pixels.
package com.didichuxing.alphaonesdk.databean.bankcard.bankcardinner;

public class BankcardDetectBean {
    public int x1;
    public int y1;
    public int x2;
    public int y2;
}
