/*
 * Holds one map-region section made of an enabled flag and four signed bytes: brightness,
 * contrast, saturation and hue. The read methods decode the flag byte, then the four bytes in that
 * order. The write methods copy all five values into fields of an OutputBuffer instead of writing
 * bytes. MapRegion creates this class for section type 4 and calls drawLayer right after
 * constructing it.
 */
package unnamed;

public class ColorSection extends ScriptHandler {

	static final int TYPE_COUNT = 2;

	final MapRegion owner;
	boolean enabled;
	byte saturation;
	byte contrast;
	byte brightness;
	byte hue;


	ColorSection(MapRegion region) {
		super();
		this.owner = region;
	}

	/**
	 * Replaces ReflectionLookup.store with a new empty deque, which drops every entry the old one
	 * held.
	 */
	public static void resetAnimCache(int guard) {
		try {
			ReflectionLookup.store = new NodeDeque3();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ey.f(" + ')');
		}
	}

	/**
	 * True only when SplineMath.extractFlagBits returns 2 for the id.
	 */
	static boolean isSpecialId(long id) {
		try {
			return SplineMath.extractFlagBits(id) == 2;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ey.f(" + ')');
		}
	}

	/**
	 * Any flag byte other than 1 disables the section; e.g. 0 and 2 both give false.
	 */
	@Override
	void drawLayer(Buffer2 buffer, short guard) {
		try {
			int flag = buffer.readUnsignedByte(953878016);
			boolean on = true;
			if (flag == 1) {
				if (guard >= 1115) {
					throw new IllegalStateException();
				}
			} else {
				on = false;
			}
			this.enabled = on;
			this.brightness = buffer.readByte(-1152884005);
			this.contrast = buffer.readByte(-1325925266);
			this.saturation = buffer.readByte(2113784739);
			this.hue = buffer.readByte(-63067356);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ey.f(" + ')');
		}
	}

	@Override
	void processInput(OutputBuffer buffer) {
		buffer.enabled = this.enabled;
		buffer.brightness = this.brightness;
		buffer.contrast = this.contrast;
		buffer.saturation = this.saturation;
		buffer.hue = this.hue;
	}

	/**
	 * Decodes the same layout as drawLayer, but without the error wrapping.
	 */
	@Override
	void renderSurface(Buffer2 buffer) {
		this.enabled = buffer.readUnsignedByte(953878016) == 1;
		this.brightness = buffer.readByte(2050597808);
		this.contrast = buffer.readByte(1103070284);
		this.saturation = buffer.readByte(-918670549);
		this.hue = buffer.readByte(1151125600);
	}

	@Override
	void updateSprite(OutputBuffer buffer, byte guard) {
		try {
			buffer.enabled = this.enabled;
			buffer.brightness = this.brightness;
			buffer.contrast = this.contrast;
			buffer.saturation = this.saturation;
			buffer.hue = this.hue;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ey.w(" + ')');
		}
	}

	@Override
	void releaseSprite(OutputBuffer buffer) {
		buffer.enabled = this.enabled;
		buffer.brightness = this.brightness;
		buffer.contrast = this.contrast;
		buffer.saturation = this.saturation;
		buffer.hue = this.hue;
	}
}
