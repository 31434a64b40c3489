// Stand-in for the state-detection module's list model (not served): the rows of the driver's state list.
package fl;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StateItems {
    @SerializedName("items")
    public List<Item> items;

    /** One state row: title, when it was detected (ms), its place in the list and an optional action. */
    public static class Item {
        @SerializedName("title")
        public String title;

        @SerializedName("timestamp")
        public long timestamp;

        @SerializedName("position")
        public int position;

        @SerializedName("action")
        public Action action;
    }

    /** The row's button: its text and the page it opens. */
    public static class Action {
        @SerializedName("text")
        public String text;

        @SerializedName("url")
        public String url;
    }
}
