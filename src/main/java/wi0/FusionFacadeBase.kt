package wi0

/**
 * Base of [FusionFacade]; holds no members.
 */
open class FusionFacadeBase
