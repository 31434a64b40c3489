/*
 * Chooses a camera preview size for the screen, works out the angle between the display and the
 * camera sensor, and turns preview frames into ZXing luminance sources limited to an on-screen
 * square scan frame. The constructor reads the screen size and display rotation once.
 * initFromCamera must then run against an open camera to set previewSize and cameraOrientation;
 * until previewSize is set, getLuminanceSource returns null. For each frame, buildLuminanceSource
 * maps the cached screen framing rect into preview coordinates and either wraps the frame directly
 * or copies the area, rotated by 90, 180 or 270 degrees, into a reused buffer. The crop methods
 * and buildLuminanceSource synchronize on the instance because they share that buffer.
 */
package app.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.didi.sdk.foundation.qrscan.R;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.peltelin.driver.util.PrivacyHookUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

public final class CameraConfigManager {
  public static final String TAG = "sevengrvhr";

  // Bounds on the pixel count of a preview size accepted when parsing supported sizes.
  public static final int MAX_PREVIEW_PIXELS = 1920 * 1080;
  public static final int MIN_PREVIEW_PIXELS = 470 * 320;
  /**
   * Smallest side, in pixels, of the square scan frame; buildFramingRect raises a smaller
   * dimension resource to this value.
   */
  public static final int MIN_FRAME_SIZE = 240;
  /**
   * selectClosestSize looks for an exact long-by-short match only when the target's shorter side
   * is at most this; larger targets go straight to ratio matching.
   */
  public static final int MIN_EXACT_MATCH_DIM = 800;

  public static final Pattern COMMA_PATTERN = Pattern.compile(",");
  public static final int ROTATE_270 = 270;
  public static final int ROTATE_180 = 180;
  public static final int ROTATE_90 = 90;
  public static final int FULL_ROTATION = 360;

  public static final int INITIAL_LIST_CAPACITY = 30;

  public final Context context;
  public final CameraController.CameraSize screenSize;
  /**
   * Scan square in screen pixels, built lazily by buildFramingRect and then kept for the life of
   * the instance.
   */
  public Rect framingRect;
  /**
   * Framing rect scaled into preview coordinates; built on first use after previewSize is set and
   * never rebuilt afterwards.
   */
  public Rect previewFramingRect;
  /**
   * Output buffer shared by the three crop methods. It is replaced only when the crop area's pixel
   * count changes, and it is passed to each source they return, so its contents change on the next
   * crop.
   */
  public byte[] luminanceBuffer = new byte[0];
  public CameraController.CameraSize previewSize;
  /**
   * Both orientations get the same degree value from initFromCamera; getLuminanceSource passes
   * cameraOrientation on as the crop rotation.
   */
  public int displayOrientation;
  public int cameraOrientation;
  /**
   * Holds a Surface.ROTATION_* constant rather than degrees; initFromCamera converts it.
   */
  public int displayRotation;

  public CameraConfigManager(Context context) {
    this.context = context;

    // Screen size and rotation are read only here, so a later rotation of the device is not
    // reflected in this instance.
    WindowManager windowManager = (WindowManager) PrivacyHookUtil.getSystemServiceHooked(context,
        Context.WINDOW_SERVICE);
    Display display = windowManager.getDefaultDisplay();

    int width = display.getWidth();
    int height = display.getHeight();
    screenSize=new CameraController.CameraSize(width,height);
    displayRotation = display.getRotation();
  }

  public CameraController.CameraSize getScreenSize() {
    return screenSize;
  }

  public CameraController.CameraSize getPreviewSize() {
    return previewSize;
  }

  /**
   * Rotates by the angle stored in initFromCamera; returns null while previewSize or the framing
   * rect is still unset.
   */
  public LuminanceSource getLuminanceSource(byte[] data) {
    return buildLuminanceSource(data, cameraOrientation);
  }

  public final CameraController.CameraSize choosePreviewSize(Camera.Parameters parameters,
      CameraController.CameraSize screenResolution) {
    // The value is a comma-separated list of WxH entries, for example 1920x1080,1280x720.
    String previewSizeValueString = parameters.get("preview-size-values");
    // Fall back to the single preview size value
    if (previewSizeValueString == null) {
      previewSizeValueString = parameters.get("preview-size-value");
    }

    // Parse the values and find the best choice
    CameraController.CameraSize previewSize = null;
    if (previewSizeValueString != null) {
      previewSize = findBestSize(previewSizeValueString, screenResolution);
    }

    // Reached when neither key is present or no entry passes the filters in findBestSize; for
    // example a 2340x1080 target becomes 2336x1080.
    if (previewSize == null) {
      // Ensure that the camera resolution is a multiple of 8, as the screen may not be.
      previewSize = new CameraController.CameraSize((screenResolution.width >> 3) << 3,
          ((screenResolution.height) >> 3) << 3);
    }

    return previewSize;
  }

  // This will attempt to find an efficient preview size, based on what the
  // size of the screen is and what preview sizes are part of the given
  // parameter.
  public static CameraController.CameraSize findBestSize(CharSequence previewSizeValueString,
      CameraController.CameraSize screenResolution) {
    // Distance is |dx|+|dy| from the target. An exact match ends the scan, and on ties the earlier
    // entry wins because only a strictly smaller distance replaces it. For example, a 2340x1080
    // target with 1920x1080 (distance 420) and 1280x720 (distance 1420) picks 1920x1080.
    int bestX = 0;
    int bestY = 0;
    int diff = Integer.MAX_VALUE;
    for (String previewSize : COMMA_PATTERN.split(previewSizeValueString)) {

      previewSize = previewSize.trim();
      // Entries without an 'x' or with non-numeric parts are skipped rather than failing the whole
      // list.
      int dimPosition = previewSize.indexOf('x');
      if (dimPosition < 0) {
        continue;
      }

      int newX;
      int newY;
      try {
        newX = Integer.parseInt(previewSize.substring(0, dimPosition));
        newY = Integer.parseInt(previewSize.substring(dimPosition + 1));
      } catch (NumberFormatException nfe) {
        continue;
      }
      int pixels = newX * newY;
      // Out-of-range sizes are dropped, so a target above MAX_PREVIEW_PIXELS, such as 2340x1080,
      // can never be matched exactly.
      if (pixels < MIN_PREVIEW_PIXELS || pixels > MAX_PREVIEW_PIXELS) {
        continue;
      }

      int newDiff = Math.abs(newX - screenResolution.width)
          + Math.abs(newY - screenResolution.height);
      if (newDiff == 0) {
        bestX = newX;
        bestY = newY;
        break;
      } else if (newDiff < diff) {
        bestX = newX;
        bestY = newY;
        diff = newDiff;
      }

    }

    // Zero means no entry survived the filters, and choosePreviewSize then falls back to a size
    // derived from the screen.
    if (bestX > 0 && bestY > 0) {
      return new CameraController.CameraSize(bestX, bestY);
    }
    return null;
  }

  /**
   * Parses entries the same way as findBestSize, but keeps every size within the pixel bounds and
   * lets selectClosestSize choose by aspect ratio; returns null when none survive.
   */
  public CameraController.CameraSize parseClosestSize(CharSequence previewSizeValueString,
      CameraController.CameraSize targetSize) {
    List<CameraController.CameraSize> supportedSizes = new ArrayList<CameraController.CameraSize>(
        INITIAL_LIST_CAPACITY);

    // Create a list of supported sizes
    for (String size : COMMA_PATTERN.split(previewSizeValueString)) {

      size = size.trim();
      int dimPosition = size.indexOf('x');
      if (dimPosition < 0) {
        continue;
      }

      int w, h;
      try {
        w = Integer.parseInt(size.substring(0, dimPosition));
        h = Integer.parseInt(size.substring(dimPosition + 1));
      } catch (NumberFormatException nfe) {
        continue;
      }
      int sp = w * h;
      if (sp < MIN_PREVIEW_PIXELS || sp > MAX_PREVIEW_PIXELS) {
        continue;
      }
      supportedSizes.add(new CameraController.CameraSize(w, h));
    }

    return selectClosestSize(targetSize.width, targetSize.height, supportedSizes);
  }

  public CameraController.CameraSize selectClosestSize(int targetWidth, int targetHeight,
      List<CameraController.CameraSize> sizes) {
    // The target is normalized to a long and a short edge, but candidates are read as given, width
    // over height. The list is sorted in place, so the caller's list comes back reordered.
    final int tLongEdge;
    final int tShortEdge;
    if (targetHeight > targetWidth) {
      tLongEdge = targetHeight;
      tShortEdge = targetWidth;
    } else {
      tLongEdge = targetWidth;
      tShortEdge = targetHeight;
    }
    CameraController.CameraSize closestSize = null;
    // Null or empty input returns null before any sorting is done.
    if (sizes == null || sizes.size() == 0) {
      return closestSize;
    }
    // An exact match must be stored long edge first; for example, a 720x1280 target matches a
    // 1280x720 entry.
    if (Math.min(targetWidth, targetHeight) <= MIN_EXACT_MATCH_DIM) {
      for (CameraController.CameraSize size : sizes) {
        if (size.width == tLongEdge && size.height == tShortEdge) {
          return size;
        }
      }
    }

    // 按照从小到大排序
    Collections.sort(sizes, new Comparator<CameraController.CameraSize>() {
      @Override
      public int compare(CameraController.CameraSize size, CameraController.CameraSize t1) {
        if (size.height == t1.height && size.width == t1.width) {
          return 0;
        }
        if (size.height >= t1.height && size.width >= t1.width) {
          return 1;
        }
        return -1;
      }
    });

    int i = 0;
    int size = sizes.size();
    CameraController.CameraSize closeSize = null;
    // Always at least 1, because the long edge is divided by the short one; for example, 2340x1080
    // gives about 2.17.
    float originRatio = (float) tLongEdge / tShortEdge;
    float compareRatio = Float.MAX_VALUE;
    // Walks the sorted list from its end, so entries placed last are tried first and keep a tie,
    // because only a strictly smaller difference replaces the choice. The walk stops once a
    // candidate is within 0.1 of the target ratio; for example, a 1920x1080 target stops at the
    // first 16:9 entry it reaches.
    for (i = size - 1; i >= 0; i--) {
      CameraController.CameraSize camera = sizes.get(i);
      float currentRatio = (float) camera.width / camera.height;
      float absRatio = Math.abs(originRatio - currentRatio);
      if (absRatio < compareRatio) {
        compareRatio = absRatio;
        closeSize = camera;

      }
      if (compareRatio <= 0.1f) {
        break;
      }
    }
    return closeSize;
  }

  /**
   * Built once and cached. Screen x is scaled by preview height over screen width, and y by
   * preview width over screen height. Example: screen 1080x2340 with preview 1920x1080 turns top
   * 220 into 180. Returns null until previewSize is set. Multiplying before dividing keeps integer
   * precision.
   */
  public Rect getPreviewFramingRect() {
    if (previewFramingRect == null) {
      if (getPreviewSize() == null) {
        return null;
      }
      Rect framingRect = buildFramingRect();
      // Copied so the cached screen-space framingRect is not scaled in place.
      Rect rect = new Rect(framingRect);
      CameraController.CameraSize cameraResolution = getPreviewSize();
      CameraController.CameraSize screenResolution = getScreenSize();
      //由于人具体的屏幕尺寸和照出来的视图尺寸有点缩放，所以上面框向量兼容两种大小的标准
      rect.left = rect.left * cameraResolution.height / screenResolution.width;//缩放以对齐
      rect.right = rect.right * cameraResolution.height / screenResolution.width;
      rect.top = rect.top * cameraResolution.width / screenResolution.height;
      rect.bottom = rect.bottom * cameraResolution.width / screenResolution.height;
      previewFramingRect = rect;
    }
    return previewFramingRect;
  }

  /**
   * Copies the rect into the shared buffer, reading the bottom row first and each row from right
   * to left, which turns the area 180 degrees and keeps its width and height. Rows lie stride
   * bytes apart in data.
   */
  public final synchronized PlanarYUVLuminanceSource cropRotate180(byte[] data, int stride, Rect rect) {
    int width = rect.width();
    int height = rect.height();
    int dimension = width * height;
    if (luminanceBuffer.length != dimension) {
      luminanceBuffer = new byte[dimension];
    }
    byte[] luminanceBuffer = this.luminanceBuffer;
    int i = 0;
    for (int y = height - 1; y >= 0; y--) {
      // Points at the rightmost pixel of row y inside the rect; the inner loop then walks left
      // from there.
      int offset = rect.left + (rect.top + y) * stride;
      offset += width - 1;
      for (int x = width - 1; x >= 0; x--) {
        luminanceBuffer[i++] = data[offset--];
      }
    }
    return new PlanarYUVLuminanceSource(luminanceBuffer, width, height, 0, 0, width, height, false);
  }

  /**
   * Each output row is one source column read from the bottom row up, which turns the area 90
   * degrees clockwise. The result is height wide and width tall, so a 600x400 rect yields a
   * 400x600 source.
   */
  public final synchronized PlanarYUVLuminanceSource cropRotate90(byte[] data, int stride, Rect rect) {
    int width = rect.width();
    int height = rect.height();
    int dimension = width * height;
    if (luminanceBuffer.length != dimension) {
      luminanceBuffer = new byte[dimension];
    }
    byte[] luminanceBuffer = this.luminanceBuffer;
    int i = 0;
    for (int x = 0; x < width; x++) {
      // Starts at the bottom row of column x and moves up one stride per pixel.
      int offset = (rect.bottom - 1) * stride + rect.left + x;
      for (int y = height - 1; y >= 0; y--) {
        luminanceBuffer[i++] = data[offset];
        offset -= stride;
      }
    }

    return new PlanarYUVLuminanceSource(luminanceBuffer, height, width, 0, 0, height, width, false);
  }

  /**
   * Each output row is one source column read from top to bottom, starting with the rightmost
   * column, which turns the area 90 degrees counterclockwise. As with cropRotate90, the output is
   * height wide and width tall.
   */
  public final synchronized PlanarYUVLuminanceSource cropRotate270(byte[] data, int stride, Rect rect) {
    int width = rect.width();
    int height = rect.height();
    int dimension = width * height;
    if (luminanceBuffer.length != dimension) {
      luminanceBuffer = new byte[dimension];
    }
    byte[] luminanceBuffer = this.luminanceBuffer;
    int i = 0;
    for (int x = width - 1; x >= 0; x--) {
      int offset = rect.left + x + rect.top * stride;
      for (int y = 0; y < height; y++) {
        luminanceBuffer[i++] = data[offset];
        offset += stride;
      }
    }
    return new PlanarYUVLuminanceSource(luminanceBuffer, height, width, 0, 0, height, width, false);
  }

  /**
   * Picks the preview size and the orientation for the given camera controller.
   */
  public void initFromCamera(CameraController cameraController) {
    Camera cameraObject = cameraController.getCamera();
    Camera.Parameters parameters = cameraObject.getParameters();

    // A portrait screen is passed with its sides swapped so the target is landscape; for example,
    // 1080x2340 becomes 2340x1080.
    if (screenSize.width < screenSize.height) {
      previewSize = choosePreviewSize(parameters, new CameraController.CameraSize(screenSize.height,
          screenSize.width));
    } else {
      previewSize = choosePreviewSize(parameters, screenSize);
    }

    int rotation = 0;
    switch (displayRotation) {
      case Surface.ROTATION_0:
        rotation = 0;
        break;
      case Surface.ROTATION_90:
        rotation = ROTATE_90;
        break;
      case Surface.ROTATION_180:
        rotation = ROTATE_180;
        break;
      case Surface.ROTATION_270:
        rotation = ROTATE_270;
        break;
      // Other values are accepted only when divisible by 90 and are reduced modulo 360 after
      // adding 360; for example, -90 becomes 270.
      default:
        if (displayRotation % ROTATE_90 == 0) {
          rotation = (FULL_ROTATION + displayRotation) % FULL_ROTATION;
        } else {
          throw new IllegalArgumentException("Bad rotation: " + displayRotation);
        }
    }
    int ret = cameraController.getSensorOrientation();

    // Adding 360 before the modulo keeps the result from going negative when the display angle
    // exceeds the sensor's. With sensor 90, ROTATION_0 gives 90, ROTATION_90 gives 0 and
    // ROTATION_270 gives 180.
    rotation = (ret + FULL_ROTATION - rotation) % FULL_ROTATION;

    displayOrientation = rotation;
    cameraOrientation = rotation;
  }

  /**
   * Builds a luminance source for the framing area of a preview frame,
   * rotated as requested.
   *
   * @param data A preview frame.
   * @param rotation Rotation in degrees: 0, 90, 180 or 270.
   * @return A PlanarYUVLuminanceSource instance.
   */
  synchronized public LuminanceSource buildLuminanceSource(byte[] data, int rotation) {
    Rect rect = getPreviewFramingRect();
    CameraController.CameraSize previewSize = getPreviewSize();
    CameraController.CameraSize screenSize = getScreenSize();
    if (rect == null || previewSize == null || screenSize == null) {
      // Called early, before init even finished
      return null;
    }
    // rotate the area info
    boolean centerOrientation = screenSize.width < screenSize.height;
    boolean previewSizeOrientation = (previewSize.width < previewSize.height);
    // True for 0 and 180, where the area's axes stay aligned with the frame's.
    boolean canReuseArea = rotation % 180 == 0;
    int dataWidth;
    int dataHeight;
    // Preview dimensions are used as given when both or neither of two conditions hold: the
    // rotation keeps the axes, and the screen and preview are both portrait or both landscape;
    // otherwise the dimensions are swapped. For example, a 1080x2340 screen, a 1920x1080 preview
    // and rotation 90 give a frame 1920 wide and 1080 tall.
    if (canReuseArea == (centerOrientation == previewSizeOrientation)) {
      dataWidth = previewSize.width;
      dataHeight = previewSize.height;
    } else {
      dataWidth = previewSize.height;
      dataHeight = previewSize.width;
    }
    Rect frameArea = rect;
    // For 90 and 270 the area is transposed into frame coordinates: its top becomes its left, and
    // its horizontal span is mirrored against dataHeight. For example, a preview rect of
    // (240,180,840,672) with dataHeight 1080 becomes (180,240,672,840).
    if (!canReuseArea) {
      frameArea = new Rect(rect.top, dataHeight - rect.right, rect.bottom,
          dataHeight - rect.left);
    }
    // The crop methods use dataWidth as the row stride of data.
    switch (rotation) {
    // With no rotation the frame is wrapped and cropped by the source itself, so nothing is copied
    // into the shared buffer.
    case 0:
      return new PlanarYUVLuminanceSource(data, dataWidth, dataHeight, frameArea.left,
          frameArea.top, frameArea.width(), frameArea.height(), false);
    case ROTATE_90:
      return cropRotate90(data, dataWidth, frameArea);
    case ROTATE_180:
      return cropRotate180(data, dataWidth, frameArea);
    case ROTATE_270:
      return cropRotate270(data, dataWidth, frameArea);
    default:
      throw new IllegalArgumentException("Bad rotation: " + rotation);
    }
  }

  /**
   * Builds the on-screen scan square once and caches it. Its side is the pixel size of
   * R.dimen._290_dp, raised to MIN_FRAME_SIZE if smaller. The square is centered horizontally, and
   * its top comes from R.dimen._80_dp. For example, a 1080-wide screen with an 870-pixel side
   * gives left 105 and right 975.
   */
  public Rect buildFramingRect() {

    CameraController.CameraSize screenResolution = getScreenSize();
    if (framingRect == null) {
      if (screenResolution == null) {
        return null;
      }

      int screenWidth = screenResolution.width;
      int minFrameDimension = context.getResources().getDimensionPixelSize(R.dimen._290_dp);

      int leftW =
          (minFrameDimension < MIN_FRAME_SIZE ? MIN_FRAME_SIZE : minFrameDimension);
      //框的尺寸和位置
      int left = (screenWidth - leftW) / 2;
      int top = context.getResources().getDimensionPixelOffset(R.dimen._80_dp);
      framingRect = new Rect(left, top, left + leftW, top + leftW);


    }
    return framingRect;
  }
}
