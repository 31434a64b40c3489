/*
 * Looks up Procedure implementations through ServiceLoader by alias and checks their keys and the
 * count of seven registered steps. It then checks that reportResult logs an event under the
 * EventReporter tag, which Robolectric's ShadowLog captures so the test can read it back. A
 * CustomProcedure built directly is never found by alias.
 */
package procedure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import serviceloader.ServiceLoader;

/**
 * I3 identity flow: each step of the flow is registered under its alias, and reports its result
 * under its own event id.
 */
@RunWith(RobolectricTestRunner.class)
public class ProcedureTest {

    /**
     * Returns the latest message logged under the EventReporter tag; it throws if no message has
     * been logged yet.
     */
    private static String lastEvent() {
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("EventReporter");
        return items.get(items.size() - 1).msg;
    }

    @Test
    public void stepsAreFoundByAliasAndReportUnderTheirEventIds() throws JSONException {
        Procedure face = ServiceLoader.load(Procedure.class, "FACE_SDK_PROCEDURE").get();
        assertEquals("face", face.getKey());
        assertEquals("ocr", ServiceLoader.load(Procedure.class, "OCR_SDK_PROCEDURE").get().getKey());
        assertEquals("endFlow", ServiceLoader.load(Procedure.class, "END_FLOW_PROCEDURE").get().getKey());
        assertEquals(7, ServiceLoader.load(Procedure.class).list().size());

        // Reporting code 100000 with a JSON result logs a line starting "8 " that carries both the
        // code and the JSON text.
        face.reportResult(100000, new JSONObject().put("pass", true));
        String event = lastEvent();
        assertTrue(event, event.startsWith("8 "));
        assertTrue(event, event.contains("code=100000") && event.contains("{\"pass\":true}"));
    }

    @Test
    public void aCustomStepReportsUnderItsKeyWithoutAResult() {
        CustomProcedure custom = new CustomProcedure("bankCard");
        assertEquals("bankCard", custom.getAlias());
        // Even with a null result, the logged line starts "-2 " and still has a result= field.
        custom.reportResult(1, null);
        String event = lastEvent();
        assertTrue(event, event.startsWith("-2 ") && event.contains("result="));
        // Building a CustomProcedure does not register it, so a lookup by its alias finds nothing.
        assertNull(ServiceLoader.load(Procedure.class, "bankCard").get());
    }
}
