// Stand-in for the order SDK's status answer (not served): an order's status and business. Listed in the home area; written here only because FilterOrder blocks the serving core; the merge keeps one copy.
package order;

import com.google.gson.annotations.SerializedName;

public class OrderStatusResponse {

    @SerializedName("status")
    public int status;

    @SerializedName("business_id")
    public int businessId;

    public int getStatus() {
        return status;
    }

    public int getBusinessId() {
        return businessId;
    }
}
