// Stand-in for the game client's API (not the real client): only what this plug-in calls.
package net.unethicalite.api.movement;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;

public final class Reachable {
    private Reachable() {
    }

    /** The stand-in game has no walls: what stands on the player's plane is in reach. */
    public static boolean isInteractable(TileObject object) {
        return object.getWorldLocation().getPlane() == Players.getLocal().getWorldLocation().getPlane();
    }
}
