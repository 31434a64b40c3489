/*
 * Shows a live camera preview through OpenGL ES 2.0, records video from it and grabs single
 * preview frames as photo data. A CameraController opens the camera, and an external OES texture
 * wrapped in a SurfaceTexture receives its frames. Each new frame triggers a render that draws the
 * texture and, while recording, passes the same texture transform to the VideoRecorder. Raw
 * preview byte arrays arrive separately in onPreviewFrame, which forwards them to the
 * CameraListener and converts one frame when markNeedFrame has armed the needFrame flag. Callers
 * must call setListener before startCamera, because most callbacks use listener without a null
 * check.
 */
package of;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Handler;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.ApolloHolder;
import com.didi.safety.onesdk.mediacodec.VideoRecorder;

import bf.CameraListener;

import ez.ThreadUtil;

import gz.ErrorReporter;
import gz.GlUtil;

import hz.AppInfoProvider;

import java.io.File;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.jalnovel.JalnoVelManager;
import app.jalnovel.PhotoSaver;
import app.jalnovel.SessionInfo;

import app.util3.DeviceHelper;
import app.util3.TextureDrawer;
import app.util3.YuvConverter;

import re.CameraConfig;

import sy.CameraController;

import app.listener.EventReporter;

public class CameraPreview implements Camera.PreviewCallback, GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener, VideoRecorder.Callback, CameraController.Callback {
    /**
     * Recomputed in every onDrawFrame as projectionMatrix times viewMatrix.
     */
    public final float[] mvpMatrix = new float[16];
    public final float[] projectionMatrix = new float[16];
    public final float[] viewMatrix = new float[16];

    /**
     * Handed to PhotoSaver together with tempFile in onRecordFinished.
     */
    public byte[] frameBuffer = null;

    public SurfaceTexture cameraTexture;

    public TextureDrawer textureDrawer;
    /**
     * Stays 0 until onSurfaceCreated runs initTexture; beginRecording passes it to the recorder,
     * so recording needs the GL surface to exist first.
     */
    public int textureId = 0;
    public GLSurfaceView surfaceView;
    public Context context;
    /**
     * Zero means the size is not known yet: resetState zeroes both, and onPreviewFrame fills them
     * lazily through updatePreviewSize.
     */
    public int previewWidth;
    public int previewHeight;
    /**
     * Milliseconds, compared in onDrawFrame against the time elapsed since the first recorded
     * frame.
     */
    public int maxDuration;
    /**
     * Volatile because the recording thread started in beginRecording sets it while the GL thread
     * reads it.
     */
    public volatile boolean recording;
    public File tempFile;

    public CameraListener listener;
    public VideoRecorder recorder;
    public PhotoSaver photoSaver;
    /**
     * One-shot request: onPreviewFrame clears it before converting a frame, so each markNeedFrame
     * yields at most one photo.
     */
    public volatile boolean needFrame;
    public CameraConfig cameraConfig;
    public EventReporter eventReporter;
    /**
     * Set on the first frame drawn after recording starts; frameCount is zero only for that frame.
     */
    public long startTime;
    public int frameCount;
    public CameraController cameraController;

    // 0-360 根据传感器稍微判断手机方向
    public int orientation = -1;
    /**
     * Created once on first use and reused by later start and stop calls.
     */
    public OrientationEventListener orientationListener = null;


    public CameraPreview(Context context, GLSurfaceView surfaceView, CameraConfig config, EventReporter reporter) {
        // With a null view the object stays unconfigured, and cameraController and surfaceView
        // remain null.
        if (surfaceView == null) {
            return;
        }
        this.surfaceView = surfaceView;
        this.context = context;
        cameraConfig = config;
        eventReporter = reporter;

        cameraController = new CameraController(config.getContext(), config.getFacing());
        cameraController.setFacing(config.getFacing());
        cameraController.init(config.getContext());
        // Registers this object so that controller failures reach onError, which also stops any
        // recording.
        cameraController.setCameraCallback(this);


        this.surfaceView.setVisibility(View.VISIBLE);
        this.surfaceView.setEGLContextClientVersion(2);
        this.surfaceView.setRenderer(this);
        // In this mode a frame is drawn only when requestRender is called, and onFrameAvailable
        // calls it once for each camera frame.
        this.surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        try {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            // Set the camera position (View matrix)
            Matrix.setLookAtM(viewMatrix, 0, 0, 0, -3, 0, 0, 0f, 0f, 1.0f, 0.0f);
            // Calculate the projection and view transformation
            Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewMatrix, 0);
            // Latches the newest camera image onto the OES texture; this must happen on the GL
            // thread, which is where onDrawFrame runs.
            cameraTexture.updateTexImage();
            float[] matrix = new float[16];
            // The SurfaceTexture transform maps texture coordinates for the current frame; the
            // drawer and the encoder both use it.
            cameraTexture.getTransformMatrix(matrix);
            textureDrawer.draw(matrix);
            cameraTexture.updateTexImage();
            try {
                // Recording state is checked and changed under the instance lock so that one frame
                // makes one decision.
                synchronized (CameraPreview.this) {
                    if (recording) {
                        // The first recorded frame only records startTime and is not encoded. With
                        // maxDuration 5000, the first frame drawn more than 5000 ms later calls
                        // stopRecording instead of encoding.
                        if (frameCount == 0) {
                            startTime = System.currentTimeMillis();
                        } else {
                            if (System.currentTimeMillis() - startTime > maxDuration) {
                                stopRecording();
                            } else {
                                recorder.encodeFrame(matrix);
                            }
                        }
                        ++frameCount;
                    }
                }
            } catch (Exception e) {
                // Recording failures go to the listener; any other throwable is passed to
                // ErrorReporter and swallowed, so the render thread keeps running.
                listener.onError(e);
            }
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }

    }


    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Only schedules a draw; updateTexImage must wait until onDrawFrame runs on the GL thread.
        surfaceView.requestRender();
    }

    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        if (JalnoVelManager.isGlobalFaceAliveCheck()) {
            SessionInfo session = JalnoVelManager.getSessionInfo();
            if (session != null) {
                String tag = session.getTag();
                if (!TextUtils.isEmpty(tag)) {
                    JalnoVelManager.getLogBuilder()
                            .appendLog("->onPreviewFrame:")
                            .appendLog("frame=").appendInt(bytes != null ? bytes.hashCode() : 0)
                            .appendLog(",tag=").appendLog(tag);
                }
            }
        }
        // The listener receives every callback, including null or empty arrays, before those are
        // filtered out below.
        listener.onPreviewFrame(bytes, camera);

        if (bytes == null || bytes.length == 0) {
            return;
        }

        // A frame is captured in a landscape config, or in a portrait config with forceLandscape
        // set. In portrait without forceLandscape, needFrame is never consumed.
        if (!cameraConfig.isPortrait()) {
            if (previewHeight == 0 || previewWidth == 0) {
                // The size is read lazily because it is only known once the camera is previewing,
                // and it stays fixed until resetState zeroes it.
                updatePreviewSize(cameraConfig.getRotation());
            }
            if (needFrame) {
                // Cleared before conversion, so a failing conversion still uses up the request.
                needFrame = false;
                processPreviewFrame(bytes, cameraConfig.getRotation());
            }
        } else {
            if (cameraConfig.isPortrait()) {
                if (cameraConfig.isForceLandscape()) {
                    if (previewHeight == 0 || previewWidth == 0) {
                        updatePreviewSize(cameraConfig.getRotation());
                    }
                    if (needFrame) {
                        needFrame = false;
                        processPreviewFrame(bytes, cameraConfig.getRotation());
                    }
                }
            }
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        // A near plane at 3 matches the eye distance of 3 set in onDrawFrame, and the far plane is
        // at 7.
        Matrix.frustumM(projectionMatrix, 0, -1f, 1f, -1f, 1f, 3f, 7f);
    }


    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        // Runs each time the GL surface is created, so the texture and SurfaceTexture are rebuilt
        // and attached to the controller again.
        initTexture();
    }

    public void closeCamera() {
        // Clears the recording flag, frame count, cached preview size and temp file before the GL
        // view pauses and the camera closes.
        resetState();
        surfaceView.onPause();
        if (cameraController != null) {
            if (JalnoVelManager.isGlobalFaceAliveCheck()) {
                JalnoVelManager.getLogBuilder().appendLog("->closeCamera");
            }
            cameraController.close();
        }
    }

    /**
     * Errors from conversion or rotation go to onPhotoError rather than propagating, and the
     * result reaches onPhotoData.
     */
    public final void processPreviewFrame(final byte[] data, final int orientation) {
        try {
            byte[] jpegData;
            // For rotation 0 the frame is first converted as NV21 or NV12 depending on mirror,
            // then rotated with the dimensions swapped. For example, a 640x480 preview is passed
            // to rotate as 480, 640.
            if (orientation == 0) {
                byte[] converted = cameraConfig.isMirror()
                        ? YuvConverter.convertNv21(data, previewWidth, previewHeight)
                        : YuvConverter.convertNv12(data, previewWidth, previewHeight);
                // 转换后宽高互换
                jpegData = YuvConverter.rotate(converted, previewHeight, previewWidth);
            } else {
                jpegData = YuvConverter.rotate(data, previewWidth, previewHeight);
            }
            listener.onPhotoData(jpegData);
        } catch (Throwable e) {
            listener.onPhotoError(e);
        }
    }

    public final void resetState() {
        recording = false;
        frameCount = 0;
        previewWidth = 0;
        previewHeight = 0;
        tempFile = null;
    }


    public void stopPreview() {
        cameraController.stopPreview();
    }

    public int getCameraId() {
        return cameraController.getCameraId();
    }

    @Override
    public void onError(Exception e) {
        // Recording stops before the listener learns of the error, so the listener never sees a
        // recording still running.
        stopRecording();
        listener.onError(e);
    }

    public void startCamera() throws Throwable {
        // Uses the rotation and camera id from the config; the sensor orientation listener starts
        // only when ApolloHolder enables it.
        openCameraByBizType(cameraConfig.getRotation(), cameraConfig.getCameraId());
        if (ApolloHolder.isOrientationListenerEnabled()) {
            startOrientationListener();
        }
    }

    public void markNeedFrame() {
        needFrame = true;
    }

    public boolean openCameraByBizType(int orientation, int cameraID) throws Throwable {
        // The global face business type opens through openCameraWithOrientation, which logs and
        // never swaps ids or overrides the size. Every other type uses openCamera1.
        if (BIZ_TYPE.TYPE_GLOBAL_FACE == JalnoVelManager.getSdkParam().bizType) {
            return openCameraWithOrientation(orientation, cameraID);
        } else {
            return openCamera1(orientation, cameraID);
        }
    }

    /**
     * 判断手机横竖屏
     *
     * @return True:反向横屏
     */
    public boolean isReverseLandscape() {
        // Both bounds are exclusive: 180 gives true, 135 and 225 give false, and the initial -1
        // gives false.
        return 135 < orientation && orientation < 225;
    }

    public final void startOrientationListener() {
        if (orientationListener == null) {
            orientationListener = new OrientationEventListener(JalnoVelManager.getAppContext(), SensorManager.SENSOR_DELAY_NORMAL) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // Stores raw degrees; OrientationEventListener reports -1
                    // (ORIENTATION_UNKNOWN) when the device lies flat, which getOrientationInfo
                    // treats as no data.
                    CameraPreview.this.orientation = orientation;
                }
            };
        }

        // 开始监听方向
        try {
            // Enabled only when a sensor can report orientation; failures are ignored so that
            // camera start is never blocked.
            if (orientationListener.canDetectOrientation()) {
                orientationListener.enable();
            }
        } catch (Throwable ignore) {
        }
    }

    public int getDisplayRotation() {
        // Falls back to 0 when no controller exists.
        return cameraController != null ? cameraController.getOrientation() : 0;
    }

    public boolean isPortraitDisplay() {
        return cameraController.getDisplayRotation() == 0;
    }

    /**
     * 设置白平衡
     */
    public void setWhiteBalance(String appearWb, String disappearWb, int timeoutCameraDt, int whiteBalanceDt) {
        // Returns early if the camera is not open, so the parameters below are only applied
        // when isOpened() reports true.
        if (cameraController == null || !cameraController.isOpened()
                || cameraController.getCamera() == null) {
            return;
        }

        // One Parameters snapshot is captured here and reused by both delayed tasks, so the lock
        // and each white balance mode go to the camera only when a task calls setParameters.
        final Camera.Parameters params = cameraController.getCamera().getParameters();
        // 锁定失败，无法使用
        if (!params.isAutoWhiteBalanceLockSupported()) {
            return;
        }

        params.setAutoWhiteBalanceLock(true);
        List<String> supportModes = params.getSupportedWhiteBalance();
        if (supportModes == null || !supportModes.contains(Camera.Parameters.WHITE_BALANCE_AUTO)) {
            return;
        }

        // Modes the camera does not list fall back to auto.
        if (!supportModes.contains(appearWb)) {
            appearWb = Camera.Parameters.WHITE_BALANCE_AUTO;
        }
        if (!supportModes.contains(disappearWb)) {
            disappearWb = Camera.Parameters.WHITE_BALANCE_AUTO;
        }

        final String finalAppearWb = appearWb;
        // new Handler() binds to the calling thread's looper, so this method must be called on a
        // thread that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                params.setWhiteBalance(finalAppearWb);
                // Checked again because the camera may have closed during the delay.
                if (cameraController != null && cameraController.getCamera() != null) {
                    cameraController.getCamera().setParameters(params);
                }
            }
        }, timeoutCameraDt < 0 ? 0 : whiteBalanceDt);

        final String finalDisappearWb = disappearWb;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                params.setWhiteBalance(finalDisappearWb);
                if (cameraController != null && cameraController.getCamera() != null) {
                    cameraController.getCamera().setParameters(params);
                }
            }
        }, timeoutCameraDt > 1000 ? 500 : whiteBalanceDt);
    }

    /**
     * 返回方向分类与角度，格式 "分类_角度"；无方向数据时返回 null
     */
    public String getOrientationInfo() {
        int current = orientation;
        if (current < 0) {
            return null;
        }
        // Categories by angle: (45,135] gives 2, (135,225] gives -1, (225,315] gives -2, and 315
        // and above or 45 and below give 1. For example, 200 gives "-1_200" and 10 gives "1_10".
        return (current > 45 && current <= 315 ? current <= 135 ? 2 : current <= 225 ? -1 : -2 : 1) + "_" + orientation;
    }

    public void pause() {
        GLSurfaceView view = surfaceView;
        if (view != null) {
            view.onPause();
        }
        if (cameraController != null) {
            if (JalnoVelManager.isGlobalFaceAliveCheck()) {
                JalnoVelManager.getLogBuilder().appendLog("->closeCamera");
            }
            cameraController.close();
        }
        // An active recording is stopped and reported to the listener as an error, so a paused
        // session never completes as a recording.
        if (recording) {
            recording = false;
            recorder.stop();
            listener.onError(new Exception("record pause"));
        }
        if (ApolloHolder.isOrientationListenerEnabled()) {
            stopOrientationListener();
        }
    }

    public void setupPreview() {
        CameraController controller = cameraController;
        if (controller != null) {
            try {
                // Binds the OES SurfaceTexture as the camera output and this object as the
                // byte-frame callback; called from initTexture on the GL thread.
                controller.setPreviewTexture(cameraTexture);
                cameraController.setPreviewCallback(this);
                listener.onPreviewStarted();
            } catch (Exception e) {
                listener.onPreviewError(e);
            }
        }
    }

    public final void initTexture() {
        // The OES texture, its SurfaceTexture and the drawer share one texture id, and the same id
        // is later given to the recorder.
        textureId = GlUtil.createOesTexture();
        cameraTexture = new SurfaceTexture(textureId);
        cameraTexture.setOnFrameAvailableListener(this);
        textureDrawer = new TextureDrawer(textureId);
        setupPreview();
    }

    public void startPreview() {
        cameraController.startPreview();
    }

    public void setListener(CameraListener listener) {
        this.listener = listener;
    }

    public final boolean openCamera1(int orientation, int cameraID) throws Throwable {
        // When the flag is on, ids 0 and 1 are exchanged: 0 becomes 1 and 1 becomes 0. Any other
        // id passes through unchanged.
        if (ApolloHolder.isSwapCameraIdEnabled()) {
            if (cameraID == 0) {
                cameraID = 1;
            } else if (1 == cameraID) {
                cameraID = 0;
            }
        }
        // A non-null result from open means the camera opened; the third argument is false here
        // and true in openCameraWithOrientation.
        if (cameraController.open(context, cameraID, false) != null) {
            if (!cameraConfig.isCustomLayout()) {
                ViewGroup.LayoutParams params = cameraController.getLayoutParams(orientation);
                // OCR in orientation 1 on a supported device gets a 1920x1080 layout; car-face
                // gets 1080x1440 in any orientation.
                if (orientation == 1 && ApolloHolder.isHighResPreviewEnabled()
                        && BIZ_TYPE.TYPE_OCR == JalnoVelManager.getSdkParam().bizType
                        && DeviceHelper.isHighResolutionSupported(context)) {
                    params.height = 1080;
                    params.width = 1920;
                }
                if (BIZ_TYPE.TYPE_CAR_FACE == JalnoVelManager.getSdkParam().bizType
                        && ApolloHolder.isHighResPreviewEnabled()
                        && DeviceHelper.isHighResolutionSupported(context)) {
                    params.width = 1080;
                    params.height = 1440;
                }
                surfaceView.setLayoutParams(params);
            }
            // Preview and picture parameters are copied into the config before the VideoRecorder
            // is built from that config.
            cameraConfig.setPreviewParams(cameraController.getPreviewParams());
            cameraConfig.setPictureParams(cameraController.getPictureParams());
            if (orientation == 1) {
                recorder = new VideoRecorder(cameraConfig, surfaceView, true);
            } else {
                recorder = new VideoRecorder(cameraConfig, surfaceView, false);
            }
            recorder.setCallback(this);
            // Resuming the GL view lets the render thread recreate its surface, which leads
            // through onSurfaceCreated to setupPreview.
            surfaceView.onResume();
            eventReporter.reportOpenCamera("Camera1", "success");
            return true;
        }
        eventReporter.reportOpenCamera("Camera1", "fail");
        return false;
    }

    public void autoFocus(Camera.AutoFocusCallback callback) {
        cameraController.autoFocus(callback);
    }

    public void releaseCamera() {
        closeCamera();
    }

    public void beginRecording() {
        try {
            // The temp file is created on the caller's thread, and recorder.start runs on a new
            // thread. The flag is set only after start succeeds, so onDrawFrame encodes nothing
            // before the encoder is ready.
            tempFile = createTempFile(context);
            eventReporter.reportRecord("Camera1", "0");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!cameraConfig.isLogOutput()) {
                            // The config's log-output setting chooses ".mp4" or ".log" as the
                            // suffix passed to the recorder.
                            recorder.start(context, textureId, tempFile.getAbsolutePath(),
                                    cameraConfig.getRecordConfig(), ".mp4");
                        } else {
                            recorder.start(context, textureId, tempFile.getAbsolutePath(),
                                    cameraConfig.getRecordConfig(), ".log");
                        }
                        listener.onRecordStarted();
                        recording = true;
                    } catch (Exception e) {
                        listener.onError(e);
                    }
                }
            }).start();
        } catch (Exception e) {
            listener.onError(e);
        }
    }

    public File createTempFile(Context context) {
        File dir = AppInfoProvider.getStorageDir(context, "AccessSecurityTempDir/" + cameraConfig.getDirName());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name is the millisecond time followed directly by a random 0 to 99 with no
        // separator; for example, time 12345 and random 7 give "123457".
        return new File(dir, "" + System.currentTimeMillis() + new Random().nextInt(100));
    }

    public boolean isCameraOpened() {
        return cameraController.isOpened();
    }

    public final boolean openCameraWithOrientation(int orientation, int cameraID) throws Throwable {
        if (JalnoVelManager.isGlobalFaceAliveCheck()) {
            JalnoVelManager.getLogBuilder()
                    .appendLog("->openCamera:")
                    .appendLog("orientation=").appendInt(orientation)
                    .appendLog(",cameraID=").appendInt(cameraID);
        }
        // Identical to openCamera1 after opening, except there is no id swap and no
        // high-resolution size override.
        if (cameraController.open(context, cameraID, true) != null) {
            if (!cameraConfig.isCustomLayout()) {
                ViewGroup.LayoutParams params = cameraController.getLayoutParams(orientation);
                surfaceView.setLayoutParams(params);
            }
            cameraConfig.setPreviewParams(cameraController.getPreviewParams());
            cameraConfig.setPictureParams(cameraController.getPictureParams());
            if (orientation == 1) {
                recorder = new VideoRecorder(cameraConfig, surfaceView, true);
            } else {
                recorder = new VideoRecorder(cameraConfig, surfaceView, false);
            }
            recorder.setCallback(this);
            surfaceView.onResume();
            eventReporter.reportOpenCamera("Camera1", "success");
            return true;
        }
        eventReporter.reportOpenCamera("Camera1", "fail");
        return false;
    }

    public Camera.CameraInfo getCameraInfo() {
        CameraController controller = cameraController;
        return controller != null ? controller.getCameraInfo() : null;
    }

    @Override
    public void onRecordFinished() {
        OneSdkParam param = JalnoVelManager.getSdkParam();
        // TYPE_FACE waits 300 ms before completion is reported; every other type, and a null
        // param, waits 1000 ms.
        long delay = param != null && BIZ_TYPE.TYPE_FACE == param.bizType ? 300L : 1000L;
        photoSaver = new PhotoSaver(tempFile, frameBuffer);
        // The PhotoSaver is built at once, but the listener hears on the main thread after the
        // delay, and only while cameraConfig is non-null.
        ThreadUtil.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (cameraConfig != null) {
                    listener.onRecordComplete(photoSaver, cameraConfig);
                }
            }
        }, delay);
    }

    public void stopRecording() {
        eventReporter.reportRecord("Camera1", "1");
        // The flag is cleared before the recorder stops, so the draw loop stops encoding.
        // onDrawFrame, onError and finishRecording all reach this method.
        recording = false;
        VideoRecorder currentRecorder = recorder;
        if (currentRecorder != null) {
            currentRecorder.stop();
        }
    }

    public void startRecording(int maxDuration) {
        // Resetting frameCount makes the next drawn frame set startTime, which restarts the
        // duration count.
        this.maxDuration = maxDuration;
        frameCount = 0;
        beginRecording();
    }

    public void finishRecording() {
        stopRecording();
    }

    public final void stopOrientationListener() {
        OrientationEventListener listener = orientationListener;
        if (listener != null) {
            try {
                listener.disable();
            } catch (Throwable ignore) {
            }
        }
    }

    public int getCameraDisplayRotation() {
        CameraController controller = cameraController;
        // Falls back to 1 when no controller exists, unlike getPreviewRotation, which falls back
        // to 0.
        return controller != null ? controller.getDisplayRotation() : 1;
    }

    public int getPreviewRotation() {
        CameraController controller = cameraController;
        return controller != null ? controller.getPreviewRotation() : 0;
    }

    public final void updatePreviewSize(int orientation) {
        // While not previewing the size stays 0, and the next preview frame tries again.
        if (!cameraController.isPreviewing()) {
            return;
        }
        // The camera's own preview size is used first; when it is unavailable, the layout size for
        // the given orientation is used.
        Camera.Size size = cameraController.getPreviewSize();
        if (size == null) {
            ViewGroup.LayoutParams params = cameraController.getLayoutParams(orientation);
            previewWidth = params.width;
            previewHeight = params.height;
        } else {
            previewWidth = size.width;
            previewHeight = size.height;
        }
    }

    @Override
    public void onRecordMessage(String message) {
        // This callback, unlike the others, tolerates a listener that was never set.
        CameraListener currentListener = listener;
        if (currentListener != null) {
            currentListener.onMessage(message);
        }
    }
}
