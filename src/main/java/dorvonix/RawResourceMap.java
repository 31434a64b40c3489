/*
 * Looks up the raw resource id of a bundled audio prompt by its file name, using a static map
 * filled once when the class loads.
 */
package dorvonix;

import com.didichuxing.security.model.carface.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps audio file names to their raw resource ids.
 */
public class RawResourceMap {
    /**
     * Public and mutable, so entries added or removed elsewhere change what getRawResId returns;
     * keys are full file names including the .mp3 extension.
     */
    public static final Map<String, Integer> RAW_RES_MAP = new HashMap<>();

    static {
        // Each key is its resource name with .mp3 appended, so adding a prompt means keeping the
        // file name and the resource name in step.
        RAW_RES_MAP.put("car_guide_closedoubleflash.mp3", R.raw.car_guide_closedoubleflash);
        RAW_RES_MAP.put("dorvonix_car_guide_normal.mp3", R.raw.dorvonix_car_guide_normal);
        RAW_RES_MAP.put("dorvonix_car_guide_random.mp3", R.raw.dorvonix_car_guide_random);
        RAW_RES_MAP.put("dorvonix_car_incomplete.mp3", R.raw.dorvonix_car_incomplete);
        RAW_RES_MAP.put("dorvonix_chetouchewei_guide.mp3", R.raw.dorvonix_chetouchewei_guide);
        RAW_RES_MAP.put("dorvonix_click_to_focus.mp3", R.raw.dorvonix_click_to_focus);
        RAW_RES_MAP.put("dorvonix_focusing_not_move.mp3", R.raw.dorvonix_focusing_not_move);
        RAW_RES_MAP.put("dorvonix_good.mp3", R.raw.dorvonix_good);
        RAW_RES_MAP.put("dorvonix_good_stay_still.mp3", R.raw.dorvonix_good_stay_still);
        RAW_RES_MAP.put("dorvonix_high_light.mp3", R.raw.dorvonix_high_light);
        RAW_RES_MAP.put("dorvonix_keep_light.mp3", R.raw.dorvonix_keep_light);
        RAW_RES_MAP.put("dorvonix_low_light.mp3", R.raw.dorvonix_low_light);
        RAW_RES_MAP.put("dorvonix_no_car.mp3", R.raw.dorvonix_no_car);
        RAW_RES_MAP.put("dorvonix_not_detect_plate.mp3", R.raw.dorvonix_not_detect_plate);
        RAW_RES_MAP.put("dorvonix_plate_incomplete.mp3", R.raw.dorvonix_plate_incomplete);
        RAW_RES_MAP.put("dorvonix_plate_unsharpness.mp3", R.raw.dorvonix_plate_unsharpness);
        RAW_RES_MAP.put("dorvonix_recording.mp3", R.raw.dorvonix_recording);
        RAW_RES_MAP.put("dorvonix_shoot_failed.mp3", R.raw.dorvonix_shoot_failed);
        RAW_RES_MAP.put("dorvonix_shoot_front.mp3", R.raw.dorvonix_shoot_front);
        RAW_RES_MAP.put("dorvonix_shoot_rear.mp3", R.raw.dorvonix_shoot_rear);
        RAW_RES_MAP.put("dorvonix_too_brigtness.mp3", R.raw.dorvonix_too_brigtness);
        RAW_RES_MAP.put("dorvonix_too_close.mp3", R.raw.dorvonix_too_close);
        RAW_RES_MAP.put("dorvonix_too_far.mp3", R.raw.dorvonix_too_far);
        RAW_RES_MAP.put("dorvonix_verify.mp3", R.raw.dorvonix_verify);
        RAW_RES_MAP.put("dorvonix_verify_video.mp3", R.raw.dorvonix_verify_video);
    }

    /**
     * Always returns true; the map is already filled by the static initializer before any caller
     * can reach this.
     */
    public static boolean isAvailable() {
        return true;
    }

    public static int getRawResId(String fileName) {
        // The lookup is exact and case-sensitive; unknown names and null both give -1, since no
        // null key is ever stored.
        Integer res = RAW_RES_MAP.get(fileName);
        if (res == null) {
            return -1;
        }
        return res;
    }
}
