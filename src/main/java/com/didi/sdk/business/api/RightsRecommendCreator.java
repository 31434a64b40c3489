/*
 * Rebuilds RightsRecommend objects from a Parcel by handing the parcel to their Parcel
 * constructor, and makes typed arrays of them.
 */
package com.didi.sdk.business.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator of {@link OnlineStateServiceProvider.SetOnlineStatusResponse.RightsRecommend}.
 */
public class RightsRecommendCreator implements Parcelable.Creator<OnlineStateServiceProvider.SetOnlineStatusResponse.RightsRecommend> {
    @Override
    public OnlineStateServiceProvider.SetOnlineStatusResponse.RightsRecommend createFromParcel(Parcel parcel) {
        return new OnlineStateServiceProvider.SetOnlineStatusResponse.RightsRecommend(parcel);
    }

    @Override
    public OnlineStateServiceProvider.SetOnlineStatusResponse.RightsRecommend[] newArray(int size) {
        // A new array of the given size whose slots all start as null.
        return new OnlineStateServiceProvider.SetOnlineStatusResponse.RightsRecommend[size];
    }
}
