/*
 * Runs GBAuthWorker over real sockets against firewall processes: one shared by the class with
 * keep-alive and licence counts set, and one of its own for the test that stops it. Each exchange
 * is connect, then sendRequest for the challenge, then sendResponse, whose int result the tests
 * compare.
 */
package com.zalvator.gbauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.net.ServerSocket;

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
        // Name, value pairs over the defaults; the 90 that accepted responses return below matches
        // this keepAlive value.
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
        // The second and third arguments are empty; a false result, as for an unknown identity,
        // fails the assert here.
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
        GBAuthWorker carol = connect(firewall, "carol");
        assertEquals(90, carol.sendResponse("carol", "default", "roaming"));
        assertEquals(-2, connect(firewall, "alice").sendResponse("alice", "default", "wrong"));
        assertEquals(-3, connect(firewall, "dave").sendResponse("dave", "default", "traveller"));
        GBAuthWorker alice = connect(firewall, "alice");
        assertEquals(90, alice.sendResponse("alice", "default", "wonderland"));
        assertEquals(-4, connect(firewall, "bob").sendResponse("bob", "default", "builder"));
        // held open until here: the licences they take are counted above
        carol.disconnect();
        alice.disconnect();
    }

    @Test
    public void connectAgainAfterAFailedConnect() throws Exception
    {
        // Binding port 0 gets a free port, and closing it leaves a port nothing listens on, so the
        // first connect fails.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        GBAuthWorker worker = new GBAuthWorker();
        try
        {
            worker.connect("localhost", closed.getLocalPort());
            fail("connected where nothing listens");
        }
        catch (IOException expected)
        {
        }
        // The same worker object then has to connect and talk normally, so the failed connect must
        // leave no state in the way.
        worker.connect("localhost", firewall.port);
        assertTrue(worker.sendRequest("alice", "", ""));
        worker.disconnect();
    }

    @Test
    public void keepAliveUntilFirewallGoes() throws Exception
    {
        // A firewall of its own, since stopping the shared one would break the other tests.
        FirewallStandIn fw = new FirewallStandIn();
        GBAuthWorker worker = connect(fw, "bob");
        assertTrue(worker.sendResponse("bob", "default", "builder") >= 0);
        // This keep-alive is answered; the one after stop must throw IOException with the fixed
        // message.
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
