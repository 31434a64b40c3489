/*
 * Sends requests through NetRequestManager to the backend from BackendStandIn. That backend
 * answers from files in the responses rule's directory named after the base url, and a .status
 * file there sets an HTTP status. Recorder is the callback. It keeps the id, the parsed response
 * or the error, and sets done, which await polls. Recorder is abstract, so each test makes an
 * anonymous subclass that fixes the response type in its generic superclass.
 */
package com.didi.sdk.foundation.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.api.HostProvider;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.standin.BackendStandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** N1: NetRequestManager requests reach the backend stand-in and the callback gets the result. */
@RunWith(RobolectricTestRunner.class)
public class NetRequestManagerTest {

    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    /** A response with data, as the app's response models are. */
    public static class SceneResponse extends BaseNetResponse {
        /**
         * Gson fills this from the data object of the reply. errno comes from BaseNetResponse.
         */
        @SerializedName("data")
        public Scene data;

        public static class Scene {
            public String title;
        }
    }

    /** Keeps what the request layer hands back. */
    abstract static class Recorder<T> implements NetRequestCallback<T> {
        String id;
        T response;
        BaseNetResponse error;
        /**
         * Set by whichever callback runs, and read by await while it polls.
         */
        boolean done;

        @Override
        public void onReceiveResponse(String id, T response) {
            this.id = id;
            this.response = response;
            done = true;
        }

        @Override
        public void onReceiveError(String id, BaseNetResponse error) {
            this.id = id;
            this.error = error;
            done = true;
        }

        void await() throws InterruptedException {
            BackendStandIn.await(() -> done);
        }
    }

    @Before
    public void setUp() {
        // Sets up the network layer with the test application before every request.
        NetInitializer.init(RuntimeEnvironment.getApplication(), null);
    }

    @Test
    public void requestGetsParsedResponseFile() throws Exception {
        write("dGetSceneCard", "{\"errno\":0,\"errmsg\":\"ok\",\"data\":{\"title\":\"Rain ahead\"}}");
        // The host is given here, and the id handed back is that host followed by the base url.
        NetParam param = new NetParam.Builder().setHost(HostProvider.getInstance().getHost())
                .setBaseUrl("dGetSceneCard").setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN).addParam("oid", "42").build();
        Recorder<SceneResponse> callback = new Recorder<SceneResponse>() { };

        NetRequestManager.getInstance().request(param, callback);
        callback.await();

        assertNull(callback.error);
        assertEquals(HostProvider.getInstance().getHost() + "dGetSceneCard", callback.id);
        assertEquals(0, callback.response.errno);
        assertEquals("Rain ahead", callback.response.data.title);
    }

    @Test
    public void httpErrorGoesToOnReceiveError() throws Exception {
        // Only a status file exists, so the backend answers 500. The error's errno carries that
        // HTTP status.
        write("dGetTravelDetail.status", "500");
        NetParam param = new NetParam.Builder().setHost(HostProvider.getInstance().getHost())
                .setBaseUrl("dGetTravelDetail").setRequestType(NetRequestType.POST).build();
        Recorder<SceneResponse> callback = new Recorder<SceneResponse>() { };

        NetRequestManager.getInstance().request(param, callback);
        callback.await();

        assertNull(callback.response);
        assertEquals(500, callback.error.errno);
    }

    @Test
    public void defaultHostAndNoFileGiveEmptySuccessEnvelope() throws Exception {
        // No host and no reply file: the backend answers with EMPTY_ENVELOPE, which a String
        // callback gets as is, without parsing.
        NetParam param = new NetParam.Builder().setBaseUrl("dUpdateDeparture")
                .setRequestType(NetRequestType.GET).build();
        Recorder<String> callback = new Recorder<String>() { };

        NetRequestManager.getInstance().request(param, callback);
        callback.await();

        assertEquals(BackendStandIn.EMPTY_ENVELOPE, callback.response);
    }

    @Test
    public void unparseableBodyIsAnError() throws Exception {
        // A body that is not JSON cannot be parsed into SceneResponse, so it ends in
        // onReceiveError with errno -2.
        write("dQueryRoute", "not json");
        NetParam param = new NetParam.Builder().setBaseUrl("dQueryRoute").build();
        Recorder<SceneResponse> callback = new Recorder<SceneResponse>() { };

        NetRequestManager.getInstance().request(param, callback);
        callback.await();

        assertEquals(-2, callback.error.errno);
    }

    @Test
    public void cancelledRequestGetsNoCallback() throws Exception {
        NetParam param = new NetParam.Builder().setBaseUrl("dGetTravelDetail").build();
        Recorder<BaseNetResponse> callback = new Recorder<BaseNetResponse>() { };

        // request returns a handle that cancel takes. Cancelling right away must stop any
        // callback.
        Object handle = NetRequestManager.getInstance().request(param, callback);
        NetRequestManager.getInstance().cancel(handle);
        // 25 rounds of draining the main looper with a 20 ms sleep give a late reply about 500 ms
        // to arrive. done must still be false after that.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertFalse(callback.done);
    }

    /**
     * Writes a reply under the name the backend looks up for that base url.
     */
    private void write(String name, String content) throws Exception {
        Files.writeString(new File(responses.getRoot(), name).toPath(), content);
    }
}
