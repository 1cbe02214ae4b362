/*
 * Exercises GBAuthTrustMgr.checkServerTrusted on certificates made with keytool. Each check runs
 * on a pool thread while the test thread waits for the alert dialog, answers it and then reads the
 * outcome. Stored answers live in the trust manager's key store file, which the first test deletes
 * so that it starts with none.
 */
package com.zalvator.gbauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;

import org.junit.Test;

/** GBAuth's certificate rules (needs a display: Xvfb, for the trust dialog). */
public class GBAuthTrustMgrTest
{
    static CompletableFuture<Void> check(X509Certificate cert)
    {
        // runAsync is needed because the check can wait for a dialog answer, which has to be given
        // from another thread.
        return CompletableFuture.runAsync(() ->
        {
            try
            {
                new GBAuthTrustMgr().checkServerTrusted(new X509Certificate[] { cert }, "RSA");
            }
            catch (CertificateException e)
            {
                // The CertificateException is rewrapped unchecked with its message kept, which
                // refusal then reads from the ExecutionException's cause.
                throw new RuntimeException(e.getMessage());
            }
        });
    }

    /** The refusal's message, or null where the certificate was accepted. */
    static String refusal(CompletableFuture<Void> check) throws Exception
    {
        try
        {
            // A check still waiting after 20 seconds throws TimeoutException and fails the test,
            // for example when a dialog shows that nobody answers.
            check.get(20, TimeUnit.SECONDS);
            return null;
        }
        catch (ExecutionException e)
        {
            return e.getCause().getMessage();
        }
    }

    @Test
    public void firstConnectAsksThenRemembers() throws Exception
    {
        if (!new File(FirewallStandIn.KEYSTORE).exists())
            FirewallStandIn.keytool(FirewallStandIn.KEYSTORE);
        X509Certificate cert = FirewallStandIn.certificate(FirewallStandIn.KEYSTORE);
        new File(GBAuthTrustMgr.KEYSTORE_NAME).delete();

        // No: refused, nothing stored, asked again next time
        CompletableFuture<Void> no = check(cert);
        GBAuthTest.answer(GBAuthTest.waitForDialog("GBAuth Security Alert"), "No");
        assertEquals("Server connection not trusted by user.", refusal(no));

        // Yes: stored under its CN, then accepted without asking
        CompletableFuture<Void> yes = check(cert);
        GBAuthTest.answer(GBAuthTest.waitForDialog("GBAuth Security Alert"), "Yes");
        assertNull(refusal(yes));
        // This third check answers no dialog, so it completes only if the stored certificate is
        // accepted without asking.
        assertNull(refusal(check(cert)));

        // A changed certificate gives the security warning
        File other = new File("other.p12");
        other.delete();
        // A fresh key pair under the same default distinguished name, so it matches the stored CN
        // entry but not the stored certificate.
        FirewallStandIn.keytool(other.getPath());
        CompletableFuture<Void> changed = check(FirewallStandIn.certificate(other.getPath()));
        JDialog warning = GBAuthTest.waitForDialog("GBAuth Security Alert");
        assertTrue(GBAuthTest.message(warning).startsWith("SECURITY WARNING!!!"));
        GBAuthTest.answer(warning, "No");
        assertEquals("Stored certificate does not match the server's current certificate.", refusal(changed));
    }

    @Test
    public void expiredCertificateRefused() throws Exception
    {
        File expired = new File("expired.p12");
        expired.delete();
        // Validity starts three days back and lasts one day, so it ended two days ago; no dialog
        // is answered, so the refusal must come without one.
        FirewallStandIn.keytool(expired.getPath(), "-startdate", "-3d", "-validity", "1");
        assertEquals("Certificate expired.", refusal(check(FirewallStandIn.certificate(expired.getPath()))));
    }

    @Test
    public void certificateNamedByItsCNAlone() throws Exception
    {
        File cnOnly = new File("cn-only.p12");
        cnOnly.delete();
        FirewallStandIn.keytool(cnOnly.getPath(), "-dname", "CN=firewall-cn-only");
        X509Certificate cert = FirewallStandIn.certificate(cnOnly.getPath());
        CompletableFuture<Void> yes = check(cert);
        GBAuthTest.answer(GBAuthTest.waitForDialog("GBAuth Security Alert"), "Yes");
        assertNull(refusal(yes));
        // After the Yes, this second check passes with no dialog to answer, which the 20-second
        // wait in refusal would otherwise catch.
        assertNull(refusal(check(cert)));
    }
}
