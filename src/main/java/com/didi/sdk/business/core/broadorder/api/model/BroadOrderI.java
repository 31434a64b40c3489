/*
 * Declares the accessors every order implementation supplies: identifiers and tags, status flags,
 * remaining seconds, city, and start, end and route points.
 */
package com.didi.sdk.business.core.broadorder.api.model;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.MapServiceProvider;

import java.util.List;

public interface BroadOrderI {

    int DEFAULT_TYPE = 2;

    int getType();

    int getLevel();

    String getOrderNo();

    String getOrderTag();

    boolean isCanStrive();

    boolean isExpired();

    boolean isAssigned();

    int getOrderStatus();

    int getRemainSeconds();

    String getOrderSerial();

    boolean isAutoStrive();

    boolean isSelected();

    int getOrderType();

    boolean isRecommended();

    boolean isFinished();

    boolean isGrabbing();

    /**
     * Start and end points are marked non-null, so implementations must return a point object; the
     * route list carries no such mark.
     */
    @NonNull
    MapServiceProvider.Poi getStartPoi();

    @NonNull
    MapServiceProvider.Poi getEndPoi();

    List<MapServiceProvider.Poi> getRoutePois();

    String getCityName();

    boolean isOverseas();

}
