// Stand-in for the game client's API (not the real client): only what this plug-in calls.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Locatable;

public class Player implements Locatable {
    public WorldPoint location;
    public boolean moving;
    /** -1 while idle. */
    public int animation = -1;

    public Player(WorldPoint location) {
        this.location = location;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return location;
    }

    public boolean isMoving() {
        return moving;
    }

    public int getAnimation() {
        return animation;
    }
}
