// Stand-in for the speech synthesizer SDK (not served): its download error, under the name its callers use.
package com.didi.speechsynthesizer.c;

public class c_2 extends Exception {
    public c_2(String message) {
        super(message);
    }
}
