/*
 * Empty final class; every member comes from its superclass sevenrbfxobrui_2.
 */
package kotlin.time;

import kotlin.Metadata;

@Metadata(
   mv = {1, 9, 0},
   k = 4,
   d1 = {"kotlin/time/sevenvjwycqvp", "kotlin/time/sevenrbfxobrui"},
   d2 = {},
   xi = 49
)
public final class sevenmjrxlzvq extends sevenrbfxobrui_2 {
}
