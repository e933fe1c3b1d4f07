/*
 * Base for a unit of work that the TaskManager runs each tick: run reports whether the task acted,
 * and sleep holds the lower tasks for a number of ticks.
 */
package gg.normetro.client.plugins.fw;

public abstract class Task {
    /** Game ticks left for which this task holds the loop. */
    int sleepTicks;

    /**
     * @return true when the task acted
     */
    public abstract boolean run();

    /**
     * Holds the loop for the given game ticks: no task below this one runs meanwhile.
     * sleep(0) releases it at once.
     */
    protected void sleep(int ticks) {
        // The manager counts this down once per tick, before any task runs.
        sleepTicks = ticks;
    }
}
