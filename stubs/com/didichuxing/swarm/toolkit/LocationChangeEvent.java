// Stand-in for the swarm toolkit (not served): the event handed to toolkit.api listeners.
package com.didichuxing.swarm.toolkit;

/** An event handed to the toolkit listeners. */
public class LocationChangeEvent {
}
