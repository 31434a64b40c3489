// Stand-in for the identity-flow SDK's procedure result model (not served): a plain bean sent as JSON.
package com.didi.greatwall.frame.http.data;

public class ProcedureResult {
}
