/*
 * Runs the app in Robolectric the way its launcher entry would. launch() resets the activity
 * stack, resolves the manifest's launcher activity, builds it through setup, and follows each
 * activity's first started intent until one starts none. screen() and dump() render the visible
 * view tree as indented text for printing.
 */
package com.peltelin.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;

import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.api.LoadingHelper;
import com.peltelin.driver.standin.BackendStandIn;

import java.io.IOException;

import java.lang.reflect.Field;
import java.util.List;

import appcore.ActivityLifecycleManager;

/** Starts the app as a device does: the manifest's launcher, then each activity it hands on to. */
public final class Launcher {

    private Launcher() {
    }

    /** Launches the app, with the backend stand-in up, and returns the activity that shows last. */
    public static Activity launch() throws ClassNotFoundException, IOException {
        // Done before any activity is built, so the stack and holders hold only this launch's
        // pages.
        newActivityStack();
        BackendStandIn.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Takes the first match; an app with no launcher activity in the package makes get(0)
        // throw.
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
        Intent intent = new Intent(main).setClassName(context, found.get(0).activityInfo.name);
        Activity activity = null;
        // Each activity's next started intent becomes the next one to build. The loop ends on an
        // activity that started nothing and returns that last one.
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return activity;
    }

    /**
     * Gives the app's activity stack an empty start on this test's Application, as a new process
     * has it: Robolectric makes an Application per test but keeps the statics, and the stack
     * registers with the first Application only.
     */
    public static void newActivityStack() {
        ActivityLifecycleManager stack = ActivityLifecycleManager.getInstance();
        Application app = RuntimeEnvironment.getApplication();
        // The callbacks are detached from this Application, then the stack is emptied, marked
        // background and registered again on this test's Application.
        app.unregisterActivityLifecycleCallbacks(stack.callbacks);
        stack.callbacks = null;
        stack.activities.clear();
        ActivityLifecycleManager.setAppForeground(false);
        stack.register(app);
        // The holders' lists are private, so forget reaches them by reflection.
        forget(AppContextHolder.getInstance(), "activities");
        forget(LoadingHelper.getInstance(), "dialogs");
    }

    /** Empties a holder's list of the earlier test's pages or dialogs, which that test left open. */
    private static void forget(Object holder, String listName) {
        try {
            // getDeclaredField looks only at the holder's own class. A missing field fails the
            // test through the AssertionError below.
            Field field = holder.getClass().getDeclaredField(listName);
            field.setAccessible(true);
            ((List<?>) field.get(holder)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The visible views of an activity, one line each: class, id name and text. */
    public static String screen(Activity activity) {
        // The first line is the activity's class name; each view line follows from dump().
        StringBuilder out = new StringBuilder(activity.getClass().getName()).append('\n');
        dump(activity.getWindow().getDecorView(), 0, out);
        return out.toString();
    }

    private static void dump(View view, int depth, StringBuilder out) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : idName(view);
        String text = view instanceof TextView ? String.valueOf(((TextView) view).getText()) : "";
        // Views with neither id nor text print no line, but their children still get depth + 1. A
        // FrameLayout without an id at depth 0 with a TextView child prints the child with two
        // spaces.
        if (!id.isEmpty() || !text.isEmpty()) {
            out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
            if (!id.isEmpty()) {
                out.append(" #").append(id);
            }
            if (!text.isEmpty()) {
                out.append(" \"").append(text).append('"');
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    private static String idName(View view) {
        try {
            // If the id has no resource entry, the lookup throws and the number is printed
            // instead.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }
}
