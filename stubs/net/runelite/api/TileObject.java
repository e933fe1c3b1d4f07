// Stand-in for the game client's API (not the real client): only what this plug-in calls.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Locatable;
import net.unethicalite.client.Static;

public class TileObject implements Locatable {
    private final int id;
    private final String name;
    private final WorldPoint location;
    private final List<String> actions;

    /** The actions may hold nulls, as the game's menus do. */
    public TileObject(int id, String name, WorldPoint location, String... actions) {
        this.id = id;
        this.name = name;
        this.location = location;
        this.actions = Arrays.asList(actions);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return location;
    }

    public int getWorldX() {
        return location.getWorldX();
    }

    public int getWorldY() {
        return location.getWorldY();
    }

    public boolean hasAction(String... actions) {
        return Arrays.stream(actions).anyMatch(this.actions::contains);
    }

    /**
     * Only records the action; no object or player state changes, unlike in the game.
     */
    public void interact(String action) {
        Static.getClient().send("interact " + action + " on object " + id);
    }
}
