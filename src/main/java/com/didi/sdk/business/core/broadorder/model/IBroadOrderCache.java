/*
 * Defines a single slot for the order being grabbed, plus listener registration and result
 * posting. BroadOrderBusinessService answers isBroadcasting from isOrderEmpty and getBroadOrder
 * from getOrder. BroadOrder.isGrabbing compares itself with getOrder by identity, so what setOrder
 * stores decides all three answers.
 */
package com.didi.sdk.business.core.broadorder.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds the broadcast order being grabbed and tells its listeners the results for that order.
 */
public interface IBroadOrderCache {

    void clear();

    void setOrder(@NonNull BroadOrder broadOrder);

    /**
     * Nullable; BroadOrderBusinessService passes the result on as it is.
     */
    @Nullable
    BroadOrder getOrder();

    boolean isOrderEmpty();

    void addListener(@NonNull IOnBroadOrderResultListener listener);

    void removeListener(@NonNull IOnBroadOrderResultListener listener);

    void postResultStrived(@NonNull BroadOrderStriveResult result);

    void postResultCanceledFromApi(@NonNull BroadOrderStriveResult result);

    void postStriveSucceed(@NonNull BroadOrderStriveResult result);

    /**
     * Results for the cached order; a listener that does not refuse orders need not hear the
     * refusal and change results.
     */
    interface IOnBroadOrderResultListener {

        void onStrived(@NonNull BroadOrderStriveResult result);

        void onCanceledFromApi(@NonNull BroadOrderStriveResult result);

        void onCanceledFromPush(BroadOrderResultCancelled result);

        void onStriveSucceed(@NonNull BroadOrderStriveResult result);

        void onStriveFailed(@NonNull BroadOrderStriveResult result);

        default void onRefuseSucceed(BroadOrderRefuseResponse result) {
        }

        default void onRefuseFailed(BroadOrderRefuseResponse result) {
        }

        default void onOrderChanged(String oid) {
        }
    }
}
