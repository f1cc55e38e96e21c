/*
 * Holds integer constants and four distinct StatusCodes instances that have no state and are told
 * apart only by identity.
 */
package unnamed;

public class StatusCodes {
	final static int CAPACITY = 1076101384;
	final static int SIZE_LARGE = 0b11001;
	final static int SIZE_MEDIUM = 0b1100;
	final static int SIZE_SMALL = 0b1010;
	final static StatusCodes ERROR = new StatusCodes();
	final static StatusCodes FULL = new StatusCodes();
	final static StatusCodes PARTIAL = new StatusCodes();
	final static StatusCodes NONE = new StatusCodes();
}
