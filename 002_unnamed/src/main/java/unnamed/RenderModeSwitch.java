package unnamed;

/**
 * Script opcode 5307: sets the detail mode that opcode 5306 reports (NativeBuffer.getProtocolLevel
 * gives 2 while client.highDetail is set and 1 otherwise). Callers pass only 1 or 2. The guard is
 * not used.
 */
public class RenderModeSwitch
{
	static void dispatch(int mode, int guard)
	{
		client.highDetail = mode == 2;
	}
}
