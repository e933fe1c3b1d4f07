// Stand-in for the game client's API (not the real client): only what this plug-in calls.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;

public class LineComponent implements LayoutableRenderableEntity {
    private final String left;
    private final String right;

    private LineComponent(String left, String right) {
        this.left = left;
        this.right = right;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Left text at the left edge, right text at the right edge; a null text draws nothing. */
    @Override
    public void render(Graphics2D graphics, int x, int baseline, int width) {
        // Always white; RuneLite's LineComponent takes left and right colours.
        graphics.setColor(Color.WHITE);
        if (left != null) {
            graphics.drawString(left, x, baseline);
        }
        if (right != null) {
            graphics.drawString(right, x + width - graphics.getFontMetrics().stringWidth(right), baseline);
        }
    }

    public static class Builder {
        private String left;
        private String right;

        public Builder left(String left) {
            this.left = left;
            return this;
        }

        public Builder right(String right) {
            this.right = right;
            return this;
        }

        public LineComponent build() {
            return new LineComponent(left, right);
        }
    }
}
