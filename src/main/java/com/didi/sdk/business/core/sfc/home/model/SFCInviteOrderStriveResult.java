package com.didi.sdk.business.core.sfc.home.model;

import com.didi.sdk.business.core.broadorder.model.BaseBroadOrderStriveResult;

/**
 * The reply to grabbing a carpool invite order.
 */
public class SFCInviteOrderStriveResult extends BaseBroadOrderStriveResult {
}
