/*
 * Names the remote operation identifiers the tracker calls, one string constant per report, query
 * or time request.
 */
package app.tracker;

/**
 * Interface fields are implicitly public static final, so classes refer to them as
 * DssOperations.name or inherit them by implementing the interface.
 */
public interface DssOperations {

    //  DSS 心跳上报接口
    String heartbeat = "pf.dss.heatbeat";

    //  带 IMU 数据的心跳上报接口
    String heartbeatWithImu = "pf.dss.heartbeatWithIMU";

    //  行程开始上报
    String startJourney = "pf.dss.startJourney";

    //  风险行为上报
    String reportRiskBehavior = "pf.dss.reportRiskBehavior";

    //  驾驶风险上报接口
    String reportDrivingRisk = "pf.dss.reportDrivingRisk";

    //  碰撞上报接口
    String reportCollision = "pf.dss.reportCollision";

    //  突发信息上报接口
    String reportSuddenInfo = "pf.dss.reportSuddenInfo";

    //  风险信息上传接口
    String uploadRiskInfo = "pf.dss.uploadRiskInfo";

    //  行程结束上报
    String endJourney = "pf.dss.endJourney";

    //  上报驾驶人信息
    String reportDriverInfo = "pf.dss.reportDriverInfo";

    //  按位置获取预警数据
    String getDrivingWarnDataByLocation = "dss.xuanwu.b.getDrivingWarnDataByLocation";

    //  获取规则信息
    String getRuleInfo = "pf.dss.getRuleInfo";

    //  分心免打扰上报
    String distractionExempt = "pf.dss.distractionExempt";

    //  分心开始 / 结束上报
    String startDistraction = "pf.dss.startDistraction";
    String endDistraction = "pf.dss.endDistraction";

    /**
     * These two, like the warning data and bump alert entries, use a prefix other than pf.dss.
     */
    String rideSafePoints = "lj.dss.d.rideSafePoints";

    String rideSafeCall = "lj.dss.d.rideSafeCall";

    //  kop 时间接口
    String kopTime = "kop.time";

    //  减速带预警上报
    String reportBumpAlert = "dss.xuanwu.b.reportBumpAlert";
}
