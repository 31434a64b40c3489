/*
 * Mutable holder for face-verification input: a liveness flag, an id, a data string and a numeric
 * type. Most setters return this, so calls can be chained.
 */
package com.didi.unifylogin.listener.pojo;

public class FaceParam {
    public boolean needLiveness;
    public String faceId;
    public String faceData;
    public int faceType;

    /**
     * Unlike the other setters, this one returns void, so it cannot sit in the middle of a chain.
     */
    public void setFaceType(int faceType) {
        this.faceType = faceType;
    }

    public boolean isNeedLiveness() {
        return needLiveness;
    }

    public String getFaceId() {
        return faceId;
    }

    public FaceParam setFaceId(String faceId) {
        this.faceId = faceId;
        return this;
    }

    /**
     * Defaults to false until set.
     */
    public FaceParam setNeedLiveness(boolean needLiveness) {
        this.needLiveness = needLiveness;
        return this;
    }

    public int getFaceType() {
        return faceType;
    }

    public FaceParam setFaceData(String faceData) {
        this.faceData = faceData;
        return this;
    }

    public String getFaceData() {
        return faceData;
    }
}
