/*
 * Holds thresholds for acceleration checks. AccelerationChecker reads minAcceleration, minDuration
 * and minSamples, and keeps these defaults when it is given a null config.
 */
package app.risk;

public class AccelerationConfig {

  public float minAcceleration = 2.0f;
  /**
   * Milliseconds, compared against the difference of location timestamps.
   */
  public long minDuration = 2 * 1000;

  // 检测次数
  public int minSamples = 3;
  public int minTurnSamples = 3;
  public int minBrakeSamples = 3;
  public int minSwerveSamples = 4;
  public int maxSamples = 6;

  // 速度的限制
  public double speedLimitA = 35.0;
  public double speedLimitB = 12.0;
  public double speedLimitC = 20.0;
  public double speedDeltaA = 5.0;
  public double speedDeltaB = 5.0;
  public long windowDuration = 16 * 1000;
}
