/*
 * Registers three VirtualNodes, each with its own bounds, on a bridge over a plain View, then
 * checks hit testing and node info. Only a visible node with a non-empty description is found at a
 * point inside its bounds. Each lookup follows an idle of the main looper, so work the bridge
 * posts there has run.
 */
package accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.didi.hawaii.mapsdkv2.core.VirtualNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityBridgeTest {

    @Test
    public void mapElementsBecomeVirtualChildrenFoundByPosition() {
        Context context = RuntimeEnvironment.getApplication();
        AccessibilityBridge bridge = new AccessibilityBridge(new View(context), context);
        VirtualNode start = new VirtualNode(1, "起点", new RectF(0, 0, 100, 100), null);
        VirtualNode silent = new VirtualNode(2, "", new RectF(200, 0, 300, 100), null);
        VirtualNode hidden = new VirtualNode(3, "终点", new RectF(400, 0, 500, 100), null);
        hidden.setVisible(false);
        bridge.addVirtualNode(start);
        bridge.addVirtualNode(silent);
        bridge.addVirtualNode(hidden);
        shadowOf(Looper.getMainLooper()).idle();

        // x 50.9 and y 10 fall inside start's bounds of 0 to 100.
        assertSame(start, bridge.findNodeAt(50.9f, 10f));
        // 250 lies inside silent's bounds, but its empty description keeps it from being found;
        // 450 lies inside hidden, which setVisible(false) excludes.
        assertNull(bridge.findNodeAt(250f, 10f));
        assertNull(bridge.findNodeAt(450f, 10f));

        // Virtual id 1 is the id start was constructed with.
        AccessibilityNodeInfo info = bridge.createAccessibilityNodeInfo(1);
        assertEquals("起点", info.getContentDescription());

        bridge.removeVirtualNode(start);
        shadowOf(Looper.getMainLooper()).idle();
        // After the removal, a point inside start's old bounds finds nothing.
        assertNull(bridge.findNodeAt(50f, 10f));
    }
}
