/*
 * Matches each bicycle location against the warn data supplied through update, using
 * JoltWarnMatcher on a background task. A single monitor context is passed to every match, so its
 * state carries from one fix to the next. On a hit, it raises a jolt warning with the context's
 * last alert location and warn type, plus the data version and city index stored at that moment.
 */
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

public class JoltBicycleChecker extends BaseChecker<Location> implements WarnDataListener {
  /**
   * Shared by every match call; the alert location and warn type are read from it after a hit.
   */
  public BicycleMonitorContext monitorContext = new BicycleMonitorContext();
  /**
   * Stays null until update is called; it is passed to the matcher as it stands.
   */
  public Map<String, List<DrivingWarnData>> warnData;
  public String dataVersion;
  public int cityId;

  public JoltBicycleChecker(CheckerCallback<Location> checkerCallBack) {
    super(checkerCallBack);
  }

  @Override
  public void onData(@NonNull final Location data) {
    // Copies latitude, longitude and timestamp on the calling thread, so the task never reads the
    // Location object later.
    final GeoLocation geo = GeoLocation.builder()
            .latitude(data.getLatitude())
            .longitude(data.getLongitude())
            .timestamp(data.getTimeStamp())
            .build();
    runAsync(new Runnable() {
      @Override
      public void run() {
        // warnData, dataVersion and cityId are read when the task runs, so an update made after
        // scheduling applies to this match.
        boolean isHit = JoltWarnMatcher
                .match(geo, monitorContext, warnData);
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
    return 3;
  }

  @Override
  public void reset() {

  }

  @Override
  public void update(int index, String dataVersion, Map<String, List<DrivingWarnData>> data) {
    // The listener's index is kept as the city id reported with each warning.
    cityId = index;
    this.dataVersion = dataVersion;
    warnData = data;
  }
}
