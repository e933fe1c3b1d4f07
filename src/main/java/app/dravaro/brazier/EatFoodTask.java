/*
 * Eats the configured food when boosted hitpoints fall to the configured threshold or below, one
 * item per tick. As a blocking task, when it acts it ends the tick for every lower task.
 */
package app.dravaro.brazier;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dravaro.SquireDravaroConfig;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(
        name = "Eating food",
        priority = 4,
        blocking = true
)
public class EatFoodTask extends Task {
    private final SquireDravaroConfig config;

    @Inject
    public EatFoodTask(SquireDravaroConfig config) {
        this.config = config;
    }

    @Override
    public boolean run() {
        // Equality eats: with a threshold of 5, 5 hitpoints eats and 6 does not.
        if (Static.getClient().getBoostedSkillLevel(Skill.HITPOINTS) > config.eatAtHp()) {
            return false;
        }
        final Item food = Inventory.getFirst(config.foodId());
        // With no food held, the tick passes to lower tasks.
        if (food == null) {
            return false;
        }
        food.interact("Eat");
        return true;
    }
}
