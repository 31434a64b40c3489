/*
 * Lazily loads and caches the compass dial, direction letters, locator, traffic-light and
 * breathing-locator images drawn on the map, choosing between day and night sets and between land
 * and standard variants. Callers set the mode with setNight and setLand, and every getter then
 * calls ensureLoaded before it reads the public fields. ensureLoaded loads each missing image for
 * the current mode, plus the shared breathing locator, and keeps it until release clears the
 * references. Compass and breathing-locator images are stored as raw bitmaps and wrapped into new
 * descriptors on each call, while locators and traffic lights are cached as descriptors.
 */
package camera.overlay;

import android.content.Context;
import android.graphics.Bitmap;

import com.didi.map.base.bubble.BubbleConfig;
import com.didi.map.common.MapAssets;
import com.didi.map.outer.model.BitmapDescriptor;
import com.didi.map.outer.model.BitmapDescriptorFactory;
import com.didi.map.outer.model.CompassDescriptor;

import imaging.BitmapUtils;

public final class CompassResources {
    /**
     * Holds the application context rather than the one passed in, so the long-lived cache does
     * not keep a shorter-lived context such as an Activity reachable.
     */
    public final Context context;
    /**
     * Read by ensureLoaded and by every getter; a change takes effect on the next getter call, not
     * when it is set.
     */
    public boolean night;
    public boolean land;
    /**
     * Raw bitmaps that createCompassDescriptor wraps into fresh descriptors each time it is
     * called.
     */
    public Bitmap dayCompass;
    public Bitmap dayNorth;
    public Bitmap daySouth;
    public Bitmap dayEast;
    public Bitmap dayWest;
    public Bitmap dayLandCompass;
    public Bitmap nightCompass;
    public Bitmap nightNorth;
    public Bitmap nightSouth;
    public Bitmap nightEast;
    public Bitmap nightWestIcon;
    public Bitmap nightLandCompass;
    public Bitmap breathLocator;
    /**
     * Descriptors handed out as they are, so callers get the same instance until release, or for
     * the land-dependent locators until ensureLoaded drops the unused variant.
     */
    public BitmapDescriptor dayTrafficLight;
    public BitmapDescriptor nightTrafficLight;
    public BitmapDescriptor dayLocator;
    public BitmapDescriptor dayLocatorGrey;
    public BitmapDescriptor nightLocator;
    public BitmapDescriptor nightLocatorGrey;
    public BitmapDescriptor dayLandLocator;
    public BitmapDescriptor dayLandLocatorGrey;
    public BitmapDescriptor nightLandLocator;
    public BitmapDescriptor nightLandLocatorGrey;

    public CompassResources(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Returns null when the asset cannot be read; otherwise the result of
     * BitmapUtils.prepareBitmap is what gets cached.
     */
    public static Bitmap loadBitmap(Context context, String assetName) {
        Bitmap bitmap = MapAssets.bitmap(context, assetName);
        if (bitmap != null) {
            return BitmapUtils.prepareBitmap(bitmap);
        }
        // Reached only when bitmap is null, so this returns null.
        return bitmap;
    }

    /**
     * A null bitmap stays null here, which leaves the field empty so the null check in
     * ensureLoaded tries the load again on its next call.
     */
    public static BitmapDescriptor loadDescriptor(Context context, String assetName) {
        Bitmap bitmap = loadBitmap(context, assetName);
        if (bitmap != null) {
            return BitmapDescriptorFactory.fromBitmap(bitmap);
        }
        return null;
    }

    /**
     * Only stores the flag; no assets are loaded or freed until the next getter runs ensureLoaded.
     */
    public void setNight(boolean night) {
        if (this.night != night) {
            this.night = night;
        }
    }

    public void setLand(boolean land) {
        this.land = land;
    }

    /**
     * The land flag picks only the dial; the four letter images are shared by the land and
     * standard orientations.
     */
    public CompassDescriptor createCompassDescriptor() {
        ensureLoaded();
        if (night) {
            return new CompassDescriptor(
                    BitmapDescriptorFactory.fromBitmap(land ? nightLandCompass : nightCompass, false),
                    BitmapDescriptorFactory.fromBitmap(nightNorth, false),
                    BitmapDescriptorFactory.fromBitmap(nightSouth, false),
                    BitmapDescriptorFactory.fromBitmap(nightEast, false),
                    BitmapDescriptorFactory.fromBitmap(nightWestIcon, false));
        } else {
            return new CompassDescriptor(
                    BitmapDescriptorFactory.fromBitmap(land ? dayLandCompass : dayCompass, false),
                    BitmapDescriptorFactory.fromBitmap(dayNorth, false),
                    BitmapDescriptorFactory.fromBitmap(daySouth, false),
                    BitmapDescriptorFactory.fromBitmap(dayEast, false),
                    BitmapDescriptorFactory.fromBitmap(dayWest, false));
        }
    }

    /**
     * The breathing locator has no day/night or land variant and is wrapped into a new descriptor
     * on each call.
     */
    public BitmapDescriptor getBreathLocator() {
        ensureLoaded();
        return BitmapDescriptorFactory.fromBitmap(breathLocator, false);
    }

    /**
     * Depends only on night mode; land has no separate traffic-light image.
     */
    public BitmapDescriptor getTrafficLight() {
        ensureLoaded();
        if (night) {
            return nightTrafficLight;
        }
        return dayTrafficLight;
    }

    public BitmapDescriptor getLocator() {
        ensureLoaded();
        // With night false and land true, for example, this returns dayLandLocator.
        return night ? (land ? nightLandLocator : nightLocator) : (land ? dayLandLocator : dayLocator);
    }

    public BitmapDescriptor getLocatorGrey() {
        ensureLoaded();
        return night ? (land ? nightLandLocatorGrey : nightLocatorGrey) : (land ? dayLandLocatorGrey : dayLocatorGrey);
    }

    // Loads the assets for the current day/night and land mode and drops the unused variant.
    public final void ensureLoaded() {
        // Only the active day or night set is touched; the other set keeps whatever it already
        // holds, so switching back to it reloads nothing it still has.
        if (night) {
            if (land) {
                if (nightLandCompass == null) {
                    nightLandCompass = loadBitmap(context, "hawaii_compass_land_night.png");
                }
                if (nightLandLocator == null) {
                    nightLandLocator = loadDescriptor(context, "hawaii_locator_land_night.png");
                }
                if (nightLandLocatorGrey == null) {
                    nightLandLocatorGrey = loadDescriptor(context, "hawaii_locator_land_night_grey.png");
                }
                // Because the standard dial and locators are dropped here, switching back to
                // standard mode reads those three assets again.
                nightCompass = null;
                nightLocator = null;
                nightLocatorGrey = null;
            } else {
                if (nightCompass == null) {
                    nightCompass = loadBitmap(context, "hawaii_compass_night.png");
                }
                if (nightLocator == null) {
                    nightLocator = loadDescriptor(context, "hawaii_locator_night.png");
                }
                if (nightLocatorGrey == null) {
                    nightLocatorGrey = loadDescriptor(context, "hawaii_locator_night_grey.png");
                }
                nightLandCompass = null;
                nightLandLocator = null;
                nightLandLocatorGrey = null;
            }
            // The letters serve both land and standard modes, so they are loaded once per
            // day/night set and are not dropped when land mode changes.
            if (nightNorth == null) {
                nightNorth = loadBitmap(context, "hawaii_north_night.png");
            }
            if (nightSouth == null) {
                nightSouth = loadBitmap(context, "hawaii_south_night.png");
            }
            if (nightEast == null) {
                nightEast = loadBitmap(context, "hawaii_east_night.png");
            }
            if (nightWestIcon == null) {
                nightWestIcon = loadBitmap(context, "hawaii_west_night.png");
            }
            if (nightTrafficLight == null) {
                // The flag is read only while the descriptor is still null; changing it later has
                // no effect until release clears the cached traffic light.
                if (BubbleConfig.useV2Icon) {
                    nightTrafficLight = BitmapDescriptorFactory.fromBitmap(loadBitmap(context, "navi/red_green_light_night_v2.png"));
                } else {
                    nightTrafficLight = BitmapDescriptorFactory.fromBitmap(loadBitmap(context, "navi/red_green_light_night.png"));
                }
            }
        } else {
            if (land) {
                if (dayLandCompass == null) {
                    dayLandCompass = loadBitmap(context, "hawaii_compass_land.png");
                }
                if (dayLandLocator == null) {
                    dayLandLocator = loadDescriptor(context, "hawaii_locator_land.png");
                }
                if (dayLandLocatorGrey == null) {
                    dayLandLocatorGrey = loadDescriptor(context, "hawaii_locator_land_grey.png");
                }
                dayCompass = null;
                dayLocator = null;
                dayLocatorGrey = null;
            } else {
                if (dayCompass == null) {
                    dayCompass = loadBitmap(context, "hawaii_compass.png");
                }
                if (dayLocator == null) {
                    dayLocator = loadDescriptor(context, "hawaii_locator.png");
                }
                if (dayLocatorGrey == null) {
                    dayLocatorGrey = loadDescriptor(context, "hawaii_locator_grey.png");
                }
                dayLandCompass = null;
                dayLandLocator = null;
                dayLandLocatorGrey = null;
            }
            if (dayNorth == null) {
                dayNorth = loadBitmap(context, "hawaii_north.png");
            }
            if (daySouth == null) {
                daySouth = loadBitmap(context, "hawaii_south.png");
            }
            if (dayEast == null) {
                dayEast = loadBitmap(context, "hawaii_east.png");
            }
            if (dayWest == null) {
                dayWest = loadBitmap(context, "hawaii_west.png");
            }
            if (dayTrafficLight == null) {
                if (BubbleConfig.useV2Icon) {
                    dayTrafficLight = BitmapDescriptorFactory.fromBitmap(loadBitmap(context, "navi/red_green_light_v2.png"));
                } else {
                    dayTrafficLight = BitmapDescriptorFactory.fromBitmap(loadBitmap(context, "navi/red_green_light.png"));
                }
            }
        }
        // Loaded in every mode, and only release ever clears it.
        if (breathLocator == null) {
            breathLocator = loadBitmap(context, "hawaii_locator_breath.png");
        }
    }

    /**
     * Clears cached references without recycling the bitmaps, so later getter calls read the
     * dropped assets again.
     */
    public void release() {
        dayCompass = null;
        dayNorth = null;
        daySouth = null;
        dayEast = null;
        dayWest = null;
        nightCompass = null;
        nightNorth = null;
        nightSouth = null;
        nightEast = null;
        nightWestIcon = null;
        breathLocator = null;
        nightTrafficLight = null;
        dayTrafficLight = null;
        dayLocator = null;
        dayLocatorGrey = null;
        nightLocator = null;
        nightLocatorGrey = null;
        dayLandLocator = null;
        dayLandLocatorGrey = null;
        nightLandLocator = null;
        nightLandLocatorGrey = null;
    }
}
