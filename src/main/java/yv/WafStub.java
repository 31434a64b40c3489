/*
 * Holds a setup entry point that takes a context and does nothing.
 */
package yv;

import android.content.Context;

public class WafStub {

    public static void setup(Context context) {


    }
}
