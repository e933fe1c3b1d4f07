/*
 * Checks that the plug-in's overlay grows when the player moves with banking on. It renders once
 * by the east brazier, moves the player to another tile, renders again and compares the two
 * returned panel sizes.
 */
package gg.normetro.dravaro.overlay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.dravaro.DravaroGameTest;

import java.awt.Dimension;
import java.awt.image.BufferedImage;

import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;

import org.junit.jupiter.api.Test;

class DravaroInfoBoxTest extends DravaroGameTest {
    private Dimension render() {
        // Assumes the first overlay registered is the plug-in's info box.
        OverlayPanel overlay = injector.getInstance(OverlayManager.class).getOverlays().get(0);
        return overlay.render(new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB).createGraphics());
    }

    @Test
    void showsTheTaskAndTwoMoreLinesWhileBanking() throws Exception {
        set("bank", true);
        start();
        Dimension inside = render();
        assertEquals(278, inside.width);
        // The client holds this same Player, so the next render sees the new tile.
        player.location = new WorldPoint(1635, 3950, 0);
        Dimension banking = render();
        assertTrue(banking.height > inside.height, banking + " " + inside);
    }
}
