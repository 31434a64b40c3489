/*
 * Gives each concrete procedure its reporting methods; a subclass supplies only an event id and a
 * status code, which key the maps sent to the EventReporter singleton.
 */
package procedure;

import com.didi.greatwall.frame.http.data.ProcedureResult;

import utils.JsonUtil2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 流程基类
 */
public abstract class BaseProcedure implements Procedure {

    @Override
    public void reportResult(int code, JSONObject result) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("code", code);
        // A null result is sent as an empty string, so both keys are always present.
        params.put("result", result != null ? result.toString() : "");
        z1.EventReporter.getInstance().report(getEventId(), params);
    }

    @Override
    public void sendProcedureResult(ProcedureResult procedureResult) {
        z1.EventReporter.getInstance().report(getStatusCode(), Collections.singletonMap("ProcedureResult",
                JsonUtil2.toJson(procedureResult)));
    }

    public abstract String getEventId();

    public abstract String getStatusCode();
}
