/*
 * Registers the H5 page procedure under H5_PAGE_PROCEDURE with key h5; result reports share event
 * id "-2" with other page and flow procedures, while procedure results use its own "13".
 */
package procedure;

/**
 * H5 流程编排类
 */
@uz.ServiceProvider(alias = "H5_PAGE_PROCEDURE", value = Procedure.class)
public class H5PageProcedure extends BaseProcedure {
    @Override
    public String getEventId() {
        return "-2";
    }

    @Override
    public String getAlias() {
        return "H5_PAGE_PROCEDURE";
    }

    @Override
    public String getStatusCode() {
        return "13";
    }

    @Override
    public String getSdkName() {
        return "H5_PAGE_PROCEDURE";
    }

    @Override
    public String getKey() {
        return "h5";
    }
}
