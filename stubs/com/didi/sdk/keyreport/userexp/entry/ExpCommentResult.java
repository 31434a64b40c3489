// Stand-in for the key-report SDK's server answer ExpCommentResult (not served): the RPC layer parses the answer into it; no field is read in this app.
package com.didi.sdk.keyreport.userexp.entry;

public class ExpCommentResult {
}
