/*
 * Runs a desktop client that opens a connection to a firewall, sends an identity to obtain a
 * challenge, then sends the typed response and, on success, keeps the session alive on a timer.
 * The constructor loads icons, builds the Swing window (and, on Windows, a pair of tray icons),
 * reloads the host and identity histories from fixed-record files, and resets to the idle state
 * through initApp. Button and Enter-key listeners start background threads that call GBAuthWorker
 * and then update the shared widgets and flags. initApp is the common reset path used after
 * cancel, errors and failed keep-alives.
 */
package com.zalvator.gbauth;

import com.normevik.TrayIconCallback;
import com.normevik.TrayIconException;
import com.normevik.TrayIconPopup;
import com.normevik.TrayIconPopupSimpleItem;
import com.normevik.WindowsTrayIcon;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.awt.image.RGBImageFilter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SpringLayout;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;

/**
 * GBAuth GUI
 *
 */
public class GBAuth
{
    /**
     * Declared for diagnostic switches; nothing in this class reads it.
     */
    public static final boolean debugMode = false;

    /**
     * Timer and delay values are in milliseconds, because javax.swing.Timer takes milliseconds.
     */
    public static final int ONE_SECOND = 1000;
    public static final int ONE_MINUTE = 60 * ONE_SECOND;
    public static final int ONE_HOUR = 60 * ONE_MINUTE;
    public static final int ONE_DAY = 24 * ONE_HOUR;
    /**
     * Upper bound on entries kept in each history combo box; addHostCBItem and addIdentityCBItem
     * drop the oldest entry to stay within it.
     */
    public static final int MAX_HISTORY_SIZE = 5;
    /**
     * Port used when the host entry has no ":port" suffix; initApp restores it before every new
     * attempt.
     */
    public static final int DEFAULT_PORT = 76;
    /**
     * Column count for the challenge and response text fields.
     */
    public static final int FIELD_SIZE = 40;

    public static final String GBAUTH_TITLE = "GBAuth";
    /**
     * Relative path, so the host history file is read and written in the process working
     * directory; the identity history uses the second name.
     */
    public static final String GBAUTH_INI = "GBAuth.dat";
    public static final String GBAUTH_INI2 = "GBAuth2.dat";
    public static final String GBAUTH_VERSION = "1.2.3";
    public static final String GBAUTH_BUILD_DATE = "December 8, 2009";

    /**
     * Classpath resource paths, resolved relative to this class's package by createImageIcon; the
     * plain pair is used in Windows mode and the -mac pair otherwise.
     */
    public static final String OPEN_IMAGE = "images/unlocked.png";
    public static final String CLOSE_IMAGE = "images/locked.png";

    public static final String MAC_OPEN_IMAGE = "images/unlocked-mac.png";
    public static final String MAC_CLOSE_IMAGE = "images/locked-mac.png";

    public static final String SHELL_IMAGE = "images/java-shell.gif";

    /**
     * Does the network exchange (connect, request, response, keep-alive, disconnect); this class
     * only drives it and reads its results.
     */
    private GBAuthWorker worker;

    /**
     * Set to true once a challenge has been received; initApp clears it.
     */
    private boolean m_challenged;
    /**
     * True only between a successful authentication and the next initApp; the keep-alive thread
     * checks it before sending.
     */
    private boolean m_authenticated;
    /**
     * Repeating keep-alive timer, started after authentication and stopped by initApp.
     */
    private Timer m_authTimer;

    // Main GUI
    private JFrame m_frame;
    private JMenuBar m_menuBar;
    private JMenu m_helpMenu;
    private JMenuItem m_aboutItem;

    private JButton m_connectButton;
    private JButton m_authButton;
    private JButton m_cancelButton;
    private JComboBox m_hostCB;
    private JComboBox m_identityCB;
    private JTextField m_challenge;
    private JPasswordField m_response;
    private JLabel m_statusLine;

    /**
     * Latest connect or authenticate worker thread; every Enter or button press replaces it with a
     * new thread.
     */
    private Thread m_thread;
    private Thread m_keepAliveThread;

    /**
     * Host and identity history files, each stored as a sequence of 80-byte records.
     */
    private File m_hostFile;
    private File m_identityFile;

    private ImageIcon m_openImage;
    private ImageIcon m_closeImage;

    private String m_host;
    private int m_port;

    /**
     * Tray images exist only in Windows mode; they stay null otherwise.
     */
    private Image m_openTrayIconImage;
    private Image m_closeTrayIconImage;
    /**
     * Index 0 is the unlocked icon shown while not authenticated, index 1 the locked icon shown
     * after authentication; exactly one of them is visible at a time.
     */
    private WindowsTrayIcon[] m_trayIcon;

    /**
     * True when the native tray library loaded; buildUI sets it to false if tray setup throws, so
     * later code falls back to plain window behaviour.
     */
    private boolean m_windowsMode;

    public GBAuth(boolean windowsMode)
    {
        // The flag must be set before the images are loaded and before buildUI, since both branch
        // on it.
        m_windowsMode = windowsMode;
        worker = new GBAuthWorker();

        // Created before buildUI and initApp because initApp stops it; its delay is replaced on
        // every successful authentication.
        m_authTimer = new Timer(ONE_MINUTE, new TimerListener());
        m_authTimer.setRepeats(true);

        if (m_windowsMode)
        {
            // The tray images must exist before buildUI, which creates the tray icons from them.
            m_openImage = createImageIcon(OPEN_IMAGE, true);
            m_openTrayIconImage = createImageIcon(OPEN_IMAGE, true).getImage();
        }
        else
        {
            m_openImage = createImageIcon(MAC_OPEN_IMAGE, true);
        }

        if (m_windowsMode)
        {
            m_closeImage = createImageIcon(CLOSE_IMAGE, true);
            m_closeTrayIconImage = createImageIcon(CLOSE_IMAGE, true).getImage();
        }
        else
        {
            m_closeImage = createImageIcon(MAC_CLOSE_IMAGE, true);
        }

        m_hostFile = new File(GBAUTH_INI);
        m_identityFile = new File(GBAUTH_INI2);

        // Order matters: buildUI creates the combo boxes and status label that the two retrieve
        // calls and the lines below fill in, and initApp needs the frame, the fields and the tray
        // icons to exist.
        buildUI();
        retrieveHostCB();
        retrieveIdentityCB();
        m_statusLine.setText("Initializing...");
        m_connectButton.setEnabled(false);
        initApp();
    }

    /**
     * Loads a classpath image and, when bgTrans is set, makes its key colour transparent; returns
     * null, after printing the path to stderr, if the resource is not found or the path is null.
     */
    private ImageIcon createImageIcon(String path, boolean bgTrans)
    {
        java.net.URL imgURL = null;

        ImageIcon icon = null;
        if (path != null)
        {
            imgURL = GBAuth.class.getResource(path);
            if (imgURL != null)
            {
               icon = new ImageIcon(imgURL);

               if (bgTrans)
               {
                   // Pixels of pure red plus blue at full strength become transparent, so the icon
                   // files use that colour as their background.
                   icon.setImage(makeColorTransparent(icon.getImage(), new Color(255, 0, 255)));
               }
            }
            else
            {
                System.err.println("Couldn't find file: " + path);
            }
        }

        return icon;
    }

    /**
     * Wraps the image in an RGBImageFilter that clears the alpha channel of every pixel whose RGB
     * equals the given colour; the result is a new image produced by the default Toolkit.
     */
    private Image makeColorTransparent(Image image, Color color)
    {
        RGBImageFilter filter = new RGBImageFilter()
        {
            // the color we are looking for... Alpha bits are set to opaque
            public int markerRGB = color.getRGB() | 0xFF000000;

            public final int filterRGB(int px, int py, int rgb)
            {
                // OR-ing both values with 0xFF000000 compares RGB only and ignores the pixel's own
                // alpha; for example, a pixel 0x80FF00FF compares as 0xFFFF00FF, matches, and is
                // returned as 0x00FF00FF.
                if ((rgb | 0xFF000000) == markerRGB)
                {
                    // Mark the alpha bits as zero - transparent
                    return 0x00FFFFFF & rgb;
                }
                else
                {
                    // nothing to do
                    return rgb;
                }
            }
        };

        ImageProducer ip = new FilteredImageSource(image.getSource(), filter);
        return Toolkit.getDefaultToolkit().createImage(ip);
    }

    /**
     * Puts the UI and session back in the idle state: clears the flags and fields, shows Connect
     * instead of Authenticate, stops the keep-alive timer, shows the unlocked icons and closes any
     * worker connection; callers that want a specific message set the status line after calling
     * it.
     */
    private void initApp()
    {
        m_challenged = false;
        m_authenticated = false;
        m_host = "";
        // The port is reset here so that a host entry without ":port" connects on DEFAULT_PORT
        // instead of a port left from an earlier entry.
        m_port = DEFAULT_PORT;
        m_hostCB.setEnabled(true);
        m_identityCB.setEnabled(true);
        m_response.setEnabled(false);
        m_challenge.setEnabled(false);
        m_response.setEditable(false);
        m_cancelButton.setEnabled(false);
        m_connectButton.setEnabled(true);
        m_authButton.setEnabled(true);
        m_connectButton.setVisible(true);
        m_authButton.setVisible(false);
        m_response.setText("");
        m_challenge.setText("");
        m_cancelButton.setText("Cancel");
        m_authTimer.stop();
        m_hostCB.requestFocusInWindow();
        m_frame.setIconImage(m_openImage.getImage());
        m_frame.pack();
        m_frame.setVisible(true);
        m_frame.validate();

        if (m_windowsMode)
        {
            m_trayIcon[1].setVisible(false);
            m_trayIcon[0].setVisible(true);
        }

        // Disconnect is also called when nothing is connected; IOException from it is ignored, so
        // the reset always completes.
        try
        {
            worker.disconnect();
        }
        catch (IOException e1)
        {
            // Errors while disconnecting are ignored
        }

        m_statusLine.setText("Ready");
    }

    /**
     * Splits the selected host entry at the first colon; for example, "fw:77" gives host "fw" and
     * port 77, and "fw" alone gives host "fw" with m_port unchanged.
     */
    private void parseHostCB()
    {
        String host = (String) m_hostCB.getSelectedItem();

        // A null or empty selection leaves m_host and m_port as they were.
        if (host != null && host.length() != 0)
        {
            int split = host.indexOf(':');
            if (split == -1)
            {
                m_host = host;
            }
            else
            {
                m_host = host.substring(0, split);
                try
                {
                    // A non-numeric port such as "fw:x" throws NumberFormatException; clearing
                    // m_host then makes validHost return false.
                    m_port = Integer.parseInt(host.substring(split + 1));
                }
                catch (NumberFormatException ex)
                {
                    // An invalid port leaves no valid host to connect to
                    m_host = "";
                }
            }
        }
    }

    /**
     * Returns true for any non-empty m_host; an empty host comes from initApp or from a port that
     * could not be parsed.
     */
    private boolean validHost()
    {
        boolean status = false;

        if (m_host.length() != 0)
        {
            status = true;

            // Any non-empty host is accepted here;
            // the GBAuth worker determines host validity.
        }

        return status;
    }

    /**
     * Adds the current selection to the history unless it is already listed; when the list holds
     * MAX_HISTORY_SIZE entries, the oldest at index 0 is removed first, so with 5 entries a sixth
     * drops the first and is appended last.
     */
    private void addHostCBItem()
    {
        String item = (String) m_hostCB.getSelectedItem();
        int count = m_hostCB.getItemCount();

        boolean addItem = true;
        if (item != null)
        {
            for (int i = 0; i < count; ++i)
            {
                if (item.equals(m_hostCB.getItemAt(i)))
                {
                    addItem = false;
                    break;
                }
            }
        }

        if (addItem)
        {
            if (count < MAX_HISTORY_SIZE)
            {
                m_hostCB.addItem(item);
            }
            else
            {
                m_hostCB.removeItemAt(0);
                m_hostCB.addItem(item);
            }
        }
    }

    /**
     * Rewrites the whole host history file, creating it first if needed; each entry is written as
     * its default-charset bytes, zero-padded to 80 bytes. For example, "fw:77" is 5 bytes followed
     * by 75 zero bytes.
     */
    private void storeHostCB()
    {
        if (!m_hostFile.exists())
        {
            try
            {
                m_hostFile.createNewFile();
            }
            catch (IOException ex)
            {
                System.err.println("Error creating file: " + m_hostFile.getName());
            }
            catch (SecurityException ex)
            {
                System.err.println("Security Error: " + m_hostFile.getName());
            }
        }

        // If the file could not be created or is read-only, the history is simply not saved;
        // errors go to stderr only.
        if (m_hostFile.canWrite())
        {
            FileOutputStream fos = null;
            try
            {
                fos = new FileOutputStream(m_hostFile);

                for (int i = 0; i < m_hostCB.getItemCount(); ++i)
                {
                    // The cast relies on every combo box item being a String, as both addItem
                    // paths and retrieveHostCB add only Strings.
                    byte[] item = ((String) m_hostCB.getItemAt(i)).getBytes();
                    fos.write(item);

                    if (item.length < 80)
                    {
                        fos.write(new byte[80 - item.length]);
                    }
                }

                fos.flush();
            }
            catch (FileNotFoundException ex)
            {
                System.err.println("Cound not find file: " + m_hostFile.getName());
            }
            catch (IOException ex)
            {
                System.err.println("Cound not write to file: " + m_hostFile.getName());
            }
            finally
            {
                try
                {
                    if (fos != null)
                    {
                        fos.close();
                    }
                }
                catch (IOException ex)
                {
                    System.err.println("Cound not close file: " + m_hostFile.getName());
                }
            }
        }
    }

    /**
     * Reads the host history written by storeHostCB back into the combo box, one item per 80-byte
     * record.
     */
    private void retrieveHostCB()
    {
        if (m_hostFile.exists() && m_hostFile.canRead())
        {
            FileInputStream fis = null;
            try
            {
                fis = new FileInputStream(m_hostFile);
            }
            catch (FileNotFoundException ex)
            {
                System.err.println("Cound not find file: " + m_hostFile.getName());
            }

            try
            {
                // The record count is the byte count from available() divided by 80, so a trailing
                // partial record is ignored; for example, 410 bytes give 5 records.
                int size = fis.available() / 80;
                for (int i = 0; i < size; ++i)
                {
                    byte[] buffer = new byte[80];
                    fis.read(buffer);

                    String item = new String(buffer);
                    // trim removes the zero padding, since String.trim strips every character up
                    // to and including space; records that end up empty are skipped.
                    item = item.trim();
                    if (!item.equals(""))
                        m_hostCB.addItem(item);
                }
            }
            catch (IOException ex)
            {
                System.err.println("Cound read from file: " + m_hostFile.getName());
            }
            finally
            {
                try
                {
                    if (fis != null)
                    {
                        fis.close();
                    }
                }
                catch (IOException ex)
                {
                    System.err.println("Cound not close file: " + m_hostFile.getName());
                }
            }
        }
    }

    /**
     * Same 80-byte record reader as retrieveHostCB, filling the identity combo box from the second
     * history file.
     */
    private void retrieveIdentityCB()
    {
        if (m_identityFile.exists() && m_identityFile.canRead())
        {
            FileInputStream fis = null;
            try
            {
                fis = new FileInputStream(m_identityFile);
            }
            catch (FileNotFoundException ex)
            {
                System.err.println("Cound not find file: " + m_identityFile.getName());
            }

            try
            {
                int size = fis.available() / 80;
                for (int i = 0; i < size; ++i)
                {
                    byte[] buffer = new byte[80];
                    fis.read(buffer);

                    String item = new String(buffer);
                    item = item.trim();
                    if (!item.equals(""))
                        m_identityCB.addItem(item);
                }
            }
            catch (IOException ex)
            {
                System.err.println("Cound read from file: " + m_identityFile.getName());
            }
            finally
            {
                try
                {
                    if (fis != null)
                    {
                        fis.close();
                    }
                }
                catch (IOException ex)
                {
                    System.err.println("Cound not close file: " + m_identityFile.getName());
                }
            }
        }
    }

    /**
     * Identity counterpart of addHostCBItem: same duplicate check and the same oldest-first
     * removal at MAX_HISTORY_SIZE.
     */
    private void addIdentityCBItem()
    {
        String item = (String) m_identityCB.getSelectedItem();
        int count = m_identityCB.getItemCount();

        boolean addItem = true;
        if (item != null)
        {
            for (int i = 0; i < count; ++i)
            {
                if (item.equals(m_identityCB.getItemAt(i)))
                {
                    addItem = false;
                    break;
                }
            }
        }

        if (addItem)
        {
            if (count < MAX_HISTORY_SIZE)
            {
                m_identityCB.addItem(item);
            }
            else
            {
                m_identityCB.removeItemAt(0);
                m_identityCB.addItem(item);
            }
        }
    }

    /**
     * Identity counterpart of storeHostCB, writing zero-padded 80-byte records to the second
     * history file.
     */
    private void storeIdentityCB()
    {
        if (!m_identityFile.exists())
        {
            try
            {
                m_identityFile.createNewFile();
            }
            catch (IOException ex)
            {
                System.err.println("Error creating file: " + m_identityFile.getName());
            }
            catch (SecurityException ex)
            {
                System.err.println("Security Error: " + m_identityFile.getName());
            }
        }

        if (m_identityFile.canWrite())
        {
            FileOutputStream fos = null;
            try
            {
                fos = new FileOutputStream(m_identityFile);

                for (int i = 0; i < m_identityCB.getItemCount(); ++i)
                {
                    byte[] item = ((String) m_identityCB.getItemAt(i)).getBytes();
                    fos.write(item);

                    if (item.length < 80)
                    {
                        fos.write(new byte[80 - item.length]);
                    }
                }

                fos.flush();
            }
            catch (FileNotFoundException ex)
            {
                System.err.println("Cound not find file: " + m_identityFile.getName());
            }
            catch (IOException ex)
            {
                System.err.println("Cound not write to file: " + m_identityFile.getName());
            }
            finally
            {
                try
                {
                    if (fos != null)
                    {
                        fos.close();
                    }
                }
                catch (IOException ex)
                {
                    System.err.println("Cound not close file: " + m_identityFile.getName());
                }
            }
        }
    }

    /**
     * Shows a modal error box, then resets the application through initApp, so every error path
     * ends idle.
     */
    private void showErrorDlg(String title, String msg)
    {
        JOptionPane.showMessageDialog(null, msg, title, JOptionPane.ERROR_MESSAGE);
        initApp();
    }

    private void showInfoDlg(String title, String msg)
    {
        JOptionPane.showMessageDialog(null, msg, title, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Creates the frame with a Help menu, a four-row label/field form, the
     * Connect/Authenticate/Cancel buttons and a status bar, centres and shows it, and in Windows
     * mode registers the two tray icons.
     */
    protected void buildUI()
    {
        JPanel formPanel = new JPanel();
        JPanel buttonPanel = new JPanel();
        JPanel statusPanel = new JPanel();

        // Create the top level container
        m_frame = new JFrame(GBAUTH_TITLE);

        // In Windows mode, closing and iconifying are handled by WindowClosingListener so the
        // window can go to the tray; otherwise closing the window ends the JVM.
        if (m_windowsMode)
        {
            m_frame.addWindowListener(new WindowClosingListener());
        }
        else
        {
            m_frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        }

	// Menu Bar
        m_menuBar = new JMenuBar();
        m_frame.setJMenuBar(m_menuBar);
        m_helpMenu = new JMenu("Help");
        m_helpMenu.setMnemonic(KeyEvent.VK_H);
        m_helpMenu.getAccessibleContext().setAccessibleDescription("Help Menu");
        m_menuBar.add(m_helpMenu);
        m_aboutItem = new JMenuItem("About GBAuth...", KeyEvent.VK_A);
        m_aboutItem.addActionListener(new AboutListener());
        m_helpMenu.add(m_aboutItem);

        // Create the form labels
        JLabel host = new JLabel("Firewall:", JLabel.TRAILING);
        JLabel identity = new JLabel("Identity:", JLabel.TRAILING);
        JLabel challenge = new JLabel("Challenge:", JLabel.TRAILING);
        JLabel response = new JLabel("Response:", JLabel.TRAILING);

        // Create the text fields and set them up.
        m_hostCB = new JComboBox();
        m_identityCB = new JComboBox();
        m_challenge = new JTextField(FIELD_SIZE);
        m_response = new JPasswordField(FIELD_SIZE);

        host.setLabelFor(m_hostCB);
        identity.setLabelFor(m_identityCB);
        challenge.setLabelFor(m_challenge);
        response.setLabelFor(m_response);
        m_hostCB.setEditable(true);
        m_identityCB.setEditable(true);
        m_challenge.setEditable(false);

        // Enter in either combo box editor starts a connect, the same as clicking Connect; Enter
        // in the response field starts authentication.
        m_hostCB.getEditor().getEditorComponent().addKeyListener(new ConnectListener());
        m_identityCB.getEditor().getEditorComponent().addKeyListener(new ConnectListener());
        m_response.addKeyListener(new AuthListener());

        // Create the buttons and set them up.
        m_connectButton = new JButton("Connect");
        m_connectButton.addActionListener(new ConnectListener());
        m_authButton = new JButton("Authenticate");
        // Connect and Authenticate share one spot: only one is visible at a time, swapped by
        // ConnectListener and initApp.
        m_authButton.setVisible(false);
        m_authButton.addActionListener(new AuthListener());
        m_cancelButton = new JButton("Cancel");
        m_cancelButton.addActionListener(new CancelListener());
        m_cancelButton.setEnabled(false);

        // Create the status bar
        m_statusLine = new JLabel("Ready");
        m_statusLine.setAlignmentX(Label.LEFT_ALIGNMENT);

        // Lay out the text fields and combo boxes.
        formPanel.setLayout(new SpringLayout());
        formPanel.add(host);
        formPanel.add(m_hostCB);
        formPanel.add(identity);
        formPanel.add(m_identityCB);
        formPanel.add(challenge);
        formPanel.add(m_challenge);
        formPanel.add(response);
        formPanel.add(m_response);

    	// Lay out the form panel
        SpringUtilities.makeCompactGrid(formPanel, 4, 2, 2, 2, 2, 2);

        // Lay out the buttons from left to right.
        buttonPanel.add(m_connectButton);
        buttonPanel.add(m_authButton);
        buttonPanel.add(m_cancelButton);

	// The status panel
	statusPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
	statusPanel.setLayout(new BoxLayout(statusPanel, BoxLayout.X_AXIS));
	statusPanel.add(m_statusLine);

    	// Lay out the content pane.
    	JPanel contentPane = new JPanel(new BorderLayout(0, 2));
    	contentPane.setOpaque(true);
	contentPane.add(formPanel, BorderLayout.NORTH);
	contentPane.add(buttonPanel, BorderLayout.CENTER);
	contentPane.add(statusPanel, BorderLayout.SOUTH);
	m_frame.setContentPane(contentPane);

	// Display the window.
	m_frame.setResizable(false);
	m_frame.pack();
        // Centres the packed frame on the screen; for example, a 1920-pixel-wide screen and a
        // 400-pixel-wide frame give x = 760.
        Dimension wndDim = m_frame.getToolkit().getScreenSize();
        Rectangle frmRC = m_frame.getBounds();
        int locX = (wndDim.width - frmRC.width) / 2;
        int locY = (wndDim.height - frmRC.height) / 2;
        m_frame.setLocation(locX, locY);
	m_frame.setVisible(true);
        m_frame.validate();

        if (m_windowsMode)
        {
            try
            {
                // The callback and both icons are set up before keepAlive; any TrayIconException
                // or InterruptedException turns Windows mode off for the rest of the run.
                WindowsTrayIcon.setWindowsMessageCallback(new WindowsMessageCallback());

                m_trayIcon = new WindowsTrayIcon[2];
                // Add the trayicon 'Open' state
                m_trayIcon[0] = new WindowsTrayIcon(m_openTrayIconImage, 16, 16);
                m_trayIcon[0].setPopup(makeOpenPopup());
                m_trayIcon[0].setToolTipText(GBAUTH_TITLE);
                m_trayIcon[0].setVisible(true);

                // Add the trayicon 'Close' state
                m_trayIcon[1] = new WindowsTrayIcon(m_closeTrayIconImage, 16, 16);
                m_trayIcon[1].setPopup(makeClosePopup());
                m_trayIcon[1].setToolTipText(GBAUTH_TITLE + " - " + "Authenticated");
                m_trayIcon[1].setVisible(false);

                WindowsTrayIcon.keepAlive();
            }
            catch (TrayIconException ex)
            {
                System.err.println("TrayIconException: " + ex.getMessage());
                m_windowsMode = false;
            }
            catch (InterruptedException ex)
            {
                System.err.println("InterruptedException: " + ex.getMessage());
                m_windowsMode = false;
            }
        }
    }

    /**
     * Tray menu for the unlocked state: Show (the default item) restores the window, About shows
     * the About box, Exit quits.
     */
    public TrayIconPopup makeOpenPopup()
    {
        TrayIconPopup popup = new TrayIconPopup();
        TrayIconPopupSimpleItem mi;

        mi = new TrayIconPopupSimpleItem("&Show");
        mi.setDefault(true);
        mi.addActionListener(new RestoreListener(true));
        popup.addMenuItem(mi);

        mi = new TrayIconPopupSimpleItem("&About");
        mi.addActionListener(new AboutListener());
        popup.addMenuItem(mi);

        mi = new TrayIconPopupSimpleItem("E&xit");
        mi.addActionListener(new ExitListener());
        popup.addMenuItem(mi);

        return popup;
    }

    /**
     * Tray menu for the locked state; it adds Disconnect, which runs the same reset as the Cancel
     * button.
     */
    public TrayIconPopup makeClosePopup()
    {
        TrayIconPopup popup = new TrayIconPopup();
        TrayIconPopupSimpleItem mi;

        mi = new TrayIconPopupSimpleItem("&Show");
        mi.setDefault(true);
        mi.addActionListener(new RestoreListener(true));
        popup.addMenuItem(mi);

        mi = new TrayIconPopupSimpleItem("&Disconnect");
        mi.addActionListener(new CancelListener());
        popup.addMenuItem(mi);

        mi = new TrayIconPopupSimpleItem("&About");
        mi.addActionListener(new AboutListener());
        popup.addMenuItem(mi);

        mi = new TrayIconPopupSimpleItem("E&xit");
        mi.addActionListener(new ExitListener());
        popup.addMenuItem(mi);

        return popup;
    }

    /**
     * Releases the native tray resources before ending the JVM.
     */
    public void doExit()
    {
        WindowsTrayIcon.cleanUp();
        System.exit(0);
    }

    /**
     * Hides the frame whenever a tray icon is showing, so the window can be restored from the
     * tray; if no tray icon is visible the frame stays shown, and when this is called for an
     * iconify the application exits instead.
     */
    public void doHide(boolean iconified)
    {
        boolean hideMainWindow = true;

        for (int i = 0; i < 2; ++i)
        {
            if (m_trayIcon[i].isVisible())
            {
                hideMainWindow = false;
            }
        }

        m_frame.setVisible(hideMainWindow);

        if (hideMainWindow && iconified)
        {
            doExit();
        }
    }

    /**
     * Selects the platform look and feel, then starts in Windows mode only if the OS name contains
     * "Windows" and the native tray library initialises.
     */
    public static void main(String[] args)
    {
        try
        {
            UIManager.setLookAndFeel(
                    UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception ex)
        {
            System.err.println("Exception: " + ex.getMessage());
        }

        boolean windows = false;

        String os = System.getProperty("os.name");
        if (os != null && os.indexOf("Windows") != -1)
        {
            try
            {
                WindowsTrayIcon.initTrayIcon(GBAUTH_TITLE);
                windows = true;
            }
            catch (UnsatisfiedLinkError ex)
            {
                windows = false;
            }
        }

        new GBAuth(windows);
    }

    /**
     * On each timer tick, starts a thread that sends a keep-alive while authenticated; a failed
     * send resets the application to idle.
     */
    private class TimerListener implements ActionListener, Runnable
    {
        public void actionPerformed(ActionEvent e)
        {
            m_keepAliveThread = new Thread(this, "KeepAliveThread");
            m_keepAliveThread.start();
        }

        /**
         * Ticks that arrive after a reset do nothing, because initApp clears m_authenticated.
         */
        public void run()
        {
            if (m_authenticated)
            {
                try
                {
                    worker.sendKeepAlive();
                }
                catch (IOException ex)
                {
                    initApp();
                }
            }
        }
    }

    private class AboutListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            JOptionPane.showMessageDialog(m_frame,
                    GBAUTH_TITLE + ' ' + GBAUTH_VERSION + "\n" +
                        "Build Date: " + GBAUTH_BUILD_DATE + "\n\n" +
                        "Copyright(c) 2003-2009\n" +
                        "Sample Software Ltd.\n\n",
                    "About " + GBAUTH_TITLE,
                    JOptionPane.INFORMATION_MESSAGE, m_openImage);
        }
    }

    /**
     * Starts the connect sequence on a new thread, so the worker's network calls run off the event
     * dispatch thread; it is triggered by the Connect button or by Enter in either combo box.
     */
    private class ConnectListener implements ActionListener, KeyListener, Runnable
    {
        public void actionPerformed(ActionEvent e)
        {
            m_thread = new Thread(this, "ConnectThread");
            m_thread.start();
        }

        public void keyPressed(KeyEvent e) { }

        public void keyReleased(KeyEvent e)
        {
            if (e.getKeyCode() == KeyEvent.VK_ENTER)
            {
                m_thread = new Thread(this, "ConnectThread");
                m_thread.start();
            }
        }

        public void keyTyped(KeyEvent e) { }

        /**
         * Needs a valid host and a non-empty identity; it connects, sends the request and, if the
         * worker reports a challenge, switches the form to response entry with Authenticate
         * visible.
         */
        public void run()
        {
            parseHostCB();
            if (validHost() && m_identityCB.getSelectedItem() != null &&
                !((String)m_identityCB.getSelectedItem()).equals(""))
            {
                m_connectButton.setEnabled(false);
                m_hostCB.setEnabled(false);
                m_identityCB.setEnabled(false);
                m_statusLine.setText("Opening " + m_host +
                                     " on port " + m_port + "...");
                try
                {
                    worker.connect(m_host, m_port);
                    // The response field is empty at this stage, since initApp clears it and keeps
                    // it disabled until a challenge arrives.
                    String pw = new String(m_response.getPassword());
                    if (worker.sendRequest((String)m_identityCB.getSelectedItem(),
                                           m_challenge.getText(), pw))
                    {
                        m_connectButton.setVisible(false);
                        m_authButton.setVisible(true);
                        m_challenge.setText("default");
                        m_challenged = true;
                        m_identityCB.setEnabled(true);
                        m_response.setEnabled(true);
                        m_response.setEditable(true);
                        m_response.requestFocusInWindow();
                        m_connectButton.setEnabled(true);
                        m_cancelButton.setEnabled(true);
                        m_statusLine.setText("Received challenge.");
                    }
                    else
                    {
                        showErrorDlg("Connection Failed", "Challenge not received.");
                        initApp();
                        // Set after the reset so this message replaces the "Ready" text that
                        // initApp leaves.
                        m_statusLine.setText("Challenge not received.");
                    }
                }
                catch (IOException ex)
                {
                    showErrorDlg("Connection Failed", "Failed to establish a connection with firewall.");
                    initApp();
                }
                m_frame.validate();
            }
            else
            {
                m_statusLine.setText("Required field(s) to connect are invalid.");
            }
        }
    }

    /**
     * Starts the authenticate step on a new thread; it is triggered by the Authenticate button or
     * by Enter in the response field.
     */
    private class AuthListener implements ActionListener, KeyListener, Runnable
    {
        public void actionPerformed(ActionEvent e)
        {
            m_thread = new Thread(this, "AuthThread");
            m_thread.start();
        }

        public void keyPressed(KeyEvent e) { }

        public void keyReleased(KeyEvent e)
        {
            if (e.getKeyCode() == KeyEvent.VK_ENTER)
            {
                m_thread = new Thread(this, "AuthThread");
                m_thread.start();
            }
        }

        public void keyTyped(KeyEvent e) { }

        /**
         * Needs a valid host, an identity, a non-empty response and challenge text; it sends the
         * response and reads an int status, where values of 0 or more mean success and negative
         * values pick the error message.
         */
        public void run()
        {
            parseHostCB();
            String pw = new String(m_response.getPassword());
            if (validHost() &&
                m_identityCB.getSelectedItem() != null &&
                !((String)m_identityCB.getSelectedItem()).equals("") &&
                !pw.equals("") &&
                !m_challenge.getText().equals(""))
            {
                m_authButton.setEnabled(false);
                m_response.setEnabled(false);
                m_identityCB.setEnabled(false);
                m_response.setEditable(false);
                try
                {
                    int status = worker.sendResponse(
                                    (String)m_identityCB.getSelectedItem(),
                                    m_challenge.getText(), pw);
                    // On success, the host and identity are added to the histories and saved; this
                    // is the only place the history files are written.
                    if (status >= 0)
                    {
                        m_authButton.setVisible(false);
                        m_frame.setIconImage(m_closeImage.getImage());
                        addHostCBItem();
                        addIdentityCBItem();
                        storeHostCB();
                        storeIdentityCB();
                        // A status of 0 or more is taken as seconds between keep-alives, with a
                        // floor of one minute; for example, 300 gives a 300000 ms delay and 30
                        // gives 60000 ms.
                        if (status * ONE_SECOND >= ONE_MINUTE)
                        {
                            m_authTimer.setInitialDelay(status * ONE_SECOND);
                            m_authTimer.setDelay(status * ONE_SECOND);
                        }
                        else
                        {
                            m_authTimer.setInitialDelay(ONE_MINUTE);
                            m_authTimer.setDelay(ONE_MINUTE);
                        }
                        m_authTimer.start();
                        m_cancelButton.setText("Disconnect");
                        m_authenticated = true;
                        m_statusLine.setText("Validation successful.");

                        // In Windows mode the window is hidden and the locked tray icon, with the
                        // host in its tooltip, takes over; otherwise the frame is only iconified.
                        if (m_windowsMode)
                        {
                            m_trayIcon[0].setVisible(false);
                            m_trayIcon[1].setToolTipText(GBAUTH_TITLE + " - " + m_host);
                            m_trayIcon[1].setVisible(true);
                            m_frame.setVisible(false);
                        }
                        else
                        {
                            m_frame.setState(Frame.ICONIFIED);
                        }
                    }
                    else
                    {
                        // -2, -3 and -4 each have their own message; any other negative status is
                        // reported as unknown. Each case resets through showErrorDlg before
                        // setting its status text.
                        if (status == -2)
                        {
                            showErrorDlg("Authentication Failed", "Invalid Response.");
                            initApp();
                            m_statusLine.setText("Invalid Response.");
                        }
                        else if (status == -3)
                        {
                            showErrorDlg("Authentication Failed", "Mobile license count exceeded.");
                            initApp();
                            m_statusLine.setText("Mobile license count exceeded.");
                        }
                        else if (status == -4)
                        {
                            showErrorDlg("Authentication Failed", "User license count exceeded.");
                            initApp();
                            m_statusLine.setText("User license count exceeded.");
                        }
                        else
                        {
                            showErrorDlg("Authentication Failed", "Unknown Validation Error.");
                            initApp();
                            m_statusLine.setText("Unknown Validation Error.");
                        }
                    }
                }
                catch (IOException ex)
                {
                    // showErrorDlg resets the UI, so the session returns to idle after an I/O
                    // error.
                    showErrorDlg("Authentication Failed", ex.getMessage());
                }
                // Runs after every outcome so that Authenticate is clickable again the next time
                // it is shown.
                m_authButton.setEnabled(true);
                m_frame.validate();
            }
            else
            {
                m_statusLine.setText("Required field(s) to authenticate are invalid.");
            }
        }
    }

    /**
     * Used by the Cancel/Disconnect button and the tray Disconnect item; both run initApp, which
     * stops the timer and closes the worker connection.
     */
    private class CancelListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            initApp();
        }
    }

    private class ExitListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            doExit();
        }
    }

    /**
     * Shows the frame again and clears the iconified bit if set; from_menu is stored but not read
     * in actionPerformed.
     */
    private class RestoreListener implements ActionListener
    {
        protected boolean from_menu;

        public RestoreListener(boolean from_menu)
        {
            this.from_menu = from_menu;
        }

        public void actionPerformed(ActionEvent e)
        {
            m_frame.setVisible(true);

            if ((m_frame.getState() & Frame.ICONIFIED) > 0)
            {
                m_frame.setState(Frame.NORMAL);
            }
        }
    }

    /**
     * Supplies the message value that the tray library asks for through TrayIconCallback.
     */
    class WindowsMessageCallback implements TrayIconCallback
    {
        public int callback(int msg)
        {
            // Return the application defined message for this window's tray icon click
            return 4321;
        }
    }

    /**
     * Registered only in Windows mode: closing the window exits through doExit so the tray is
     * cleaned up, and iconifying hands control to doHide.
     */
    public class WindowClosingListener extends WindowAdapter
    {
        public void windowClosing(WindowEvent e)
        {
            doExit();
        }

        public void windowIconified(WindowEvent e)
        {
            if (m_windowsMode)
            {
                doHide(true);
            }
        }
    }
}
