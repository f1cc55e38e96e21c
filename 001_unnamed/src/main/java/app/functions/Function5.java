/*
 * Five-parameter function type whose invoke takes Objects, the fifth typed Serializable, returning
 * Object.
 */
package app.functions;

import java.io.Serializable;

import kotlin.Function;

public interface Function5<P1, P2, P3, P4, P5, R> extends Function<R> {
    Object invoke(Object p1, Object p2, Object p3, Object p4, Serializable p5);
}
