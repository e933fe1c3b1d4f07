// Stand-in for the game client's API (not the real client): only what this plug-in calls.
// The game itself lives here as a small in-memory game that the start and the tests fill.
package net.runelite.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;

/**
 * Unlike RuneLite's Client, an interface over the running game, this is a class whose public
 * fields tests fill directly; send prints and records each action.
 */
public class Client {
    public Player localPlayer;
    public final List<TileObject> objects = new ArrayList<>();
    public final List<NPC> npcs = new ArrayList<>();
    public final List<GraphicsObject> graphicsObjects = new ArrayList<>();
    public final List<Item> inventory = new ArrayList<>();
    public final List<Item> bank = new ArrayList<>();
    public final Map<Integer, String> widgetTexts = new HashMap<>();
    /** Every action that the plug-in sent the game, in order. */
    public final List<String> actions = new ArrayList<>();
    public boolean bankOpen;
    public boolean enterInputOpen;
    public boolean specialAttackEnabled;
    public int specialAttackEnergy = 100;
    public int hitpoints = 10;
    public WorldPoint destination;
    /** The scene's south-west tile, which local points count from. */
    public int baseX;
    public int baseY;
    public int plane;

    public Player getLocalPlayer() {
        return localPlayer;
    }

    public List<GraphicsObject> getGraphicsObjects() {
        return graphicsObjects;
    }

    /** The widget showing a text, or null when the game shows none there. */
    public Widget getWidget(int groupId, int childId) {
        String text = widgetTexts.get(groupId << 16 | childId);
        return text == null ? null : new Widget(text);
    }

    public void setWidgetText(int groupId, int childId, String text) {
        widgetTexts.put(groupId << 16 | childId, text);
    }

    public int getBoostedSkillLevel(Skill skill) {
        // Gives hitpoints for every skill; RuneLite keeps a boosted level per skill.
        return hitpoints;
    }

    /** Special attack energy in percent. */
    public int getSpecialAttackEnergy() {
        return specialAttackEnergy;
    }

    public boolean isSpecialAttackEnabled() {
        return specialAttackEnabled;
    }

    public void toggleSpecialAttack() {
        specialAttackEnabled = !specialAttackEnabled;
        send("toggle special attack");
    }

    /** Sends one action to the game: printed as a line and kept in {@link #actions}. */
    public void send(String action) {
        actions.add(action);
        System.out.println("  -> " + action);
    }
}
