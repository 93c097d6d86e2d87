package marker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * A bare marker for methods; it carries no members and is absent at runtime.
 */
@Documented
@Target(ElementType.METHOD)
public @interface Marker {

}
