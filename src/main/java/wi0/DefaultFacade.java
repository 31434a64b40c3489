/*
 * Empty final BaseFacade subclass carrying Kotlin @Metadata and no members.
 */
package wi0;

import kotlin.Metadata;

@Metadata(mv = {1, 9, 0}, k = 4, d1 = {"wi0/sevenswehr", "wi0/sevenjkibjll"}, d2 = {}, xi = 49)
public final class DefaultFacade extends BaseFacade {
}
