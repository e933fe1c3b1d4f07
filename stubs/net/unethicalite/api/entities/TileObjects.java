// Stand-in for the game client's API (not the real client): only what this plug-in calls.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.function.Predicate;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public final class TileObjects {
    private TileObjects() {
    }

    /** The object nearest the point that the filter takes, or null. */
    public static TileObject getNearest(WorldPoint to, Predicate<TileObject> filter) {
        return Static.getClient().objects.stream().filter(filter)
                .min(Comparator.comparingInt(o -> o.distanceTo(to))).orElse(null);
    }

    /** The object with one of the ids nearest the local player, or null. */
    public static TileObject getNearest(int... ids) {
        return getNearest(Players.getLocal().getWorldLocation(),
                o -> Arrays.stream(ids).anyMatch(id -> id == o.getId()));
    }
}
