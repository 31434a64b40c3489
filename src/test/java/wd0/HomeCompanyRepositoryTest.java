/*
 * Checks HomeCompanyRepository, which keeps a user's home and company on the device and syncs them
 * with a POI server. setUp points the host property at a MockWebServer and clears both singletons
 * and the static switch, so each test starts empty with the switch off. Sync answers arrive
 * through a HomeCompanyCallback, and Result polls for them. Address types 3 and 4 are home and
 * company, as the common-address asserts show.
 */
package wd0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.recsug.RpcRecSug;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.maptrack.PoiBaseApiImpl;
import app.maptrack.UserInfoProvider;

/** Job P2: home and company are kept on the device and synced to the POI server with the switch. */
@RunWith(RobolectricTestRunner.class)
public class HomeCompanyRepositoryTest {
    private final MockWebServer server = new MockWebServer();
    private final Context context = RuntimeEnvironment.getApplication();
    private HomeCompanyRepository repository;

    @Before
    public void setUp() throws IOException {
        server.start();
        // Requests go to the host this property names, so the mock server receives them.
        System.setProperty("host.poi.map.example", server.url("/").toString());
        PoiBaseApiImpl.instance = null;
        HomeCompanyRepository.instance = null;
        HomeCompanyRepository.homeCompanySwitch = HomeCompanyRepository.SWITCH_OFF;
        repository = HomeCompanyRepository.getInstance(context);
    }

    @After
    public void tearDown() throws IOException {
        System.clearProperty("host.poi.map.example");
        server.shutdown();
    }

    @Test
    public void syncSwitchOnSendsLocalHomeAndTakesTheSwitch() throws Exception {
        PoiSelectParam<Object, Object> param = param(3);
        // Saving a local home first gives the sync a home_poi_id to send.
        repository.updatePoi(param, poi("h1", "Home Street"), null);
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        Result result = new Result();

        // Turning the switch on sends local data to batchUpdateHcInfo with switch_status 1. Errno
        // 0 then leaves the static switch at SWITCH_ON.
        repository.syncHcInfo(param, true, result);
        result.await();

        assertEquals(0, result.value.errno);
        assertEquals(HomeCompanyRepository.SWITCH_ON, HomeCompanyRepository.homeCompanySwitch);
        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        HttpUrl url = request.getRequestUrl();
        // Only the last path segment is compared, since the part before it comes from the server
        // URL.
        assertEquals("/batchUpdateHcInfo", url.encodedPath().substring(url.encodedPath().lastIndexOf('/')));
        assertEquals("h1", url.queryParameter("home_poi_id"));
        assertEquals("1", url.queryParameter("switch_status"));
    }

    @Test
    public void syncRefusedByTheServerLeavesTheSwitchReversed() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":1,\"errmsg\":\"no\"}"));
        Result result = new Result();

        repository.syncHcInfo(param(3), true, result);
        result.await();

        assertEquals(1, result.value.errno);
        // A nonzero errno reaches the callback, and the switch stays off instead of taking the
        // requested on.
        assertEquals(HomeCompanyRepository.SWITCH_OFF, HomeCompanyRepository.homeCompanySwitch);
    }

    @Test
    public void savedHomeAndCompanyBecomeCommonAddressesWithoutARequestWhileTheSwitchIsOff() {
        repository.updatePoi(param(3), poi("h1", "Home Street"), null);
        repository.updatePoi(param(4), poi("c1", "Work Road"), null);

        // Built from local data with no request while the switch is off; home (type 3) comes
        // before company (type 4).
        RpcCommon common = repository.getCommonAddresses("u1");

        assertEquals(2, common.commonAddresses.size());
        assertEquals(3, common.commonAddresses.get(0).type);
        assertEquals("Home Street", common.commonAddresses.get(0).displayName);
        assertEquals(4, common.commonAddresses.get(1).type);
        assertEquals(0, server.getRequestCount());

        // Deleting type 3 removes only the home.
        repository.deleteHcInfo(param(3), null);
        assertNull(repository.getHomePoi("u1"));
        assertNotNull(repository.getCompanyPoi("u1"));
    }

    @Test
    public void newerServerDataReplacesLocalWhenTheServerSwitchIsOn() {
        repository.updatePoi(param(3), poi("h1", "Old Home"), null);
        RpcRecSug remote = new RpcRecSug();
        remote.homeCompanySwitch = 1;
        // Integer.MAX_VALUE is newer than any local time and the server switch is 1, so the remote
        // home replaces Old Home and its time is stored.
        remote.updateTime = Integer.MAX_VALUE;
        remote.home_poi = poi("h2", "New Home");
        com.sdk.poibase.homecompany.param.BatchUpdateParam batch = he0.BatchParamFactory.fromSelectParam(param(1));

        repository.checkAndSaveData(remote, batch);

        assertEquals("New Home", repository.getHomePoi("u1").base_info.displayname);
        assertEquals(Integer.MAX_VALUE, repository.getUpdateTime("u1"));
    }

    private static PoiSelectParam<Object, Object> param(int addressType) {
        PoiSelectParam<Object, Object> param = new PoiSelectParam<>();
        param.addressType = addressType;
        param.userId = "u1";
        param.getUserInfoCallback = new UserInfoProvider() {
            @Override
            public String getUid() {
                return "u1";
            }

            @Override
            public String getToken() {
                return "t1";
            }

            @Override
            public String getPhone() {
                return "";
            }
        };
        return param;
    }

    private static RpcPoi poi(String id, String name) {
        RpcPoiBaseInfo info = new RpcPoiBaseInfo();
        info.poi_id = id;
        info.displayname = name;
        info.lat = 1.5;
        info.lng = 2.5;
        return new RpcPoi(info);
    }

    private static final class Result implements HomeCompanyCallback {
        HomeCompanyResult value;
        IOException error;

        @Override
        public void onResult(HomeCompanyResult result) {
            value = result;
        }

        @Override
        public void onFail(IOException e) {
            error = e;
        }

        /**
         * Polls up to 500 times at 10 ms each, about 5 seconds, draining the main looper each
         * time. It stops early once either outcome arrives. It never fails by itself on timeout;
         * the asserts that follow do.
         */
        void await() throws InterruptedException {
            for (int i = 0; i < 500 && value == null && error == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }
}
