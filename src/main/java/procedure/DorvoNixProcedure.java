/*
 * Registers a procedure whose alias and SDK name are both DORVONIX_SDK_PROCEDURE and whose key is
 * dorvoNix; BaseProcedure reports under event id "6" and status code "5".
 */
package procedure;

/**
 * 车脸识别流程定义
 */
@uz.ServiceProvider(alias = "DORVONIX_SDK_PROCEDURE", value = Procedure.class)
public class DorvoNixProcedure extends BaseProcedure {
    @Override
    public String getEventId() {
        return "6";
    }

    @Override
    public String getAlias() {
        return "DORVONIX_SDK_PROCEDURE";
    }

    @Override
    public String getStatusCode() {
        return "5";
    }

    @Override
    public String getSdkName() {
        return "DORVONIX_SDK_PROCEDURE";
    }

    @Override
    public String getKey() {
        return "dorvoNix";
    }
}
