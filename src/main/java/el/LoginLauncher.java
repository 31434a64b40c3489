/*
 * Single-method contract that LoginLauncherImpl looks up through SpiLoader and forwards launch
 * calls to.
 */
package el;

import android.content.Context;

import spi.SpiInterface;

@SpiInterface
public interface LoginLauncher {

    void launch(Context context, int type);
}
