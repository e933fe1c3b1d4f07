/*
 * Base for plug-ins driven by tasks. At start it builds each task class through the injector,
 * hands them to a TaskManager, and registers the manager on the event bus, so every game tick runs
 * the tasks. Tasks whose TaskDesc sets register also receive events themselves, and they are
 * remembered so shutdown can unregister them. Shutdown unregisters the manager and those tasks,
 * which stops the loop, but the manager keeps its task list.
 */
package gg.normetro.client.plugins;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;

import java.util.ArrayList;
import java.util.List;

import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;

/** A plug-in run by its tasks: each game tick the manager runs them by priority. */
public abstract class SquirePlugin extends Plugin {
    private final TaskManager manager = new TaskManager();
    private final List<Task> registered = new ArrayList<>();
    private boolean paintDisabled;

    /** The task classes, created through the plug-in's injector at start. */
    protected abstract Class<?>[] tasks();

    protected void onStart() {
    }

    protected void onStop() {
    }

    public TaskManager getManager() {
        return manager;
    }

    public boolean isPaintDisabled() {
        return paintDisabled;
    }

    @Override
    public void startUp() {
        EventBus eventBus = injector.getInstance(EventBus.class);
        List<Task> tasks = new ArrayList<>();
        for (Class<?> type : tasks()) {
            // Each class must extend Task and carry a TaskDesc; otherwise the cast or the
            // annotation read throws at start.
            Task task = (Task) injector.getInstance(type);
            tasks.add(task);
            if (type.getAnnotation(TaskDesc.class).register()) {
                eventBus.register(task);
                registered.add(task);
            }
        }
        // The manager sorts its own copy by priority, so the order of tasks() only breaks ties.
        manager.setTasks(tasks);
        eventBus.register(manager);
        // onStart runs only after the loop is registered.
        onStart();
    }

    @Override
    public void shutDown() {
        EventBus eventBus = injector.getInstance(EventBus.class);
        registered.forEach(eventBus::unregister);
        // Clearing the list lets a later startUp register the tasks afresh without duplicates in
        // it.
        registered.clear();
        eventBus.unregister(manager);
        onStop();
    }
}
