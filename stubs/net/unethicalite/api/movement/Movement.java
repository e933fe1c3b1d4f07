// Stand-in for the game client's API (not the real client): only what this plug-in calls.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public final class Movement {
    private Movement() {
    }

    public static void walk(WorldPoint destination) {
        setDestination(destination);
    }

    /**
     * Same as walk here; the real walkTo plans a path, while walk clicks one tile.
     */
    public static void walkTo(WorldPoint destination) {
        setDestination(destination);
    }

    public static void setDestination(WorldPoint destination) {
        Client client = Static.getClient();
        client.destination = destination;
        client.send("walk to " + destination);
    }

    /** False while the player is on the way to a destination. */
    public static boolean shouldWalk() {
        return Static.getClient().destination == null || !Players.getLocal().isMoving();
    }
}
