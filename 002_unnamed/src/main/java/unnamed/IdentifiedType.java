package unnamed;

/**
 * A constant of a small fixed set that carries an int value (a mode, a flag, a script pair).
 */
public interface IdentifiedType
{
	int getValue(byte marker);

	int getIntValue();
}
