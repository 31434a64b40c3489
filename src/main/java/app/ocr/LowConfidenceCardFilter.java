/*
 * Rejects a detection only when its label is 2 and its confidence is below 0.8; detections with
 * other labels always pass.
 */
package app.ocr;

import androidx.annotation.NonNull;

import com.didi.aoe.bankocr.model.pojo.DetectInfo;

/**
 * 文件描述：检测结果置信度过滤，标签为2时要求置信度不低于0.8
 */
public class LowConfidenceCardFilter extends DetectInfoFilter {

    @Override
    public boolean isFiltered(@NonNull DetectInfo detectInfo) {
        return detectInfo.getLabel() == 2 && detectInfo.getConf() < 0.8f;
    }
}
