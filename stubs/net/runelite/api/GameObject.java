// Stand-in for the game client's API (not the real client): only what this plug-in calls.
package net.runelite.api;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

/**
 * Square only; RuneLite objects have separate x and y sizes.
 */
public class GameObject extends TileObject {
    private final int size;

    /** An object of size x size tiles whose south-west tile is the location. */
    public GameObject(int id, String name, WorldPoint location, int size, String... actions) {
        super(id, name, location, actions);
        this.size = size;
    }

    public WorldArea getWorldArea() {
        return new WorldArea(getWorldLocation(), size, size);
    }
}
