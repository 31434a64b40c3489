/*
 * Describes one navigation camera at a map point: display fields (icon file, anchor, bubble,
 * names), ranking fields (priority, level, weight) and an eyeType code checked by range helpers.
 * Descriptors can be chained through nextDescriptor. equals compares only eyeType, speed, weight
 * and mapPoint. A descriptor without a mapPoint is equal only to itself.
 */
package navigation;

import androidx.annotation.NonNull;

import com.didi.map.outer.model.LatLng;

/**
 * 导航相机描述
 */
public class CameraDescriptor {
    //索引值
    public int index;
    public boolean anchorCenter;
    //相机文件名
    public String fileName = "";
    //相机组ID
    public int groupId;
    public int bubbleType;
    //相机描述
    public String describe;
    public boolean highlighted = false;
    public boolean active = false;
    public boolean isHidden = false;
    public boolean isEnabled = false;
    public String shortName = "";
    //相机优先级
    public int priority = 0;
    public String soundName = "";
    public int direction;
    public int curDirection;
    /**
     * Points to another descriptor so that descriptors can form a chain. It is null by default.
     */
    public CameraDescriptor nextDescriptor;
    public int eyeType;
    // 距离当前自车位置
    public int distance = -1;
    /**
     * 相机所在的地图点
     */
    @NonNull
    public LatLng mapPoint;
    public int speed;
    public int level = 0;
    public int weight;

    /**
     * eyeType是否为EYE_TYPE_TOP_DOWN
     */
    public boolean isTopDownEye() {
        return EYE_TYPE_TOP_DOWN == eyeType;
    }

    // priority为1时标记为active，已标记的保持不变
    public boolean refreshActive() {
        // Once active is true it stays true. Priority 1 is not one of the named PRIORITY constants
        // (2, 3, 4). Example: priority 1 sets active, and a later change to priority 3 leaves it
        // set.
        active = active || (priority == 1);
        return active;
    }

    /**
     * eyeType是否在EYE_TYPE_FOLLOW到EYE_TYPE_TOP_DOWN之间
     */
    public boolean isValidEyeType() {
        // Accepts 500, 501 and 502 (follow, overview, top-down) because the three codes are
        // consecutive.
        return (EYE_TYPE_FOLLOW <= eyeType) && (eyeType <= EYE_TYPE_TOP_DOWN);
    }

    /**
     * 优先级是否为中、高、低之一
     */
    public boolean hasExtendedPriority() {
        // The default priority 0 returns false, and so does priority 1.
        return priority == PRIORITY_MEDIUM ||
                priority == PRIORITY_HIGH ||
                priority == PRIORITY_LOW;
    }

    /**
     * eyeType是否在19到23之间
     */
    public boolean isZoomRangeEye() {
        // This 19 to 23 range lies apart from the 500 to 502 eye codes, so isValidEyeType and
        // isZoomRangeEye never both hold for one descriptor.
        return (eyeType >= 19) && (eyeType <= 23);
    }

    //相机优先级低
    public static final int PRIORITY_LOW = 4;

    //相机优先级中
    public static final int PRIORITY_MEDIUM = 2;

    //相机优先级高
    public static final int PRIORITY_HIGH = 3;

    public static final int BUBBLE_NONE = 0;

    public static final int BUBBLE_SIMPLE = 1;

    //相机以图标底部作为锚点
    public static final int ANCHOR_BOTTOM = 2;

    //相机以图标顶部作为锚点
    public static final int ANCHOR_TOP = 1;

    public static final int EYE_TYPE_OVERVIEW = 501;

    public static final int EYE_TYPE_FOLLOW = 500;

    public static final int EYE_TYPE_TOP_DOWN = 502;

    //北朝向
    public final static int DIRECTION_NORTH_UP = 0;

    //车头朝向
    public final static int DIRECTION_HEADING_UP = 1;

    @Override
    public boolean equals(Object target) {
        if (this == target)
            return true;

        if (!(target instanceof CameraDescriptor))
            return false;

        CameraDescriptor to = (CameraDescriptor) target;
        if (to == null) return false;

        // index, priority, fileName and the other fields play no part. If either mapPoint is null
        // the result is false, even when eyeType, speed and weight all match.
        return (mapPoint != null && to.mapPoint != null) ?
                ((this.eyeType == to.eyeType) &&
                        (this.speed == to.speed) &&
                        (this.weight == to.weight) &&
                        this.mapPoint.equals(to.mapPoint)) : false;
    }

    @Override
    public String toString() {
        return "NavigationCameraDescriptor{" +
                "index=" + index +
                ", distance=" + distance +
                ", eyeType=" + eyeType +
                ", speed=" + speed +
                ", mapPoint=" + mapPoint +
                ", weight=" + weight +
                ", anchorCenter=" + anchorCenter +
                ", fileName='" + fileName + '\'' +
                ", groupId=" + groupId +
                ", bubbleType=" + bubbleType +
                ", direction=" + direction +
                ", curDirection=" + curDirection +
                ", describe='" + describe + '\'' +
                '}';
    }
}
