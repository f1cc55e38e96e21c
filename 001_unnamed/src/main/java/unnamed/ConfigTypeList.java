/*
 * Reads typed values keyed by a definition id and answers parameter lookups; subclasses supply
 * lookupDefinition, the one source of definitions used here. Each readValue variant takes an
 * unsigned short id from the ByteStream, resolves its definition, then reads a payload whose
 * decoder is picked from the definition's field value class, so the id must come before the
 * payload in the stream. The getParam methods return a definition's value only when hasValue
 * reports one, otherwise null. The LinkedQueue methods forward to them, and the id-style getters
 * all derive from the inherited sequenceNumber.
 */
package unnamed;

public abstract class ConfigTypeList extends AbstractSceneLayer implements DefinitionSource, LinkedQueue {
	public static final int FIELD_COUNT = 76;

	public ConfigTypeList(RequestWorker configFile, CollationMode file, int size) {
		super(configFile, file, size);
	}

	/**
	 * getId, getIndex, getKey and getRawId multiply sequenceNumber by the same constant, so they
	 * always return the same number; getCapacity uses a different constant.
	 */
	public int getId() {
		final int value = sequenceNumber * 1850309007;
		return value;
	}

	public abstract EventBase getDefinition(int key);

	public Tagged readValue(ByteStream buf) {
		// The id is read first, which moves the buffer to the payload; if lookupDefinition returns
		// null, reading fieldType below throws NullPointerException.
		int id = buf.readUShort(2119499465);
		EventBase definition = this.lookupDefinition(id, 1059633187);
		Tagged tagged = new Tagged(id);
		Class type = definition.fieldType.valueClass;
		if (type == Integer.class) {
			tagged.payload = ByteStream.readInt(buf, 1687107415);
		} else if (type == Long.class) {
			tagged.payload = buf.readLong(1371475592);
		} else if (type == String.class) {
			tagged.payload = buf.readCStringChecked(1644112970);
		} else {
			// Any other class must implement Decodable and have an accessible no-argument
			// constructor for newInstance; decode then fills the new object from the same buffer.
			if(!Decodable.class.isAssignableFrom(type)) {
				throw new IllegalStateException();
			}

			try {
				Decodable decodable = (Decodable)type.newInstance();
				decodable.decode(buf, -493519918);
				tagged.payload = decodable;
			} catch (InstantiationException | IllegalAccessException e) {
				;
			}
		}
		return tagged;
	}

	/**
	 * Runs the same decoding steps as readValue; only the constant arguments passed to the reads
	 * differ.
	 */
	public Tagged readValueAlt(ByteStream buf) {
		int id = buf.readUShort(-2136953263);
		EventBase definition = this.lookupDefinition(id, 1059633187);
		Tagged tagged = new Tagged(id);
		Class type = definition.fieldType.valueClass;
		if (type == Integer.class) {
			tagged.payload = ByteStream.readInt(buf, 1687107415);
		} else if (type == Long.class) {
			tagged.payload = buf.readLong(1611649667);
		} else if (type == String.class) {
			tagged.payload = buf.readCStringChecked(61418000);
		} else {
			if(!Decodable.class.isAssignableFrom(type)) {
				throw new IllegalStateException();
			}

			try {
				Decodable decodable = (Decodable)type.newInstance();
				decodable.decode(buf, -1280195813);
				tagged.payload = decodable;
			} catch (InstantiationException | IllegalAccessException e) {
				;
			}
		}

		return tagged;
	}

	public int getCapacity() {
		return sequenceNumber * -1038624847;
	}

	public int getIndex() {
		final int value = sequenceNumber * 1850309007;
		return value;
	}

	/**
	 * Decodes the same way as readValue, but any RuntimeException, including the
	 * NullPointerException from an unknown id, is rethrown through Errors.wrap tagged "tf.ai()";
	 * when guard equals the checked constant, an Integer or Long field throws before anything is
	 * read.
	 */
	public Tagged readValueChecked(ByteStream buf, int guard) {
		try {
			int id = buf.readUShort(-39383528);
			EventBase definition = this.lookupDefinition(id, 1059633187);
			Tagged tagged = new Tagged(id);
			Class type = definition.fieldType.valueClass;
			if (type == Integer.class) {
				if(guard == -1819222245) {
					throw new IllegalStateException();
				}

				tagged.payload = ByteStream.readInt(buf, 1687107415);
			} else if (type == Long.class) {
				if(guard == -1819222245) {
					throw new IllegalStateException();
				}

				tagged.payload = buf.readLong(1864299157);
			} else if (type == String.class) {
				tagged.payload = buf.readCStringChecked(561498507);
			} else {
				if(!Decodable.class.isAssignableFrom(type)) {
					throw new IllegalStateException();
				}

				try {
					Decodable decodable = (Decodable)type.newInstance();
					decodable.decode(buf, -462040995);
					tagged.payload = decodable;
				} catch (InstantiationException | IllegalAccessException e) {
					;
				}
			}
			return tagged;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "tf.ai()");
		}
	}

	public int getRawId(byte guard) {
		try {
			final int value = sequenceNumber * 1850309007;
			return value;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "tf.aj()");
		}
	}

	public abstract EventBase getDefinitionByKey(int key);

	public int getKey() {
		return sequenceNumber * 1850309007;
	}

	@Override
	public Object getParamChecked(int key, int guard) {
		// Returns the value only if the definition exists and reports one; a definition without a
		// value yields null when guard is above the bound and throws otherwise.
		try {
			EventBase definition = this.lookupDefinition(key, 1059633187);
			if (definition != null) {
				if (definition.hasValue(-1950642532)) {
					return definition.getValue(839639554);
				}

				if(guard <= 988336549) {
					throw new IllegalStateException();
				}
			}

			return null;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "tf.an()");
		}
	}

	/**
	 * Subclasses resolve keys here; every reader and getParam method in this class goes through it
	 * rather than through getDefinition or getDefinitionByKey.
	 */
	public abstract EventBase lookupDefinition(int key, int guard);

	@Override
	public Object getParam(int key) {
		EventBase definition = this.lookupDefinition(key, 1059633187);
		if (definition != null && definition.hasValue(-1657684452)) {
			return definition.getValue(-278882521);
		} else {
			return null;
		}
	}

	@Override
	public Object getParamAlt(int key) {
		EventBase definition = this.lookupDefinition(key, 1059633187);
		return definition != null && definition.hasValue(-1746136761) ? definition.getValue(75590710) : null;
	}

	/** LinkedQueue's name for getParamChecked (IntValueMap reads its fallback values through it). */
	@Override
	public Object get(int key, int guard) {
		return this.getParamChecked(key, guard);
	}

	/** LinkedQueue's name for getParam. */
	@Override
	public Object peek(int key) {
		return this.getParam(key);
	}

	/** LinkedQueue's name for getParamAlt. */
	@Override
	public Object find(int key) {
		return this.getParamAlt(key);
	}
}
