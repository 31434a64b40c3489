/*
 * Mutable holder for one lane-arrow record: public fields that start as null or 0 and are filled
 * in directly by callers, plus a comma-separated toString.
 */
package navigation;

import android.graphics.Bitmap;

import com.didi.map.outer.model.LatLng;

public class LaneDescriptor {
    //箭头位置
    public LatLng position = null;
    //箭头点标识
    public  int id = 0;
    //车道箭头类型
    public String laneType;
    //车道箭头方向
    public String direction;
    //图标url
    public String iconUrl;
    public String label;
    public Bitmap icon = null;
    //图标宽度比例
    public int width = 0;
    //图标数量
    public int count = 0;
    //最后一次箭头添加数据时间
    public long timestamp = 0;
    public int status = 0;
    //车道箭头文本
    public String text;
    //车道箭头序号
    public int index = 0;

    @Override
    public String toString() {
        // Prints id first, then position and the rest in field order; label and icon are left out
        // of the string.
        return "NavigationLaneDescriptor{ " + id + "," + position + "," + laneType + "," + direction + "," + iconUrl + "," + width + "," + count + "," + timestamp + "," + status + "," + text + "," + index + "}";
    }
}
