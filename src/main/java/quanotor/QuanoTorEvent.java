/*
 * Holds one route event: a state, a flash mode, top and bottom text, start, end and icon positions
 * with their coordinate indexes, a distance, a progress value and route and link ids. The nested
 * Builder collects values through chained setters, and build() copies them into a new instance.
 * The event's fields are also public, so code can set them directly after building. Getters only
 * return fields and never check or compute anything.
 */
package quanotor;

import androidx.annotation.Nullable;

import com.didi.map.outer.model.LatLng;

public class QuanoTorEvent {

    /**
     * Codes for state. The field is a plain int, so nothing limits it to these values, and an
     * event whose state is never set reads 0, which equals STATE_NONE.
     */
    public static final int STATE_ACTIVE = 0x01;
    public static final int STATE_PAUSED = 0x02;
    public static final int STATE_ENDED = 0x03;
    public static final int STATE_CANCELLED = 0x04;
    public static final int STATE_NONE = 0x00;


    /**
     * Codes for flashState, numbered separately from the state codes; an unset flashState is 0,
     * the same as FLASH_NONE.
     */
    public static final int FLASH_ON = 1;
    public static final int FLASH_BLINK = 2;
    public static final int FLASH_OFF = 3;
    public static final int FLASH_NONE = 0;

    public int state;
    public int flashState;
    @Nullable
    public String topContent;
    @Nullable
    public String bottomContent;
    @Nullable
    public LatLng startPos;
    /**
     * The index paired with startPos. Like endCoorIdx and iconCoorIdx, it defaults to 0 when
     * unset, so a real index of 0 can't be told apart from one that was never given.
     */
    public int startCoorIdx;
    public float distance;
    @Nullable
    public LatLng endPos;
    public int endCoorIdx;

    public int iconCoorIdx;
    public LatLng iconPos;

    public int eventId;
    public long routeId;
    public long linkId;
    public boolean forceUpdate;
    public float progress;

    /**
     * 禁停状态
     *
     * @return int
     */
    public int getState() {
        return state;
    }

    /**
     * 顶部文字内容
     *
     * @return String
     */
    public @Nullable
    String getTopContent() {
        return topContent;
    }

    /**
     * 底部文字内容
     *
     * @return String
     */
    public @Nullable
    String getBottomContent() {
        return bottomContent;
    }

    /**
     * 禁停区的起始点的经纬度位置
     *
     * @return LatLng
     */
    public @Nullable
    LatLng getStartPos() {
        return startPos;
    }

    /**
     * 禁停区的终点的经纬度位置
     *
     * @return LatLng
     */
    public @Nullable
    LatLng getEndPos() {
        return endPos;
    }

    public float getDistance() {
        return distance;
    }

    public int getEventId() {
        return eventId;
    }

    /**
     * 禁停信息对应的RouteId
     *
     * @return long
     */
    public long getRouteId() {
        return routeId;
    }

    /**
     * 禁停信息对应的LinkId
     *
     * @return long
     */
    public long getLinkId() {
        return linkId;
    }

    @Override
    public String toString() {
        // Lists every field except distance and progress, so those two never appear in the text;
        // null strings and positions print as "null".
        return "QuanoTorEvent{" +
                "state=" + state +
                ", flashState=" + flashState +
                ", topContent='" + topContent + '\'' +
                ", bottomContent='" + bottomContent + '\'' +
                ", startPos=" + startPos +
                ", startCoorIdx=" + startCoorIdx +
                ", endPos=" + endPos +
                ", endCoorIdx=" + endCoorIdx +
                ", iconCoorIdx=" + iconCoorIdx +
                ", iconPos=" + iconPos +
                ", eventId=" + eventId +
                ", routeId=" + routeId +
                ", linkId=" + linkId +
                ", forceUpdate=" + forceUpdate +
                '}';
    }

    public int getStartCoorIdx() {
        return startCoorIdx;
    }

    public int getEndCoorIdx() {
        return endCoorIdx;
    }

    public int getIconCoorIdx() {
        return iconCoorIdx;
    }

    public LatLng getIconPos() {
        return iconPos;
    }

    public int getFlashState() {
        return flashState;
    }

    /**
     * @return 是否强制更新
     */
    public boolean isForceUpdate() {
        return forceUpdate;
    }

    /**
     * @return 禁停进度
     */
    public float getProgress() {
        return progress;
    }


    /**
     * Mirrors the event's fields with the same defaults (0, null, false). Each setter stores its
     * argument without checks and returns this, so calls can be chained in any order.
     */
    public static class Builder {
        public int state;
        public int flashState;
        @Nullable
        public String topContent;
        @Nullable
        public String bottomContent;
        @Nullable
        public LatLng startPos;
        public int startCoorIdx;
        public float distance;
        @Nullable
        public LatLng endPos;
        public int endCoorIdx;
        public int iconCoorIdx;
        public LatLng iconPos;
        public int eventId;
        public long routeId;
        public long linkId;
        public boolean forceUpdate;
        public float progress;

        public Builder() {
        }

        public Builder setState(int state) {
            this.state = state;
            return this;
        }

        public Builder setFlashState(int flashState) {
            this.flashState = flashState;
            return this;
        }

        public Builder setTopContent(@Nullable String topContent) {
            this.topContent = topContent;
            return this;
        }

        public Builder setBottomContent(@Nullable String bottomContent) {
            this.bottomContent = bottomContent;
            return this;
        }

        public Builder setStartPos(@Nullable LatLng startPos) {
            this.startPos = startPos;
            return this;
        }

        public Builder setStartCoorIdx(int startCoorIdx) {
            this.startCoorIdx = startCoorIdx;
            return this;
        }

        public Builder setDistance(float distance) {
            this.distance = distance;
            return this;
        }

        public Builder setEndPos(@Nullable LatLng endPos) {
            this.endPos = endPos;
            return this;
        }

        public Builder setEndCoorIdx(int endCoorIdx) {
            this.endCoorIdx = endCoorIdx;
            return this;
        }

        public Builder setIconCoorIdx(int iconCoorIdx) {
            this.iconCoorIdx = iconCoorIdx;
            return this;
        }

        public Builder setIconPos(LatLng iconPos) {
            this.iconPos = iconPos;
            return this;
        }

        public Builder setEventId(int eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder setRouteId(long routeId) {
            this.routeId = routeId;
            return this;
        }

        public Builder setLinkId(long linkId) {
            this.linkId = linkId;
            return this;
        }

        public Builder setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
            return this;
        }

        public Builder setProgress(float progress) {
            this.progress = progress;
            return this;
        }

        /**
         * Each call makes a new event from the builder's current values, so one builder can
         * produce several events. LatLng fields are assigned by reference, so those events share
         * the same position objects with each other and with the builder.
         */
        public QuanoTorEvent build() {
            QuanoTorEvent event = new QuanoTorEvent();
            event.state = state;
            event.topContent = topContent;
            event.bottomContent = bottomContent;
            event.startPos = startPos;
            event.startCoorIdx = startCoorIdx;
            event.distance = distance;
            event.endPos = endPos;
            event.endCoorIdx = endCoorIdx;
            event.progress = progress;
            event.iconPos = iconPos;
            event.iconCoorIdx = iconCoorIdx;
            event.flashState = flashState;
            event.eventId = eventId;
            event.routeId = routeId;
            event.linkId = linkId;
            event.forceUpdate = forceUpdate;
            return event;
        }
    }
}
