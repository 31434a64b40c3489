package qc;

import com.didi.onekeyshare.entity.OneKeyShareInfo;

import java.util.List;

/**
 * 分享信息监听接口
 */
public interface ShareInfoListener extends ContextProvider {

    /**
     * 获取到分享信息的回调
     * @param shareInfoEntityList 分享信息列表
     */
    void onShareInfo(List<OneKeyShareInfo> shareInfoEntityList);
}
