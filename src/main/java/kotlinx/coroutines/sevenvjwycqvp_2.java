/*
 * Static facade over coroutine builders. The two methods declaring InterruptedException forward to
 * sevenrbfxobrui_2, and every other method forwards to sevenbjlrh_2; arguments pass unchanged and
 * the target's result is returned as is. The methods come in typed forms and raw forms that take
 * Function2 plus a mask and marker.
 */
package kotlinx.coroutines;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(
   mv = {1, 8, 0},
   k = 4,
   d1 = {"kotlinx/coroutines/sevenrbfxobrui", "kotlinx/coroutines/sevenbjlrh"},
   d2 = {},
   xi = 48
)
public final class sevenvjwycqvp_2 {
   // The T result comes straight from sevenrbfxobrui_2.sevengrvhr, and a checked
   // InterruptedException propagates unchanged to the caller.
   public static final <T> T sevengcrszp(@NotNull CoroutineContext context, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ?> block) throws InterruptedException {
      return sevenrbfxobrui_2.sevengrvhr(context, block);
   }

   @NotNull
   public static final Job sevenghhjmhuqj(@NotNull CoroutineScope scope, @NotNull CoroutineContext context, @NotNull CoroutineStart start, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block) {
      return sevenbjlrh_2.sevenlmrzxps(scope, context, start, block);
   }

   @NotNull
   public static final <T> Deferred<T> sevengrvhr(@NotNull CoroutineScope scope, @NotNull CoroutineContext context, @NotNull CoroutineStart start, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ?> block) {
      return sevenbjlrh_2.sevengrvhr(scope, context, start, block);
   }

   // Raw Function2 with mask and marker is the default-argument bridge form; the Job returned
   // comes from sevenbjlrh_2.sevengcrszp.
   public static Job sevenlmrzxps(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask, Object marker) {
      return sevenbjlrh_2.sevengcrszp(scope, context, start, block, mask, marker);
   }

   // Raw Object return, so callers must cast to the block's result type; InterruptedException
   // still propagates.
   public static Object sevenmjrxlzvq(CoroutineContext context, Function2 block, int mask, Object marker) throws InterruptedException {
      return sevenrbfxobrui_2.sevenvcclib(context, block, mask, marker);
   }

   public static Deferred sevenvcclib(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask, Object marker) {
      return sevenbjlrh_2.sevenvcclib(scope, context, start, block, mask, marker);
   }

   @Nullable
   public static final <T> Object sevenvjwycqvp(@NotNull CoroutineContext context, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ?> block, @NotNull Continuation<? super T> continuation) {
      return sevenbjlrh_2.sevenmjrxlzvq(context, block, continuation);
   }

   @Nullable
   public static final <T> Object sevenzuthmfa(@NotNull CoroutineDispatcher dispatcher, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ?> block, @NotNull Continuation<? super T> continuation) {
      return sevenbjlrh_2.sevenzuthmfa(dispatcher, block, continuation);
   }
}
