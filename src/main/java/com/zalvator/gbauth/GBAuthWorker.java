package com.zalvator.gbauth;

import quarito.config.UserAuth;
import quarito.config.UserAuthStatus;
import quarito.rmc.auth.RMC_UserAuthChallengeGet;
import quarito.rmc.auth.RMC_UserAuthValidateResponse;
import quarito.rmc.gbc.RMC_Alive;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * Holds at most one SSL connection. The send methods use the socket directly, so connect must
 * succeed first.
 */
public class GBAuthWorker {

	/**
	 * Protocol name passed to SSLContext.getInstance.
	 */
	public static final String PROTOCOL = "SSL";

	/** Socket timeout when opening a new connection **/
	public static final int SOCKET_TIMEOUT_SHORT = 120000;
	
	/** Socket timeout when connection is established **/
	public static final int SOCKET_TIMEOUT_LONG = 900000;

	/** SSL socket for communication **/
	private SSLSocket socket = null;

	/** SSL socket factory  **/
	private SSLSocketFactory sf;

	/** QuariTo structures that are passed back and forth **/
	private UserAuth userAuth = new UserAuth();
	private UserAuthStatus userAuthStatus = new UserAuthStatus();

	/**
	 * Default constructor used to create an SSL socket factory
	 */
	public GBAuthWorker() {
		createSocketFactory();
	}
	
	private void createSocketFactory() {
		// The factory is built once. If context creation fails, sf stays null.
		if (sf == null) {
			try {
				GBAuthTrustMgr tm = new GBAuthTrustMgr();
				TrustManager[] tms = { tm };
				SSLContext sslContext = SSLContext.getInstance(PROTOCOL);
				// Null key managers and random source mean defaults: no client certificate, and
				// server trust is decided by GBAuthTrustMgr, which may show dialogs during the
				// handshake.
				sslContext.init(null, tms, null);
				sf = sslContext.getSocketFactory();
			} catch (NoSuchAlgorithmException e) {
				/* The factory stays unset */
			} catch (KeyManagementException e) {
				/* The factory stays unset */
			}
		}
	}

	public void connect(String hostname, int port) throws IOException {
		// Does nothing while a socket is already open; call disconnect first to reconnect.
		if (socket == null) {
			socket = (SSLSocket) sf.createSocket();

			try {
				/*
				 * Use a short timeout while connecting initially.
				 */
				socket.setSoTimeout(SOCKET_TIMEOUT_SHORT);
				socket.connect(new InetSocketAddress(hostname, port));

				/*
				 * Once connected, we can set the socket to a much longer, and more
				 * appropriate, timeout
				 */
				socket.setSoTimeout(SOCKET_TIMEOUT_LONG);

				// Initiate SSL handshaking
				socket.startHandshake();
			} catch (IOException e) {
				// A failed connection is closed, so that the next connect starts anew
				disconnect();
				// The original exception is rethrown, including a handshake rejected by the trust
				// manager.
				throw e;
			}
		}
	}

	public void disconnect() throws IOException {
		if (socket != null) {
			socket.close();
			// Clearing the field lets the next connect open a fresh socket.
			socket = null;
		}
	}

	public boolean sendRequest(String username, String challenge, String response) throws IOException {
		RMC_UserAuthChallengeGet cmd = new RMC_UserAuthChallengeGet();
		boolean ret = false;
		DataOutputStream os = new DataOutputStream(socket.getOutputStream());
		DataInputStream is = new DataInputStream(socket.getInputStream());
		// The same userAuth object is reused across calls and replaced by the command's reply
		// below.
		userAuth.szIdentity = username.toCharArray();
		userAuth.szChallenge = challenge.toCharArray();
		userAuth.szResponse = response.toCharArray();
		cmd.setUser(userAuth);
	
		try {
			cmd.sendCmd(os, is);
			if (cmd.isError() == false)
				ret = true;
		} catch (IOException e) {
			// The original exception is replaced, so only this message reaches the caller.
			throw new IOException("Failed sending authentication request to firewall.");
		} finally {
			// Drop our stream references
			is = null;
			os = null;
		}
	
		userAuth = cmd.getUser();
		cmd = null;
		return ret;
	}

	public int sendResponse(String username, String challenge, String response) throws IOException {
		RMC_UserAuthValidateResponse cmd = new RMC_UserAuthValidateResponse();
		int result = -1;
		DataOutputStream os = new DataOutputStream(socket.getOutputStream());
		DataInputStream is = new DataInputStream(socket.getInputStream());
		
		userAuth.szIdentity = username.toCharArray();
		userAuth.szChallenge = challenge.toCharArray();
		userAuth.szResponse = response.toCharArray();
		cmd.setUser(userAuth);
	
		try {
			cmd.sendCmd(os, is);
		} catch (IOException e) {
			throw new IOException("Failed to authenticate with firewall.");
		} finally {
			// Drop our stream references
			is = null;
			os = null;
		}

		userAuthStatus = cmd.getUserStatus();
		// Result mapping: 0 returns lTimeExpire, a failed validation -2, VPN license exceeded -3,
		// license exceeded -4, and any other code leaves -1.
		if (userAuthStatus.lResult == 0)
			result = userAuthStatus.lTimeExpire;
		else if (userAuthStatus.lResult == UserAuthStatus.FLG_AUTH_VAL_FAILED)
			result = -2;
		else if (userAuthStatus.lResult == UserAuthStatus.FLG_AUTH_VAL_LICENSE_EXCEEDED_VPN)
			result = -3;
		else if (userAuthStatus.lResult == UserAuthStatus.FLG_AUTH_VAL_LICENSE_EXCEEDED)
			result = -4;
		
		cmd = null;
		return result;
	}
	
	/**
	 * Sends a keep-alive; no reply fields are read, only transport errors are reported.
	 */
	public void sendKeepAlive() throws IOException {
		RMC_Alive cmd = new RMC_Alive();
		DataOutputStream os = new DataOutputStream(socket.getOutputStream());
		DataInputStream is = new DataInputStream(socket.getInputStream());
		
		try {
			cmd.sendCmd(os, is);
		} catch (IOException e) {
			throw new IOException("Communication failure with firewall.");
		} finally {
			// Drop our stream references
			is = null;
			os = null;
		}
		cmd = null;
		return;
	}
}
