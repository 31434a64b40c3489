package nh

/**
 * 功能描述：标题栏高度变化监听
 */
interface TitleBarHeightListener {

    /**
     * 标题栏高度变化
     */
    fun onTitleBarHeightChanged(height: Int)

}
