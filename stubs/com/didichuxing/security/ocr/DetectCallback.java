// Stand-in for the OCR SDK (not served): the OCR page as a detection strategy sees it.
package com.didichuxing.security.ocr;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

public interface DetectCallback {
    OcrBusiness getBusiness();

    /** A strategy picked this frame as the best of its window. */
    void onBestFrame(DetectResultBean result, byte[] data);

    /** A frame kept for the screen (re-photographed) check. */
    class FrameCandidate {
        public final DetectResultBean result;
        public final byte[] data;

        public FrameCandidate(DetectResultBean result, byte[] data) {
            this.result = result;
            this.data = data;
        }
    }
}
