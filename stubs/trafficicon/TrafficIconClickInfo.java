// Stand-in for the map SDK's traffic icon click info (map renderer, not rebuilt): what a click on a traffic icon reports.
package trafficicon;

import com.didi.map.outer.model.LatLng;

import java.util.List;

public class TrafficIconClickInfo {
    private long iconId;
    private int iconType;
    private float angle;
    private LatLng iconPosition;
    private String iconHint;
    private String imgUrl;
    private List<LatLng> geos;
    private String labelTitle;
    private String labelDesc;
    private String locDescription;
    private int explainType;

    public void setIconId(long iconId) {
        this.iconId = iconId;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setIconPosition(LatLng iconPosition) {
        this.iconPosition = iconPosition;
    }

    public void setIconHint(String iconHint) {
        this.iconHint = iconHint;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setGeos(List<LatLng> geos) {
        this.geos = geos;
    }

    public void setLabelTitle(String labelTitle) {
        this.labelTitle = labelTitle;
    }

    public void setLabelDesc(String labelDesc) {
        this.labelDesc = labelDesc;
    }

    public void setLocDescription(String locDescription) {
        this.locDescription = locDescription;
    }

    public void setExplainType(int explainType) {
        this.explainType = explainType;
    }

    @Override
    public String toString() {
        return "TrafficIconClickInfo{iconId=" + iconId + ", iconType=" + iconType + ", angle=" + angle
                + ", iconPosition=" + iconPosition + ", iconHint=" + iconHint + ", imgUrl=" + imgUrl
                + ", geos=" + geos + ", labelTitle=" + labelTitle + ", labelDesc=" + labelDesc
                + ", locDescription=" + locDescription + ", explainType=" + explainType + "}";
    }
}
