/*
 * Defines a command with no body: it sets its type, gives zero main and extra sizes and
 * initializes through the base class.
 */
package quarito.rmc.gbc;

import quarito.rmc.RMC_CMD_Type;
import quarito.rmc.RMC_Command;

public class RMC_Alive extends RMC_Command
{
	public final static int	MAIN_SIZE = 0;
	public final static int	EXTRA_SIZE = 0;
	
	public RMC_Alive()
	{
		super();
		
		cmdType = RMC_CMD_Type.RMC_CMD_ALIVE;
		
		mainSize = MAIN_SIZE;
		extraSize = EXTRA_SIZE;
		
		initCommand();
	}
}
