/*
 * Drives each brazier task through the DravaroGameTest game. Each test sets config, widget text,
 * objects and the player's tile, starts the plug-in, and compares the actions that one tick
 * records with the expected strings. Because every task runs together, each scene must leave the
 * higher tasks idle so the task under test is reached; currentTask then names the task that acted.
 * Where a task's strings give no text, the expected actions carry null or an empty action, and
 * some paths stop early.
 */
package app.dravaro.brazier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.dravaro.DravaroGameTest;

import java.util.List;

import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

/** One test a task, each on a small game where the task acts, then the tasks' own error paths. */
class TasksTest extends DravaroGameTest {
    /**
     * OUTSIDE, BANK and ENTRANCE all lie south of y 3965, so isInsideArea is false there, and a
     * door at ENTRANCE.dy(2) stands exactly on the line.
     */
    private static final WorldPoint OUTSIDE = new WorldPoint(1630, 3955, 0);
    private static final WorldPoint BANK = new WorldPoint(1635, 3944, 0);
    private static final WorldPoint ENTRANCE = new WorldPoint(1630, 3963, 0);
    private static final int DOOR = 29322;
    private static final int BANK_CHEST = 29321;
    private static final int CRATE = 20703;
    /**
     * The same roots id that ChopRootsTask searches for.
     */
    private static final int ROOTS_OBJECT = 29311;

    private String currentTask() {
        return plugin().getManager().getCurrentTask();
    }

    @Test
    void firstTimeSetupRecordsTheInventoryOnce() throws Exception {
        hold(KNIFE, ROOT, FOOD);
        start();
        // Setup acts on the first tick because its priority is the highest.
        assertEquals("Recording setup", currentTask());
        assertTrue(context.isReady());
        // food is wanted at the configured amount; roots are not wanted
        assertFalse(context.getInventorySetup().matchesInventory());
        client.inventory.removeIf(item -> item.getId() == ROOT);
        // One food held plus three more gives four, which meets the recorded amount once the root
        // is gone.
        hold(FOOD, FOOD, FOOD);
        assertTrue(context.getInventorySetup().matchesInventory());
        // the knife is wanted, and a later tick does not record again
        client.inventory.removeIf(item -> item.getId() == KNIFE);
        // Had this tick recorded anew, the setup would drop the knife and match again.
        tick();
        assertFalse(context.getInventorySetup().matchesInventory());
    }

    @Test
    void burnBrazierWalksToTheBrazierThenFeedsIt() throws Exception {
        status("Energy: 80%");
        // the brazier offers the actions that the task's hidden strings give
        client.objects.add(new GameObject(29314, "Burning brazier", EAST, 2, "", null));
        player.location = EAST.dy(-3);
        start();
        // Three tiles off, the task first walks to the brazier tile; one tile off, it interacts.
        assertEquals(List.of("walk to " + EAST), tick());
        player.location = EAST.dy(-1);
        assertEquals(List.of("interact null on object 29314"), tick());
        assertEquals("Burning at brazier", currentTask());
    }

    @Test
    void travelToShortcutLeavesThroughTheDoorWhenOutOfFood() throws Exception {
        set("bank", true);
        client.objects.add(new TileObject(DOOR, "Doors", ENTRANCE.dy(2), "Enter"));
        start();
        // Inside, with no interface showing and no food, the reachable door is entered.
        assertEquals(List.of("interact Enter on object " + DOOR), tick());
        // On plane 1 the door cannot be interacted with, so the task walks to ENTRANCE instead.
        client.objects.set(0, new TileObject(DOOR, "Doors", new WorldPoint(1630, 3965, 1), "Enter"));
        assertEquals(List.of("walk to " + ENTRANCE), tick());
        // with enough food it stays
        hold(FOOD);
        assertEquals(List.of(), tick());
    }

    @Test
    void lightBrazierWalksToTheSpotBeforeTheGame() throws Exception {
        status("The cold returns in: 1:05");
        player.location = EAST.dy(-5);
        start();
        // With a countdown on and the player five tiles off, the task walks to the brazier.
        assertEquals(List.of("walk to " + EAST), tick());
        // under 4 seconds left it goes on to lighting, which the hidden brazier name stops
        player.location = EAST.dy(-1);
        status("The cold returns in: 0:03");
        assertEquals(List.of(), tick());
    }

    @Test
    void fletchLogsUsesTheKnifeOnARootUntilThePointsCap() throws Exception {
        set("fletch", true);
        status("Energy: 80%");
        client.setWidgetText(SetupContext.GAME_WIDGET_GROUP, SetupContext.POINTS_CHILD, "Points<br>120");
        hold(KNIFE, ROOT);
        start();
        // A root used on the knife is the fletch action, acted on while the points are below the
        // cap.
        assertEquals(List.of("use item " + ROOT + " on item " + KNIFE), tick());
        assertEquals("Fletching Logs", currentTask());
        // a root brings 10 points when fletched: at 490 one root reaches the cap of 500
        client.setWidgetText(SetupContext.GAME_WIDGET_GROUP, SetupContext.POINTS_CHILD, "Points<br>490");
        assertEquals(List.of(), tick());
    }

    @Test
    void fixBrazierStopsBeforeTheBrazierWhenPausedOrFar() throws Exception {
        // its brazier's name is a hidden string that gives null: only the checks before it can run
        client.objects.add(new GameObject(29313, "Broken brazier", EAST, 2, "Fix"));
        status("The cold returns in: 1:05");
        start();
        FixBrazier fixBrazier = injector.getInstance(FixBrazier.class);
        // Paused makes run return false before any brazier lookup.
        assertFalse(fixBrazier.run());
        status("Energy: 80%");
        player.location = EAST.dy(-4);
        // Not paused but four tiles away also returns false before the lookup.
        assertFalse(fixBrazier.run());
    }

    @Test
    void chopRootsChopsWithTheSpecialUntilTheInventoryIsFull() throws Exception {
        set("specDaxe", true);
        status("Energy: 80%");
        client.objects.add(new TileObject(ROOTS_OBJECT, "Bruma roots", EAST.dy(-8), "Chop"));
        player.location = EAST.dy(-7);
        start();
        // With the special option on, full energy and the special off, the toggle comes before the
        // chop in the same tick.
        assertEquals(List.of("toggle special attack", "interact Chop on object " + ROOTS_OBJECT), tick());
        // while the player chops it holds, so that nothing below it runs
        player.animation = 2846;
        hold(ROOT);
        // A lower task would drop item 1935, so an empty action list shows the hold.
        client.inventory.add(new Item(1935, 1));
        assertEquals(List.of(), tick());
        assertEquals("Chopping roots", currentTask());
        player.animation = -1;
        // Idle again with roots below the limit, the latch stays set and it chops again.
        assertEquals(List.of("interact Chop on object " + ROOTS_OBJECT), tick());
        // a full inventory ends it
        client.inventory.removeIf(item -> item.getId() == 1935);
        // Filling all 28 slots with roots reaches the limit and clears the latch.
        while (client.inventory.size() < 28) {
            hold(ROOT);
        }
        assertEquals(List.of(), tick());
    }

    @Test
    void dodgeSnowfallStepsSouthPastTheSnowfall() throws Exception {
        start();
        snowfallOn(player.location);
        snowfallOn(player.location.dy(-1));
        // Both the player's tile and the one south of it carry snowfall, so the step goes two
        // tiles south.
        assertEquals(List.of("walk to " + player.location.dy(-2)), tick());
    }

    @Test
    void dropEmptyJugDropsTheJug() throws Exception {
        start();
        hold(1935);
        List<String> actions = tick();
        assertEquals(1, actions.size());
        // Only the item part is asserted, not the drop action's text.
        assertTrue(actions.get(0).endsWith(" on item 1935"), actions.get(0));
    }

    @Test
    void handleBankingWithdrawsTheMissingFood() throws Exception {
        set("bank", true);
        player.location = BANK.dy(1);
        hold(KNIFE, FOOD);
        client.bank.add(new Item(FOOD, 10));
        start();
        client.bankOpen = true;
        // The setup, recorded from a knife and one food, wants four food: three are withdrawn and
        // the count reads 4.
        assertEquals(List.of("withdraw 3 x item " + FOOD), tick());
        assertEquals(4, context.getFoodCount());
    }

    @Test
    void openBankOpensTheChestOrWalksToIt() throws Exception {
        set("bank", true);
        player.location = BANK.dy(5);
        client.objects.add(new TileObject(BANK_CHEST, "Bank chest", BANK, "Bank"));
        start();
        List<String> actions = tick();
        assertEquals(1, actions.size());
        // The chest is used first; the action text before it is not checked.
        assertTrue(actions.get(0).endsWith(" on object " + BANK_CHEST), actions.get(0));
        // it waits two ticks for the chest
        client.objects.clear();
        // Two idle ticks are the task's wait; the third walks, since the chest is gone.
        assertEquals(List.of(), tick());
        assertEquals(List.of(), tick());
        assertEquals(List.of("walk to " + BANK), tick());
    }

    @Test
    void enterAreaEntersThroughTheDoorWithTheSetupComplete() throws Exception {
        set("bank", true);
        set("foodAmount", 1);
        player.location = OUTSIDE;
        hold(FOOD);
        client.objects.add(new TileObject(DOOR, "Doors", ENTRANCE.dy(2), "Enter"));
        start();
        // The setup is complete with one food wanted and one held, so the door is used; its action
        // text is empty here.
        assertEquals(List.of("interact  on object " + DOOR), tick());
        // it waits two ticks for the door
        assertEquals(List.of(), tick());
        assertEquals(List.of(), tick());
        client.objects.clear();
        client.enterInputOpen = true;
        // An open input dialog is closed first, and with no door in sight the task walks to the
        // entrance.
        assertEquals(List.of("close dialog", "walk to " + ENTRANCE), tick());
    }

    @Test
    void dodgeBrazierStepsSouthOfTheBrazier() throws Exception {
        status("Energy: 80%");
        client.objects.add(new GameObject(29314, "Burning brazier", EAST, 2));
        client.objects.add(new TileObject(DodgeBrazierTask.DODGE_OBJECT_ID, "Blast", EAST.dy(2)));
        player.location = EAST.dy(-5);
        start();
        // The blast object two tiles north of the brazier sends the player to the tile just south
        // of it.
        assertEquals(List.of("walk to " + EAST.dy(-1)), tick());
        assertEquals("Dodging Brazier", currentTask());
    }

    @Test
    void eatFoodEatsAtTheConfiguredHitpoints() throws Exception {
        set("eatAt", 5);
        hold(FOOD);
        start();
        client.hitpoints = 6;
        // At 6 hitpoints nothing acts; at the configured 5 it eats; with no food left it stays
        // idle.
        assertEquals(List.of(), tick());
        client.hitpoints = 5;
        assertEquals(List.of("interact Eat on item " + FOOD), tick());
        client.inventory.clear();
        assertEquals(List.of(), tick());
    }

    @Test
    void bankingTasksStayIdleWithBankingOff() throws Exception {
        player.location = OUTSIDE;
        client.objects.add(new TileObject(DOOR, "Doors", ENTRANCE.dy(2), "Enter"));
        client.objects.add(new TileObject(BANK_CHEST, "Bank chest", BANK, "Bank"));
        client.enterInputOpen = true;
        start();
        client.bankOpen = true;
        // With banking off, no banking task acts, even outside with the door, the chest, an input
        // dialog and an open bank all present.
        assertEquals(List.of(), tick());
    }

    @Test
    void openBankOpensACrateFirstWhenAsked() throws Exception {
        set("bank", true);
        set("openCrates", true);
        player.location = BANK.dy(5);
        client.objects.add(new TileObject(BANK_CHEST, "Bank chest", BANK, "Bank"));
        start();
        hold(CRATE);
        // A held crate is opened before the chest.
        assertEquals(List.of("interact  on item " + CRATE), tick());
    }
}
