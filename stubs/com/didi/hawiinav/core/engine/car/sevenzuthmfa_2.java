// Stand-in for the car navigation engine's config (navigation engine, not rebuilt).
package com.didi.hawiinav.core.engine.car;

public class sevenzuthmfa_2 {
}
