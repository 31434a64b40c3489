/*
 * Plain data holder for one attach outcome. It pairs the raw location with the attached point,
 * segment index, offset and control-point indices, plus motion, accuracy and timing values. Fields
 * are public, and any that are never set keep the Java defaults of false, null or 0. toString
 * prints every field for logging.
 */
package navigation;

import com.didi.map.outer.model.LatLng;

/**
 * 路网吸附结果
 */
public class AttachResult{

    /** 该点是否成功吸附到道路上*/
    public boolean validAttach;

    /** 经纬度*/
    public LatLng location;

    /** 吸附结果点经纬度*/
    public LatLng attached;

    /** 吸附到的起点位置*/
    public LatLng originPoint;

    /** 吸附结果点INDEX*/
    public int segmentIndex;

    /** 吸附结果点偏移量*/
    public double shapeOffset;

    /** 前控点索引*/
    public int prePointIndex;

    /** 未经过平滑的前控点索引*/
    public int originalPrePointIndex;

    /** 点的方向角*/
    public float direction;

    /** 点的速度*/
    public float velocity;

    /** 客户端时间戳*/
    public long localTime;

    public long preProcessTime;

    /** 经纬度精度*/
    public float locationAccuracy;

    /** 点的时间*/
    public long timeStamp;

    @Override
    public String toString() {
        // Some printed labels differ from the field names, for example isValidAttach for
        // validAttach, so anyone reading logs should match the printed labels.
        return "NavigationAttachResult{" +
                "isValidAttach=" + validAttach +
                ", location=" + location +
                ", attached=" + attached +
                ", originPoint=" + originPoint +
                ", segmentIndex=" + segmentIndex +
                ", shapeOffset=" + shapeOffset +
                ", prePointIndex=" + prePointIndex +
                ", orignalPrePointIndex=" + originalPrePointIndex +
                ", direction=" + direction +
                ", velocity=" + velocity +
                ", localTime=" + localTime +
                ", preProcessTime=" + preProcessTime +
                ", locationAccuracy=" + locationAccuracy +
                ", timeStamp=" + timeStamp +
                '}';
    }
}
