/*
 * Walks a view hierarchy from a fixed root without recursion, using an explicit stack. findView
 * returns the first view whose runtime class is exactly the requested one. printTree writes the
 * hierarchy to standard output as an indented tree with box-drawing connectors. Node wraps each
 * view with its parent, depth, sibling count and print position, which print and prefix use to
 * choose connectors. Children are pushed in index order, so the highest-index child is visited
 * first at every level.
 */
package com.peltelin.driver.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.Stack;

public class ViewFinder {
    public final View root;

    public ViewFinder(@NonNull View root) {
        if (root == null) {
            throw new IllegalArgumentException("view is null");
        }
        this.root = root;
    }

    /**
     * Depth-first pre-order: each node is printed before its children are pushed, so a subtree is
     * printed completely before its next sibling.
     */
    public void printTree() {
        Stack nodeStack = new Stack();
        // The root has depth 0 and is printed as its bare class name.
        Node rootNode = new Node(null, root, 0, 0, 0);
        nodeStack.push(rootNode);
        while (!nodeStack.isEmpty()) {
            Node node = (Node) nodeStack.pop();
            node.print();
            Node[] children = node.children();
            for (Node child : children) {
                nodeStack.push(child);
            }
        }
    }

    /**
     * Matches by exact class, so a subclass of viewClass is not returned. The search is
     * depth-first, trying the last child of each group first, and returns null when nothing
     * matches.
     */
    public <T extends View> T findView(@NonNull Class<T> viewClass) {
        if (viewClass == null) {
            return null;
        }
        Stack<View> viewStack = new Stack<>();
        viewStack.push(root);
        while (!viewStack.isEmpty()) {
            View current = viewStack.pop();
            if (current.getClass().equals(viewClass)) {
                return (T) current;
            }
            if (current instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) current;
                int childCount = group.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    viewStack.push(group.getChildAt(i));
                }
            }
        }
        return null;
    }

    /**
     * Tree-printing wrapper for one view: siblingCount is the number of children of the parent,
     * and index is the position in print order, not the child index.
     */
    public static final class Node {
        public final Node parent;
        public final View view;
        public final int depth;
        public final int siblingCount;
        public final int index;

        public Node(Node parent, View view, int depth, int siblingCount, int index) {
            this.parent = parent;
            this.view = view;
            this.depth = depth;
            this.siblingCount = siblingCount;
            this.index = index;
        }

        /**
         * Non-groups and empty groups return an empty array, which ends the walk at that node.
         */
        public Node[] children() {
            if (!(view instanceof ViewGroup)) {
                return new Node[0];
            } else {
                int childCount = ((ViewGroup) view).getChildCount();
                if (childCount <= 0) {
                    return new Node[0];
                } else {
                    Node[] nodes = new Node[childCount];
                    // the last child is popped first, so it gets order 0
                    int order = 0;
                    for (int i = childCount - 1; i >= 0; --i) {
                        nodes[i] = new Node(this, ((ViewGroup)view).getChildAt(i), depth + 1, childCount, order);
                        order++;
                    }
                    return nodes;
                }
            }
        }

        /**
         * Builds the indentation for ancestors below the root's children. Each ancestor level adds
         * "│" if that ancestor still has siblings to print, else a space, then three spaces,
         * matching the four-character width of "├── ".
         */
        public StringBuilder prefix() {
            StringBuilder prefix = new StringBuilder();
            if (depth > 1) {
                prefix = parent.prefix();
                prefix.append(parent.index + 1 >= parent.siblingCount ? " " : "│");
                prefix.append("   ");
            }
            return prefix;
        }

        /**
         * Depth-1 nodes get an empty prefix, since the root draws no vertical line.
         */
        public void print() {
            if (depth <= 0) {
                System.out.println(view.getClass().getSimpleName());
            } else {
                StringBuilder prefix = depth > 1 ? prefix() : new StringBuilder();
                // The last sibling in print order, index siblingCount - 1, gets "└"; the others
                // get "├".
                prefix.append(index + 1 >= siblingCount ? "└" : "├").append("── ").append(view.getClass().getSimpleName());
                System.out.println(prefix);
            }
        }
    }
}
