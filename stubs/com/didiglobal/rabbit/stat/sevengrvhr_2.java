// Stand-in for the Rabbit SDK (not served): hands a starting call to Rabbit's transport statistics; that transport is not rebuilt, so there is nothing to hand it to.
package com.didiglobal.rabbit.stat;

import okhttp3.Call;
import okhttp3.Request;

public final class sevengrvhr_2 {
    private sevengrvhr_2() {
    }

    public static void sevenzuthmfa(Call call, Request request) {
    }
}
