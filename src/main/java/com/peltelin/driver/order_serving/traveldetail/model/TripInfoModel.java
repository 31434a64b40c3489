/*
 * Wraps a possibly null NTripInfoResponse and returns its parsed travel detail, giving null when
 * either the response or its data is missing.
 */
package com.peltelin.driver.order_serving.traveldetail.model;

/**
 * 这里保存的是行程页的Model
 */
public class TripInfoModel {

    public final NTripInfoResponse response;

    public TripInfoModel(NTripInfoResponse response) {
        this.response = response;
    }

    public NTripInfoResponse.TravelDetail getTravelDetail() {
        return response != null ? (response.travel_list != null ? response.travel_list : null) : null;
    }

    public NTripInfoResponse getResponse() {
        return response;
    }
}
