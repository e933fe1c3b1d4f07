/*
 * Builds a small in-memory game for plug-in tests and drives the plug-in through it. Each test
 * instance gets its own stub client, with the player one tile below the east brazier's point in y,
 * and its own settings store. Subclasses fill both, then call start, which hands them to
 * ExampleClient.startPlugin and posts one tick. The injector stays null until start, so plugin and
 * tick fail if called earlier.
 */
package gg.normetro.dravaro;

import app.dravaro.brazier.BrazierSpot;
import app.dravaro.brazier.SetupContext;

import com.google.inject.Injector;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.GraphicsObject;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.ExampleClient;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;

/** A small game by the east brazier, with SquireDravaro started on it as the client starts it. */
public abstract class DravaroGameTest {
    protected static final WorldPoint EAST = BrazierSpot.EAST.getLocation();
    protected static final int ROOT = 20695;
    protected static final int KINDLING = 20696;
    protected static final int KNIFE = 946;
    protected static final int FOOD = 6685;

    protected final Client client = new Client();
    protected final Player player = new Player(EAST.dy(-1));
    protected final ConfigManager configManager = new ConfigManager();
    protected Injector injector;
    protected SetupContext context;

    protected DravaroGameTest() {
        // The client hands out this same Player object, so a test that changes player.location
        // moves the player in the game.
        client.localPlayer = player;
    }

    protected void set(String key, Object value) {
        // Kept under squirewintertodt.key with the value turned into a string; the plug-in's
        // settings proxy finds it only if the plug-in's group is squirewintertodt.
        configManager.setConfiguration("squirewintertodt", key, value);
    }

    protected void hold(int... ids) {
        for (int id : ids) {
            // Each id becomes its own one-item slot, so hold(ROOT, ROOT) adds two slots rather
            // than one of quantity 2.
            client.inventory.add(new Item(id, 1));
        }
    }

    /** Snowfall (graphics object 502) on the tile. */
    protected void snowfallOn(WorldPoint tile) {
        // Uses absolute world coordinates times TILE_SIZE, so WorldPoint.fromLocal maps it back to
        // the same tile only while client.baseX and baseY stay 0: x 1630 gives 208640, and 0 +
        // 208640 / 128 is 1630 again.
        client.graphicsObjects.add(new GraphicsObject(502, new LocalPoint(
                tile.getWorldX() * LocalPoint.TILE_SIZE, tile.getWorldY() * LocalPoint.TILE_SIZE)));
    }

    /** The game's status text; null hides the game's interface. */
    protected void status(String text) {
        client.setWidgetText(SetupContext.GAME_WIDGET_GROUP, SetupContext.STATUS_TEXT_CHILD, text);
    }

    /** Starts the plug-in and runs the first tick, which records the inventory setup. */
    protected void start() throws Exception {
        injector = ExampleClient.startPlugin(client, configManager);
        context = injector.getInstance(SetupContext.class);
        tick();
    }

    protected SquireDravaro plugin() {
        return injector.getInstance(SquireDravaro.class);
    }

    /** Posts one game tick; returns the actions sent during it. */
    protected List<String> tick() {
        int before = client.actions.size();
        injector.getInstance(EventBus.class).post(new GameTick());
        // Copied because subList is only a view of client.actions, and later sends would
        // invalidate it.
        return new ArrayList<>(client.actions.subList(before, client.actions.size()));
    }
}
