/*
 * Seven-parameter function type whose invoke takes Object arguments, the seventh typed
 * Serializable, and returns Object.
 */
package app.functions;

import java.io.Serializable;

import kotlin.Function;

public interface Function7<P1, P2, P3, P4, P5, P6, P7, R> extends Function<R> {
    Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Serializable p7);
}
