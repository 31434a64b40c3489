/*
 * Forwards location fixes to SampleCollector's static receiver. Each fix becomes a LocationSample
 * holding accuracy, bearing, speed and timestamp. It keeps no state of its own, and it is always
 * enabled.
 */
package app.risk;

import androidx.annotation.NonNull;

import com.didichuxing.tracklib.checker.Checker;
import com.didichuxing.tracklib.checker.CrashContext;
import com.didichuxing.tracklib.model.Location;

import collector.SampleCollector;
import tracksample.LocationSample;

public class LocationForwardChecker implements Checker<Location> {

  @Override
  public int getScene() {
    return 2;
  }

  @Override
  public int getCheckMode() {
    return 4;
  }

  @Override
  public boolean isSceneMatched(int checkerSceneMode) {
    // Tests scene bits as a mask. For scene 2, mode 3 gives 3 & 2 = 2 and matches, while mode 1
    // gives 0 and does not.
    return (checkerSceneMode & getScene()) != 0;
  }


  @Override
  public void onData(@NonNull Location data) {
    // Skips building a sample when no one is listening.
    if(SampleCollector.receiver==null){
      return;
    }
    LocationSample sample = new LocationSample();
    sample.accuracy = data.getAccuracy();
    sample.bearing = data.getBearing();
    sample.speed = data.getMSSpeed();
    sample.timestamp = data.getTimeStamp();

    try {
      // The receiver is a static field, so it is read again here in case it changed after the
      // first check.
      if(SampleCollector.receiver!=null){
        SampleCollector.receiver.onSample(sample);
      }
    } catch (Exception e) {
      // Exceptions from the receiver are printed and swallowed, so onData never throws them back
      // to its caller.
      e.printStackTrace();
    }
  }

  @Override
  public boolean isEnabled() {
    return true;
  }

  @Override
  public void onStop() {
  }

  @Override
  public void setCrashContext(CrashContext crashContext) {

  }

  @Override
  public void reset() {

  }
}
