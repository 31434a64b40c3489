/*
 * Marker base for filters that judge a DetectInfo detection.
 */
package app.ocr;

import com.didi.aoe.bankocr.model.pojo.DetectInfo;

import filter.Filter;

public abstract class DetectInfoFilter implements Filter<DetectInfo> {

}
