/*
 * Fixed brazier tiles, one east and one west, each a WorldPoint on plane 0; the two differ only in
 * x, seventeen tiles apart.
 */
package app.dravaro.brazier;

import net.runelite.api.coords.WorldPoint;

public enum BrazierSpot {
    EAST(new WorldPoint(1638, 3998, 0)),
    WEST(new WorldPoint(1621, 3998, 0));

    private final WorldPoint location;

    BrazierSpot(WorldPoint location) {
        this.location = location;
    }

    /** The brazier's tile. */
    public WorldPoint getLocation() {
        return location;
    }
}
