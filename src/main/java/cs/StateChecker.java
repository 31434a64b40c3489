/*
 * Interface with two separate checks, one for readiness and one for being active.
 */
package cs;

public interface StateChecker {

    /**
     * 检查是否已就绪
     */
    public boolean isReady();

    /**
     * 检查是否处于活动状态
     */
    public boolean isActive();
}
