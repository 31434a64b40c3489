/*
 * Turns one GnssMeasurementsEvent into a single text line. The line holds the wall-clock
 * milliseconds and nine comma-separated clock fields, then '|', then fifteen comma-separated
 * fields per measurement, each measurement ended by ';'. Optional values the device does not
 * report are written as the text 9999. Any exception is logged and the partial text built so far
 * is returned, so the result is never null.
 */
package app.positioning;

import android.location.GnssClock;
import android.location.GnssMeasurement;
import android.location.GnssMeasurementsEvent;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

public class GnssRecordFormatter {
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static String format(GnssMeasurementsEvent event) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // Wall-clock time of formatting, not a time taken from the event's clock.
            stringBuilder.append(System.currentTimeMillis()).append(",");

            GnssClock gnssClock = event.getClock();
            // The ternary yields an Object, so a reported value prints through its toString (12.5
            // gives "12.5") and an absent one prints as 9999.
            stringBuilder
                    .append(gnssClock.hasBiasNanos() ? gnssClock.getBiasNanos() : "9999")
                    .append(",");
            stringBuilder
                    .append(gnssClock.hasBiasUncertaintyNanos() ? gnssClock.getBiasUncertaintyNanos() : "9999")
                    .append(",");
            stringBuilder
                    .append(gnssClock.hasDriftNanosPerSecond() ? gnssClock.getDriftNanosPerSecond() : "9999")
                    .append(",");
            stringBuilder
                    .append(gnssClock
                            .hasDriftUncertaintyNanosPerSecond() ? gnssClock.getDriftUncertaintyNanosPerSecond() : "9999")
                    .append(",");
            stringBuilder
                    .append(gnssClock.hasFullBiasNanos() ? gnssClock.getFullBiasNanos() : "9999")
                    .append(",");
            // The discontinuity count and getTimeNanos are always written, with no 9999 fallback.
            stringBuilder
                    .append(gnssClock.getHardwareClockDiscontinuityCount())
                    .append(",");
            stringBuilder
                    .append(gnssClock.hasLeapSecond() ? gnssClock.getLeapSecond() : "9999")
                    .append(",");
            stringBuilder
                    .append(gnssClock.getTimeNanos())
                    .append(",");
            stringBuilder
                    .append(gnssClock
                            .hasTimeUncertaintyNanos() ? gnssClock.getTimeUncertaintyNanos() : "9999");
            // The last clock field has no trailing comma, so '|' directly separates the clock
            // block from the measurements.
            stringBuilder.append("|");

            for (GnssMeasurement gnssMeasurement : event.getMeasurements()) {
                // Accumulated delta range and the fields after it without a has check are written
                // exactly as the platform returns them.
                stringBuilder.append(gnssMeasurement.getAccumulatedDeltaRangeMeters()).append(",");
                stringBuilder.append(gnssMeasurement.getAccumulatedDeltaRangeState()).append(",");
                stringBuilder
                        .append(gnssMeasurement.hasCarrierFrequencyHz() ? gnssMeasurement.getCarrierFrequencyHz() : "9999")
                        .append(",");
                stringBuilder
                        .append(gnssMeasurement.hasSnrInDb() ? gnssMeasurement.getSnrInDb() : "9999")
                        .append(",");
                stringBuilder.append(gnssMeasurement.getAccumulatedDeltaRangeUncertaintyMeters()).append(",");
                stringBuilder.append(gnssMeasurement.getCn0DbHz()).append(",");
                stringBuilder.append(gnssMeasurement.getConstellationType()).append(",");
                stringBuilder.append(gnssMeasurement.getMultipathIndicator()).append(",");
                stringBuilder.append(gnssMeasurement.getPseudorangeRateMetersPerSecond()).append(",");
                stringBuilder.append(gnssMeasurement.getPseudorangeRateUncertaintyMetersPerSecond()).append(",");
                stringBuilder.append(gnssMeasurement.getReceivedSvTimeNanos()).append(",");
                stringBuilder.append(gnssMeasurement.getReceivedSvTimeUncertaintyNanos()).append(",");
                stringBuilder.append(gnssMeasurement.getState()).append(",");
                stringBuilder.append(gnssMeasurement.getSvid()).append(",");
                // ';' closes each measurement, so n measurements give n semicolons, and an event
                // with none ends in '|'.
                stringBuilder.append(gnssMeasurement.getTimeOffsetNanos()).append(";");
            }
        } catch (Exception e) {
            // Wrapping in a new Throwable keeps the original exception as its cause in the logged
            // stack trace.
            SdkLogger.getInstance().log("GNSSParser fail:" + Log.getStackTraceString(new Throwable(e)));
        }
        return stringBuilder.toString();
    }
}
