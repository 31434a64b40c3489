/*
 * Checks that SecurityService.getInstance gives a SecurityServiceImpl. Its token is empty before
 * init, then non-empty and unchanged afterwards. UuidProvider gives the same non-empty id from
 * every getInstance call once it is initialized.
 */
package vl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.SecurityInitParams;
import com.didi.sdk.business.api.SecurityService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import yv.UuidProvider;

/**
 * I5: the wireless security service, as the service registry serves it, and the device id.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityServiceImplTest {

    @Test
    public void tokenComesOnlyAfterInitAndStaysForTheSession() {
        SecurityService service = SecurityService.getInstance();
        assertTrue(service instanceof SecurityServiceImpl);
        SecurityReportHelper.reset();
        // Before init the token is the empty string rather than null.
        assertEquals("", service.getSecurityToken("260"));

        service.init(new SecurityInitParams(RuntimeEnvironment.getApplication(), false));
        String token = service.getSecurityToken("260");
        // Reporting a grab between the two reads must leave the token unchanged.
        service.reportGrabOrder("260");

        assertFalse(token.isEmpty());
        assertEquals(token, service.getSecurityToken("260"));
    }

    @Test
    public void deviceIdIsGivenOnceTheProviderIsSetUp() {
        UuidProvider provider = UuidProvider.getInstance();
        provider.initialize(RuntimeEnvironment.getApplication());

        String uuid = provider.getUuid();

        assertFalse(uuid.isEmpty());
        assertEquals(uuid, UuidProvider.getInstance().getUuid());
    }
}
