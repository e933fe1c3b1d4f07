// Stand-in for the game client's API (not the real client): only what this plug-in calls.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

import net.runelite.client.ui.overlay.components.PanelComponent;

public abstract class OverlayPanel {
    protected final PanelComponent panelComponent = new PanelComponent();
    /**
     * Only stored; nothing here reads them, where RuneLite's renderer places and orders overlays
     * by them.
     */
    private OverlayPosition position;
    private OverlayLayer layer;
    private OverlayPriority priority;

    public void setPosition(OverlayPosition position) {
        this.position = position;
    }

    public void setLayer(OverlayLayer layer) {
        this.layer = layer;
    }

    public void setPriority(OverlayPriority priority) {
        this.priority = priority;
    }

    /** Draws the panel's children, then clears them for the next frame. */
    public Dimension render(Graphics2D graphics) {
        Dimension size = panelComponent.render(graphics);
        panelComponent.getChildren().clear();
        return size;
    }
}
