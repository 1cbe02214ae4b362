/*
 * Reuses the challenge command's sizes and outgoing layout but parses a different reply. The
 * constructor runs the parent constructor, which already calls initCommand(), then overwrites the
 * type, adds a UserAuthStatus and calls initCommand() again. Reading takes only the header and two
 * ints, not the inherited record.
 */
package quarito.rmc.auth;

import quarito.config.Constants;
import quarito.config.UserAuthStatus;
import quarito.rmc.RMC_CMD_Type;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class RMC_UserAuthValidateResponse extends RMC_UserAuthChallengeGet
{
	public final static int	MAIN_SIZE = RMC_UserAuthChallengeGet.MAIN_SIZE;
	public final static int	EXTRA_SIZE = RMC_UserAuthChallengeGet.EXTRA_SIZE;
	
	private UserAuthStatus userStatus;
	
	public RMC_UserAuthValidateResponse()
	{
		super();
		
		cmdType = RMC_CMD_Type.RMC_CMD_USER_AUTH_VALIDATE_RESPONSE;
		
		mainSize = MAIN_SIZE;
		extraSize = EXTRA_SIZE;
		
		userStatus = new UserAuthStatus();
		
		initCommand();
	}
	
	/**
	 * @return the userStatus
	 */
	public UserAuthStatus getUserStatus()
	{
		return userStatus;
	}

	/**
	 * @param userStatus the userStatus to set
	 */
	public void setUserStatus(UserAuthStatus userStatus)
	{
		this.userStatus = userStatus;
	}

	protected void writeCommand(DataOutputStream out) throws IOException
	{
		try
		{
			// Writing delegates entirely to the parent, so the outgoing body is the UserAuth
			// record; userStatus is never written.
			super.writeCommand(out);
		}
		catch(IOException e)
		{
			if(Constants.DEBUG)
				System.out.println("IOException: " + e.getMessage());
			throw new IOException("Failed to write command.");
		}
	}
	
	protected void readCommand(DataInputStream in) throws IOException
	{
		try
		{
			// readHeader is used instead of super.readCommand, so the inherited record fields are
			// left untouched by a read.
			readHeader(in);
			
			// Both ints are read big-endian, in this order: result, then expiry.
			userStatus.lResult = in.readInt();
			userStatus.lTimeExpire = in.readInt();
		}
		catch(IOException e)
		{
			if(Constants.DEBUG)
				System.out.println("IOException: " + e.getMessage());
			throw new IOException("Failed to read command.");
		}
	}
}
