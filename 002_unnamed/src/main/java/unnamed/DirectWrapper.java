/*
 * Holds a value in a plain field and passes size to WrapperBase; every state check answers false
 * (not soft, empty, dirty, cached or locked), and all three getters return that same value.
 */
package unnamed;

import net.runelite.rs.api.RSDirectWrapper;

public class DirectWrapper extends WrapperBase implements RSDirectWrapper {

	DirectWrapper(Object value, int size) {
		super(size);
		this.value = value;
	}

	@Override
	boolean isSoft() {
		return false;
	}

	@Override
	boolean isEmpty() {
		return false;
	}

	@Override
	boolean isDirty() {
		return false;
	}

	@Override
	Object getValue() {
		return this.value;
	}

	@Override
	Object getStoredValue() {
		return this.value;
	}

	@Override
	boolean isCached() {
		return false;
	}

	@Override
	Object getCurrentValue() {
		return this.value;
	}

	@Override
	boolean isLocked() {
		return false;
	}

	Object value;

}
