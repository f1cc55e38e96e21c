package unnamed;

/**
 * Streams that share one group share its mixing load: PcmPlayer adds the cost of each stream it
 * mixes to load and passes over the group's streams while load is above the slot's minimum, so
 * no group gets ahead of the others. load is cleared before each scheduling pass.
 */
public class DeviceGroup
{
	int load;
}
