/*
 * Final class adding no members of its own; all behaviour comes from MsgFacadeBase.
 */
package msg;

import kotlin.Metadata;

@Metadata(
        d1 = {"bi0/sevenmjrxlzvq", "bi0/sevenvjwycqvp", "bi0/sevenrbfxobrui"},
        d2 = {},
        k = 4,
        mv = {1, 9, 0},
        xi = 49
)
public final class MsgFacade extends MsgFacadeBase {
}
