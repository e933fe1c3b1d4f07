// Stand-in for the game client's API (not the real client): only what this plug-in calls.
package net.runelite.api.coords;

public class WorldArea {
    private final WorldPoint southWest;
    private final int width;
    private final int height;

    public WorldArea(WorldPoint southWest, int width, int height) {
        this.southWest = southWest;
        this.width = width;
        this.height = height;
    }

    /** The point is next to the area's side: not inside it, nor diagonally off a corner. */
    public boolean isInMeleeDistance(WorldPoint point) {
        if (point.getPlane() != southWest.getPlane()) {
            return false;
        }
        int x = point.getWorldX() - southWest.getWorldX();
        int y = point.getWorldY() - southWest.getWorldY();
        boolean alongX = x >= 0 && x < width;
        boolean alongY = y >= 0 && y < height;
        return alongX && (y == -1 || y == height) || alongY && (x == -1 || x == width);
    }
}
