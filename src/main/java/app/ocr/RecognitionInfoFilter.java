/*
 * Marker base for filters that judge a RecongnitionInfo result.
 */
package app.ocr;

import com.didi.aoe.bankocr.model.RecongnitionInfo;

import filter.Filter;

public abstract class RecognitionInfoFilter implements Filter<RecongnitionInfo> {

}
