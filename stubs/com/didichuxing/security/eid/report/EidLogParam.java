// Stand-in for the eID SDK's report event (not served): a bean sent as JSON.
package com.didichuxing.security.eid.report;

public class EidLogParam {
}
