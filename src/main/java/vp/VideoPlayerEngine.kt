/*
 * Declares what a video player backend must offer: opening a URL with optional headers, playback
 * control, seeking, volume and speed settings, cache clearing, release, and many state queries.
 * The interface itself fixes no order of calls; any such rules belong to each implementation.
 */
package vp

interface VideoPlayerEngine {
    fun getCurrentPosition(): Long
    fun getDuration(): Long
    fun getBufferPercentage(): Int
    fun isPlaying(): Boolean
    fun setSpeed(speed: Float)
    fun setVolume(volume: Int)
    /**
     * Both url and headers are nullable, so implementations must decide what an absent value
     * means.
     */
    fun open(url: String?, headers: Map<String, String>?)
    fun isPaused(): Boolean
    fun stop()
    fun isBuffering(): Boolean
    fun seekTo(pos: Long)
    fun seekToPosition(position: Long)
    fun isLooping(): Boolean
    fun reset()
    fun isSeeking(): Boolean
    fun prepare()
    fun isPrepared(): Boolean
    /**
     * Unlike setSpeed, scaleSpeed returns a Float to the caller.
     */
    fun scaleSpeed(speed: Float): Float
    fun setContinueFromLastPosition(continueFromLastPosition: Boolean)
    fun isReady(): Boolean
    fun release()
    fun isStarted(): Boolean
    fun isMuted(): Boolean
    fun isSeekable(): Boolean
    fun isCompleted(): Boolean
    fun isEnded(): Boolean
    fun isError(): Boolean
    fun hasAudio(): Boolean
    fun clearCache()
    fun getVolume(): Int
    fun getMaxVolume(): Int
    fun start()
    fun pause()
    fun getTcpSpeed(): Long

}
