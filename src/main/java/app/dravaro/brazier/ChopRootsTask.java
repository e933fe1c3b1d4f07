/*
 * Chops bruma roots near the configured brazier until the inventory fills with roots and kindling,
 * then yields to the tasks below. It runs only while the game's interface shows, no countdown is
 * on and no fletch is under way, all read from the shared SetupContext. A latch keeps it chopping
 * from an empty stock up to a full one, so a partial stock never starts it. While the player
 * animates or moves, it returns true, and because the task is blocking, this ends the tick for
 * lower tasks.
 */
package app.dravaro.brazier;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dravaro.SquireDravaroConfig;

import net.runelite.api.Client;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(
        name = "Chopping roots",
        priority = 1,
        blocking = true
)
public class ChopRootsTask extends Task {
    private static final int BRUMA_ROOTS_ID = 29311;
    private static final int IDLE_ANIMATION = -1;
    private static final int FULL_SPECIAL_ENERGY = 100;

    private final SetupContext setupContext;

    private final SquireDravaroConfig config;

    // set once the inventory is out of roots and kindling, cleared when it is full of them
    private boolean chopping;

    @Inject
    public ChopRootsTask(SetupContext setupContext, SquireDravaroConfig config) {
        this.setupContext = setupContext;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (!setupContext.isActive() || setupContext.isPaused() || setupContext.isBusy()) {
            return false;
        }
        // Roots and kindling count as a single stock; for example, 3 roots and 2 kindling give 5.
        final int resources = Inventory.getCount(SetupContext.BRUMA_ROOT_ID, SetupContext.BRUMA_KINDLING_ID);
        if (resources == 0) {
            chopping = true;
        }
        // The limit is free slots plus this stock, so it is reached exactly when no slot is free.
        // With 0 free slots and no roots, the latch is set and then cleared at once, because this
        // check runs after the empty check.
        if (resources >= setupContext.getResourceLimit()) {
            chopping = false;
        }
        if (!chopping) {
            return false;
        }
        final Player local = Players.getLocal();
        // An animation of -1 with no movement means the last chop ended; any other state counts as
        // still working.
        if (local.getAnimation() != IDLE_ANIMATION || local.isMoving()) {
            // still chopping: burning waits
            return true;
        }
        // The nearest roots are measured from the configured brazier's tile, not from the player.
        final TileObject roots = TileObjects.getNearest(setupContext.getSpot().getLocation(),
                x -> x.getId() == BRUMA_ROOTS_ID);
        // No roots in sight hands the tick to lower tasks, though the latch stays set.
        if (roots == null) {
            return false;
        }
        final Client client = Static.getClient();
        // The special is switched on only with a dragon axe, the option set, exactly 100 energy
        // and the special not already on, so this toggle never turns it off.
        if (config.axe() == AxeType.DRAGON && config.spec()
                && client.getSpecialAttackEnergy() == FULL_SPECIAL_ENERGY && !client.isSpecialAttackEnabled()) {
            client.toggleSpecialAttack();
        }
        roots.interact("Chop");
        return true;
    }
}
