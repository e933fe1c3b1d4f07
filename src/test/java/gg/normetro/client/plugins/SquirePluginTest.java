/*
 * Checks start and shutdown, and the task loop's ordering, blocking, sleeping and error rules.
 * Most tests use the real tasks on the test game; one uses a bare TaskManager. After shutDown
 * nothing reacts to ticks, which shows as the busy mark staying set and low hitpoints drawing no
 * action.
 */
package gg.normetro.client.plugins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.dravaro.DravaroGameTest;

import java.util.List;

import net.runelite.api.GameObject;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.ui.overlay.OverlayManager;

import org.junit.jupiter.api.Test;

/** Start and stop, and the task loop's rules, through SquireDravaro's own tasks. */
class SquirePluginTest extends DravaroGameTest {
    @Test
    void startRegistersTheLoopTheContextAndTheOverlayAndStopRemovesThem() throws Exception {
        hold(FOOD);
        start();
        OverlayManager overlays = injector.getInstance(OverlayManager.class);
        // One overlay is added at start and removed at shutdown.
        assertEquals(1, overlays.getOverlays().size());
        assertEquals("Recording setup", plugin().getManager().getCurrentTask());
        context.onFletch();
        // The context's tick handler runs, and an idle player clears the busy mark at once.
        tick();
        assertFalse(context.isBusy());

        plugin().shutDown();
        assertTrue(overlays.getOverlays().isEmpty());
        context.onFletch();
        client.hitpoints = 1;
        // After shutdown neither the loop nor the context reacts, even at 1 hitpoint.
        assertEquals(List.of(), tick());
        assertTrue(context.isBusy());
    }

    @Test
    void higherPriorityBlockingTaskEndsTheTick() throws Exception {
        hold(FOOD);
        start();
        client.hitpoints = 1;
        snowfallOn(player.location);
        // Dodging snowfall outranks eating at 1 hitpoint and, being blocking, ends the tick before
        // the food.
        assertEquals(List.of("walk to " + player.location.dy(-1)), tick());
    }

    @Test
    void sleepingTaskHoldsTheTasksBelowItForItsTicks() throws Exception {
        set("bank", true);
        set("foodAmount", 1);
        WorldPoint entrance = new WorldPoint(1630, 3963, 0);
        player.location = entrance.dy(-5);
        hold(FOOD);
        client.objects.add(new TileObject(29322, "Doors", entrance.dy(2), "Enter"));
        start();
        hold(1935);
        // entering is not blocking: the jug below it is dropped in the same tick
        List<String> actions = tick();
        // Two actions: the entrance first, then the jug drop below it.
        assertEquals(2, actions.size());
        assertTrue(actions.get(1).endsWith(" on item 1935"), actions.get(1));
        // then it sleeps two ticks; a task above it still runs
        client.hitpoints = 1;
        // Eating ranks above the sleeping task, so it still runs during the hold.
        assertEquals(List.of("interact Eat on item " + FOOD), tick());
        client.hitpoints = 10;
        // The second held tick: nothing above acts and nothing below runs.
        assertEquals(List.of(), tick());
        // The hold is over, so both actions come again.
        assertEquals(2, tick().size());
    }

    @Test
    void throwingTaskDoesNotStopTheNext() throws Exception {
        // lighting and fixing reach the brazier's hidden name, which gives null, and throw
        set("fletch", true);
        status("Energy: 80%");
        client.objects.add(new GameObject(29314, "Burning brazier", EAST, 2, "Feed"));
        client.npcs.add(new NPC(7371, EAST.dy(-3)));
        hold(KNIFE, ROOT);
        start();
        // Fletching still acts after the brazier tasks above it throw, because each exception is
        // caught per task.
        assertEquals(List.of("use item " + ROOT + " on item " + KNIFE), tick());
        assertEquals("Fletching Logs", plugin().getManager().getCurrentTask());
    }

    /**
     * Acts, then holds for five ticks; wake clears the count at once.
     */
    @TaskDesc(name = "Sleeper", priority = 1)
    static class Sleeper extends Task {
        @Override
        public boolean run() {
            sleep(5);
            return true;
        }

        void wake() {
            sleep(0);
        }
    }

    /**
     * Never acts, and counts how often it runs.
     */
    @TaskDesc(name = "Counter")
    static class Counter extends Task {
        int runs;

        @Override
        public boolean run() {
            runs++;
            return false;
        }
    }

    @Test
    void sleepZeroReleasesTheHoldAtOnce() {
        Sleeper sleeper = new Sleeper();
        Counter counter = new Counter();
        TaskManager manager = new TaskManager();
        // Sleeper's priority 1 puts it before Counter at the default 0, whatever the list order.
        manager.setTasks(List.of(counter, sleeper));
        manager.onGameTick(new GameTick());
        manager.onGameTick(new GameTick());
        // On the first tick Sleeper acts without blocking, so Counter runs; on the second, Sleeper
        // holds and Counter does not run.
        assertEquals(1, counter.runs);
        sleeper.wake();
        manager.onGameTick(new GameTick());
        // After wake the third tick runs both again, bringing Counter to 2.
        assertEquals(2, counter.runs);
        // Counter never acts, so the last actor stays Sleeper.
        assertEquals("Sleeper", manager.getCurrentTask());
    }
}
