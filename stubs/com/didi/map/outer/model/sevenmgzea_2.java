// Stand-in for the map renderer's map element (map renderer, not rebuilt), under the name the navigation controllers give it: passed through as a value.
package com.didi.map.outer.model;

public class sevenmgzea_2 {
}
