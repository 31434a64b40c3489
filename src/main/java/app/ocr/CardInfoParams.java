/*
 * Flattens a CardInfo into an analytics parameter map. For each of the three DetectInfo parts that
 * is present, it adds the confidence and box corners, along with the card code and the recognized
 * number and expiry value passed through mask. Null parts are skipped, and a null cardInfo gives a
 * map that holds at most the upload URL. The URL key is added only when the URL is non-empty.
 */
package app.ocr;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.aoe.bankocr.model.CardInfo;
import com.didi.aoe.bankocr.model.RecongnitionInfo;
import com.didi.aoe.bankocr.model.pojo.DetectInfo;

import java.util.HashMap;
import java.util.Map;

public class CardInfoParams {
    @NonNull
    public static Map<String, Object> toParams(@Nullable CardInfo cardInfo, String imageUploadUrl) {
        Map<String, Object> params = new HashMap<>();
        if (cardInfo != null) {
            params.put("card_code", cardInfo.sevenbjlrh());
            DetectInfo card = cardInfo.sevenlmrzxps();
            if (card != null) {
                params.put("card_conf", card.getConf());
                params.put("card_x_min", card.getXmin());
                params.put("card_y_min", card.getYmin());
                params.put("card_x_max", card.getXmax());
                params.put("card_y_max", card.getYmax());
            }
            DetectInfo cardNumDetection = cardInfo.sevengcrszp();
            if (cardNumDetection != null) {
                params.put("card_num_conf", cardNumDetection.getConf());
                params.put("card_num_x_min", cardNumDetection.getXmin());
                params.put("card_num_y_min", cardNumDetection.getYmin());
                params.put("card_num_x_max", cardNumDetection.getXmax());
                params.put("card_num_y_max", cardNumDetection.getYmax());
            }
            DetectInfo expiryDateDetection = cardInfo.sevenmjrxlzvq();
            if (expiryDateDetection != null) {
                params.put("card_valid_date_conf", expiryDateDetection.getConf());
                params.put("card_valid_date_x_min", expiryDateDetection.getXmin());
                params.put("card_valid_date_y_min", expiryDateDetection.getYmin());
                params.put("card_valid_date_x_max", expiryDateDetection.getXmax());
                params.put("card_valid_date_y_max", expiryDateDetection.getYmax());
            }
            RecongnitionInfo infoNormal = cardInfo.sevenrbfxobrui();
            if (infoNormal != null) {
                // Only the last four characters of the number stay visible, while the expiry value
                // is fully starred.
                params.put("card_num", mask(infoNormal.sevenzuthmfa(), 4));
                params.put("card_valid_date", mask(infoNormal.sevenlmrzxps(), 0));
            }
        }
        if (!TextUtils.isEmpty(imageUploadUrl)) {
            params.put("image_upload_url", imageUploadUrl);
        }
        return params;
    }

    /**
     * Replaces all but the last visibleSuffix characters with '*' and keeps the length. If the
     * value is not longer than visibleSuffix, every character is starred, and null or empty input
     * is returned unchanged. For example, a 16-character value with 4 gives twelve stars followed
     * by its last four characters, and any value with 0 becomes all stars.
     */
    @Nullable
    private static String mask(@Nullable String value, int visibleSuffix) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        int length = value.length();
        int keep = length > visibleSuffix ? Math.max(visibleSuffix, 0) : 0;
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length - keep; i++) {
            builder.append('*');
        }
        builder.append(value, length - keep, length);
        return builder.toString();
    }
}
