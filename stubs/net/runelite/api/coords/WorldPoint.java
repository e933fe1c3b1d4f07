// Stand-in for the game client's API (not the real client): only what this plug-in calls.
package net.runelite.api.coords;

import java.util.Objects;

import net.runelite.api.Client;
import net.unethicalite.api.Locatable;

public final class WorldPoint {
    private final int x;
    private final int y;
    private final int plane;

    public WorldPoint(int x, int y, int plane) {
        this.x = x;
        this.y = y;
        this.plane = plane;
    }

    public static WorldPoint fromLocal(Client client, LocalPoint local) {
        return new WorldPoint(client.baseX + local.getX() / LocalPoint.TILE_SIZE,
                client.baseY + local.getY() / LocalPoint.TILE_SIZE, client.plane);
    }

    public int getWorldX() {
        return x;
    }

    public int getWorldY() {
        return y;
    }

    public int getPlane() {
        return plane;
    }

    public WorldPoint dy(int dy) {
        return new WorldPoint(x, y + dy, plane);
    }

    /** Tiles apart, diagonals counting as one; Integer.MAX_VALUE on another plane. */
    public int distanceTo(WorldPoint other) {
        if (other.plane != plane) {
            return Integer.MAX_VALUE;
        }
        return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
    }

    public int distanceTo(Locatable locatable) {
        return distanceTo(locatable.getWorldLocation());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof WorldPoint)) {
            return false;
        }
        WorldPoint other = (WorldPoint) o;
        return x == other.x && y == other.y && plane == other.plane;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y, plane);
    }

    @Override
    public String toString() {
        // This stub prints a point as "(x, y, plane)", unlike RuneLite's WorldPoint, whose
        // generated toString reads "WorldPoint(x=…, y=…, plane=…)", so logs and text built from it
        // differ.
        return "(" + x + ", " + y + ", " + plane + ")";
    }
}
