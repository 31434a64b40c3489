// Stand-in for the on-device detection SDK (not served): the result of one detection.
package com.didichuxing.alphaonesdk.databean;

import com.didichuxing.alphaonesdk.databean.bankcard.BankcardResultBean;
import com.didichuxing.alphaonesdk.databean.doorgod.DoorGodResultBean;

public class DetectResultBean {
    /** Set when a bank-card model ran on the frame. */
    public BankcardResultBean bankcardResultBean;
    /** Set when the card/car (door-god) model ran on the frame. */
    public DoorGodResultBean doorGodResultBean;
}
