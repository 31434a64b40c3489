/*
 * Keeps one passenger's group of map markers and animates them together: the head marker, the body
 * marker, a background circle, two pulse circles and an optional delayed-position tip.
 * createMarkers adds the markers and records position and distance. updateMarkers is then called
 * with each new fix: it re-shows hidden circles and, when the position changed, runs a moving
 * animation that slides every marker and interpolates currentScale for the background circle. A
 * passenger within circleMinDistance counts as near: it gets SMALL_SCALE and two staggered pulse
 * animations, which restart when a move ends. hideMarkers and removeAllMarkers stop the animations
 * before hiding or removing markers.
 */
package app.map.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.nav.sdk.R;

import java.util.ArrayList;
import java.util.List;

import navi.util.Logger2;
import naviutil.MarkerAdder;

public class PassengerMarkerSet {

    public static final String TAG = "PassengerMarkerSet";

    public static final float MIN_SCALE = 0.8f;
    public static final float MAX_SCALE = 2.515F;
    /**
     * One pulse cycle lasts this many ms. The second pulse starts SECOND_SHINE_DELAY ms later, a
     * little under half a cycle, so the two pulses alternate.
     */
    public static int SHINE_DURATION = 2800;
    public static int SECOND_SHINE_DELAY = 1300;
    public static TimeInterpolator SHINE_INTERPOLATOR = new AccelerateDecelerateInterpolator();

    public static final float SMALL_SCALE = 0.1056F;
    /**
     * A passenger counts as near at or below this distance. The field is static and each
     * constructor sets it, so every set uses the value from the latest constructor.
     */
    public static int circleMinDistance = 200;

    /**
     * 最大米数 到此米数后 equation(x) = 1
     */
    public static final int FULL_DISTANCE = 1000;

    /**
     * calcScale maps distance d to (BASE_OFFSET + SCALE_SLOPE * (d - circleMinDistance)) /
     * SCALE_RANGE. With circleMinDistance 200 this gives 33/250 = 0.132 just past the near
     * threshold.
     */
    public static final int SCALE_RANGE = 250;
    public static final int BASE_OFFSET = 33;
    /**
     * 距离到缩放的斜率，使 FULL_DISTANCE 处的缩放正好为 1
     */
    public static final double SCALE_SLOPE = 217.0 / (FULL_DISTANCE - 200 * 1.0);

    public String markerSetId;

    public Marker mainMarker;
    public Marker secondaryMarker;

    public Marker shineMarker;
    public Marker secondShineMarker;
    /**
     * The four animators of the current pulse. Null when no pulse has been built or after
     * stopShiningAnim.
     */
    public List<Animator> shineAnims;
    public Marker bgCircle;
    public Marker bodyMarker;

    public Marker delayedPosTipMarker;

    /**
     * Null while idle. stopMovingAnim resets it.
     */
    public ValueAnimator movingAnim;
    public AnimatorSet shineSet;

    /**
     * Set to the target as soon as an update arrives, so while a move animates it is ahead of
     * where the markers are drawn.
     */
    public LatLng lastPosition;
    public boolean isNear;
    /**
     * The last value sent to the background circle. The moving animation writes it on every frame.
     */
    public float currentScale = 1.0f;
    public double distance;

    public int sortOrder;
    public boolean isShown;
    /**
     * Time in ms of the last create or update, or 0 after resetUpdateTime or removeAllMarkers.
     */
    public long lastUpdateTime = 0L;

    /**
     * 移动动画插值器
     */
    public TimeInterpolator moveInterpolator = new LinearInterpolator();

    /**
     * 移动动画时长（秒）
     */
    public final int movingAnimDuration;

    /**
     * 呼吸动画最小值
     */
    public final float minAlpha = 0.0f;
    /**
     * 呼吸动画最大值
     */
    public final float maxAlpha = 1.0f;

    /**
     * The requested duration is shortened before use: 5 becomes 4, 2 becomes 1, and 1 or less is
     * kept unchanged.
     */
    public PassengerMarkerSet(String markerSetId, int movingAnimDuration, int markerMinDistance) {
        this.markerSetId = markerSetId;
        if (movingAnimDuration > 2) {
            this.movingAnimDuration = movingAnimDuration - 1;
        } else if (movingAnimDuration > 1) {
            this.movingAnimDuration = 1;
        } else {
            this.movingAnimDuration = movingAnimDuration;
        }
        this.circleMinDistance = markerMinDistance;
        Logger2.log(TAG, "create PassengerMarkerSet" +
                ",id:" + markerSetId
                + ", MOVING_ANIM_DURATION:" + this.movingAnimDuration
                + ", CIRCLE_MIN_DIS:" + circleMinDistance);
    }

    private static final float ANCHOR_X = 0.5f;
    private static final float ANCHOR_Y = 0.5f;

    /**
     * Reads isNear rather than the distance argument, so isNear must already match this distance;
     * createMarkers and updateMarkers set it first. Example with circleMinDistance 200 and
     * distance 600: 33 + 0.27125 × 400 = 141.5, and 141.5 / 250 = 0.566. Rounding to three
     * decimals leaves 0.566. A distance of FULL_DISTANCE or more returns exactly 1.
     */
    public final float calcScale(double distance) {
        if (isNear) {
            return SMALL_SCALE;
        }
        float scale;
        if (distance >= FULL_DISTANCE) {
            scale = 1f;
        } else {
            double a = (BASE_OFFSET + SCALE_SLOPE * (distance - circleMinDistance)) / SCALE_RANGE;
            scale = (float) a;
            scale = Math.round(scale * 1000f) / 1000f;
        }
        return scale;
    }
    /**
     * Must run before updateMarkers or startMovingAnim, because those use the head, circle and
     * pulse markers without null checks. Every marker except the head goes one z-level below it.
     */
    public void createMarkers(@NonNull MarkerAdder markerAdder, int pinResId, int bodyResId, int zIndex, @NonNull LatLng point, double distance) {
        Logger2.log(TAG, "createMarkers#id#" + markerSetId + ", latLng:" + point);
        lastUpdateTime = System.currentTimeMillis();
        this.distance = distance;
        lastPosition = point;
        isNear = distance <= circleMinDistance;

        // 头像点
        mainMarker = markerAdder.addMarker(pinResId, point, 0f, ANCHOR_X, ANCHOR_Y, zIndex);

        // 气泡
        bodyMarker = markerAdder.addMarker(bodyResId, point, 0f, ANCHOR_X, ANCHOR_Y, (zIndex - 1));

        // 背景圆
        bgCircle = markerAdder.addMarker(R.drawable.maprouter_passenger_bg_circle, point, 0f, ANCHOR_X, ANCHOR_Y, (zIndex - 1));
        // 脉冲
        shineMarker = markerAdder.addMarker(R.drawable.maprouter_passenger_anim_circle, point, 0f, ANCHOR_X, ANCHOR_Y, (zIndex - 1));
        shineMarker.l(new PointF(MIN_SCALE, MIN_SCALE));
        secondShineMarker = markerAdder.addMarker(R.drawable.maprouter_passenger_anim_circle, point, 0f, ANCHOR_X, ANCHOR_Y, (zIndex - 1));
        secondShineMarker.l(new PointF(MIN_SCALE, MIN_SCALE));
        // At FULL_DISTANCE or beyond the scale is 1, which equals the initial currentScale, so
        // nothing is sent to the background circle.
        setCurrentScale(calcScale(distance));
        // A near passenger pulses at once. Otherwise pulsing waits until a moving animation ends
        // while near.
        if (isNear) {
            startShiningAnim();
        }
    }

    public void removeDelayedPosTipMarker() {
        Logger2.log(TAG, "removeDelayedPosTipMarker id:" + markerSetId);
        if (delayedPosTipMarker != null) {
            delayedPosTipMarker.remove();
            delayedPosTipMarker = null;
        }
    }

    /**
     * An existing tip is reused, with only its position and z-index moved. A new tip uses a
     * vertical anchor of -1.1 instead of the 0.5 centre used by the other markers.
     */
    public void createDelayedPosTipMarker(@NonNull MarkerAdder marketAdder, int zIndex, @NonNull LatLng point) {
        Logger2.log(TAG, "createDelayedPosTipMarker "
                + " id:" + markerSetId
                + ", delayedPosTipMarker:" + (delayedPosTipMarker != null) + ", latLng:"
                + point);
        if (delayedPosTipMarker != null) {
            delayedPosTipMarker.setPosition(point);
            delayedPosTipMarker.setZIndex(zIndex);
        } else {
            delayedPosTipMarker = marketAdder.addMarker(R.drawable.maprouter_psger_loc_delayed, point, 0f, ANCHOR_X, -1.1f, zIndex);
        }
    }

    public void setBodyVisible(boolean isVis) {
        if (null != bodyMarker) {
            // setVisible is called only when the state actually differs.
            if (isVis && !bodyMarker.isVisible()) {
                bodyMarker.setVisible(true);
            }
            if (!isVis && bodyMarker.isVisible()) {
                bodyMarker.setVisible(false);
            }
        }
    }

    public void setBodyAlpha(float alpha) {
        // A negative alpha is ignored. Any other value is passed to j.
        if (null != bodyMarker && alpha >= 0) {
            bodyMarker.j(alpha);
        }
    }

    /**
     * Only the circles are hidden, and the pulse is stopped. The head, body and tip markers stay
     * visible, and updateMarkers shows the circles again.
     */
    public void hideMarkers() {
        stopShiningAnim();
        if (null != bgCircle) {
            bgCircle.setVisible(false);
        }
        if (shineMarker != null) {
            shineMarker.setVisible(false);
        }
        if (secondShineMarker != null) {
            secondShineMarker.setVisible(false);
        }
    }

    // 缩放比例有变化时才更新背景圆
    public final void setCurrentScale(float currentScale) {
        // While bgCircle is null the call does nothing and currentScale keeps its old value.
        if (bgCircle != null && currentScale != this.currentScale) {
            this.currentScale = currentScale;
            bgCircle.l(new PointF(currentScale, currentScale));
        }
    }

    public LatLng getPosition() {
        // Returns the latest target position, not the position drawn mid-animation.
        return lastPosition;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void removeAllMarkers() {
        Logger2.log(TAG, "removeAllMarkers-id:" + markerSetId);
        // The animations stop before any marker is removed. stopShiningAnim comes after
        // stopMovingAnim, so a pulse restarted by the moving animation's cancel callback is torn
        // down too.
        resetUpdateTime();
        stopMovingAnim();
        stopShiningAnim();
        if (null != mainMarker) {
            mainMarker.remove();
            mainMarker = null;
        }
        if (secondaryMarker != null) {
            secondaryMarker.remove();
            secondaryMarker = null;
        }
        removeBodyMarker();
        removeDelayedPosTipMarker();
        if (bgCircle != null) {
            bgCircle.remove();
            bgCircle = null;
        }
        if (shineMarker != null) {
            shineMarker.remove();
            shineMarker = null;
        }
        if (secondShineMarker != null) {
            secondShineMarker.remove();
            secondShineMarker = null;
        }
    }

    public void resetUpdateTime() {
        lastUpdateTime = 0;
    }

    public final void removeBodyMarker() {
        if (null != bodyMarker) {
            bodyMarker.remove();
            bodyMarker = null;
        }
    }

    /**
     * Valid only between createMarkers and removeAllMarkers, because the head, circle and pulse
     * markers are used without null checks.
     */
    public void updateMarkers(int zIndex, @NonNull LatLng latLng, double distance) {
        lastUpdateTime = System.currentTimeMillis();
        this.distance = distance;
        isNear = distance <= circleMinDistance;
        mainMarker.setZIndex(zIndex);
        if (secondaryMarker != null) {
            secondaryMarker.setZIndex(zIndex);
        }
        if (bodyMarker != null) {
            bodyMarker.setZIndex(zIndex - 1);
        }

        if (!bgCircle.isVisible()) {
            bgCircle.setVisible(true);
        }
        if (!shineMarker.isVisible()) {
            shineMarker.setVisible(true);
        }
        if (!secondShineMarker.isVisible()) {
            secondShineMarker.setVisible(true);
        }

        bgCircle.setZIndex(zIndex - 1);
        shineMarker.setZIndex(zIndex - 1);
        secondShineMarker.setZIndex(zIndex - 1);

        // An unchanged position (by equals) starts no animation. isNear and distance are still
        // stored, but the pulse state and scale are left as they were.
        if (!latLng.equals(lastPosition)) {
            Logger2.log(TAG, "updateMarkers#id#" + markerSetId + ", 和之前的不一样则更新 latLng:" + latLng);
            lastPosition = latLng;
            // A near passenger keeps pulsing; startShiningAnim later returns early because the
            // pulse is still running.
            if (!isNear) {
                stopShiningAnim();
            }
            // Starts from currentScale, which may be a value from an unfinished animation, so the
            // circle continues from its current size.
            startMovingAnim(latLng, currentScale, calcScale(distance));
        } else {
            Logger2.log(TAG, "updateMarkers#id#" + markerSetId + ", 和之前的一样则不更新 latLng:" + latLng);
        }
    }

    public final void stopMovingAnim() {
        if (null != movingAnim) {
            Logger2.log(TAG, "do stopMovinggAnim");
            // Cancel runs before the listeners are removed, so the listener's cancel-then-end path
            // still fires and may restart the pulse if near.
            movingAnim.cancel();
            movingAnim.removeAllUpdateListeners();
            movingAnim.removeAllListeners();
            movingAnim = null;
        }
    }

    public final void startMovingAnim(final @NonNull LatLng target, final float fromScale, final float toScale) {
        stopMovingAnim();
        Logger2.log(TAG, "startMovingAnim, to:" + target + ", fs:" + fromScale + ", ts:" + toScale);
        // Taken from the head marker's drawn position, so an interrupted move continues from where
        // the markers are rather than from the old target.
        final LatLng startPos = mainMarker.getPosition();
        movingAnim = ValueAnimator.ofFloat(0F, 1F);
        // Duration is in seconds and converted to ms here, for example 4 becomes 4000 ms.
        int duration = movingAnimDuration * 1000;
        movingAnim.setDuration(duration);
        movingAnim.setInterpolator(moveInterpolator);
        PassengerAnimListener l = new PassengerAnimListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 加限制，进度取值 0~1
                float x = (float) animation.getAnimatedValue();
                // Keeps the progress in range even if moveInterpolator is replaced by one that
                // overshoots.
                if (x < 0) {
                    x = 0f;
                }
                if (x > 1) {
                    x = 1f;
                }

                // Skips frames once any required marker has been removed.
                if (mainMarker != null && bgCircle != null && shineMarker != null
                        && secondShineMarker != null) {
                    LatLng newPosition = interpolatePositionOf(PassengerMarkerSet.this, startPos, target, x);
                    mainMarker.setPosition(newPosition);
                    if (secondaryMarker != null) {
                        secondaryMarker.setPosition(newPosition);
                    }
                    if (bodyMarker != null) {
                        bodyMarker.setPosition(newPosition);
                    }
                    bgCircle.setPosition(newPosition);
                    shineMarker.setPosition(newPosition);
                    secondShineMarker.setPosition(newPosition);

                    // Example: fromScale 1.0, toScale 0.566, x 0.5 gives 1.0 + 0.5 × (-0.434) =
                    // 0.783.
                    float newScale = fromScale + (x * (toScale - fromScale));
                    currentScale = newScale;
                    if (null != bgCircle) {
                        bgCircle.l(new PointF(currentScale, currentScale));
                    }
                }
            }

            @Override
            public void onCancelEnd() {
                // 在取消的回调中，继续呼吸动画
                if (isNearOf(PassengerMarkerSet.this)) {
                    startShiningOf(PassengerMarkerSet.this);
                }
            }

            @Override
            public void onNormalEnd() {
                if (isNearOf(PassengerMarkerSet.this)) {
                    startShiningOf(PassengerMarkerSet.this);
                }
            }
        };
        movingAnim.addUpdateListener(l);
        movingAnim.addListener(l);
        movingAnim.start();
    }

    // 按进度在两点之间线性插值
    public final LatLng interpolate(@NonNull LatLng from, @NonNull LatLng to, float progress) {
        // Example: from (10, 20) to (12, 24) at progress 0.25 gives (10.5, 21).
        LatLng draft = new LatLng(0.0d, 0.0d);
        draft.latitude = from.latitude + ((to.latitude - from.latitude) * progress);
        draft.longitude = from.longitude + ((to.longitude - from.longitude) * progress);
        return draft;
    }

    /**
     * Static bridge used by the moving animation's listener. The scale argument is the 0 to 1
     * progress.
     */
    public static LatLng interpolatePositionOf(
            PassengerMarkerSet passengerMarkerSet,
            final LatLng startPos, final LatLng target, float scale) {
        return passengerMarkerSet.interpolate(startPos, target, scale);
    }

    /**
     * Listeners are removed from every animator before the set is cancelled, so no update callback
     * touches the markers during cancellation. Only the pulse circles are reset, by passing
     * MIN_SCALE to l; their alpha is left as it was.
     */
    public final void stopShiningAnim() {
        if (shineAnims != null) {
            for (Animator animator : shineAnims) {
                animator.removeAllListeners();
                if (animator instanceof ValueAnimator) {
                    ((ValueAnimator) animator).removeAllUpdateListeners();
                }
            }
            shineAnims.clear();
            shineAnims = null;
        }

        if (null != shineSet) {
            Logger2.log(TAG, "do stopShiningAnim");
            shineSet.removeAllListeners();
            shineSet.cancel();
            shineSet = null;
        }

        if (null != shineMarker) {
            shineMarker.l(new PointF(MIN_SCALE, MIN_SCALE));
        }
        if (null != secondShineMarker) {
            secondShineMarker.l(new PointF(MIN_SCALE, MIN_SCALE));
        }
    }

    /**
     * Fades from maxAlpha to minAlpha over one cycle and repeats forever. The start delay applies
     * only once, so the offset between the two pulses holds across repeats. A null target is
     * skipped.
     */
    public final ValueAnimator createAlphaAnim(int offset, Marker marker) {
        ValueAnimator alphaAnim = ValueAnimator.ofFloat(maxAlpha, minAlpha);
        alphaAnim.setDuration(SHINE_DURATION);
        alphaAnim.setStartDelay(offset);
        alphaAnim.setInterpolator(SHINE_INTERPOLATOR);
        alphaAnim.addUpdateListener(new TargetAnimListener<Marker>(marker) {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Marker target = getTarget();
                if (target != null) {
                    target.setAlpha((Float) animation.getAnimatedValue());
                }
            }
        });
        alphaAnim.setRepeatCount(ValueAnimator.INFINITE);
        return alphaAnim;
    }

    /**
     * Uses the same duration, delay and interpolator as the alpha animator with the same offset,
     * so the two stay in step.
     */
    public final ValueAnimator createScaleAnim(int offset, Marker marker) {
        ValueAnimator scaleAnim = ValueAnimator.ofFloat(MIN_SCALE, MAX_SCALE);
        scaleAnim.setDuration(SHINE_DURATION);
        scaleAnim.setStartDelay(offset);
        scaleAnim.setInterpolator(SHINE_INTERPOLATOR);
        scaleAnim.addUpdateListener(new TargetAnimListener<Marker>(marker) {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Marker target = getTarget();
                if (target != null) {
                    float value = (float) animation.getAnimatedValue();
                    target.l(new PointF(value, value));
                }
            }
        });
        scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
        return scaleAnim;
    }

    public final void startShiningAnim() {
        // Returns early while a pulse is running, so repeated calls do not restart it.
        if (shineSet != null && shineSet.isRunning()) {
            return;
        }
        stopShiningAnim();
        Logger2.log(TAG, "startShiningAnim");
        shineAnims = new ArrayList<>();
        shineAnims.add(createAlphaAnim(0, shineMarker));
        shineAnims.add(createScaleAnim(0, shineMarker));
        shineAnims.add(createAlphaAnim(SECOND_SHINE_DELAY, secondShineMarker));
        shineAnims.add(createScaleAnim(SECOND_SHINE_DELAY, secondShineMarker));
        shineSet = new AnimatorSet();
        shineSet.playTogether(shineAnims);
        shineSet.start();
    }

    /**
     * Static accessor used by the moving animation's listener.
     */
    public static boolean isNearOf(PassengerMarkerSet passengerMarkerSet) {
        return passengerMarkerSet.isNear;
    }

    public static void startShiningOf(PassengerMarkerSet passengerMarkerSet) {
        passengerMarkerSet.startShiningAnim();
    }
}
