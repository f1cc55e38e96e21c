package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * A failure rethrown through nested catches, each wrapping it with its own tag, comes out as one
 * wrapper that keeps the original cause and every tag in the order the catches ran.
 */
public class ErrorsTest {

	static void inner(RuntimeException cause) {
		try {
			throw cause;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "aa.f()");
		}
	}

	static void outer(RuntimeException cause) {
		try {
			inner(cause);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "bb.w()");
		}
	}

	@Test
	public void nestedWrapsKeepOneWrapperWithEveryTag() {
		IllegalStateException cause = new IllegalStateException();
		try {
			outer(cause);
			fail();
		} catch (WrappedException e) {
			assertSame(cause, e.getCause());
			assertEquals("aa.f() bb.w()", e.details);
		}
	}
}
