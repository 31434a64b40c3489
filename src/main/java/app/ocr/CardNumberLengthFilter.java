/*
 * Rejects a recognized card number that is empty or whose length lies outside 13 to 19 inclusive,
 * so lengths 13 and 19 both pass.
 */
package app.ocr;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.aoe.bankocr.model.RecongnitionInfo;

/**
 * 卡号过滤，卡号为空、少于13位或多于19位则过滤
 */
public class CardNumberLengthFilter extends RecognitionInfoFilter {

    @Override
    public boolean isFiltered(@NonNull RecongnitionInfo value) {
        return (TextUtils.isEmpty(value.sevenzuthmfa()) || value.sevenzuthmfa().length() < 13 || value.sevenzuthmfa().length() > 19);
    }
}
