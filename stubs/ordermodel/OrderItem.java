// Stand-in for the order SDK's models (not served): an order as the order service fetched it.
package ordermodel;

import com.google.gson.annotations.SerializedName;

public class OrderItem {

    @SerializedName("oid")
    public String oid;

    @SerializedName("travel_id")
    public String travelId;

    @SerializedName("status")
    public int status;
}
