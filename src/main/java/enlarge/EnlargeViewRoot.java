/*
 * Drives an EnlargeEngine for a map render view. The constructor builds a heartbeat whose beats
 * request renders, and it queues engine creation on the render side. Most public setters likewise
 * wrap their engine call in a RenderEvent instead of calling it directly. The class also serves as
 * the engine's ImageProvider: it loads bitmaps from map resources and draws text bubbles into
 * bitmaps. The volatile running flag decides whether events are queued, frames rendered and
 * renders requested; destroy clears it and then queues engine teardown.
 */
package enlarge;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.mapsdkv2.MapRender;
import com.didi.hawaii.mapsdkv2.R;
import com.didi.hawaii.mapsdkv2.RenderView;
import com.didi.hawaii.mapsdkv2.core.HeartBeatCallback;
import com.didi.hawaii.mapsdkv2.core.LegacyRenderHeartBeat;
import com.didi.hawaii.mapsdkv2.core.LoadedImage;
import com.didi.hawaii.mapsdkv2.core.MapContext;
import com.didi.hawaii.mapsdkv2.core.MapOption;
import com.didi.hawaii.mapsdkv2.core.NewRenderHeartBeat;
import com.didi.hawaii.mapsdkv2.core.RenderHeartBeat;
import com.didi.hawaii.utils.BitmapUtil;
import com.didi.hawaii.utils.DeviceUtils;
import com.didi.map.common.ApolloHawaii;
import com.didi.map.outer.map.EnlargeOption;

import event.RenderEvent;
import app.util.DisplayUtil;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class EnlargeViewRoot implements RenderView.ViewRoot, EnlargeEngine.ImageProvider {
    public static final String TAG = "EnlargeViewRootImpl";
    public final EnlargeOption option;
    public final EnlargeEngine engine;
    @Nullable
    public final MapRender mapRender;
    @NonNull
    public final MapContext mapContext;
    /**
     * Only destroy clears this. Once it is false, postRenderEvent returns false,
     * submitToRenderThread returns null, renderFrame returns false and requestRender does nothing.
     */
    public volatile boolean running;
    /**
     * Read once, here. It picks the heartbeat class and decides whether destroy shuts the
     * heartbeat down.
     */
    public final boolean useNewHeartBeat;
    public final RenderHeartBeat heartBeat;

    public EnlargeViewRoot(MapRender render, MapOption mapOption, EnlargeOption enlargeOption) {
        useNewHeartBeat = ApolloHawaii.isUseNewRenderHeartBeat();
        mapRender = render;
        option = enlargeOption;
        running = true;
        HeartBeatCallback callback = new HeartBeatCallback() {
            @Override
            public void onBeat() {
                requestRender();
            }
        };
        // Every beat, from either implementation, leads to requestRender, which checks running and
        // mapRender.
        heartBeat = useNewHeartBeat ? new NewRenderHeartBeat(callback) : new LegacyRenderHeartBeat(callback);
        engine = new EnlargeEngine();
        mapContext = MapContext.create(render.getContext(), mapOption);
        // The engine is created inside a render event, not inline. A setter event that ran before
        // this one would find a zero handle, and its call would be dropped.
        postRenderEvent(new RenderEvent() {
            @Override
            public void run() {
                final DisplayMetrics metrics = DeviceUtils.getDisplayMetrics(mapContext.getContext());
                // The engine's size comes from the option's rect, and its density comes from the
                // display metrics of the map context.
                engine.create(mapContext.getResources().getConfig().getMapId(), metrics.density, option.getRect().width(), option.getRect().height(), EnlargeViewRoot.this);
                heartBeat.start(2);
                engine.setNightStyle(option.isDark());
            }
        });
    }

    @Override
    public void onSizeChanged(final int width, final int height) {
        postRenderEvent(new RenderEvent() {
            @Override
            public void run() {
                // Width and height are captured as finals, so the event applies the values passed
                // to this call.
                engine.setSize(width, height);
            }
        });
    }

    @Override
    public void onPause() {
        heartBeat.pause();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onInvalidate() {
        // setNeedsDisplay is called directly on the calling thread, not through a render event. It
        // acts only if the engine's handle is already non-zero.
        heartBeat.resume(1);
        engine.setNeedsDisplay();
    }

    @Override
    public void onSurfaceCreated() {

    }

    public void setNightStyle(final boolean night) {
        postRenderEvent(new RenderEvent() {
            @Override
            public void run() {
                engine.setNightStyle(night);
            }
        });
    }

    public boolean addData(final String id, final byte[] data) {
        postRenderEvent(new RenderEvent() {
            @Override
            public void run() {
                engine.addData(id, data);
            }
        });
        // The result is true whenever this returns, whether or not the event was queued. The
        // engine's own boolean from addData is not passed back.
        return true;
    }

    public void removeData(final String id) {
        postRenderEvent(new RenderEvent() {
            @Override
            public void run() {
                engine.removeData(id);
            }
        });
    }

    public void setVisible(final String id, final boolean visible) {
        postRenderEvent(new RenderEvent() {
            @Override
            public void run() {
                engine.setVisible(id, visible);
            }
        });
    }

    public static boolean checkEnlargeData(byte[] data) {
        return EnlargeEngine.checkEnlargeData(data);
    }

    @Override
    public LoadedImage getImage(int width, String imageId) {
        // The width argument is not used: the bitmap is looked up only by imageId. The anchor is
        // fixed at the centre (0.5, 0.5).
        final Bitmap bitmap = mapContext.getResources().loadBitmap(imageId);
        return new LoadedImage(bitmap, DisplayUtil.getScale(mapContext.getContext()), 0.5f, 0.5f);
    }

    @Override
    public LoadedImage getBubbleImage(String text, int size, int position) {
        View bubble = (LinearLayout) LayoutInflater.from(mapContext.getContext()).inflate(R.layout.enlarge_v4_bubble, null, false);
        TextView txtV = (TextView) bubble.findViewById(R.id.enlarge_v4_bubble_txt);
        txtV.setText(text);
        // A position of 0 picks the enlarge_v4_b_l background; any other value, negative ones
        // included, picks enlarge_v4_b_r.
        if (position == 0) {
            bubble.setBackgroundResource(R.drawable.enlarge_v4_b_l);
        } else {
            bubble.setBackgroundResource(R.drawable.enlarge_v4_b_r);
        }
        // The view is converted to a bitmap, which is returned with the same scale and centre
        // anchor as getImage.
        Bitmap bitmap = BitmapUtil.convertViewToBitmap(bubble);
        return new LoadedImage(bitmap, DisplayUtil.getScale(mapContext.getContext()), 0.5f, 0.5f);
    }

    @Override
    public void destroy() {
        // running is cleared first, so events and renders requested after this point are refused.
        running = false;
        // Only the new heartbeat is shut down here. The legacy one is just paused, which the
        // ShutdownThread constructor does.
        if (useNewHeartBeat) {
            heartBeat.shutDown();
        }
        // The engine is destroyed on the render thread, after any frame or event already running
        // there; without a render it is destroyed on its own thread.
        final ShutdownThread shutdown = new ShutdownThread(this);
        // On the render path, run() is called inside the event, so no extra thread is started.
        // start() is used only when there is no render.
        if (mapRender != null) {
            mapRender.queueRenderEvent(new RenderEvent() {
                @Override
                public void run() {
                    shutdown.run();
                }
            });
        } else {
            shutdown.start();
        }
    }

    public final void destroyEngine() {
        engine.destroy();
    }

    @Nullable
    public <T> Future<T> submitToRenderThread(@NonNull Callable<T> task) {
        if (running && mapRender != null) {
            final FutureTask<T> futureTask = new FutureTask<>(task);
            mapRender.queueEvent(futureTask);
            return futureTask;
        }

        return null;
    }

    public boolean postRenderEvent(@NonNull RenderEvent event) {
        if (!running || mapRender == null) {
            return false;
        }
        mapRender.queueRenderEvent(event);
        return true;
    }

    public boolean renderFrame() {
        // The && short-circuits, so once running is false the engine is never touched.
        return running && engine.renderFrame();
    }

    public final void requestRender() {
        if (mapRender != null && running) {
            mapRender.requestRender();
        }
    }

    /**
     * Runs the engine teardown either as a plain Runnable on the render side or as its own thread.
     */
    public static class ShutdownThread extends Thread {
        public final EnlargeViewRoot renderer;

        public ShutdownThread(EnlargeViewRoot root) {
            renderer = root;
            // The pause happens in the constructor, so the heartbeat stops during destroy itself,
            // before teardown is queued or started.
            root.heartBeat.pause();
        }

        @Override
        public void run() {
            // engine.destroy returns early when the handle is already zero, so a second teardown
            // does nothing.
            renderer.destroyEngine();
        }
    }
}
