/*
 * Registers the end-flow procedure under END_FLOW_PROCEDURE with key endFlow; its event id "-2" is
 * shared with the custom, H5 and native page procedures, its status code "15" is its own.
 */
package procedure;

/**
 * 结束流程
 */
@uz.ServiceProvider(alias = "END_FLOW_PROCEDURE", value = Procedure.class)
public class EndFlowProcedure extends BaseProcedure {
    @Override
    public String getEventId() {
        return "-2";
    }

    @Override
    public String getAlias() {
        return "END_FLOW_PROCEDURE";
    }

    @Override
    public String getStatusCode() {
        return "15";
    }

    @Override
    public String getSdkName() {
        return "END_FLOW_PROCEDURE";
    }

    @Override
    public String getKey() {
        return "endFlow";
    }
}
