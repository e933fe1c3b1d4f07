// Stand-in for the game client's API (not the real client): only what this plug-in calls.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.function.Predicate;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public final class NPCs {
    private NPCs() {
    }

    /** The NPC nearest the point that the filter takes, or null. */
    public static NPC getNearest(WorldPoint to, Predicate<NPC> filter) {
        return Static.getClient().npcs.stream().filter(filter)
                .min(Comparator.comparingInt(n -> n.distanceTo(to))).orElse(null);
    }
}
