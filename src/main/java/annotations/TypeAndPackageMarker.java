/*
 * Declares a documented marker annotation for types and packages, kept in class files but not
 * visible at run time.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import meta.ApplicableTargets;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.PACKAGE})
@MemberMarker
@ApplicableTargets({ElementType.METHOD, ElementType.PARAMETER})

public @interface TypeAndPackageMarker {

}
