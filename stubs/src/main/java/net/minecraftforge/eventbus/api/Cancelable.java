/* Stand-in for Forge's net.minecraftforge.eventbus.api.Cancelable (not the real class): only the members SpeedsCore calls. Marks an event class (and its sub classes) as cancelable. */
package net.minecraftforge.eventbus.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Cancelable {
}
