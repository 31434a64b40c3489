/*
 * A procedure built at runtime from one key, which serves as its alias, SDK name and key; it fixes
 * event id "-2" and status code "-1" and carries no ServiceProvider registration.
 */
package procedure;

/**
 * 自定义流程
 */
public class CustomProcedure extends BaseProcedure {
    public final String key;

    public CustomProcedure(String key) {
        this.key = key;
    }

    @Override
    public String getEventId() {
        return "-2";
    }

    @Override
    public String getAlias() {
        return key;
    }

    @Override
    public String getStatusCode() {
        return "-1";
    }

    @Override
    public String getSdkName() {
        return key;
    }

    @Override
    public String getKey() {
        return key;
    }
}
