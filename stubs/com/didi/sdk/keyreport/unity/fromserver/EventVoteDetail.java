// Stand-in for the key-report SDK's server answer EventVoteDetail (not served): the RPC layer parses the answer into it; no field is read in this app.
package com.didi.sdk.keyreport.unity.fromserver;

public class EventVoteDetail {
}
