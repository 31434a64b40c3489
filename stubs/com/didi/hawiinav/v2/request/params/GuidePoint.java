// Stand-in for the navigation engine's route-request guide point (not rebuilt): passed through request parameters; the code reads no member of it.
package com.didi.hawiinav.v2.request.params;

public class GuidePoint {
}
