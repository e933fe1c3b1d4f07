/*
 * Checks withdraw and matchesInventory on a setup recorded from a knife and one food: one
 * withdrawal per call in recorded order, false once everything is held, and a surplus that still
 * matches.
 */
package gg.normetro.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.dravaro.DravaroGameTest;

import java.util.List;

import net.runelite.api.Item;

import org.junit.jupiter.api.Test;

class InventorySetupTest extends DravaroGameTest {
    @Test
    void withdrawsWhatTheFirstShortItemLacks() throws Exception {
        hold(KNIFE, FOOD);
        start();
        InventorySetup setup = context.getInventorySetup();
        // Only one food remains, so both the knife and three food are short.
        client.inventory.clear();
        hold(FOOD);
        client.bank.add(new Item(KNIFE, 1));
        client.bank.add(new Item(FOOD, 10));
        assertFalse(setup.matchesInventory());
        // The first call takes the knife, recorded first; the second takes 3 food to reach 4.
        assertTrue(setup.withdraw());
        assertTrue(setup.withdraw());
        assertTrue(setup.matchesInventory());
        // With nothing short, withdraw returns false and makes no bank action, as the action list
        // shows.
        assertFalse(setup.withdraw());
        assertEquals(List.of("withdraw 1 x item " + KNIFE, "withdraw 3 x item " + FOOD), client.actions);
        // more than the setup asks for still matches
        hold(FOOD);
        assertTrue(setup.matchesInventory());
    }
}
