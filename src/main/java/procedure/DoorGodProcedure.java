/*
 * Registers the DOORGOD procedure under alias DOORGOD_SDK_PROCEDURE with key doorGod; as in the
 * other SDK procedures here, its event id "10" is one above its status code "9".
 */
package procedure;

/**
 * DoorGod SDK 流程编排类
 */
@uz.ServiceProvider(alias = "DOORGOD_SDK_PROCEDURE", value = Procedure.class)
public class DoorGodProcedure extends BaseProcedure {
    @Override
    public String getEventId() {
        return "10";
    }

    @Override
    public String getAlias() {
        return "DOORGOD_SDK_PROCEDURE";
    }

    @Override
    public String getStatusCode() {
        return "9";
    }

    @Override
    public String getSdkName() {
        return "DOORGOD";
    }

    @Override
    public String getKey() {
        return "doorGod";
    }
}
