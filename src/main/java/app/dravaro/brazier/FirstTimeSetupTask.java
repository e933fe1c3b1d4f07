/*
 * Records, once, the inventory the player starts with, as the setup that banking later restores.
 * Its priority is the highest possible, so it runs before every other task until SetupContext
 * holds a setup. Being blocking, it takes that whole first tick.
 */
package app.dravaro.brazier;

import com.google.inject.Inject;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dravaro.SquireDravaroConfig;

import java.util.LinkedHashMap;
import java.util.Map;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Recording setup",
        priority = Integer.MAX_VALUE,
        blocking = true
)
public class FirstTimeSetupTask extends Task {
    private final SetupContext setupContext;

    private final SquireDravaroConfig config;

    @Inject
    public FirstTimeSetupTask(SetupContext setupContext, SquireDravaroConfig config) {
        this.setupContext = setupContext;
        this.config = config;
    }

    /** Records what the player holds, less roots, kindling and food, plus the food to take. */
    @Override
    public boolean run() {
        // Once a setup is stored, this returns false every tick, so recording happens only once.
        if (setupContext.isReady()) {
            return false;
        }
        final Map<Integer, Integer> items = new LinkedHashMap<>();
        for (Item item : Inventory.getAll()) {
            final int id = item.getId();
            // Roots, kindling and food are left out of the held amounts; food gets its configured
            // amount below instead.
            if (id != SetupContext.BRUMA_ROOT_ID && id != SetupContext.BRUMA_KINDLING_ID && id != config.foodId()) {
                // Merge sums stacks of one id across slots, so two knives in two slots give 2. The
                // LinkedHashMap keeps first-seen order, which later decides the withdrawal order.
                items.merge(id, item.getQuantity(), Integer::sum);
            }
        }
        // Put overwrites any food count, so the setup always asks for the configured amount.
        items.put(config.foodId(), config.foodAmount());
        setupContext.setInventorySetup(new InventorySetup(items));
        return true;
    }
}
