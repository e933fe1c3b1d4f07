/*
 * Runs the tasks once per game tick in priority order. A task that acts and is blocking ends the
 * tick. A task that throws is logged and passed over. A task with sleep ticks left ends the tick
 * when it is reached, without running, which holds every task below it. It also remembers the name
 * of the last task that acted.
 */
package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaskManager {
    private static final Logger log = LoggerFactory.getLogger(TaskManager.class);

    private final List<Task> tasks = new ArrayList<>();
    private String currentTask;

    private static TaskDesc desc(Task task) {
        return task.getClass().getAnnotation(TaskDesc.class);
    }

    /** Highest priority first; ties keep the given order. */
    public void setTasks(List<Task> tasks) {
        this.tasks.clear();
        this.tasks.addAll(tasks);
        // List.sort is stable, so tasks of equal priority keep the order they were given in.
        this.tasks.sort(Comparator.comparingInt((Task task) -> desc(task).priority()).reversed());
    }

    /** The name of the task that acted last. */
    public String getCurrentTask() {
        return currentTask;
    }

    @Subscribe
    public void onGameTick(GameTick event) {
        // Counting down first means sleep(5) holds five ticks: the first tick after it sees 5 and
        // leaves 4, the fifth sees 1 and leaves 0, and the sixth runs the task again.
        List<Task> holding = new ArrayList<>();
        for (Task task : tasks) {
            if (task.sleepTicks > 0) {
                task.sleepTicks--;
                holding.add(task);
            }
        }
        for (Task task : tasks) {
            // The holding task does not run, and reaching it ends the tick, so tasks above it run
            // but none below.
            if (holding.contains(task)) {
                return;
            }
            TaskDesc desc = desc(task);
            try {
                if (task.run()) {
                    // The name changes only when a task acts, so it keeps the last actor's name
                    // across idle ticks.
                    currentTask = desc.name();
                    if (desc.blocking()) {
                        return;
                    }
                }
            } catch (RuntimeException e) {
                log.warn("Task {} failed: {}", desc.name(), e.toString());
            }
        }
    }
}
