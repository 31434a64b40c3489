/*
 * Exposes markers drawn inside one host view as virtual accessibility nodes, so screen readers can
 * hover over, focus and click them. Nodes sit in a map keyed by their access node id, and adds and
 * removals are posted to the main thread. Hover events passed to handleHoverEvent pick a node by
 * hit test, send hover enter and exit events, and track hoveredNode, while performAction and the
 * focus helpers track accessFocusedNode. Changes to accessibility or touch exploration cancel any
 * pending focus request, clear focus and are passed to an optional StateListener, and dispose
 * unregisters both system listeners.
 */
package accessibility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.didi.hawaii.mapsdkv2.core.VirtualNode;
import com.didi.hawaii.utils.HWSystem;
import com.peltelin.driver.util.PrivacyHookUtil;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AccessibilityBridge extends AccessibilityNodeProvider {

    public static final String TAG = "AccessibilityBridge";
    public static final String MARKER = "marker";               // 标记文本
    public static final String EMPTY_STRING = "";               // 空字符串
    /**
     * Used by refreshThrottled as the minimum gap between focus requests, and by updateHoveredNode
     * to push the next allowed request further out.
     */
    public static final long HOVER_DELAY_MS = 1000L;               // 悬停后请求焦点的节流间隔

    @NonNull
    public final View view;
    public VirtualNode hoveredNode = null;        // 触达悬停Node
    public VirtualNode accessFocusedNode = null;  // 焦点悬停Node
    @NonNull
    public final ConcurrentHashMap<Integer, VirtualNode> nodes = new ConcurrentHashMap<>(); // 用于存储virtual node
    @NonNull
    public final AccessibilityManager accessibilityManager;    // 无障碍开启管理
    public boolean disposed = false;                           // 是否注销,释放相关资源
    /**
     * Both system listeners run the same reset: cancel a queued focus request, drop the hover only
     * when the feature turned off, always clear accessibility focus, then report the combined
     * state.
     */
    public final AccessibilityManager.AccessibilityStateChangeListener accessibilityStateListener =
            new AccessibilityManager.AccessibilityStateChangeListener() {
        @Override
        public void onAccessibilityStateChanged(boolean enabled) {
            if (disposed) return;           // 若注销则直接返回
            handler.removeCallbacks(hoverRunnable);
            if (!enabled) clearHoveredNode();
            clearAccessFocus();
            // Reports the new accessibility flag together with the current touch exploration flag
            // read from the manager.
            if (stateListener != null) stateListener.onStateChanged(enabled, accessibilityManager.isTouchExplorationEnabled());
        }
    };
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public final AccessibilityManager.TouchExplorationStateChangeListener touchExplorationListener
            = new AccessibilityManager.TouchExplorationStateChangeListener() {
        @Override
        public void onTouchExplorationStateChanged(boolean enabled) {
            if (disposed) return;
            handler.removeCallbacks(hoverRunnable);
            if (!enabled) clearHoveredNode();
            clearAccessFocus();
            if (stateListener != null) {
                stateListener.onStateChanged(accessibilityManager.isEnabled(), enabled);
            }
        }
    };
    public long lastHoverEventTime = -1;       // 上次请求焦点的时间，用于节流
    /**
     * Bound to the main looper, so posted node changes and focus requests all run on the UI
     * thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable hoverRunnable = new Runnable() {
        @Override
        public void run() {
            requestFocusAccessNode();
        }
    };

    public AccessibilityBridge(View view, Context context) {
        super();
        this.view = view;
        this.accessibilityManager = (AccessibilityManager) PrivacyHookUtil.getSystemServiceHooked(context, Context.ACCESSIBILITY_SERVICE);
        // Field initializers have already run, so the listeners can be called here to apply the
        // current state before they are registered; stateListener is still null at this point, so
        // only the hover and focus reset takes effect.
        accessibilityStateListener.onAccessibilityStateChanged(accessibilityManager.isEnabled());
        this.accessibilityManager.addAccessibilityStateChangeListener(accessibilityStateListener);
        touchExplorationListener.onTouchExplorationStateChanged(accessibilityManager.isTouchExplorationEnabled());
        this.accessibilityManager.addTouchExplorationStateChangeListener(touchExplorationListener);
    }

    public void dispose() {
        // Set first so that any callback arriving during or after unregistration returns early.
        this.disposed = true;
        setStateListener(null);
        accessibilityManager.removeAccessibilityStateChangeListener(accessibilityStateListener);
        accessibilityManager.removeTouchExplorationStateChangeListener(touchExplorationListener);
    }

    public void setStateListener(@Nullable StateListener stateListener) {
        this.stateListener = stateListener;
    }
    @Nullable
    public StateListener stateListener;          // 无障碍开启关闭监测回调

    public interface StateListener {
        void onStateChanged(final boolean accessibilityEnabled, final boolean touchExplorationEnabled);
    }

    @Override
    @SuppressLint("NewApi")
    public AccessibilityNodeInfo createAccessibilityNodeInfo(final int index) {

        // Ids without a registered node, including the host id, fall back to a node that describes
        // the host view itself.
        final VirtualNode node = nodes.get(index);
        if (node == null) {
            AccessibilityNodeInfo hostInfo = AccessibilityNodeInfo.obtain(view);
            view.onInitializeAccessibilityNodeInfo(hostInfo);
            return hostInfo;
        }

        // A node that has no bounds yet is likewise reported as the host.
        final RectF bounds = node.getScreenBound();
        if (bounds == null) {
            AccessibilityNodeInfo hostInfo = AccessibilityNodeInfo.obtain(view);
            view.onInitializeAccessibilityNodeInfo(hostInfo);
            return hostInfo;
        }

        AccessibilityNodeInfo nodeInfo = AccessibilityNodeInfo.obtain(view, index);

        nodeInfo.setViewIdResourceName(EMPTY_STRING);
        nodeInfo.setPackageName(HWSystem.getPackageName());
        nodeInfo.setClassName(View.class.getName());
        nodeInfo.setSource(view, index);
        nodeInfo.setFocusable(true);
        nodeInfo.setClassName(TextView.class.getName());
        nodeInfo.setParent(view);

        int[] pair = {0, 0};
        view.getLocationOnScreen(pair);
        int left = pair[0];
        int top = pair[1];

        // Node bounds are relative to the host view, and adding the view's screen origin gives
        // screen coordinates; with origin (0, 200) and bounds (10, 20, 110, 70) the result is (10,
        // 220, 110, 270), and the same rect is also used as bounds in parent.
        Rect screenRect = new Rect((int) bounds.left + left, (int) bounds.top + top, (int) bounds.right + left, (int) bounds.bottom + top);

        nodeInfo.setBoundsInParent(screenRect);
        nodeInfo.setBoundsInScreen(screenRect);
        nodeInfo.setVisibleToUser(true);
        nodeInfo.setEnabled(true);

        String content = node.getTouchableContent();
        // A null or empty touchable text becomes the empty string, so the click label and the
        // description are never null.
        if (TextUtils.isEmpty(content)) {
            content = EMPTY_STRING;
        }

        nodeInfo.addAction(new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, content));

        nodeInfo.setClickable(true);
        nodeInfo.setContentDescription(content);

        // The node that holds accessibility focus offers clear focus and every other node offers
        // take focus, matching the two focus actions that performAction handles.
        if (accessFocusedNode != null && accessFocusedNode.getAccessNodeId() == index) {
            nodeInfo.addAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS);
        } else {
            nodeInfo.addAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS);
        }
        return nodeInfo;
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        // Only accessibility focus is tracked; input focus queries always get null.
        if (focus == AccessibilityNodeInfo.FOCUS_ACCESSIBILITY && accessFocusedNode != null) {
            return createAccessibilityNodeInfo(accessFocusedNode.getAccessNodeId());
        }
        return null;
    }

    @Override
    public boolean performAction(int virtualViewId, int action, @Nullable Bundle arguments) {
        // Unknown ids, including removed nodes, reject every action.
        final VirtualNode node = nodes.get(virtualViewId);
        if (node == null) {
            return false;
        }

        switch (action) {
            case AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS:
                sendEvent(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                // The host is redrawn only when focus moves from no node to a node.
                if (accessFocusedNode == null) {
                    view.invalidate();
                }
                accessFocusedNode = node;
                return true;
            case AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS:
                sendEvent(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
                accessFocusedNode = null;
                return true;
            case AccessibilityNodeInfo.ACTION_CLICK:
                // The click is handed to the node itself.
                node.performHoverEventClick();
                return true;
            default:
                return false;
        }
    }

    /**
     * Uses the given id for the exit event rather than the hovered node's id, then forgets the
     * hovered node.
     */
    public final void exitHover(int viewId) {
        if (hoveredNode != null) {
            sendEvent(viewId, AccessibilityEvent.TYPE_VIEW_HOVER_EXIT);
            hoveredNode = null;
        }
    }

    public final void updateHoveredNode(float x, float y) {
        VirtualNode node = findNodeAt(x, y);

        // Nothing is sent while the pointer stays on the same node, and nothing is sent while it
        // stays over empty space, where both are null.
        if (node != hoveredNode) {
            if (node != null) {
                // The enter event for the new node is sent before the exit event for the old one.
                sendEvent(node.getAccessNodeId(), AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
                // 开始一个事件倒计时
                handler.removeCallbacks(hoverRunnable);         // 移除等待中的任务
                // Storing a time one delay in the future makes refreshThrottled skip calls until
                // two delays after the enter: an enter at uptime 5000 stores 6000, and requests
                // run only from 7000.
                lastHoverEventTime = SystemClock.uptimeMillis() + HOVER_DELAY_MS;
            }

            if (hoveredNode != null) {
                sendEvent(hoveredNode.getAccessNodeId(), AccessibilityEvent.TYPE_VIEW_HOVER_EXIT);
            }

            hoveredNode = node;
        }
    }

    public final void sendEvent(int viewId, int eventType) {
        // Skips building the event at all when accessibility is off.
        if (!accessibilityManager.isEnabled()) {
            return;
        }

        AccessibilityEvent event = createEvent(viewId, eventType);
        dispatchEvent(event);
    }

    public final void dispatchEvent(@NonNull AccessibilityEvent event) {
        // Sanity check
        if (!accessibilityManager.isEnabled()) {
            return;
        }

        // Requires the view to be attached, since the parent routes the event up to the
        // accessibility framework.
        view.getParent().requestSendAccessibilityEvent(view, event);
    }

    /**
     * Returns true only when the hover event was consumed; it is ignored after dispose, without
     * touch exploration or with no registered nodes, so the caller can fall back to default
     * handling.
     */
    public boolean handleHoverEvent(MotionEvent event) {
        if (disposed) {
            return false;
        }

        if (!accessibilityManager.isTouchExplorationEnabled()) {
            return false;
        }

        if (nodes.isEmpty()) {
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_HOVER_MOVE || event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
            updateHoveredNode(event.getX(), event.getY());
        } else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
            clearHoveredNode();
        } else {
            new StringBuilder()
                    .append("unexpected accessibility hover event: ")
                    .append(event);
            // Other actions are not consumed.
            return false;
        }

        return true;
    }

    // 限制请求焦点的频率，间隔不足时直接忽略
    public void refreshThrottled() {
        long curTime = SystemClock.uptimeMillis();
        // Uptime is used, so changes to the wall clock do not affect the gap.
        if ((curTime - lastHoverEventTime) < HOVER_DELAY_MS) {
            return;
        }
        // Runs at once on the main thread and otherwise posts to it, so focus actions always
        // happen on the UI thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            hoverRunnable.run();
        } else {
            handler.post(hoverRunnable);
        }
        lastHoverEventTime = curTime;
    }

    public boolean isAccessibilityEnabled() {
        return accessibilityManager.isEnabled();
    }

    /**
     * Returns the first enabled, visible node with non-empty text whose bounds contain the point;
     * ConcurrentHashMap iteration order is unspecified, so for overlapping nodes any match may
     * win, and the coordinates are truncated to int before the test.
     */
    public final VirtualNode findNodeAt(float x, float y) {
        Set<Map.Entry<Integer, VirtualNode>> set = nodes.entrySet();
        for (Map.Entry<Integer, VirtualNode> entry : set) {
            VirtualNode node = entry.getValue();
            boolean hasValidText = !TextUtils.isEmpty(node.getTouchableContent());
            if (!node.isAccessibilityEnable() || !node.isVisible() || !hasValidText) {
                continue;
            }
            final RectF rect = node.getScreenBound();
            if (rect == null) {
                continue;
            }
            if (rect.contains((int) x, (int) y)) {
                return node;
            }
        }
        return null;
    }


    /**
     * Unlike exitHover, the exit event carries the hovered node's own id.
     */
    public final void clearHoveredNode() {
        if (hoveredNode != null) {
            sendEvent(hoveredNode.getAccessNodeId(), AccessibilityEvent.TYPE_VIEW_HOVER_EXIT);
            hoveredNode = null;
        }
    }

    public final AccessibilityEvent createEvent(int virtualView, int eventType) {
        // The source pairs the host view with the virtual id, so services can resolve it through
        // createAccessibilityNodeInfo.
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setPackageName(HWSystem.getPackageName());
        event.setSource(view, virtualView);
        return event;
    }

    public void clearAccessFocus() {
        // performAction sends the cleared event only if the node is still registered, and the
        // field is nulled in any case.
        if (accessFocusedNode != null) {
            performAction(accessFocusedNode.getAccessNodeId(), AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null);
        }
        accessFocusedNode = null;
    }

    public void addVirtualNode(final VirtualNode node) {
        if (node == null) {
            return;
        }
        // Posted to the main thread, so the node becomes visible to hit tests only later, and a
        // node with an existing id replaces the old entry.
        handler.post(new Runnable() {
            @Override
            public void run() {
                nodes.put(node.getAccessNodeId(), node);
            }
        });
    }

    public void removeVirtualNode(final VirtualNode node) {
        if (node == null) {
            return;
        }
        // The id is read at call time, before the removal runs on the main thread.
        final int viewId = node.getAccessNodeId();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (node == null) {
                    return;
                }
                nodes.remove(node.getAccessNodeId());
                // Dropping stale hover and focus references keeps later events from naming a node
                // that is no longer in the map.
                if (node == hoveredNode) {
                    exitHover(viewId);
                    hoveredNode = null;
                }
                if (node == accessFocusedNode) {
                    performAction(viewId, AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null);
                    accessFocusedNode = null;
                }
            }
        });
    }

    /**
     * Run through hoverRunnable, it sends the focused event again for the node that already holds
     * focus and does nothing when no node does.
     */
    public final void requestFocusAccessNode() {
        if (accessFocusedNode != null) {
            performAction(accessFocusedNode.getAccessNodeId(), AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
        }
    }

}
