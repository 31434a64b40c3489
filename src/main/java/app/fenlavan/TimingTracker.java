/*
 * Records how long nested interceptors take as a tree of nodes timed with
 * SystemClock.uptimeMillis. startNode adds a child under the open node and makes it current, while
 * the finish methods stamp end times as they walk up parent links. flattenNodes walks the finished
 * tree once, computes each node's own time without its children, and caches the list that
 * getDurations and describe report from.
 */
package app.fenlavan;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import okhttp3.Interceptor;

public class TimingTracker {
    public Node current;
    public Node root;
    public List<Node> flatNodes;

    public void finishOpenNodes() {
        while (current != null) {
            current.endTime = SystemClock.uptimeMillis();
            current = current.parent;
        }
    }

    public Map<String, Long> getDurations() {
        Map<String, Long> result = new HashMap<>();
        for (Node node : flattenNodes()) {
            // Negative values are skipped, such as a node whose children together outlast it, or a
            // node never finished whose endTime is still 0.
            if (node.exclusiveTime >= 0) {
                // Keyed by interceptor class name, so when two nodes share a class, the one later
                // in pre-order wins.
                result.put(node.interceptor.getClass().getName(), node.exclusiveTime);
            }
        }
        return result;
    }

    public Node getCurrent() {
        return current;
    }

    public void finishCurrent() {
        current.endTime = SystemClock.uptimeMillis();
        current = current.parent;
    }

    public void finishUntil(Interceptor interceptor) {
        // Closes nodes until it reaches the given interceptor's node, which stays open as current;
        // if none matches, every open node is closed and current becomes null.
        while (current != null && current.interceptor != interceptor) {
            current.endTime = SystemClock.uptimeMillis();
            current = current.parent;
        }
    }

    public List<Node> flattenNodes() {
        // Cached after the first call, so nodes started or finished later change neither the list
        // nor the computed times.
        if (flatNodes != null) return flatNodes;
        List<Node> list = new ArrayList<>();
        if (root == null) {
            flatNodes = list;
            return list;
        }
        Stack<Node> stack = new Stack<>();
        stack.push(root);
        while (!stack.isEmpty()) {
            Node current = stack.pop();
            if (current == null) {
                continue;
            }
            list.add(current);
            // 自身耗时 = 总耗时 - 各子节点耗时
            current.exclusiveTime = current.endTime - current.startTime;
            // Children are pushed last to first so they pop in their original order, giving a
            // depth-first pre-order list. Example: a parent from 100 to 150 with children from 110
            // to 130 and 130 to 140 leaves 50 - 20 - 10 = 20.
            for (int i = current.children.size() - 1; i >= 0; i--) {
                Node child = current.children.get(i);
                current.exclusiveTime -= child.endTime - child.startTime;
                stack.push(child);
            }
        }
        flatNodes = list;
        return flatNodes;
    }

    public Node getRoot() {
        return root;
    }

    public void startNode(Interceptor interceptor) {
        Node node = new Node();
        node.interceptor = interceptor;
        node.startTime = SystemClock.uptimeMillis();
        // With no open node, the new node becomes root, replacing any earlier tree once all of its
        // nodes were closed.
        if (current == null) {
            current = node;
            root = node;
        } else {
            current.children.add(node);
            node.parent = current;
            current = node;
        }
    }

    public String describe() {
        StringBuilder sb = new StringBuilder();
        for (Node node : flattenNodes()) {
            if (node.exclusiveTime >= 0) {
                sb.append(node.interceptor.getClass().getName());
                sb.append(":");
                sb.append(node.exclusiveTime);
                sb.append(",");
            }
        }
        if (sb.length() > 0) {
            // Drops the trailing comma, so two kept nodes give the form ClassA:20,ClassB:10.
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    public static class Node {
        public Interceptor interceptor;
        public long startTime;
        public long endTime;
        public long exclusiveTime;

        public Node parent;
        public List<Node> children = new ArrayList<>();
    }

}
