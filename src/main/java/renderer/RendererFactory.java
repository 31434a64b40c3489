/*
 * Hands out the renderer, always a PointRenderer bound to the given map.
 */
package renderer;

import com.didi.map.outer.map.DidiMap;

/**
 * @description 创建对应的渲染类型
 */
public class RendererFactory {

    public static final Renderer create(DidiMap map) {
        return new PointRenderer(map);
    }
}
