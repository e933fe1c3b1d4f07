/*
 * Leaves the game area through its entrance to go banking when food runs low. It acts only with
 * banking on, while inside the area, and outside a running game, meaning the interface is hidden
 * or a countdown shows. It walks toward the entrance point until the door can be interacted with,
 * and then uses it. Both steps return true and, being blocking, end the tick.
 */
package app.dravaro.brazier;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dravaro.SquireDravaroConfig;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(
        name = "Leaving for food",
        priority = 3,
        blocking = true
)
public class TravelToShortcutTask extends Task {
    private final SetupContext setupContext;

    private final SquireDravaroConfig config;

    @Inject
    public TravelToShortcutTask(SetupContext setupContext, SquireDravaroConfig config) {
        this.setupContext = setupContext;
        this.config = config;
    }

    /** Out of food between games: back out through the entrance, to bank. */
    @Override
    public boolean run() {
        if (!config.bank() || !setupContext.isInsideArea()) {
            return false;
        }
        // A running game is the interface showing with no countdown; the task waits for it to end.
        if (setupContext.isActive() && !setupContext.isPaused()) {
            return false;
        }
        // At or above the configured start minimum the task stays idle, so food equal to the
        // minimum keeps the player in.
        if (setupContext.getFoodCount() >= config.minimalFoodStart()) {
            return false;
        }
        final TileObject door = TileObjects.getNearest(EnterAreaTask.ENTRANCE_ID);
        // A door that is not found, or not interactable from here, sends the player to the
        // entrance point instead.
        if (door == null || !Reachable.isInteractable(door)) {
            Movement.walk(EnterAreaTask.ENTRANCE_POINT);
            return true;
        }
        door.interact("Enter");
        return true;
    }
}
