/*
 * Checks that the started service answers both over REST, by counting vehicles per group, and over
 * Motan, through a client referer that connects directly to the exported BigDataNeApi.
 */
package uml.api.bigdata.ne.impl;

import com.weibo.api.motan.config.ProtocolConfig;
import com.weibo.api.motan.config.RefererConfig;

import org.junit.jupiter.api.Test;

import uml.api.bigdata.BigDataNeApi;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The started service: REST on business_info, and the Motan export of BigDataNeApi.
 */
class StartTest extends ContextTest {

    @Test
    void totalVehiclesCountsTheGroupAndItsSubGroups() throws Exception {
        // With no groupId the count equals group 12's; group 2 is expected to have no vehicles.
        assertEquals("3", form("/api/energy/totalVehicles"));
        assertEquals("3", form("/api/energy/totalVehicles", "groupId", "12"));
        assertEquals("2", form("/api/energy/totalVehicles", "groupId", "30"));
        assertEquals("0", form("/api/energy/totalVehicles", "groupId", "2"));
    }

    @Test
    void bigDataNeApiAnswersOverMotan() {
        ProtocolConfig protocol = new ProtocolConfig();
        protocol.setId("motan");
        protocol.setName("motan");
        RefererConfig<BigDataNeApi> referer = new RefererConfig<>();
        referer.setInterface(BigDataNeApi.class);
        referer.setProtocol(protocol);
        referer.setGroup("uml-api-bigdata-ne");
        // A direct URL connects to the local export without a registry; the group must match the
        // one the service exports under.
        referer.setDirectUrl("127.0.0.1:18002");
        referer.setRequestTimeout(5000);
        try {
            assertEquals(2, referer.getRef().totalVehicles("30"));
            assertEquals(2, referer.getRef().getDeviceOnlineStatus(-10, "30").size());
            // A null argument is expected to return the service's error message text rather than
            // throw.
            assertEquals("参数有误", referer.getRef().vehicleFenceBind(null));
        } finally {
            // Destroying the referer in finally releases its connection even when an assertion
            // fails.
            referer.destroy();
        }
    }
}
