// Stand-in for the game client's API (not the real client): only what this plug-in calls.
package net.runelite.api.coords;

/** A point in the loaded scene, in TILE_SIZE units a tile. */
public class LocalPoint {
    public static final int TILE_SIZE = 128;

    private final int x;
    private final int y;

    public LocalPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
