/*
 * Static facade of Job and CoroutineContext helpers with no state of its own. Each method passes
 * its arguments unchanged to a static method of i0_2, or of h0_2 for the two that take a Future,
 * and returns that method's result. Call order is therefore whatever the targets require. Many
 * targets carry a different name than the method that forwards to them, so trace each call by its
 * body, not by its name, before renaming or removing either side.
 */
package kotlinx.coroutines;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

import kotlin.Deprecated;
import kotlin.DeprecationLevel;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.JvmName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(
   mv = {1, 8, 0},
   k = 4,
   d1 = {"kotlinx/coroutines/h0", "kotlinx/coroutines/i0"},
   d2 = {},
   xi = 48
)
public final class g0_2 {
   // The trailing int and Object follow Kotlin's default-argument bridge shape; both reach i0_2
   // untouched, so any default handling happens there.
   public static void sevenbjlrh(Job job, String message, Throwable cause, int mask, Object marker) {
      i0_2.sevenbjlrh(job, message, cause, mask, marker);
   }

   // Forwards to h0_2.sevengrvhr, not to a method of the same name, pairing a sevenftmxepisp_2
   // continuation with a Future.
   public static final void sevenbonxzzl(@NotNull sevenftmxepisp_2<?> continuation, @NotNull Future<?> future) {
      h0_2.sevengrvhr(continuation, future);
   }

   // Same parameter list as the next method, but the two call different i0_2 targets, so keep them
   // distinct when editing.
   public static final void sevenftmxepisp(@NotNull CoroutineContext context, @Nullable CancellationException cause) {
      i0_2.sevenftmxepisp(context, cause);
   }

   public static final void sevengcrszp(@NotNull CoroutineContext context, @Nullable CancellationException cause) {
      i0_2.sevengcrszp(context, cause);
   }

   public static Job sevenghhjmhuqj(Job parent, int mask, Object marker) {
      return i0_2.sevenghhjmhuqj(parent, mask, marker);
   }

   @NotNull
   public static final sevenjjlrls_2 sevengrvhr(@Nullable Job parent) {
      return i0_2.sevengrvhr(parent);
   }

   // Forwards to i0_2.sevenqjnzts.
   public static final void sevengvbbfayqb(@NotNull CoroutineContext context) {
      i0_2.sevenqjnzts(context);
   }

   // Forwards to i0_2.sevenoalsqdix.
   public static final void sevenjjlrls(@NotNull Job job) {
      i0_2.sevenoalsqdix(job);
   }

   public static void sevenjkibjll(Job job, Throwable cause, int mask, Object marker) {
      i0_2.sevenjkibjll(job, cause, mask, marker);
   }

   // HIDDEN deprecation keeps this method in the class for binaries built against old versions
   // while Kotlin source can no longer call it; deleting it would break those binaries.
   @Deprecated(
      level = DeprecationLevel.HIDDEN,
      message = "Since 1.2.0, binary compatibility with versions <= 1.1.x"
   )
   public static final void sevenlmrzxps(CoroutineContext context) {
      i0_2.sevenlmrzxps(context);
   }

   @Deprecated(
      level = DeprecationLevel.HIDDEN,
      message = "Since 1.2.0, binary compatibility with versions <= 1.1.x"
   )
   public static final void sevenmgqlk(Job job, Throwable cause) {
      i0_2.sevenmgqlk(job, cause);
   }

   public static void sevenmgzea(CoroutineContext context, Throwable cause, int mask, Object marker) {
      i0_2.sevenmgzea(context, cause, mask, marker);
   }

   public static final void sevenmjrxlzvq(@NotNull Job job, @NotNull String message, @Nullable Throwable cause) {
      i0_2.sevenmjrxlzvq(job, message, cause);
   }

   @Deprecated(
      level = DeprecationLevel.HIDDEN,
      message = "Since 1.2.0, binary compatibility with versions <= 1.1.x"
   )
   public static final void sevenmvzbwfspa(Job job) {
      i0_2.sevenmvzbwfspa(job);
   }

   @NotNull
   public static final h_2 sevenoalsqdix(@NotNull Job job, @NotNull h_2 handle) {
      return i0_2.sevenbonxzzl(job, handle);
   }

   // The boolean comes straight from i0_2.sevenjjlrls.
   public static final boolean welraro(@NotNull CoroutineContext context) {
      return i0_2.sevenjjlrls(context);
   }

   @z_2
   @NotNull
   public static final h_2 sevenqjnzts(@NotNull Job job, @NotNull Future<?> future) {
      return h0_2.sevenvcclib(job, future);
   }

   public static void sevenrbfxobrui(CoroutineContext context, CancellationException cause, int mask, Object marker) {
      i0_2.sevenrbfxobrui(context, cause, mask, marker);
   }

   @Nullable
   public static final Object sevenrhxnjjmm(@NotNull Job job, @NotNull Continuation<? super Unit> continuation) {
      return i0_2.sevenrhxnjjmm(job, continuation);
   }

   public static void sevenswehr(CoroutineContext context, CancellationException cause, int mask, Object marker) {
      i0_2.sevenswehr(context, cause, mask, marker);
   }

   @NotNull
   public static final Job sevenujlxrkf(@NotNull CoroutineContext context) {
      return i0_2.sevengvbbfayqb(context);
   }

   @Deprecated(
      level = DeprecationLevel.HIDDEN,
      message = "Since 1.2.0, binary compatibility with versions <= 1.1.x"
   )
   public static final void sevenusirf(CoroutineContext context, Throwable cause) {
      i0_2.sevenusirf(context, cause);
   }

   @Deprecated(
      level = DeprecationLevel.HIDDEN,
      message = "Since 1.2.0, binary compatibility with versions <= 1.1.x"
   )
   @JvmName(
      name = "Job"
   )
   public static final Job sevenvcclib(Job parent) {
      return i0_2.sevenvcclib(parent);
   }

   @Deprecated(
      level = DeprecationLevel.HIDDEN,
      message = "Since 1.2.0, binary compatibility with versions <= 1.1.x"
   )
   public static final boolean sevenvjwycqvp(CoroutineContext context, Throwable cause) {
      return i0_2.sevenvjwycqvp(context, cause);
   }

   // The only mask-taking method here that returns a boolean, passed back from i0_2.sevenykiev.
   public static boolean sevenykiev(CoroutineContext context, Throwable cause, int mask, Object marker) {
      return i0_2.sevenykiev(context, cause, mask, marker);
   }

   @Deprecated(
      level = DeprecationLevel.HIDDEN,
      message = "Since 1.2.0, binary compatibility with versions <= 1.1.x"
   )
   public static final void sevenytdvtrmbc(CoroutineContext context) {
      i0_2.sevenytdvtrmbc(context);
   }

   public static final void sevenzdswbyxta(@NotNull Job job, @Nullable CancellationException cause) {
      i0_2.sevenzdswbyxta(job, cause);
   }

   public static void sevenztaujmqix(Job job, CancellationException cause, int mask, Object marker) {
      i0_2.sevenztaujmqix(job, cause, mask, marker);
   }

   // Mask-taking counterpart of sevengrvhr, also returning sevenjjlrls_2 but through
   // i0_2.sevenzuthmfa.
   public static sevenjjlrls_2 sevenzuthmfa(Job parent, int mask, Object marker) {
      return i0_2.sevenzuthmfa(parent, mask, marker);
   }
}
