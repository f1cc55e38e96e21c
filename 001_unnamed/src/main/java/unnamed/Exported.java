package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a class whose members other parts of the program reach by name.
 */
@Documented
@Target(ElementType.TYPE)
public @interface Exported
{
}
