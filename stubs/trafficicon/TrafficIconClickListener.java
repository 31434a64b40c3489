// Stand-in for the map SDK's traffic icon click listener (map renderer, not rebuilt).
package trafficicon;

public interface TrafficIconClickListener {
    void onTrafficIconClick(TrafficIconClickInfo info);
}
