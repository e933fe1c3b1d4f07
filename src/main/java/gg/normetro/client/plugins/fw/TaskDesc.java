/*
 * An annotation read at run time from each task class by both the plug-in and the manager, so
 * every task class needs it.
 */
package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes a task: its name, its priority (higher runs first), whether acting stops the
 * tasks below it for the tick, and whether it is registered on the event bus.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc {
    String name();

    /**
     * Tasks run in descending priority; for example, the setup task at Integer.MAX_VALUE runs
     * before eating at 4.
     */
    int priority() default 0;

    /**
     * A task that acts without being blocking lets lower tasks run in the same tick.
     */
    boolean blocking() default false;

    boolean register() default false;
}
