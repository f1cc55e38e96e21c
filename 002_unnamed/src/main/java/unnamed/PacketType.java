package unnamed;

/**
 * A packet kind: what ClientPacket implements, and what SincDecimator.handleServerPacket takes.
 * The constants are the zone packet kinds that handler tells apart (each updates one tile of the
 * zone at GameState.originX/originY); each carries the payload size its branch there reads.
 */
public interface PacketType
{
	/** Animation id (2), type and rotation (1), position (1). */
	PacketType OBJECT_ANIMATION = new ZonePacket(4);
	/** Position (1), flags (1), five skipped and read fields, item id (2), quantity (4). */
	PacketType GROUND_ITEM_ADD = new ZonePacket(14);
	/** Sound id (2), radius and delay (1), volume (1), position (1). */
	PacketType AREA_SOUND = new ZonePacket(5);
	/** Position (1), item id (2), quantity (4). */
	PacketType GROUND_ITEM_REMOVE = new ZonePacket(7);
	/** Position (1), type and rotation (1). */
	PacketType OBJECT_REMOVE = new ZonePacket(2);
	/** Spawn flags (1), object id (2), position (1), type and rotation (1). */
	PacketType OBJECT_ADD = new ZonePacket(5);
	/** New quantity (2), item id (2), old quantity (2), position (1). */
	PacketType GROUND_ITEM_COUNT = new ZonePacket(7);
	/** Position (1), flags (1), item id (2). */
	PacketType GROUND_ITEM_FLAGS = new ZonePacket(4);
	/** Object id, four offsets, two delays, type and rotation, position, player index. */
	PacketType PLAYER_OBJECT = new ZonePacket(14);
	/** Item id (2), old quantity (2), new quantity (4), position (1). */
	PacketType GROUND_ITEM_QUANTITY = new ZonePacket(9);
	/** Graphic, slope, target, distance, two heights, two delays, two offsets, position. */
	PacketType PROJECTILE = new ZonePacket(15);
	/** The PROJECTILE fields in another byte order. */
	PacketType PROJECTILE_LAUNCH = new ZonePacket(15);
	/** Position (1), delay (2), height (1), graphic id (2). */
	PacketType SPOT_ANIMATION = new ZonePacket(6);
}
