package app.functions;

import kotlin.Function;

/**
 * Zero-argument function type; ContentHost passes a remembered supplier as one.
 */
public interface Function0<R> extends Function<R> {
    R invoke();
}
