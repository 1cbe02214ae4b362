package com.zalvator.gbauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** GBAuthWorker against the firewall stand-in: challenge, response and keep-alive. */
public class GBAuthWorkerTest
{
    static FirewallStandIn firewall;

    @BeforeClass
    public static void start() throws Exception
    {
        firewall = new FirewallStandIn("keepAlive", "90", "userLicenses", "2", "mobileLicenses", "1");
    }

    @AfterClass
    public static void stop() throws Exception
    {
        firewall.stop();
    }

    static GBAuthWorker connect(FirewallStandIn fw, String identity) throws IOException
    {
        GBAuthWorker worker = new GBAuthWorker();
        worker.connect("localhost", fw.port);
        assertTrue(worker.sendRequest(identity, "", ""));
        return worker;
    }

    @Test
    public void challengeOnlyForKnownIdentity() throws Exception
    {
        connect(firewall, "alice").disconnect();

        GBAuthWorker worker = new GBAuthWorker();
        worker.connect("localhost", firewall.port);
        assertFalse(worker.sendRequest("mallory", "", ""));
        worker.disconnect();
    }

    @Test
    public void responseResults() throws Exception
    {
        assertEquals(90, connect(firewall, "carol").sendResponse("carol", "default", "roaming"));
        assertEquals(-2, connect(firewall, "alice").sendResponse("alice", "default", "wrong"));
        assertEquals(-3, connect(firewall, "dave").sendResponse("dave", "default", "traveller"));
        assertEquals(90, connect(firewall, "alice").sendResponse("alice", "default", "wonderland"));
        assertEquals(-4, connect(firewall, "bob").sendResponse("bob", "default", "builder"));
    }

    @Test
    public void keepAliveUntilFirewallGoes() throws Exception
    {
        FirewallStandIn fw = new FirewallStandIn();
        GBAuthWorker worker = connect(fw, "bob");
        assertTrue(worker.sendResponse("bob", "default", "builder") >= 0);
        worker.sendKeepAlive();
        fw.stop();
        try
        {
            worker.sendKeepAlive();
            fail("keep-alive answered by a stopped firewall");
        }
        catch (IOException expected)
        {
            assertEquals("Communication failure with firewall.", expected.getMessage());
        }
    }
}
