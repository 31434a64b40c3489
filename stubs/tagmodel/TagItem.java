// Stand-in for the tag library's tag model (not served): one tag as the backend sends it.
package tagmodel;

import com.google.gson.annotations.SerializedName;

import model.Tag;

public class TagItem implements Tag {
    @SerializedName("text")
    public String text;

    @SerializedName("text_color")
    public String textColor;

    @SerializedName("icon_url")
    public String iconUrl;

    @SerializedName("bg_colors")
    public String[] backgroundColors;

    @Override
    public String optText() {
        return text;
    }

    @Override
    public String optTextColor() {
        return textColor;
    }

    @Override
    public String optIconUrl() {
        return iconUrl;
    }

    @Override
    public String[] optBackgroundColors() {
        return backgroundColors;
    }
}
