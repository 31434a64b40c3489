package stat;

/**
 * 一些公共的常量
 * 主要存放：
 * <p>
 * MetricKeys:Library指标常量
 * </p>
 * Store the common key here.
 *
 */
public interface MetricKeys {

    //*********** CPU一级指标 ************//
    /**
     * CPU一级指标key值
     */
    String CPU_KEY = "cpu";

    /**
     * 内存Java堆一级指标key值
     */
    String MEM_KEY = "mem";
    /**
     * 时间的key
     */
    String TIME_COST_KEY = "timec";
    /**
     * library 状态检测指标key值
     */
    String EVENT_INIT_KEY = "aoe_event_init";

    /**
     * library 是否已成功释放掉的指标key值
     */
    String EVENT_RELEASE_KEY = "aoe_event_release";

    //*********** Library模块一级指标 ************//

    /**
     * 模块一级指标key值
     */
    String MODULE_TAG_KEY = "key_module_tag";

}
