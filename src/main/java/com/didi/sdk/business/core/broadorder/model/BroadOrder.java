/*
 * Adds arrival details to BaseBroadOrder and answers the BroadOrderI view mostly with constants:
 * zero, false or null for everything it does not carry. Only the id, isCanStrive and
 * getRemainSeconds (both derived from the expiry), and isGrabbing read real state. isGrabbing does
 * so by asking the shared BroadOrderBusinessService cache.
 */
package com.didi.sdk.business.core.broadorder.model;

import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService;
import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;

import java.util.List;

/**
 * A broadcast order with how it came to the driver (pull type, serial, automatic broadcast, restored
 * from the local cache). As a {@link BroadOrderI} it tells only what it holds: its id, its expiry
 * and whether it is the order being grabbed; it carries no type, level, status, tag, places or city.
 */
public class BroadOrder extends BaseBroadOrder implements BroadOrderI {
    public int mPullType;
    public boolean mIsSerial;
    public boolean isRecoveryFromCache;
    public boolean isAutoBroadOrder;
    /** The token the broadcast push carried; a grab request sends it back. */
    public String mPushToken;
    /** Whether the order came in a DMC message rather than a broadcast push. */
    public boolean isGrabFromDmcMsg;

    @Override
    public int getType() {
        return DEFAULT_TYPE;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public String getOrderNo() {
        // The order number is the same value as the id.
        return mOid;
    }

    @Override
    public String getOrderTag() {
        return null;
    }

    @Override
    public boolean isCanStrive() {
        // With no limit (mExpireSeconds 0 or less) the order never expires, so this is always
        // true.
        return !isExpired();
    }

    @Override
    public boolean isAssigned() {
        return false;
    }

    @Override
    public int getOrderStatus() {
        return 0;
    }

    /** 0 when no time is left or the order has no limit. */
    @Override
    public int getRemainSeconds() {
        // Example: a 30 s limit received 12700 ms ago gives 30 - 12 = 18. The division truncates,
        // so the count drops only after whole seconds.
        return Math.max(0, mExpireSeconds - (int) ((System.currentTimeMillis() - receiveTime) / 1000));
    }

    @Override
    public String getOrderSerial() {
        return null;
    }

    @Override
    public boolean isAutoStrive() {
        return false;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public int getOrderType() {
        return 0;
    }

    @Override
    public boolean isRecommended() {
        return false;
    }

    @Override
    public boolean isFinished() {
        return false;
    }

    /** Whether the app's broadcast-order cache holds this order as the one being grabbed. */
    @Override
    public boolean isGrabbing() {
        // Compares identity, not id, so a copy holding the same mOid is not grabbing. Calling this
        // also creates the cache if it does not exist yet.
        return BroadOrderBusinessService.getInstance().getBroadOrderCache().getOrder() == this;
    }

    /** Null: the order carries no places. */
    @Override
    public MapServiceProvider.Poi getStartPoi() {
        return null;
    }

    @Override
    public MapServiceProvider.Poi getEndPoi() {
        return null;
    }

    @Override
    public List<MapServiceProvider.Poi> getRoutePois() {
        return null;
    }

    @Override
    public String getCityName() {
        return null;
    }

    @Override
    public boolean isOverseas() {
        return false;
    }
}
