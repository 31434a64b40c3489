package app.risk;

import androidx.annotation.NonNull;

import com.didichuxing.tracklib.checker.BaseChecker;
import com.didichuxing.tracklib.checker.CheckerCallback;
import com.didichuxing.tracklib.checker.ConfigType;
import com.didichuxing.tracklib.model.Location;
import com.kuaidadi.wanxiang.jolt.bean.BicycleMonitorContext;
import com.kuaidadi.wanxiang.jolt.bean.DrivingWarnData;
import com.kuaidadi.wanxiang.jolt.bean.GeoLocation;

import java.util.List;
import java.util.Map;

import jolt.JoltWarnMatcher;

/**
 * Does the same matching as the bicycle checker, but reports under scene 1. Each location becomes
 * a GeoLocation, which is matched on a background task against the per-key warn lists from update.
 * A hit raises a jolt warning. The warning carries the alert location and warn type taken from the
 * shared monitor context, together with the stored data version and city id.
 */
public class JoltDrivingChecker extends BaseChecker<Location> implements WarnDataListener {
  /**
   * One context is kept for the whole life of the checker, so match state persists between fixes.
   */
  public BicycleMonitorContext monitorContext = new BicycleMonitorContext();
  /**
   * Null until the first update; replaced as a whole on each update.
   */
  public Map<String, List<DrivingWarnData>> warnData;
  public String dataVersion;
  public int cityId;

  public JoltDrivingChecker(CheckerCallback<Location> checkerCallBack) {
    super(checkerCallBack);
  }

  @Override
  public void onData(@NonNull final Location data) {
    // Builds the GeoLocation before going async, so only this immutable snapshot crosses threads.
    final GeoLocation geo = GeoLocation.builder()
            .latitude(data.getLatitude())
            .longitude(data.getLongitude())
            .timestamp(data.getTimeStamp())
            .build();
    runAsync(new Runnable() {
      @Override
      public void run() {
        boolean isHit = JoltWarnMatcher
                .match(geo, monitorContext, warnData);
        // The context values are read right after a successful match, while they still describe
        // this hit.
        if (isHit) {
          onJoltWarn(monitorContext.getLastAlertGeo(),
                  dataVersion, cityId, monitorContext.getLastWarnType());
        }
      }
    });
  }

  @NonNull
  @Override
  public ConfigType getConfigType() {
    return ConfigType.JOLT;
  }

  @Override
  public int getCheckMode() {
    return 4;
  }

  @Override
  public int getScene() {
    return 1;
  }

  @Override
  public void reset() {

  }

  @Override
  public void update(int index, String dataVersion, Map<String, List<DrivingWarnData>> data) {
    // The index from update is what onJoltWarn later reports as the city id.
    cityId = index;
    this.dataVersion = dataVersion;
    warnData = data;
  }
}
