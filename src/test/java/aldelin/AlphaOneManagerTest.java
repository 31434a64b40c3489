/*
 * Exercises the AlphaOne manager's loading. The local load of the native library fails in this
 * test environment, and initModel then refuses with "so not loaded". The remote load fails through
 * the loader on another thread. A model file whose bytes do not match the expected digest fails
 * both checks. The Init callback records the failure message and opens a latch on either outcome,
 * so the remote test can wait for its result.
 */
package aldelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** I3: the AlphaOne detector loads its native library and models, and reports why it cannot. */
@RunWith(RobolectricTestRunner.class)
public class AlphaOneManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * isRemoteLoad selects the path loadSo takes, and the latch opens on success or failure alike.
     */
    private static class Init implements AlphaOneManager.InitCallback {
        final boolean remote;
        final CountDownLatch done = new CountDownLatch(1);
        String failure;

        Init(boolean remote) {
            this.remote = remote;
        }

        @Override
        public void onSuccess() {
            done.countDown();
        }

        @Override
        public void onFailure(String msg) {
            failure = msg;
            done.countDown();
        }

        @Override
        public boolean isRemoteLoad() {
            return remote;
        }

        @Override
        public boolean isFastMallocEnabled() {
            // Always false, so the fast malloc option plays no part in these tests.
            return false;
        }
    }

    @Test
    public void missingLibraryIsReportedAndModelsStayUnloaded() {
        AlphaOneManager manager = new AlphaOneManager();
        Init init = new Init(false);
        manager.loadSo(context, init);
        // The local failure is read without waiting on the latch, so loadSo must report it before
        // returning.
        assertTrue(init.failure.startsWith("loadLibrary(), System.loadLibrary:"));

        manager.setConfig(new SdkConfig(context, AlphaOneManager.MODEL_TYPE_BANK_CARD));
        // Two array slots capture the code and message, since the lambda cannot assign local
        // variables.
        final Object[] result = new Object[2];
        manager.initModel((code, message) -> {
            result[0] = code;
            result[1] = message;
        }, AlphaOneManager.MODEL_TYPE_BANK_CARD);
        // initModel must answer within the call, because the result is read right after it.
        assertEquals(AlphaOneManager.ResultCallback.CODE_FAILURE, result[0]);
        assertEquals("so not loaded", result[1]);
    }

    @Test
    public void remoteLoadFailsThroughTheLoader() throws Exception {
        Init init = new Init(true);
        new AlphaOneManager().loadSo(context, init);
        // The remote path reports on another thread, hence the wait of at most ten seconds; a
        // timeout makes this assertion fail.
        assertTrue(init.done.await(10, TimeUnit.SECONDS));
        assertTrue(init.failure.startsWith("SoLoader.loadLibraryRemoteAsync:"));
    }

    @Test
    public void modelFilesAreCheckedByMd5() throws Exception {
        AlphaOneManager manager = new AlphaOneManager();
        manager.setConfig(new SdkConfig(context, AlphaOneManager.MODEL_TYPE_BANK_CARD));
        File dir = context.getDir(AlphaOneManager.MODEL_DIR_NAME, Context.MODE_PRIVATE);
        File model = new File(dir, AlphaOneManager.BANK_CARD_MODEL_FILES[0]);
        // Writes three bytes whose digest differs from the expected one, so the directory check
        // and needsUpdate both see a mismatch.
        Files.write(model.toPath(), new byte[]{1, 2, 3});
        assertFalse(manager.verifyModelDirFiles(dir));
        assertTrue(manager.needsUpdate(model, AlphaOneManager.BANK_CARD_MD5[0]));
    }
}
