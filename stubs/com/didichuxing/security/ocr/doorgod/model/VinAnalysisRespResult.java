// Stand-in for the OCR SDK's DoorGod model (not served): result of the VIN analysis.
package com.didichuxing.security.ocr.doorgod.model;

public class VinAnalysisRespResult {
}
