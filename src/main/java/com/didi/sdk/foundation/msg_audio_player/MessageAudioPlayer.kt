/*
 * Plays a voice message from a URL. An empty URL reports an error, a URL already being fetched is
 * ignored, cached bytes are handed out at once, and any other URL is downloaded first. Bytes go
 * first to mPlayVoiceListener.interceptVoice, and reach listener.onDataReady only when that does
 * not return true. AudioFileCache status marks a download in progress between setStatus and
 * removeStatus.
 */
package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.VoicePlayer
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.TextUtil

class MessageAudioPlayer(var listener: AudioDataListener? = null) {

    private var mPlayVoiceListener: DoubleUtils? = null

    fun setPlayVoiceListener(playVoiceListener: DoubleUtils) {
        this.mPlayVoiceListener = playVoiceListener
    }

    @JvmOverloads
    fun play(msgId: String? = null, url: String?, @VoicePlayer.Priority priority: Int = 3, extInfo: String? = null, isMemoryCache: Boolean = true) {

        if (TextUtil.isEmpty(url)) {
            mPlayVoiceListener?.onPlayError()
            return
        }

        // 下载中
        if (AudioFileCache.getInstance().hasStatus(url)) {
            return
        }

        // 有缓存
        if (AudioFileCache.getInstance().isCached(url)) {
            if (mPlayVoiceListener?.interceptVoice(url, msgId,
                            AudioFileCache.getInstance().readBytes(url), priority, extInfo) == true) {
                return
            }

            listener?.onDataReady(url, msgId,
                    AudioFileCache.getInstance().readBytes(url), priority, extInfo)
            return
        }

        // 下载
        AudioFileCache.getInstance().setStatus(url, 1)

        UrlAudioFetcher().fetch(object : NetRequestCallback<ByteArray?> {
            // This url parameter shadows the method's url, so caching and status removal use the
            // URL the fetcher reports.
            override fun onReceiveResponse(url: String?, bytes: ByteArray?) {
                AudioFileCache.getInstance().writeBytes(url, bytes, isMemoryCache)
                AudioFileCache.getInstance().removeStatus(url)

                // 播放
                if (!AudioFileCache.getInstance().isReady(url)) {

                    val isInter = mPlayVoiceListener?.interceptVoice(url, msgId, bytes, priority, extInfo) ?: false
                    if (!isInter) {
                        listener?.onDataReady(url, msgId, bytes, priority, extInfo)
                    }
                }
                AudioFileCache.getInstance().removeStatus(url)
            }

            override fun onReceiveError(url: String?, netResponse: BaseNetResponse) {
                AudioFileCache.getInstance().removeStatus(url)
                mPlayVoiceListener?.onPlayError()

            }
        }, url!!)
    }
}
