// Stand-in for the on-device detection SDK (not served): the bank-card model's answer for one frame.
package com.didichuxing.alphaonesdk.databean.bankcard;

import com.didichuxing.alphaonesdk.databean.bankcard.bankcardinner.BankcardDetectBean;

public class BankcardResultBean {
    /** 1 a card was found, 0 none. */
    public int result_flag;
    public BankcardDetectBean[] detection_result;
    /** 1 when the whole card is in the image. */
    public float complete;
    /** Share of the image the card covers. */
    public float ratio;
    /** Lower is better. */
    public float quality;
}
