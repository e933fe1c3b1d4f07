/*
 * Checks SetupContext against the DravaroGameTest game: reading the status timer, the busy mark's
 * lifetime, the resource limit, the banking steps, and the nearest brazier spot. Each test starts
 * the plug-in, then changes the test client's state and reads the context directly.
 */
package app.dravaro.brazier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.dravaro.DravaroGameTest;

import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class SetupContextTest extends DravaroGameTest {
    @Test
    void statusTextGivesTheTimerAndWhetherAGameIsOn() throws Exception {
        start();
        assertFalse(context.isActive());
        // Before any status text, the widget is absent, so the context is not active and the state
        // is 0.
        assertEquals(0, context.getState());
        status("The cold returns in: 1:05");
        assertTrue(context.isActive());
        // "1:05" reads as 65 seconds, and any positive count means paused.
        assertEquals(65, context.getState());
        assertTrue(context.isPaused());
        status("Energy: 80%");
        assertTrue(context.isActive());
        // Text without a trailing timer still marks the interface active, but not paused.
        assertFalse(context.isPaused());
    }

    @Test
    void busyMarkLastsUntilATickFindsThePlayerIdle() throws Exception {
        start();
        player.animation = 1248;
        context.onFletch();
        // A tick with a non-idle animation keeps the mark; only the idle tick clears it.
        tick();
        assertTrue(context.isBusy());
        player.animation = -1;
        tick();
        assertFalse(context.isBusy());
    }

    @Test
    void resourceLimitCountsFreeSlotsRootsAndKindling() throws Exception {
        start();
        hold(ROOT, ROOT, KINDLING, KNIFE, FOOD);
        // Five items leave 23 of the 28 slots free; adding 2 roots and 1 kindling gives 26.
        assertEquals(26, context.getResourceLimit());
    }

    @Test
    void bankStepsFollowTheBankAndTheSetup() throws Exception {
        set("bank", true);
        set("foodAmount", 2);
        // South of the area line at y 3965, so banking applies.
        player.location = new WorldPoint(1635, 3950, 0);
        start();
        assertTrue(context.isBanking());
        assertEquals(1, context.getBankStep());
        client.bankOpen = true;
        assertEquals(2, context.getBankStep());
        hold(FOOD, FOOD);
        // Nothing else was held at start, so the setup is just two food; holding them makes step 3
        // override the open bank.
        assertEquals(3, context.getBankStep());
        player.location = EAST;
        assertFalse(context.isBanking());
    }

    @Test
    void brazierSpotIsTheOneNearestThePlayer() throws Exception {
        start();
        assertEquals(BrazierSpot.EAST, context.getBrazierSpot());
        // Two tiles south of WEST is nearer to WEST, while getSpot stays on the configured side.
        player.location = BrazierSpot.WEST.getLocation().dy(-2);
        assertEquals(BrazierSpot.WEST, context.getBrazierSpot());
        assertEquals(BrazierSpot.EAST, context.getSpot());
    }
}
