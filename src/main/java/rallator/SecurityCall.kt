/*
 * Interface with one method; the caller passes a Completion to start and is told through it when
 * the call ends.
 */
package rallator

/**
 * One secure call, built by a SecurityCallFactory from its entity; completion is told when the
 * call has ended.
 */
interface SecurityCall {
    fun start(completion: Completion)
}
