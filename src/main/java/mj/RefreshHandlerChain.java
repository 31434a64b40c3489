/*
 * Keeps refresh handlers in a singly linked list where each node holds one handler, and sends
 * every RefreshHandler callback to them in list order. addHandler and removeHandler are static so
 * they work on a chain head. removeHandler may return a different head, which the caller has to
 * keep. Handlers are matched by reference, so addHandler holds any one instance at most once.
 */
package mj;

import com.didi.sdk.business.core.msg.msgbox.view.widgets.refresh.RefreshLayout;

public final class RefreshHandlerChain implements RefreshHandler {

    /**
     * This is null in an empty chain, as made by create or returned by removeHandler when nothing
     * remains.
     */
    public RefreshHandler handler;
    public RefreshHandlerChain next;

    public static RefreshHandlerChain create() {
        return new RefreshHandlerChain();
    }

    public static void addHandler(RefreshHandlerChain chain, RefreshHandler handler) {
        if (handler == null) {
            return;
        }
        if (chain == null) {
            return;
        }
        // An empty head is reused instead of appending a new node.
        if (chain.handler == null) {
            chain.handler = handler;
            return;
        }

        RefreshHandlerChain p = chain;
        // Walks to the tail, returning early if any node already holds this exact instance.
        do {
            if (p.containsHandler(handler)) {
                return;
            }
            if (p.next == null) {
                break;
            }
            p = p.next;
        } while (true);

        RefreshHandlerChain c = new RefreshHandlerChain();
        c.handler = handler;
        p.next = c;
    }

    public static RefreshHandlerChain removeHandler(RefreshHandlerChain chain, RefreshHandler handler) {
        if (chain == null) {
            return chain;
        }
        if (handler == null) {
            return chain;
        }
        if (chain.handler == null) {
            return chain;
        }

        RefreshHandlerChain header = chain;
        RefreshHandlerChain pre = null;
        // Unlinks every node holding the handler, not just the first. For A->B->A, removing A
        // moves the head to B, then clears B.next, leaving just B.
        do {
            if (chain.containsHandler(handler)) {
                if (pre == null) {
                    header = chain.next;
                    chain.next = null;
                    chain = header;
                } else {
                    pre.next = chain.next;
                    chain.next = null;
                    chain = pre.next;
                }
            } else {
                pre = chain;
                chain = chain.next;
            }
        } while (chain != null);

        // When all nodes were removed, a fresh empty chain is returned, so the result is never
        // null for a non-null input.
        if (header == null) {
            header = new RefreshHandlerChain();
        }
        return header;
    }

    public boolean hasHandler() {
        return handler != null;
    }

    @Override
    public void onUIReset(RefreshLayout frame) {
        // Visits nodes from this one to the tail, skipping nodes without a handler.
        RefreshHandlerChain cur = this;
        do {
            final RefreshHandler handler = cur.getHandler();
            if (handler != null) {
                handler.onUIReset(frame);
            }
            cur = cur.next;
        } while (cur != null);
    }

    @Override
    public void onUIRefreshPrepare(RefreshLayout frame) {
        RefreshHandlerChain cur = this;
        do {
            final RefreshHandler handler = cur.getHandler();
            if (handler != null) {
                handler.onUIRefreshPrepare(frame);
            }
            cur = cur.next;
        } while (cur != null);
    }

    @Override
    public void onUIRefreshBegin(RefreshLayout frame) {
        // Unlike the other callbacks, nothing is dispatched when the head holds no handler.
        if (!hasHandler()) {
            return;
        }
        RefreshHandlerChain cur = this;
        do {
            final RefreshHandler handler = cur.getHandler();
            if (handler != null) {
                handler.onUIRefreshBegin(frame);
            }
            cur = cur.next;
        } while (cur != null);
    }

    public final boolean containsHandler(RefreshHandler handler) {
        // This is a reference comparison, and a null argument never matches.
        return this.handler != null && this.handler == handler;
    }

    public final RefreshHandler getHandler() {
        return handler;
    }

    @Override
    public void onUIPositionChange(RefreshLayout frame, boolean isUnderTouch, byte status, RefreshIndicator indicator) {
        RefreshHandlerChain cur = this;
        do {
            final RefreshHandler handler = cur.getHandler();
            if (handler != null) {
                handler.onUIPositionChange(frame, isUnderTouch, status, indicator);
            }
            cur = cur.next;
        } while (cur != null);
    }

    @Override
    public void onUIRefreshComplete(RefreshLayout frame) {
        RefreshHandlerChain cur = this;
        do {
            final RefreshHandler handler = cur.getHandler();
            if (handler != null) {
                handler.onUIRefreshComplete(frame);
            }
            cur = cur.next;
        } while (cur != null);
    }
}
