/*
 * Checks MsgViewModel against canned backend responses read from files in the rule's folder. A
 * file named after the request holds the response body, and a .status file holding 500 makes later
 * requests fail. A successful refresh shows the list, tags each message with the tab type,
 * advances the page number and stores the page in MsgConfig. A later failed load with refresh type
 * 2 shows that stored page instead.
 */
package app.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;


import com.didi.sdk.business.core.msg.api.config.MsgConfig;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.foundation.net.NetInitializer;
import com.peltelin.driver.standin.BackendStandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import msgparams.ParamsManager;
import msgparams.RequestParams;

@RunWith(RobolectricTestRunner.class)
public class MsgViewModelTest {
    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    @Before
    public void setUp() throws Exception {
        NetInitializer.init(RuntimeEnvironment.getApplication(), null);
    }

    /**
     * Polls with BackendStandIn.await until the LiveData holds a non-null value, then returns it,
     * so assertions never see the state from before the load finished.
     */
    private static <T> T await(androidx.lifecycle.LiveData<T> data) throws InterruptedException {
        BackendStandIn.await(() -> data.getValue() != null);
        return data.getValue();
    }

    @Test
    public void refreshShowsTheServersPageAndCachesIt() throws Exception {
        Files.writeString(new File(responses.getRoot(), "dGetMsgList").toPath(),
                "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"list\":[{\"msg_id\":\"a\",\"title\":\"A\"},{\"msg_id\":\"b\",\"title\":\"B\"}]}}");
        MsgViewModel model = new MsgViewModel();
        ParamsManager params = new ParamsManager();

        // In RequestParams(3, 0, 1), tab type 3 shows up as msgTabType on each message and as the
        // MsgConfig page key checked below.
        model.bindParams(params, new RequestParams(3, 0, 1));
        List<HomeMsg> shown = await(model.getHomeMsgList());

        assertNotNull(shown);
        assertEquals(2, shown.size());
        assertEquals("B", shown.get(1).mTitle);
        assertEquals(3L, shown.get(0).msgTabType);
        assertEquals(1, params.getPageNumber());
        assertEquals(MsgViewModel.SHOW_NO_MORE, await(model.getMoreType()));
        assertEquals("a", MsgConfig.getInstance().getPage(3).data.mList.get(0).mMsgId);
    }

    @Test
    public void failedLoadWithRefreshTypeTwoShowsTheCachedPage() throws Exception {
        Files.writeString(new File(responses.getRoot(), "dGetMsgList").toPath(),
                "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"list\":[{\"msg_id\":\"c\",\"title\":\"C\"}]}}");
        MsgViewModel first = new MsgViewModel();
        first.bindParams(new ParamsManager(), new RequestParams(5, 0, 1));
        await(first.getHomeMsgList());
        // The first model fills the cache for tab 5. Only after that does the status file make
        // requests fail, so the second model can get its data only from the cache.
        Files.writeString(new File(responses.getRoot(), "dGetMsgList.status").toPath(), "500");

        MsgViewModel model = new MsgViewModel();
        model.bindParams(new ParamsManager(), new RequestParams(5, 2, 1));

        assertEquals("C", await(model.getHomeMsgList()).get(0).mTitle);
    }
}
