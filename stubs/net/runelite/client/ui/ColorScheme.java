// Stand-in for the game client's API (not the real client): only what this plug-in calls.
package net.runelite.client.ui;

import java.awt.Color;

public final class ColorScheme {
    public static final Color BRAND_ORANGE = new Color(230, 126, 34);

    private ColorScheme() {
    }
}
