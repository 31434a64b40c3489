// Stand-in for the vision engine's recognition result wrapper (not served): holds what the model returned for a frame.
package com.didi.aoe.model;

public class sevengrvhr_2 {
    private final Object result;

    public sevengrvhr_2(Object result) {
        this.result = result;
    }

    /** The model's result object. */
    public Object sevengrvhr() {
        return result;
    }
}
