/*
 * Registers the native page procedure under NATIVE_PAGE_PROCEDURE with key native; result reports
 * share event id "-2" with the custom, H5 and end-flow procedures, while procedure results go
 * under "14".
 */
package procedure;

/**
 * 拉起端上页面
 */
@uz.ServiceProvider(alias = "NATIVE_PAGE_PROCEDURE", value = Procedure.class)
public class NativePageProcedure extends BaseProcedure {
    @Override
    public String getEventId() {
        return "-2";
    }

    @Override
    public String getAlias() {
        return "NATIVE_PAGE_PROCEDURE";
    }

    @Override
    public String getStatusCode() {
        return "14";
    }

    @Override
    public String getSdkName() {
        return "NATIVE_PAGE_PROCEDURE";
    }

    @Override
    public String getKey() {
        return "native";
    }
}
