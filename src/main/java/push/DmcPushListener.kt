package push

import dmc.DmcListener

/**
 * A DMC listener that the app registers with DiPushCenter (registerDmcListener); it hears the DMC
 * pushes of the types it names, their payload decoded as [T].
 */
interface DmcPushListener<T> : DmcListener<T>
