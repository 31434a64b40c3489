// Stand-in for the universal pay SDK's models (not served): a guide to sign a pay method while paying.
package com.kf.universal.pay.sdk.method.model;

public class SignGuideModel {
}
