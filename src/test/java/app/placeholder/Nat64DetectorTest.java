/*
 * Checks that Nat64Detector finds the NAT64 prefix of a link with only IPv6 addresses and hands it
 * to Nat64Mapper. The mapper then rewrites IPv4 addresses into that prefix and records a status
 * line. A link that also has an IPv4 address yields no prefix.
 */
package app.placeholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.IpPrefix;
import android.net.LinkAddress;
import android.net.LinkProperties;

import com.didi.sdk.business.api.AppContextHolder;
import com.didichuxing.apollo.sdk.Apollo;
import com.peltelin.driver.other.privacy.PrivacyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

/** Job N3: NAT64 detection over a link's addresses, and IPv4 addresses mapped with the prefix found. */
@RunWith(RobolectricTestRunner.class)
public class Nat64DetectorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // The toggle settings file enables the nat64_probe key, and ProbeFlags is pointed at that
        // same name. The app context and privacy consent are also set, all before detect runs.
        File settings = folder.newFile("toggles.json");
        Files.write(settings.toPath(), "{\"nat64_probe\": {\"allow\": true}}".getBytes(StandardCharsets.UTF_8));
        System.setProperty(Apollo.SETTINGS_FILE_PROPERTY, settings.getPath());
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        PrivacyManager.getInstance().setAgreed(true);
        ProbeFlags.INSTANCE.setApolloName("nat64_probe");
    }

    @After
    public void tearDown() {
        // The mapper is a shared singleton, so its prefix and info lines are reset after each
        // test.
        Nat64Mapper.INSTANCE.reset();
        System.clearProperty(Apollo.SETTINGS_FILE_PROPERTY);
    }

    @Test
    public void prefixOfIpv6OnlyLinkMapsIpv4Addresses() throws Exception {
        LinkProperties link = link("2001:db8:1::5");
        link.setNat64Prefix(new IpPrefix(InetAddress.getByName("64:ff9b::"), 96));

        Nat64Detector.INSTANCE.detect(link);
        List<InetAddress> mapped = Nat64Mapper.INSTANCE.mapAddresses(
                Collections.singletonList(InetAddress.getByName("192.0.2.33")));

        assertEquals(InetAddress.getByName("64:ff9b::c000:221"), mapped.get(0));
        assertTrue(Nat64Mapper.INSTANCE.drainInfo().get(0).contains("nat64=true,prefix=64:ff9b:0:0:0:0:"));
    }

    @Test
    public void linkWithIpv4AddressFindsNoPrefix() throws Exception {
        LinkProperties link = link("2001:db8:1::5");
        link.addLinkAddress(new LinkAddress(InetAddress.getByName("10.1.2.3"), 24));
        link.setNat64Prefix(new IpPrefix(InetAddress.getByName("64:ff9b::"), 96));

        Nat64Detector.INSTANCE.detect(link);
        InetAddress ipv4 = InetAddress.getByName("192.0.2.33");

        assertEquals(ipv4, Nat64Mapper.INSTANCE.mapAddresses(Collections.singletonList(ipv4)).get(0));
        assertEquals("no", Nat64Mapper.INSTANCE.drainInfo().get(0));
    }

    private static LinkProperties link(String ipv6) throws Exception {
        LinkProperties link = new LinkProperties();
        link.addLinkAddress(new LinkAddress(InetAddress.getByName(ipv6), 64));
        return link;
    }
}
