// Stand-in for the navigation engine's route JSON record (navigation engine, not rebuilt), under the name the callbacks give it: passed through as a value.
package com.didi.navi.outer.json;

public class sevenvcclib_2 {
}
