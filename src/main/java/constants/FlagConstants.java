/*
 * Holds int flags 0 and 1 as implicitly static fields of a class-retained annotation.
 */
package constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface FlagConstants {
    int FLAG_0 = 0;
    int FLAG_1 = 1;
}
