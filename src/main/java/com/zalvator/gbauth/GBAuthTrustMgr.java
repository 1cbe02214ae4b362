package com.zalvator.gbauth;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.PKIXCertPathValidatorResult;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Enumeration;

import javax.net.ssl.X509TrustManager;
import javax.security.auth.x500.X500Principal;
import javax.swing.JOptionPane;

/**
 * Pins server certificates by common name in a local keystore file and asks the user, through a
 * dialog, whenever no stored match exists.
 */
public class GBAuthTrustMgr implements X509TrustManager
{
	/** Warning because the keystore cannot be loaded **/
	public static final int WARN_NO_KEYSTORE = 0;

	/** Warning because the server cert has a new alias **/
	public static final int WARN_ALIAS_NOTFOUND = 1;

	/** Warning because the server cert does not match stored cert **/
	public static final int WARN_KEY_MISMATCH = 2;

	/** Keystore file name **/
	public static final String KEYSTORE_NAME = "gbauth.ks";

	/** Keystore password **/
	private static char[] ksPass;
	
	/**
	 * Default constructor to initialize keystore password
	 */
	GBAuthTrustMgr() 
	{
		// The keystore password is static and set by each construction; loadKeyStore and
		// saveKeyStore both rely on it having been set.
		ksPass = new char[] { 'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R' };		
	}
	
	@Override
	public X509Certificate[] getAcceptedIssuers() 
	{
		return null;
	}

	@Override
	public void checkClientTrusted(X509Certificate[] certs, String authType)
			throws CertificateException 
	{
		// Do nothing here.  Only check server's certificate.
	}

	@Override
	public void checkServerTrusted(X509Certificate[] certs, String authType)
			throws CertificateException 
	{
		// Only the first certificate of the chain is examined; the rest are not checked here.
		try
		{
			// Validity is checked before the keystore lookup, so an expired or not yet valid
			// certificate is rejected without showing any dialog.
			certs[0].checkValidity();
			validateCertificate(certs[0]);
		}
		catch (CertificateExpiredException expire)
		{
			// The specific expiry exceptions are replaced by a plain CertificateException with a
			// short message.
			throw new CertificateException("Certificate expired.");
		}
		catch (CertificateNotYetValidException nyet)
		{
			throw new CertificateException("Certificate not yet valid.");
		}
	}
	
	/**
	 * Validates the certificate path against installed CA
	 */
	protected X509Certificate validateWithCA(CertPath certPath)
	{
		// Stays null on any failure: a missing cacerts file, an unreadable keystore, or a path
		// that does not chain to a cacerts anchor.
		X509Certificate trustedCert = null;
		
		// The separator is swapped so the path also resolves on Windows.
		String filesep = "/lib/security/cacerts".replace('/', File.separatorChar); 
		try
		{
			// Load the JDK's cacerts keystore file
			String filename =  System.getProperty("java.home") + filesep;
			FileInputStream is = new FileInputStream(filename);
			KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());
			// This is the default password of the JDK cacerts store.
			String password = "changeit";
			keystore.load(is, password.toCharArray());
			// This class retrieves the most-trusted CAs from the keystore
			PKIXParameters params = new PKIXParameters(keystore);
			// Disable revocation checking
			params.setRevocationEnabled(false);
	
			// Create the validator and validate the path
			String validatorType = CertPathValidator.getDefaultType();
			CertPathValidator validator = CertPathValidator.getInstance(validatorType);
			PKIXCertPathValidatorResult result = (PKIXCertPathValidatorResult) 
					validator.validate(certPath, params);
	
			// Get the CA used to validate this path
			TrustAnchor ta = result.getTrustAnchor();
			trustedCert = ta.getTrustedCert();
		}
		catch (CertificateException e) { /* Do nothing */ }
		catch (KeyStoreException e) { /* Do nothing */ }
		catch (NoSuchAlgorithmException e) { /* Do nothing */ }
		catch (InvalidAlgorithmParameterException e) { /* Do nothing */ }
		catch (CertPathValidatorException e) { /* Do nothing */ }
		catch (FileNotFoundException e) { /* Do nothing */ }
		catch (IOException e) { /* Do nothing */ }
	
		return trustedCert;
	}

	/**
	 * This function will check the certificate entries against GBAuth's
	 * certificate key store.
	 * @param cert certificate to validate
	 * @throws CertificateException invalid certificate
	 */
	protected void validateCertificate(X509Certificate cert) throws CertificateException
	{	
		// Open the keystore
		KeyStore ks = loadKeyStore();
		
		// Check if we were able to open the keystore
		if (ks != null)
		{
			// Get the commonName field from the passed certificate
			X500Principal x5p = cert.getSubjectX500Principal();
			String certName = x5p.getName();
			// Example: for "CN=srv,O=Org", indexOf gives 0, so search_idx is 3 and end_idx is 6,
			// giving "srv". Without "CN=", indexOf gives -1 and search_idx is 2.
			int search_idx = certName.indexOf("CN=") + 3;
			int end_idx = certName.indexOf(',', search_idx);
			// CN may be the last or only component; without one the whole name is used
			if (search_idx >= 3)
				certName = certName.substring(search_idx, (end_idx < 0) ? certName.length() : end_idx);
			
			// Search the keystore for commonName
			boolean hasAlias = aliasFound(ks, certName);
			
			// Check if alias was found
			if (hasAlias)
			{
				// Compare the cached certificate with the received one
				boolean matchedCert = compareStoredCert(ks, certName, cert);
				
				// Check if our certificates did not match
				if (matchedCert == false)
				{
					// Show the keystore warning messages
					if (JOptionPane.showOptionDialog(null, createWarningText(WARN_KEY_MISMATCH),
							"GBAuth Security Alert", JOptionPane.YES_NO_OPTION,
							JOptionPane.WARNING_MESSAGE, null, null,
							null) == JOptionPane.YES_OPTION)
					{
						// User accepted, add cert to the keystore
						addCertToKeyStore(ks, certName, cert);
						// Saving here lets later connections presenting the same certificate pass
						// without a dialog; save errors are ignored, and this connection still
						// proceeds.
						saveKeyStore(ks);
					}
					else throw new CertificateException("Stored certificate does not match the server's current certificate.");
				}
			}
			else
			{
				// Alias not found. Ask user's authentication
				if (JOptionPane.showOptionDialog(null, createWarningText(WARN_ALIAS_NOTFOUND),
						"GBAuth Security Alert", JOptionPane.YES_NO_OPTION,
						JOptionPane.WARNING_MESSAGE, null, null,
						null) == JOptionPane.YES_OPTION)
				{
					// User accepted, add cert to the keystore
					addCertToKeyStore(ks, certName, cert);
					saveKeyStore(ks);
				}
				else throw new CertificateException("Server connection not trusted by user.");
			}
		}
		else
		{
			// The keystore could not be loaded.  Ask user's authorization
			if (JOptionPane.showOptionDialog(null, createWarningText(WARN_NO_KEYSTORE),
					"GBAuth Security Alert", JOptionPane.YES_NO_OPTION,
					JOptionPane.WARNING_MESSAGE, null, null,
					null) != JOptionPane.YES_OPTION)
			{
				// When the keystore cannot be loaded, Yes accepts without storing anything, so the
				// dialog appears again on every connection.
				throw new CertificateException("Server connection not trusted by user.");
			}
		}
	}
	
	/**
	 * Checks to see if the passed commonName has an entry in the keystore
	 * @param ks keys tore to search
	 * @param certName commonName to search for
	 * @return true commonName found, else false
	 */
	private boolean aliasFound(KeyStore ks, String certName)
	{
		boolean rc = false;
		try
		{
			// Search the keystore for the passed commonName
			Enumeration<String> aliases = ks.aliases();
			while (aliases.hasMoreElements())
			{
				// Alias matching ignores case.
				if (aliases.nextElement().compareToIgnoreCase(certName) == 0)
				{
					// Alias found
		            rc = true;
		            break;
				}
			}
		}
		catch (KeyStoreException e) { /* Shouldn't happen */ }
		return rc;
	}
	
	/**
	 * Compares a certificate stored in the passed keystore with another certificate
	 * @param ks keystore with stored cert
	 * @param certName name of certificate in keystore
	 * @param serverCert server certificate to compare with
	 * @return true certs match, else false
	 */
	private boolean compareStoredCert(KeyStore ks, String certName, Certificate serverCert)
	{
		boolean rc = false;
		try
		{
			// Certificate equality compares encoded forms, so a reissued certificate counts as a
			// mismatch even for the same host.
			if (ks.getCertificate(certName).equals(serverCert)) rc = true;
		}
		catch (KeyStoreException e) { /* Shouldn't happen */ }
		return rc;
	}
	
	/**
	 * Adds an entry to the keystore
	 * @param ks keystore to add to
	 * @param certName name to apply to cert
	 * @param cert certificate to add
	 */
	private void addCertToKeyStore(KeyStore ks, String certName, Certificate cert)
	{
		try
		{
			// An existing trusted entry under the same alias is overwritten, so accepting a
			// mismatch replaces the pinned certificate.
			ks.setCertificateEntry(certName, cert);
		}
		catch (KeyStoreException e) { /* Shouldn't happen */ }
	}
	
	/**
	 * Opens and returns GBAuth's keystore
	 * @return GBAuth's keystore or null if inaccesible
	 */
	private KeyStore loadKeyStore()
	{
		KeyStore ks = null;
		try
		{
			// The relative name resolves against the working directory, so the keystore location
			// depends on where the program is started.
			File f = new File(KEYSTORE_NAME);
			ks = KeyStore.getInstance(KeyStore.getDefaultType());

			// If it doesn't exist we will just insure a
			// file gets created
			if (f.exists() == false) f.createNewFile();

			if (f.canRead())
			{
				try
				{
					// An empty file gets a new, empty keystore
					if (f.length() == 0)
					{
						// An empty file is not a valid keystore stream; loading null creates a
						// new, empty keystore instead.
						ks.load(null, ksPass);
					}
					else
					{
						FileInputStream fis = new FileInputStream(f);
						ks.load(fis, ksPass);
						// Close the stream
						fis.close();
					}
				}
				catch (IOException e) { ks = null; }
				catch (NoSuchAlgorithmException e) { ks = null; }
				catch (CertificateException e) { ks = null; }
			}
		}
		catch (KeyStoreException e) { ks = null; }
		catch (SecurityException e) { ks = null; }
		catch (IOException e) { ks = null; }
		// Null on any failure; validateCertificate treats null as the no-keystore case.
		return ks;
	}
	
	/**
	 * Saves the certificates in a keystore
	 * @param ks keystore to save
	 */
	private void saveKeyStore(KeyStore ks)
	{
		File f = new File(KEYSTORE_NAME);
		FileOutputStream fos = null;

		try
		{
			// Opening the stream truncates the file. If store then fails, the file may be left
			// empty, and the next load starts from an empty keystore.
			fos = new FileOutputStream(f);
			ks.store(fos, ksPass);
			// Close the stream
			fos.close();
		}
		catch (SecurityException e) { /* Do nothing */ }
		catch (CertificateException e) { /* Do nothing */ }
		catch (NoSuchAlgorithmException e) { /* Do nothing */ }
		catch (KeyStoreException e) { /* Do nothing */ }
		catch (IOException e) { /* Do nothing */ }
	}
	
	/**
	 * Creates the appropriate warning message for the type passed
	 * @param warningType type of warning to generate
	 * @return warning message to display
	 */
	private String createWarningText(int warningType)
	{
		// Every known type overwrites this; unknown types get the default text.
		String ret = "Uninitialized warning!";
		switch (warningType)
		{
			case WARN_NO_KEYSTORE:
				ret = "Unable to load the GBAuth key store.  GBAuth is \n" +
						"unable guarantee you are securely connected to the \n" + 
						"intended server. \n\n" +
						"Click Yes to continue authenticating with this host.\n\n" +
						"Click No to abort the connection.";
				break;
			case WARN_ALIAS_NOTFOUND:
				ret = "GBAuth is unable guarantee you are securely \n" +
						"connected to the intended server. \n\n" +
						"If you trust this host, click Yes to add this \n" + 
						"key to GBAuth's cache.\n\n" +
						"If you do not trust this host, click No to \n" +
						"abort the connection.";
				break;
			case WARN_KEY_MISMATCH:
				ret = "SECURITY WARNING!!! \n\n" +
						"The certificate provided to identify the connected \n" +
						"server does not match GBAuth's stored certificate \n" + 
						"for this host.  Either a new certificate has been \n" +
						"generated by the server's administrator, or another \n" +
						"computer is impersonating this server. \n\n" +
						"If you know about this change and trust the new \n" +
						"certificate, click Yes to continue authenticating \n" +
						"with this host and update GBAuth's cache.\n\n" +
						"If you are not sure of the server's identity and \n" +
						"new certificate, click No to abort the connection.";
				break;
			default:
				ret = "Invalid warning value...";
		}
		return ret;
	}
	
	/**
	 * Helper function to create a CertPath object from an array
	 * of certificates.
	 * @param chain certificates to create CertPath
	 * @return CertPath or null if errors occurred
	 */
	public static CertPath createCertPath(final Certificate[] chain)
	{
		// Returns null if the X.509 factory is unavailable or the chain cannot be encoded.
		CertPath cp = null;
		try
		{
			// Create the certificate path from the chain
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			cp = cf.generateCertPath(Arrays.asList(chain));
		}
		catch (CertificateEncodingException e) { /* Do nothing */ }
		catch (CertificateException e) { /* Do nothing */ }
		
		return cp;
	}
}
