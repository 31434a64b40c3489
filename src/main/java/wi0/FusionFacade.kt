/*
 * Declares FusionFacade as a concrete subclass of FusionFacadeBase with no members of its own.
 */
package wi0

class FusionFacade : FusionFacadeBase()
