package unnamed;

/**
 * The login type the client makes player names with (WorldMapIcon.sendPlayerOption and
 * client.getLoginType read it).
 */
public class ArchiveIndex
{
	static LoginType nameFormat;
}
