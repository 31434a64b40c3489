// Stand-in for the MAS quality SDK (not served): a network connection event.
package com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.api.v1;

public class ConnectionEvent {
}
