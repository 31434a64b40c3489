// Stand-in for the OCR SDK's DoorGod model (not served): result of the X1 rule check.
package com.didichuxing.security.ocr.doorgod.model;

public class X1RuleCheckRespResult {
}
