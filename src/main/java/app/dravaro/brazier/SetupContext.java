/*
 * Reads game state from the client for the tasks: the status and points widgets, the player's
 * position and animation, and the inventory. It also holds the state that tasks share between
 * ticks: the recorded inventory setup, and a busy mark that onFletch sets and the first idle game
 * tick clears. As a Guice singleton, one instance serves every task. Its tick handler runs only
 * while it is registered on the event bus.
 */
package app.dravaro.brazier;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.api.InventorySetup;
import gg.normetro.dravaro.SquireDravaroConfig;

import java.util.Arrays;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.runelite.api.Player;
import net.runelite.api.events.GameTick;
import net.runelite.api.widgets.Widget;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

/** The state of the game that the tasks and the overlay share. */
@Singleton
public class SetupContext {
    public static final int GAME_WIDGET_GROUP = 396;
    /**
     * The status child also decides whether the interface counts as showing at all.
     */
    public static final int STATUS_TEXT_CHILD = 21;
    public static final int POINTS_CHILD = 7;
    public static final int BRUMA_ROOT_ID = 20695;
    public static final int BRUMA_KINDLING_ID = 20696;
    private static final int IDLE_ANIMATION = -1;
    // the area lies north of the entrance door
    private static final int AREA_SOUTH_Y = 3965;
    /**
     * TIMER takes minutes and two-digit seconds at the end of the text; POINTS takes the trailing
     * digits.
     */
    private static final Pattern TIMER = Pattern.compile("(\\d+):(\\d{2})$");
    private static final Pattern POINTS = Pattern.compile("(\\d+)$");

    private final SquireDravaroConfig config;
    private InventorySetup inventorySetup;
    private boolean busy;

    @Inject
    public SetupContext(SquireDravaroConfig config) {
        this.config = config;
    }

    public BrazierSpot getBrazier() {
        return config.side();
    }

    /**
     * Same as getBrazier: the configured side, not the nearest spot, which getBrazierSpot gives.
     */
    public BrazierSpot getSpot() {
        return getBrazier();
    }

    /** The spot nearest the local player. */
    public BrazierSpot getBrazierSpot() {
        final Player local = Players.getLocal();
        // Picks the spot with the least distance to the player. orElseThrow cannot fire because
        // the enum has two values, and Stream.min keeps the first on a tie, which is EAST.
        return Arrays.stream(BrazierSpot.values())
                .min(Comparator.comparingInt(spot -> spot.getLocation().distanceTo(local)))
                .orElseThrow();
    }

    public boolean isInsideArea() {
        // Any tile north of y 3965 counts as inside, whatever its x or plane; y 3965 itself is
        // outside.
        return Players.getLocal().getWorldLocation().getWorldY() > AREA_SOUTH_Y;
    }

    private static Widget widget(int child) {
        return Static.getClient().getWidget(GAME_WIDGET_GROUP, child);
    }

    /** The pattern found in the widget's text, or null. */
    private static Matcher find(int child, Pattern pattern) {
        final Widget widget = widget(child);
        if (widget == null) {
            return null;
        }
        // find searches anywhere, but both patterns are anchored at the end, so only trailing text
        // counts; for example, "Points<br>120" gives 120.
        final Matcher matcher = pattern.matcher(widget.getText());
        return matcher.find() ? matcher : null;
    }

    /** The game's interface is showing. */
    public boolean isActive() {
        // Only the presence of the status child counts, not its text.
        return widget(STATUS_TEXT_CHILD) != null;
    }

    /** Seconds left before the next game (the status text ends in m:ss); 0 while a game is on. */
    public int getState() {
        final Matcher timer = find(STATUS_TEXT_CHILD, TIMER);
        // For example, "The cold returns in: 1:05" gives 1*60+5 = 65, while text with no trailing
        // timer, such as "Energy: 80%", gives 0.
        return timer == null ? 0 : Integer.parseInt(timer.group(1)) * 60 + Integer.parseInt(timer.group(2));
    }

    public boolean isPaused() {
        // A countdown reading 0:00 gives 0 and so counts as not paused.
        return getState() > 0;
    }

    public int getPoints() {
        final Matcher points = find(POINTS_CHILD, POINTS);
        // An absent widget or text without trailing digits reads as 0 points.
        return points == null ? 0 : Integer.parseInt(points.group(1));
    }

    public boolean isReady() {
        return inventorySetup != null;
    }

    public InventorySetup getInventorySetup() {
        return inventorySetup;
    }

    public void setInventorySetup(InventorySetup inventorySetup) {
        this.inventorySetup = inventorySetup;
    }

    public void onFletch() {
        // The mark makes ChopRootsTask stand down until a tick finds the player idle.
        busy = true;
    }

    public boolean isBusy() {
        return busy;
    }

    public void reset() {
        busy = false;
    }

    @Subscribe
    public void onGameTick(GameTick event) {
        // If the player is still idle at the next tick, the mark clears there, so it lasts only
        // while an animation is showing.
        if (busy && Players.getLocal().getAnimation() == IDLE_ANIMATION) {
            busy = false;
        }
    }

    /** How many roots and kindling the inventory can hold. */
    public int getResourceLimit() {
        // Free slots plus held roots and kindling. For example, 28 slots holding 2 roots, 1
        // kindling, a knife and food leave 23 free, so the limit is 26.
        return Inventory.getFreeSlots() + Inventory.getCount(BRUMA_ROOT_ID, BRUMA_KINDLING_ID);
    }

    public int getFoodCount() {
        return Inventory.getCount(config.foodId());
    }

    public boolean isBanking() {
        // Banking applies only with the option on and the player on or south of the area line.
        return config.bank() && !isInsideArea();
    }

    /** 1 on the way to the bank, 2 at the open bank, 3 on the way back with the setup complete. */
    public int getBankStep() {
        // Step 3 wins even with the bank open, once every recorded amount is held; with no setup
        // recorded, only 1 or 2 can occur.
        if (isReady() && inventorySetup.matchesInventory()) {
            return 3;
        }
        return Bank.isOpen() ? 2 : 1;
    }
}
