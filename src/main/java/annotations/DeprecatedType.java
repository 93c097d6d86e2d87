/*
 * Declares a deprecated, element-free marker annotation allowed only on type declarations.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Deprecated
@Documented
@Target(ElementType.TYPE)
public @interface DeprecatedType {

}
