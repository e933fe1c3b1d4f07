// Stand-in for the game client's API (not the real client): only what this plug-in calls.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent {
    private final List<LayoutableRenderableEntity> children = new ArrayList<>();
    /** Insets: left, top, right, bottom. */
    private Rectangle border = new Rectangle();
    private Dimension preferredSize = new Dimension(129, 0);

    public void setBorder(Rectangle border) {
        this.border = border;
    }

    public void setPreferredSize(Dimension preferredSize) {
        this.preferredSize = preferredSize;
    }

    public List<LayoutableRenderableEntity> getChildren() {
        return children;
    }

    /** Draws the children a line each on a dark background; returns the panel's size. */
    public Dimension render(Graphics2D graphics) {
        int lineHeight = graphics.getFontMetrics().getHeight();
        Dimension size = new Dimension(preferredSize.width,
                Math.max(preferredSize.height, border.y + children.size() * lineHeight + border.height));
        // A fixed backdrop here; the real panel takes its color from setBackgroundColor.
        graphics.setColor(new Color(30, 30, 30, 200));
        graphics.fillRect(0, 0, size.width, size.height);
        int baseline = border.y + graphics.getFontMetrics().getAscent();
        for (LayoutableRenderableEntity child : children) {
            child.render(graphics, border.x, baseline, size.width - border.x - border.width);
            baseline += lineHeight;
        }
        return size;
    }
}
