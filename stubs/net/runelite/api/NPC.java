// Stand-in for the game client's API (not the real client): only what this plug-in calls.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Locatable;

public class NPC implements Locatable {
    private final int id;
    private final WorldPoint location;

    public NPC(int id, WorldPoint location) {
        this.id = id;
        this.location = location;
    }

    public int getId() {
        return id;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return location;
    }
}
