package unnamed;

/**
 * Gives the local player's name, so the friends-chat list can tell which member entry is the
 * local player's own.
 */
public interface PlayerContext
{
	DisplayName getLocalName(byte guard);
}
