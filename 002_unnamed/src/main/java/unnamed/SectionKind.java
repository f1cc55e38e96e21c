/*
 * Defines two shared section kinds, each storing its value scaled into a code.
 */
package unnamed;

public class SectionKind {

	static final SectionKind ZERO = new SectionKind(0);
	static final SectionKind ONE = new SectionKind(1);
	final int code;

	SectionKind(int value) {
		this.code = value * -487109815;
	}

}
