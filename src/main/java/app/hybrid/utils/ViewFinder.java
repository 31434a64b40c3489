/*
 * Walks an Android view tree from the root given at construction, using an explicit stack instead
 * of recursion. findView returns the first view whose runtime class equals the requested class
 * exactly. traverse prints the tree to standard output as an outline. ViewNode records each view's
 * parent, depth, sibling count and print position, so each line can draw branch and continuation
 * marks.
 */
package app.hybrid.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.Stack;

public class ViewFinder {
    public final View view;

    public ViewFinder(@NonNull View view2) {
        if (view2 != null) {
            this.view = view2;
            return;
        }
        throw new IllegalArgumentException("view is null");
    }

    public <T extends View> T findView(@NonNull Class<T> clazz) {
        if (clazz == null) {
            return null;
        }
        Stack<View> stack = new Stack<>();
        stack.push(this.view);
        while (!stack.isEmpty()) {
            View view2 = stack.pop();
            // Subclasses of clazz do not match. Children are pushed in order, so the last child is
            // searched first, depth first.
            if (view2.getClass().equals(clazz)) {
                return (T) view2;
            }
            if (view2 instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view2;
                int count = vg.getChildCount();
                for (int i = 0; i < count; i++) {
                    stack.push(vg.getChildAt(i));
                }
            }
        }
        return null;
    }

    public void traverse() {
        Stack<ViewNode> stack = new Stack<>();
        stack.push(new ViewNode(null, this.view, 0, 0, 0));
        while (!stack.isEmpty()) {
            ViewNode node = stack.pop();
            node.print();
            for (ViewNode child : node.getChildren()) {
                stack.push(child);
            }
        }
    }

    public static final class ViewNode {
        public final ViewNode parent;
        public final View view;
        public final int depth;
        public final int siblingCount;
        public final int index;

        public ViewNode(ViewNode parent2, View view2, int depth2, int siblingCount2, int index2) {
            this.parent = parent2;
            this.view = view2;
            this.depth = depth2;
            this.siblingCount = siblingCount2;
            this.index = index2;
        }

        public ViewNode[] getChildren() {
            if (!(this.view instanceof ViewGroup)) {
                return new ViewNode[0];
            }
            int count = ((ViewGroup) this.view).getChildCount();
            if (count <= 0) {
                return new ViewNode[0];
            }
            ViewNode[] chs = new ViewNode[count];
            int index2 = 0;
            // Filled in reverse so that popping from the stack prints children in order.
            for (int i = count - 1; i >= 0; i--) {
                // index counts in print order, not child order. With three children, i=2 gets
                // index 0, i=1 gets index 1 and i=0 gets index 2. Popping from the stack prints
                // getChildAt(2) first and draws getChildAt(0) with the closing branch.
                chs[i] = new ViewNode(this, ((ViewGroup) this.view).getChildAt(i), this.depth + 1, count, index2);
                index2++;
            }
            return chs;
        }

        /**
         * From depth 2 down, the prefix repeats the parent's prefix and then adds a bar if the
         * parent has later siblings, or a blank if it was last. Depth 1 nodes start from an empty
         * builder.
         */
        public StringBuilder prefix() {
            StringBuilder builder;
            if (this.depth > 1) {
                builder = this.parent.prefix();
                builder.append(this.parent.index + 1 >= this.parent.siblingCount ? " " : "│");
                builder.append("   ");
            } else {
                builder = new StringBuilder();
            }
            return builder;
        }

        public void print() {
            // The root prints only its class name. Other nodes print their prefix, then └ when
            // they are the last printed sibling and ├ otherwise.
            if (this.depth <= 0) {
                System.out.println(this.view.getClass().getSimpleName());
            } else {
                System.out.println((this.depth > 1 ? prefix() : new StringBuilder()).append(this.index + 1 >= this.siblingCount ? "└" : "├").append("── ").append(this.view.getClass().getSimpleName()));
            }
        }
    }
}
