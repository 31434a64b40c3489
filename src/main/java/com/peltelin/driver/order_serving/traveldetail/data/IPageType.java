package com.peltelin.driver.order_serving.traveldetail.data;

/**
 * 字段page_type为9、10、16、20、21，跳转类型为二次弹窗并调用接口
 */
public interface IPageType {

    /**
     * Pages 9, 10, 16, 20 and 21 share one handling: a second dialog, then an interface call.
     */
    int PAGE_TYPE_9 = 9; // 二次弹窗

    int PAGE_TYPE_10 = 10; // 跳转操作让乘客添加乘车点（端点上车的拼车司机）

    int PAGE_TYPE_16 = 16; // 乘车点选择（点选的拼车司机）

    int PAGE_TYPE_20 = 20; // 二次弹窗

    int PAGE_TYPE_21 = 21; // 拍集合照

    /**
     * Type 6 is not in that group; it opens an H5 page.
     */
    int PAGE_TYPE_6 = 6; // 加载H5页面
}
