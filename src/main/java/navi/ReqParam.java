/*
 * Holds the parameters of one navigation request as a mutable set of public fields, each also
 * reachable through a getter and setter. Callers either fill an instance directly or go through
 * the nested Builder. Builder's with-methods forward to the setters on a working instance it owns,
 * and its build() returns a field-by-field copy made by the copy constructor. That copy is
 * shallow, so the route strategy, passway list and guide point objects stay shared between the
 * builder and every instance it has built.
 */
package navi;

import com.didi.hawiinav.v2.request.params.GuidePoint;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.hawiinav.v2.request.params.RouteStrategy;
import com.didi.navi.outer.json.PageType;

import java.util.List;

public class ReqParam {

    /**
     * Plain int type codes; note the values are not in declaration order, with primary being 1 and
     * secondary 2.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_SECONDARY = 2;
    public static final int TYPE_PRIMARY = 1;

    /**
     * Every field is public as well as wrapped by accessors, so code can bypass the setters
     * entirely.
     */
    public boolean autoNav;
    public String naviEngine;
    public String orderId;
    public int orderStage;
    public String dispatchId;
    public String dispatchType;
    public int source;
    public int bizType;
    public String passengerTraceId;
    public boolean requestExtendData;
    public boolean yawResidentialEnable;
    public boolean newAccidentBubbleEnable;
    public boolean isBTSScene;
    public boolean newVecEnlargeMapEnable;
    public String passengerId;
    public String tripId;
    public String plateNumber;
    public RouteStrategy routeStrategy;
    public boolean isDolphin;
    /**
     * Starts at -1 rather than Java's default 0, so an instance that never had setNaviPage or
     * withNaviPage called carries -1; built instances keep it because the copy constructor copies
     * the field as is.
     */
    public int naviPage = -1;
    public boolean manualStartPoint;
    /**
     * Held by reference: the setter, getter and copy constructor never copy the list, so changes
     * made to it after it is set show up in every ReqParam holding it.
     */
    public List<NaviPoi> haitunPasswayList;
    public GuidePoint guidePoint;

    /**
     * Defaults to PageType.UNKNOWN instead of null; setPageType accepts null and nothing here
     * restores the default.
     */
    public PageType pageType = PageType.UNKNOWN;

    /**
     * An int rather than a boolean, defaulting to 0; neither the setter nor the builder checks its
     * range.
     */
    public int notAutoArrive = 0;

    /**
     * Initialised to a non-null empty string, unlike the other String fields, which start as null.
     */
    public String hhSfcType = "";

    /**
     * Leaves every field at its declared default; Builder uses it to create its working instance.
     */
    public ReqParam() {}

    @Override
    public String toString() {
        // Covers all 26 instance fields, in an order that differs from declaration (pageType
        // follows passengerId). String fields are wrapped in single quotes except hhSfcType. Null
        // references print as null, and the list and nested objects contribute their own toString
        // output.
        return "ReqParam{" + "autoNav=" + autoNav + ", naviEngine='" + naviEngine + '\'' + ", orderId='" + orderId + '\''
                + ", orderStage=" + orderStage + ", dispatchId='" + dispatchId + '\'' + ", dispatchType='"
                + dispatchType + '\'' + ", source=" + source + ", bizType=" + bizType + ", passengerTraceId='"
                + passengerTraceId + '\'' + ", requestExtendData=" + requestExtendData + ", yawResidentialEnable="
                + yawResidentialEnable + ", newAccidentBubbleEnable=" + newAccidentBubbleEnable + ", isBTSScene="
                + isBTSScene + ", newVecEnlargeMapEnable=" + newVecEnlargeMapEnable + ", passengerId='" + passengerId
                + '\'' + ", pageType=" + pageType + ", tripId='" + tripId + '\'' + ", plateNumber='" + plateNumber
                + '\'' + ", routeStrategy=" + routeStrategy + ", isDolphin=" + isDolphin + ", naviPage=" + naviPage
                + ", manualStartPoint=" + manualStartPoint + ", haitunPasswayList=" + haitunPasswayList + ", guidePoint="
                + guidePoint + ", notAutoArrive=" + notAutoArrive + ", hhSfcType=" + hhSfcType + '}';
    }

    /**
     * Shallow copy: each of the 26 fields is read and assigned, so object-valued fields end up
     * shared with the source. A field added to the class must also be added here, otherwise
     * Builder.build() silently resets it to its declared default. A null argument fails with
     * NullPointerException on the first getter call.
     */
    public ReqParam(ReqParam reqParam) {
        // Reads through the getters rather than the fields, so a subclass overriding a getter
        // changes what gets copied.
        autoNav = reqParam.isAutoNav();
        naviEngine = reqParam.getNaviEngine();
        orderId = reqParam.getOrderId();
        passengerId = reqParam.getPassengerId();
        orderStage = reqParam.getOrderStage();
        dispatchId = reqParam.getDispatchId();
        dispatchType = reqParam.getDispatchType();
        source = reqParam.getSource();
        bizType = reqParam.getBizType();
        passengerTraceId = reqParam.getPassengerTraceId();
        requestExtendData = reqParam.isRequestExtendData();
        yawResidentialEnable = reqParam.isYawResidentialEnable();
        newAccidentBubbleEnable = reqParam.isNewAccidentBubbleEnable();
        isBTSScene = reqParam.isBTSScene();
        newVecEnlargeMapEnable = reqParam.isNewVecEnlargeMapEnable();
        tripId = reqParam.getTripId();
        plateNumber = reqParam.getPlateNumber();
        routeStrategy = reqParam.getRouteStrategy();
        isDolphin = reqParam.isDolphin();
        naviPage = reqParam.getNaviPage();
        manualStartPoint = reqParam.isManualStartPoint();
        haitunPasswayList = reqParam.getHaitunPasswayList();
        guidePoint = reqParam.getGuidePoint();
        pageType = reqParam.getPageType();
        notAutoArrive = reqParam.getNotAutoArrive();
        hhSfcType = reqParam.getHhSfcType();
    }

    public int getNotAutoArrive() {
        return notAutoArrive;
    }

    public void setNotAutoArrive(int notAutoArrive) {
        this.notAutoArrive = notAutoArrive;
    }

    public PageType getPageType() {
        return pageType;
    }

    public void setPageType(PageType pageType) {
        this.pageType = pageType;
    }

    public boolean isNewAccidentBubbleEnable() {
        return newAccidentBubbleEnable;
    }

    public void setNewAccidentBubbleEnable(boolean newAccidentBubbleEnable) {
        this.newAccidentBubbleEnable = newAccidentBubbleEnable;
    }

    public boolean isAutoNav() {
        return autoNav;
    }

    public void setAutoNav(boolean autoNav) {
        this.autoNav = autoNav;
    }

    public String getNaviEngine() {
        return naviEngine;
    }

    public void setNaviEngine(String naviEngine) {
        this.naviEngine = naviEngine;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderStage() {
        return orderStage;
    }

    public void setOrderStage(int orderStage) {
        this.orderStage = orderStage;
    }

    public String getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(String dispatchId) {
        this.dispatchId = dispatchId;
    }

    public String getDispatchType() {
        return dispatchType;
    }

    public void setDispatchType(String dispatchType) {
        this.dispatchType = dispatchType;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public String getPassengerTraceId() {
        return passengerTraceId;
    }

    public void setPassengerTraceId(String passengerTraceId) {
        this.passengerTraceId = passengerTraceId;
    }

    public boolean isRequestExtendData() {
        return requestExtendData;
    }

    public void setRequestExtendData(boolean requestExtendData) {
        this.requestExtendData = requestExtendData;
    }

    public boolean isYawResidentialEnable() {
        return yawResidentialEnable;
    }

    public void setYawResidentialEnable(boolean yawResidentialEnable) {
        this.yawResidentialEnable = yawResidentialEnable;
    }

    /**
     * 是否是BTS场景
     */
    public boolean isBTSScene() {
        return isBTSScene;
    }

    public void setBTSScene(boolean BTSScene) {
        isBTSScene = BTSScene;
    }

    public boolean isNewVecEnlargeMapEnable() {
        return newVecEnlargeMapEnable;
    }

    public void setNewVecEnlargeMapEnable(boolean newVecEnlargeMapEnable) {
        this.newVecEnlargeMapEnable = newVecEnlargeMapEnable;
    }

    public String getPassengerId() {
        return passengerId;
    }

    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public RouteStrategy getRouteStrategy() {
        return routeStrategy;
    }

    public void setRouteStrategy(RouteStrategy routeStrategy) {
        this.routeStrategy = routeStrategy;
    }


    public boolean isDolphin() {
        return isDolphin;
    }

    public void setDolphin(boolean dolphin) {
        isDolphin = dolphin;
    }

    public int getNaviPage() {
        return naviPage;
    }

    public void setNaviPage(int naviPage) {
        this.naviPage = naviPage;
    }

    public boolean isManualStartPoint() {
        return manualStartPoint;
    }

    public void setManualStartPoint(boolean manualStartPoint) {
        this.manualStartPoint = manualStartPoint;
    }

    public List<NaviPoi> getHaitunPasswayList() {
        return haitunPasswayList;
    }

    public void setHaitunPasswayList(List<NaviPoi> haitunPasswayList) {
        this.haitunPasswayList = haitunPasswayList;
    }

    public GuidePoint getGuidePoint() {
        return guidePoint;
    }

    public void setGuidePoint(GuidePoint guidePoint) {
        this.guidePoint = guidePoint;
    }

    public String getHhSfcType() {
        return hhSfcType;
    }

    public void setHhSfcType(String hhSfcType) {
        this.hhSfcType = hhSfcType;
    }


    /**
     * Fluent builder: each with-method applies one setter to params and returns the same Builder,
     * so calls can be chained in any order. A later call for the same field overwrites an earlier
     * one.
     */
    public static class Builder {
        /**
         * Public and kept across build() calls. Calling build() twice yields two separate ReqParam
         * objects. Later with-calls change only instances built afterwards, except through shared
         * object-valued fields such as the passway list.
         */
        public ReqParam params;

        /**
         * Starts from the no-arg constructor, so fields never set through a with-method keep their
         * declared defaults, e.g. naviPage -1 and pageType UNKNOWN.
         */
        public Builder() {
            params = new ReqParam();
        }

        public Builder withDolphin(boolean enable) {
            params.setDolphin(enable);
            return this;
        }

        public Builder withRouteStrategy(RouteStrategy routeStrategy) {
            params.setRouteStrategy(routeStrategy);
            return this;
        }

        public Builder withNewVecEnlargeMapEnable(boolean newVecEnlargeMapEnable) {
            params.setNewVecEnlargeMapEnable(newVecEnlargeMapEnable);
            return this;
        }

        public Builder withGuidePoint(GuidePoint guidePoint) {
            params.setGuidePoint(guidePoint);
            return this;
        }

        public Builder withDispatchId(String dispatchId) {
            params.setDispatchId(dispatchId);
            return this;
        }

        public Builder withAutoNav(boolean autoNav) {
            params.setAutoNav(autoNav);
            return this;
        }

        public Builder withTripId(String tripId) {
            params.setTripId(tripId);
            return this;
        }

        public Builder withYawResidentialEnable(boolean yawResidentialEnable) {
            params.setYawResidentialEnable(yawResidentialEnable);
            return this;
        }

        public Builder withPlateNumber(String plateNumber) {
            params.setPlateNumber(plateNumber);
            return this;
        }

        public Builder withDispatchType(String dispatchType) {
            params.setDispatchType(dispatchType);
            return this;
        }

        public Builder withOrderStage(int orderStage) {
            params.setOrderStage(orderStage);
            return this;
        }

        public Builder withPassengerId(String passengerId) {
            params.setPassengerId(passengerId);
            return this;
        }

        /**
         * Stores the caller's list itself; mutating that list later also changes it inside every
         * ReqParam already built from this builder.
         */
        public Builder withHaitunPasswayList(List<NaviPoi> haitunPasswayList) {
            params.setHaitunPasswayList(haitunPasswayList);
            return this;
        }

        public Builder withOrderId(String orderId) {
            params.setOrderId(orderId);
            return this;
        }

        public Builder withSource(int source) {
            params.setSource(source);
            return this;
        }

        public Builder withNotAutoArrive(int notAutoArrive) {
            params.setNotAutoArrive(notAutoArrive);
            return this;
        }

        public Builder withBTSScene(boolean isBTSScene) {
            params.setBTSScene(isBTSScene);
            return this;
        }

        public Builder withNaviEngine(String naviEngine) {
            params.setNaviEngine(naviEngine);
            return this;
        }

        public Builder withPassengerTraceId(String passengerTraceId) {
            params.setPassengerTraceId(passengerTraceId);
            return this;
        }

        public Builder withNewAccidentBubbleEnable(boolean enable) {
            params.setNewAccidentBubbleEnable(enable);
            return this;
        }

        public Builder withBizType(int bizType) {
            params.setBizType(bizType);
            return this;
        }

        public Builder withHhSfcType(String hhSfcType) {
            params.setHhSfcType(hhSfcType);
            return this;
        }

        public Builder withManualStartPoint(boolean manualStartPoint) {
            params.setManualStartPoint(manualStartPoint);
            return this;
        }

        public Builder withNaviPage(int naviPage) {
            params.setNaviPage(naviPage);
            return this;
        }

        public Builder withPageType(PageType pageType) {
            params.setPageType(pageType);
            return this;
        }

        public Builder withRequestExtendData(boolean requestExtendData) {
            params.setRequestExtendData(requestExtendData);
            return this;
        }

        /**
         * Returns a copy made by the copy constructor rather than params itself. The builder can
         * therefore keep being modified without changing the primitive or String fields of the
         * returned object.
         */
        public ReqParam build() {
            return new ReqParam(params);
        }
    }
}
