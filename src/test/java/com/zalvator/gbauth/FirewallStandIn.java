/*
 * Runs the firewall program from the stubs folder as a child Java process for tests. It first
 * makes or reuses a PKCS12 key pair and stores its certificate where GBAuthTrustMgr looks. It then
 * writes a properties file, starts the process and reads the port it reports. stop() ends the
 * process, and the static helpers are also used by the trust-manager test.
 */
package com.zalvator.gbauth;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Properties;

/**
 * Starts the GB firewall stand-in (stubs/GBFirewall.java) as the README does,
 * on a free port, and puts its certificate in GBAuth's key store (gbauth.ks),
 * since a test cannot answer the trust dialog.
 */
class FirewallStandIn
{
    static final String BASEDIR = System.getProperty("gbauth.basedir");
    static final String KEYSTORE = "firewall.p12";
    static final char[] PASS = "changeit".toCharArray();

    final int port;
    private final Process process;

    /** settings: pairs of name and value over stubs/firewall.properties */
    FirewallStandIn(String... settings) throws Exception
    {
        // The key pair stays in the working directory between runs and is made only when the file
        // is missing.
        if (!new File(KEYSTORE).exists())
            keytool(KEYSTORE);
        trust(certificate(KEYSTORE));

        Properties props = new Properties();
        try (InputStream in = new FileInputStream(BASEDIR + "/stubs/firewall.properties"))
        {
            props.load(in);
        }
        // With port 0 the program can take any free port; the real port is read back from its
        // first output line.
        props.setProperty("port", "0");
        props.setProperty("users", BASEDIR + "/stubs/users.txt");
        props.setProperty("keystore", new File(KEYSTORE).getAbsolutePath());
        // Settings come as name, value pairs set after the defaults, so they can override port or
        // keystore too; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < settings.length; i += 2)
            props.setProperty(settings[i], settings[i + 1]);
        File file = File.createTempFile("firewall", ".properties", new File("."));
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file))
        {
            props.store(out, null);
        }

        // Runs the single source file with the running JDK's own launcher and the main classes on
        // the class path; stderr is merged so that startup errors reach the check below.
        process = new ProcessBuilder(javaTool("java"), "-cp", BASEDIR + "/target/classes",
                BASEDIR + "/stubs/GBFirewall.java", file.getPath()).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
        String line = out.readLine();
        if (line == null || !line.contains("listening on port "))
            throw new IOException("stand-in did not start: " + line);
        // Takes the text after the last space, so "... listening on port 41234" gives 41234.
        port = Integer.parseInt(line.substring(line.lastIndexOf(' ') + 1));
        // Keeps reading the rest of the output so the child never blocks on a full pipe; as a
        // daemon it does not keep the JVM alive.
        Thread drain = new Thread(() -> out.lines().forEach(l -> { }));
        drain.setDaemon(true);
        drain.start();
    }

    void stop() throws InterruptedException
    {
        process.destroy();
        process.waitFor();
    }

    static String javaTool(String name)
    {
        return System.getProperty("java.home") + File.separator + "bin" + File.separator + name;
    }

    /** A self-signed key pair for CN=localhost, made with keytool. */
    static void keytool(String keystore, String... extra) throws Exception
    {
        String[] cmd = { javaTool("keytool"), "-genkeypair", "-alias", "firewall", "-keyalg", "RSA",
                "-dname", "CN=localhost, O=GB firewall stand-in", "-storetype", "PKCS12",
                "-keystore", keystore, "-storepass", new String(PASS) };
        String[] all = new String[cmd.length + extra.length];
        System.arraycopy(cmd, 0, all, 0, cmd.length);
        System.arraycopy(extra, 0, all, cmd.length, extra.length);
        // The extra options go after the defaults; keytool prints to the test's console, and a
        // non-zero exit fails.
        if (new ProcessBuilder(all).inheritIO().start().waitFor() != 0)
            throw new IOException("keytool failed");
    }

    static X509Certificate certificate(String keystore) throws Exception
    {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore))
        {
            ks.load(in, PASS);
        }
        return (X509Certificate) ks.getCertificate("firewall");
    }

    /** Stores cert in gbauth.ks under its CN, as a Yes in the trust dialog does. */
    static void trust(X509Certificate cert) throws Exception
    {
        KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null makes an empty store, so the file written holds this one entry and
        // none stored before.
        ks.load(null, null);
        ks.setCertificateEntry("localhost", cert);
        try (OutputStream out = new FileOutputStream(GBAuthTrustMgr.KEYSTORE_NAME))
        {
            ks.store(out, "PLACEHOLDER".toCharArray());
        }
    }
}
