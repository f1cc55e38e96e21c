package app.functions;

import kotlin.Function;

/**
 * Zero-argument function type; invoke returns an R.
 */
public interface Function0<R> extends Function<R> {
    R invoke();
}
