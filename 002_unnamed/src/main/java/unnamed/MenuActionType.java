package unnamed;

/**
 * Categories of the world map key, each with the index of its icon among the key sprites, with
 * an active variant drawn while the entry is highlighted. code is kept encoded (written times
 * 1293518187, read times -1578729661). The class also holds the current scene plane (read times
 * 1817318801) and the camera pitch (read times 1869714183).
 */
public class MenuActionType {

	static final MenuActionType PRIMARY = new MenuActionType(0);
	static final MenuActionType PRIMARY_ACTIVE = new MenuActionType(1);
	static final MenuActionType SECONDARY = new MenuActionType(2);
	static final MenuActionType SECONDARY_ACTIVE = new MenuActionType(3);
	static final MenuActionType TERTIARY = new MenuActionType(4);
	static final MenuActionType TERTIARY_ACTIVE = new MenuActionType(5);
	static final MenuActionType QUATERNARY = new MenuActionType(6);
	static final MenuActionType QUATERNARY_ACTIVE = new MenuActionType(7);
	static final MenuActionType QUINARY = new MenuActionType(8);
	static final MenuActionType QUINARY_ACTIVE = new MenuActionType(9);
	static final MenuActionType VISIBLE = new MenuActionType(10);
	static final MenuActionType VISIBLE_ACTIVE = new MenuActionType(11);
	static final MenuActionType DEFAULT = new MenuActionType(12);
	static final MenuActionType DEFAULT_ACTIVE = new MenuActionType(13);

	static int currentPlane;
	static int cameraPitch;

	final int code;

	MenuActionType(int code) {
		this.code = code * 1293518187;
	}
}
