/*
 * Drives the GBAuth window through Swing against one firewall process started for the whole class.
 * It reads the app's private components by reflection, clicks them on the event thread and polls
 * for status text and dialogs. The two settings files are deleted first, so the host and identity
 * remembered later come from this run.
 */
package com.zalvator.gbauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The GBAuth window against the firewall stand-in (needs a display: Xvfb). */
public class GBAuthTest
{
    static FirewallStandIn firewall;

    @BeforeClass
    public static void start() throws Exception
    {
        firewall = new FirewallStandIn();
        new File(GBAuth.GBAUTH_INI).delete();
        new File(GBAuth.GBAUTH_INI2).delete();
    }

    @AfterClass
    public static void stop() throws Exception
    {
        firewall.stop();
    }

    static Object field(Object app, String name) throws Exception
    {
        // The field is looked up on GBAuth itself, so name must be a field declared there, not an
        // inherited one.
        Field f = GBAuth.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(app);
    }

    static void click(AbstractButton button) throws Exception
    {
        // invokeAndWait runs the click on the event thread and returns only after its listeners
        // have finished.
        SwingUtilities.invokeAndWait(() -> button.doClick());
    }

    static void waitForStatus(GBAuth app, String status) throws Exception
    {
        JLabel line = (JLabel) field(app, "m_statusLine");
        // Polls up to 200 times, 100 ms apart, about 20 seconds; the final assertEquals then
        // reports the text actually shown.
        for (int i = 0; i < 200 && !status.equals(line.getText()); i++)
            Thread.sleep(100);
        assertEquals(status, line.getText());
    }

    /** Waits for the dialog with that title and returns the text of its message. */
    static JDialog waitForDialog(String title) throws Exception
    {
        for (int i = 0; i < 200; i++)
        {
            // Only showing JDialogs with exactly that title match, so a dialog that has already
            // closed is not returned.
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle()))
                    return (JDialog) w;
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog " + title);
    }

    static String message(JDialog dialog)
    {
        JOptionPane pane = (JOptionPane) find(dialog, JOptionPane.class, null);
        return String.valueOf(pane.getMessage());
    }

    static void answer(JDialog dialog, String button) throws Exception
    {
        click((AbstractButton) find(dialog, AbstractButton.class, button));
    }

    static Component find(Container c, Class<?> type, String text)
    {
        for (Component child : c.getComponents())
        {
            // With a non-null text the match is cast to AbstractButton, so text may be given only
            // for a button type; the search is depth first in component order.
            if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText())))
                return child;
            Component found = child instanceof Container ? find((Container) child, type, text) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    @Test
    public void connectAuthenticateDisconnect() throws Exception
    {
        GBAuth app = new GBAuth(false);
        // The names passed to field must match GBAuth's private fields, and a renamed field breaks
        // these tests only when they run.
        JFrame frame = (JFrame) field(app, "m_frame");
        assertEquals("GBAuth", frame.getTitle());
        assertNotNull(frame.getIconImage());
        waitForStatus(app, "Ready");

        String host = "localhost:" + firewall.port;
        ((JComboBox) field(app, "m_hostCB")).setSelectedItem(host);
        ((JComboBox) field(app, "m_identityCB")).setSelectedItem("alice");
        click((AbstractButton) field(app, "m_connectButton"));
        waitForStatus(app, "Received challenge.");
        assertTrue(((AbstractButton) field(app, "m_authButton")).isVisible());

        // A wrong response is refused and the form is reset
        ((JPasswordField) field(app, "m_response")).setText("wrong");
        click((AbstractButton) field(app, "m_authButton"));
        JDialog error = waitForDialog("Authentication Failed");
        assertEquals("Invalid Response.", message(error));
        answer(error, "OK");
        waitForStatus(app, "Invalid Response.");

        click((AbstractButton) field(app, "m_connectButton"));
        waitForStatus(app, "Received challenge.");
        ((JPasswordField) field(app, "m_response")).setText("wonderland");
        click((AbstractButton) field(app, "m_authButton"));
        waitForStatus(app, "Validation successful.");
        assertEquals("Disconnect", ((AbstractButton) field(app, "m_cancelButton")).getText());
        // After a successful validation the host with its port and the identity are saved, one per
        // settings file.
        assertEquals(host, new String(Files.readAllBytes(new File(GBAuth.GBAUTH_INI).toPath())).trim());
        assertEquals("alice", new String(Files.readAllBytes(new File(GBAuth.GBAUTH_INI2).toPath())).trim());

        click((AbstractButton) field(app, "m_cancelButton"));
        waitForStatus(app, "Ready");
        assertEquals("Cancel", ((AbstractButton) field(app, "m_cancelButton")).getText());
        // Disposing the first frame before the restart leaves only the new app's frame showing for
        // later lookups.
        frame.dispose();

        // Restarted, it offers the remembered firewall and identity
        GBAuth again = new GBAuth(false);
        assertEquals(host, ((JComboBox) field(again, "m_hostCB")).getItemAt(0));
        assertEquals("alice", ((JComboBox) field(again, "m_identityCB")).getItemAt(0));
        ((JFrame) field(again, "m_frame")).dispose();
    }

    @Test
    public void aboutShowsVersion() throws Exception
    {
        GBAuth app = new GBAuth(false);
        JFrame frame = (JFrame) field(app, "m_frame");
        AbstractButton about = (AbstractButton) field(app, "m_aboutItem");
        // invokeLater does not wait for the click's action, so this thread can go on to find and
        // answer the dialog while that action may still be running.
        SwingUtilities.invokeLater(() -> about.doClick());
        JDialog dialog = waitForDialog("About GBAuth");
        // Only the start is compared, since the build date follows it.
        assertTrue(message(dialog).startsWith("GBAuth 1.2.3\nBuild Date: "));
        answer(dialog, "OK");
        frame.dispose();
    }
}
