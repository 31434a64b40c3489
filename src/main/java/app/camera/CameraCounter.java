package app.camera;

/**
 * Source of the number of cameras; subclasses decide how they are counted.
 */
public abstract class CameraCounter {
  // Number of Cameras in the system
  public abstract int getCount();
}
