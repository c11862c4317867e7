/*
 * Stand-in for the EasyPermissions library's @AfterPermissionGranted (the served releases need
 * AndroidX): marks a no-argument method that EasyPermissions runs once every permission asked
 * with this request code was granted.
 */
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
