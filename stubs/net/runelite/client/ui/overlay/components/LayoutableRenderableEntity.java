// Stand-in for the game client's API (not the real client): only what this plug-in calls.
package net.runelite.client.ui.overlay.components;

import java.awt.Graphics2D;

/** One line of a panel. */
public interface LayoutableRenderableEntity {
    /**
     * RuneLite's version takes only the graphics and returns a Dimension.
     */
    void render(Graphics2D graphics, int x, int baseline, int width);
}
