/*
 * Static facade that returns ExecutorCoroutineDispatcher instances: the two-argument method passes
 * a thread count and name to j1_2, the one-argument method passes only a name to h1_2.
 */
package kotlinx.coroutines;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(
   mv = {1, 8, 0},
   k = 4,
   d1 = {"kotlinx/coroutines/h1", "kotlinx/coroutines/j1"},
   d2 = {},
   xi = 48
)
public final class g1_2 {
   @sevensdqeg_2
   @NotNull
   public static final ExecutorCoroutineDispatcher sevengrvhr(int nThreads, @NotNull String name) {
      return j1_2.sevenvcclib(nThreads, name);
   }

   @sevensdqeg_2
   @t_2
   @NotNull
   public static final ExecutorCoroutineDispatcher sevenvcclib(@NotNull String name) {
      return h1_2.sevengrvhr(name);
   }
}
