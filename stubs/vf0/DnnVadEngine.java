// Stand-in for the native DNN voice-activity detector (not served): without the model it decides as the default one does.
package vf0;

import com.xiaoju.speechdetect.vad.DefaultVadEngine;

public class DnnVadEngine extends DefaultVadEngine {
}
