// Stand-in for the car navigation engine's car listener (navigation engine, not rebuilt).
package com.didi.hawiinav.core.engine.car;

public interface sevengcrszp_2 {
}
