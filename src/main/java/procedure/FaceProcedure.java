/*
 * Registers the face procedure under FACE_SDK_PROCEDURE with SDK name FACE and key face;
 * BaseProcedure reports results under event id "8" and procedure results under "7".
 */
package procedure;

/**
 * 人脸流程编排类
 */
@uz.ServiceProvider(alias = "FACE_SDK_PROCEDURE", value = Procedure.class)
public class FaceProcedure extends BaseProcedure {

    @Override
    public String getEventId() {
        return "8";
    }

    @Override
    public String getAlias() {
        return "FACE_SDK_PROCEDURE";
    }

    @Override
    public String getStatusCode() {
        return "7";
    }

    @Override
    public String getSdkName() {
        return "FACE";
    }

    @Override
    public String getKey() {
        return "face";
    }
}
