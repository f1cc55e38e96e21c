/*
 * Runtime-retained method annotation giving a repeat interval as a period plus a ChronoUnit, and
 * an asynchronous flag that defaults to false.
 */
package net.runelite.client.task;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.time.temporal.ChronoUnit;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Schedule
{
	long period();

	ChronoUnit unit();

	boolean asynchronous() default false;
}
