// Stand-in for the RPC builder hook (not served): lets a host add to a client builder; this host adds nothing.
package hook;

import com.didichuxing.foundation.net.rpc.http.sevenrbfxobrui_2;

public final class RpcBuilderHook {

    public static sevenrbfxobrui_2.sevengrvhr_2 decorate(sevenrbfxobrui_2.sevengrvhr_2 builder) {
        return builder;
    }
}
