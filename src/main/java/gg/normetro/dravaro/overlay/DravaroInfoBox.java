/*
 * Text overlay that sits above the chatbox on the right, always on top. It shows a title, the
 * current task name from TaskManager and the SetupContext banking flag, and while banking it adds
 * the bank step and a food counter against the configured foodAmount. Its labels and layout
 * numbers live in two static arrays that the static initializer fills once, integers first,
 * because the string table is sized and indexed through them. Three helpers, each taking an
 * encoded text and a key text, produce the labels. render adds the panel rows on each call and
 * then hands drawing to OverlayPanel.
 */
package gg.normetro.dravaro.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.dravaro.SquireDravaro;
import gg.normetro.dravaro.SquireDravaroConfig;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;

import app.dravaro.brazier.SetupContext;

public class DravaroInfoBox extends OverlayPanel {
    /**
     * Eight label slots, reached only through intConstants indices. A slot filled by decryptDes or
     * decryptDigestKeyed holds null if that call threw.
     */
    private static String[] stringConstants;
    private static int[] intConstants;
    private final SquireDravaro plugin;
    private final SetupContext state;
    private final TaskManager taskManager;
    private final SquireDravaroConfig config;

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    // Numeric constants used for array indices, sizes and layout
    private static void initIntConstants() {
        // Index roles as used below: [0]=10 is the border on all four sides, and [2]+[3] gives a
        // preferred width of 278. [1]=0 is the zero height, the loop start and the title slot. [4]
        // to [10] are label slots 1 to 7, and [5]=2 also serves as the Cipher mode. [11]=8 is both
        // the label count and the DES key length.
        DravaroInfoBox.intConstants = new int[12];
        DravaroInfoBox.intConstants[0] = 10;
        DravaroInfoBox.intConstants[1] = 0;
        DravaroInfoBox.intConstants[2] = 258;
        DravaroInfoBox.intConstants[3] = 20;
        DravaroInfoBox.intConstants[4] = 1;
        DravaroInfoBox.intConstants[5] = 2;
        DravaroInfoBox.intConstants[6] = 3;
        DravaroInfoBox.intConstants[7] = 4;
        DravaroInfoBox.intConstants[8] = 5;
        DravaroInfoBox.intConstants[9] = 6;
        DravaroInfoBox.intConstants[10] = 7;
        DravaroInfoBox.intConstants[11] = 8;
    }

    // Decodes the overlay's label strings
    private static void initStringConstants() {
        (DravaroInfoBox.stringConstants = new String[DravaroInfoBox.intConstants[11]])[DravaroInfoBox.intConstants[1]] = decryptDes("", "");
        DravaroInfoBox.stringConstants[DravaroInfoBox.intConstants[4]] = decodeXor("", "");
        DravaroInfoBox.stringConstants[DravaroInfoBox.intConstants[5]] = decryptDigestKeyed("", "");
        DravaroInfoBox.stringConstants[DravaroInfoBox.intConstants[6]] = decodeXor("", "");
        DravaroInfoBox.stringConstants[DravaroInfoBox.intConstants[7]] = decryptDigestKeyed("", "");
        DravaroInfoBox.stringConstants[DravaroInfoBox.intConstants[8]] = decryptDes("", "");
        DravaroInfoBox.stringConstants[DravaroInfoBox.intConstants[9]] = decodeXor("", "");
        DravaroInfoBox.stringConstants[DravaroInfoBox.intConstants[10]] = decodeXor("", "");
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String decodeXor(String s, final String s2) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int i = DravaroInfoBox.intConstants[1];
        final char[] charArray2 = s.toCharArray();
        final int length = charArray2.length;
        int index = DravaroInfoBox.intConstants[1];
        while (isLessThan(index, length)) {
            sb.append((char)(charArray2[index] ^ charArray[i % charArray.length]));
            "".length();
            ++i;
            ++index;
            "".length();
            if ("   ".length() < "  ".length()) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    @Override
    public Dimension render(final Graphics2D graphics2D) {
        // Returning null draws nothing and adds no rows for this frame.
        if (this.plugin.isPaintDisabled()) {
            return null;
        }
        this.panelComponent.setBorder(new Rectangle(DravaroInfoBox.intConstants[0], DravaroInfoBox.intConstants[0], DravaroInfoBox.intConstants[0], DravaroInfoBox.intConstants[0]));
        this.panelComponent.getChildren().add(TitleComponent.builder().color(ColorScheme.BRAND_ORANGE).text(DravaroInfoBox.stringConstants[DravaroInfoBox.intConstants[1]]).build());
        this.panelComponent.setPreferredSize(new Dimension(DravaroInfoBox.intConstants[2] + DravaroInfoBox.intConstants[3], DravaroInfoBox.intConstants[1]));
        this.panelComponent.getChildren().add(LineComponent.builder().left(DravaroInfoBox.stringConstants[DravaroInfoBox.intConstants[4]]).right(DravaroInfoBox.stringConstants[DravaroInfoBox.intConstants[5]]).build());
        this.panelComponent.getChildren().add(LineComponent.builder().left(DravaroInfoBox.stringConstants[DravaroInfoBox.intConstants[6]]).right(this.taskManager.getCurrentTask()).build());
        this.panelComponent.getChildren().add(LineComponent.builder().left(DravaroInfoBox.stringConstants[DravaroInfoBox.intConstants[7]]).right(String.valueOf(this.state.isBanking())).build());
        // The bank step and food rows appear only while banking. The food row passes pattern slot
        // 7 two arguments, food count then foodAmount, so that pattern must consume both in that
        // order.
        if (this.state.isBanking()) {
            this.panelComponent.getChildren().add(LineComponent.builder().left(DravaroInfoBox.stringConstants[DravaroInfoBox.intConstants[8]]).right(String.valueOf(this.state.getBankStep())).build());
            this.panelComponent.getChildren().add(LineComponent.builder().left(DravaroInfoBox.stringConstants[DravaroInfoBox.intConstants[9]]).right(String.format(DravaroInfoBox.stringConstants[DravaroInfoBox.intConstants[10]], this.state.getFoodCount(), this.config.foodAmount())).build());
        }
        return super.render(graphics2D);
    }

    // Base64-decodes and DES-decrypts the input with a key derived from the digest of the second argument
    private static String decryptDes(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), DravaroInfoBox.intConstants[11]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(DravaroInfoBox.intConstants[5], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Base64-decodes and decrypts the input with the full digest of the second argument as key
    private static String decryptDigestKeyed(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(DravaroInfoBox.intConstants[5], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * The task manager reference is read from the plugin once here rather than on each render.
     * Position, layer and priority are fixed at construction.
     */
    @Inject
    public DravaroInfoBox(final SquireDravaro plugin, final SquireDravaroConfig config, final SetupContext state) {
        this.plugin = plugin;
        this.config = config;
        this.taskManager = plugin.getManager();
        this.state = state;
        this.setPosition(OverlayPosition.ABOVE_CHATBOX_RIGHT);
        this.setLayer(OverlayLayer.ALWAYS_ON_TOP);
        this.setPriority(OverlayPriority.MED);
    }

    static {
        initIntConstants();
        initStringConstants();
    }
}
