// Stand-in for the game client's API (not the real client): only what this plug-in calls.
package net.unethicalite.api;

import net.runelite.api.coords.WorldPoint;

public interface Locatable {
    WorldPoint getWorldLocation();

    default int distanceTo(WorldPoint point) {
        return getWorldLocation().distanceTo(point);
    }
}
