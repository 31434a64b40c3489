/*
 * Registers the OCR procedure under OCR_SDK_PROCEDURE, which is also its SDK name, with key ocr;
 * BaseProcedure reports results under event id "12" and procedure results under "11".
 */
package procedure;

/**
 * OCR SDK 流程编排类
 */
@uz.ServiceProvider(alias = "OCR_SDK_PROCEDURE", value = Procedure.class)
public class OcrProcedure extends BaseProcedure {
    @Override
    public String getEventId() {
        return "12";
    }

    @Override
    public String getAlias() {
        return "OCR_SDK_PROCEDURE";
    }

    @Override
    public String getStatusCode() {
        return "11";
    }

    @Override
    public String getSdkName() {
        return "OCR_SDK_PROCEDURE";
    }

    @Override
    public String getKey() {
        return "ocr";
    }
}
