package j00;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DnsQueryTest {

    @Test
    public void aServerThatNeverAnswersEndsTheQueryWithAnEmptyResult() throws Exception {
        // Nothing listens on port 53 of this loopback address, so no reply ever comes. The query
        // runs on its own thread because a blocked receive ignores a test timeout's interrupt.
        DnsQuery query = new DnsQuery("a.com", "127.0.0.7");
        Thread thread = new Thread(query::execute);
        thread.setDaemon(true);
        thread.start();
        thread.join(20000);
        assertFalse(thread.isAlive());
        assertEquals("", query.getResult());
    }
}
