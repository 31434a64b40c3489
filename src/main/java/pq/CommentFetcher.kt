package pq

import com.didi.sdk.keyreport.userexp.entry.ExpCommentConfig
import com.didi.sdk.keyreport.userexp.entry.ExpCommentResult
import com.didichuxing.foundation.rpc.RpcService

import java.util.HashMap

/**
 * 获取评论内容
 */
interface CommentFetcher {
    /**
     * 获取评论内容
     */
    fun fetchCommentResult(
        params: HashMap<String, Any>,
        callBack: RpcService.Callback<ExpCommentResult>,
    )

    /**
     * 获取评论配置
     */
    fun fetchCommentConfig(
        params: HashMap<String, Any>,
        callBack: RpcService.Callback<ExpCommentConfig>,
    )
}
