/*
 * Contract every procedure meets: identity through SDK name, key and alias, plus two ways to
 * report results.
 */
package procedure;

import com.didi.greatwall.frame.http.data.ProcedureResult;

import org.json.JSONObject;

/**
 * 流程
 */
public interface Procedure {

    String getSdkName();

    String getKey();

    void reportResult(int code, JSONObject result);

    String getAlias();

    void sendProcedureResult(ProcedureResult procedureResult);
}
