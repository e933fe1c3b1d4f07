/*
 * Settings interface that RuneLite turns into a config panel and a live settings object, stored
 * under the group "squirewintertodt" with each item's keyName as its key. Each default method
 * supplies the value used until the user changes it, and position orders the panel. @Range bounds
 * numeric inputs. A hidden item with unhide appears only while the named item equals unhideValue.
 */
package gg.normetro.dravaro;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.Range;

import app.dravaro.brazier.BrazierSpot;
import app.dravaro.brazier.AxeType;

@ConfigGroup("squirewintertodt")
public interface SquireDravaroConfig extends Config {
    /**
     * Values are saved by keyName, not by method name, so renaming "eatAt" would orphan a stored
     * value even though eatAtHp keeps its name. The default 6 sits inside the allowed range of 3
     * to 90.
     */
    @ConfigItem(
            position = 1,
            keyName = "eatAt",
            name = "Eat at hp",
            description = "Hp to eat below/at"
    )
    @Range(min = 3, max = 90)
    default int eatAtHp() {
        return 6;
    }

    @ConfigItem(
            position = 2,
            keyName = "side",
            name = "Dravaro Game Side",
            description = "What side to primarily focus on during game"
    )
    default BrazierSpot side() {
        return BrazierSpot.EAST;
    }

    @ConfigItem(

            position = 3,
            keyName = "axe",
            name = "Axe To Use",
            description = "What side to primarily focus on during game"
    )
    default AxeType axe() {
        return AxeType.DRAGON;
    }

    @ConfigItem(

            position = 4,
            keyName = "fletch",
            name = "Fletch",
            description = "Should we fletch an inventory for the points?"
    )
    default boolean fletch() {
        return false;
    }

    /**
     * Shown only while axe is set to DRAGON, because unhideValue is matched against the enum
     * constant's name. The stored key is "specDaxe" while the accessor is spec().
     */
    @ConfigItem(
            keyName = "specDaxe",
            name = "Use dragon axe spec",
            description = "Use the dragon axe special for a woodcutting boost",
            position = 4,
            hidden = true,
            unhide = "axe",
            unhideValue = "DRAGON"
    )
    default boolean spec() {
        return false;
    }


    @ConfigItem(
            keyName = "bank",
            name = "Enable banking",
            description = "This will enable the plugin to bank (will afk in the lobby when out of food otherwise)",
            position = 5
    )
    default boolean bank() {
        return false;
    }


    /**
     * This item and the two after it stay hidden unless bank is true. The default id is returned
     * as is, and nothing in this interface checks it.
     */
    @ConfigItem(
            position = 6,
            keyName = "foodId",
            hidden = true,
            unhide="bank",
            unhideValue = "true",
            name = "Food id to withdraw",
            description = "What food to withdraw from the bank?"
    )
    default int foodId() {
        return 6685;
    }
    @ConfigItem(
            position = 7,
            keyName = "foodAmount",
            hidden = true,
            unhide="bank",
            unhideValue = "true",
            name = "How many?",
            description = "How many food to withdraw?"
    )
    @Range(min = 1, max = 16)
    default int foodAmount() {
        return 4;
    }
    /**
     * Both this and foodAmount accept 1 to 16, but nothing here keeps the starting minimum at or
     * below the withdraw amount, so 10 with a foodAmount of 4 is accepted.
     */
    @ConfigItem(
            position = 8,
            keyName = "minimalFood",
            hidden = true,
            unhide="bank",
            unhideValue = "true",
            name = "Minimal starting food",
            description = "How many food to start a game (if out it will bank)"
    )
    @Range(min = 1, max = 16)
    default int minimalFoodStart() {
        return 1;
    }

    @ConfigItem(
            position = 9,
            keyName = "openCrates",
            name = "Open crates",
            description = "Opens crates before banking to save on bank space"
    )
    default boolean openCrates() {
        return false;
    }


}
