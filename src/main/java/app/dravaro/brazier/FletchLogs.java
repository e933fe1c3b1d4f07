/*
 * Uses item id 20695 on item id 946 when config.fletch() is on and the SetupContext is ready, not
 * paused and not busy, then reports it to the context through onFletch. Before acting, run checks
 * a points target, a resource limit, the distance to the brazier spot, and whether animation 1248
 * is playing. That animation check uses a cooldown counter shared with the chat listener. The
 * listener zeroes the counter when a message contains either of two decoded phrases.
 */
package app.dravaro.brazier;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dravaro.SquireDravaroConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Fletching Logs", priority = 1, blocking = true, register = true)
public class FletchLogs extends Task {
    private final SetupContext state;
    private final SquireDravaroConfig config;
    private int cooldown;
    /**
     * Holds intConstants[8] = 1248, assigned in the static block after the table exists.
     */
    private static final int FLETCHING_ANIMATION;

    @Inject
    public FletchLogs(SetupContext ctx, SquireDravaroConfig config) {
        this.state = ctx;
        this.config = config;
    }

    @Subscribe
    public void onChatMessage(ChatMessage message) {
        String msg = message.getMessage();
        if (!msg.contains(stringConstants[intConstants[0]]) && !msg.contains(stringConstants[intConstants[1]])) {
            return;
        }
        // With the counter at zero, the next animating run waits once (0 passes the >= 0 check)
        // before the one after acts.
        cooldown = intConstants[0];
    }

    public boolean run() {
        if (!state.isReady()) {
            return intConstants[0] != 0;
        }
        if (state.isPaused()) {
            return intConstants[0] != 0;
        }
        if (state.isBusy()) {
            return intConstants[0] != 0;
        }

        int rootCount = Inventory.getCount(intConstants[2]);

        if (config.fletch()) {
            // Each held item 20695 counts as 10 points toward the 500 target: with 20 held the
            // cutoff is 500 - 200 = 300, so having 300 points already skips fletching.
            if (isAtLeast(state.getPoints(), intConstants[3] - (rootCount * intConstants[4]))) {
                return intConstants[0] != 0;
            }

            // Counts both item ids 20696 and 20695 against the context's resource limit; a total
            // above the limit skips the run.
            if (isGreater(Inventory.getCount(intConstants[5]) + rootCount, state.getResourceLimit())) {
                return intConstants[0] != 0;
            }

            Player local = Players.getLocal();
            // Skips only when the player is more than 2 tiles from the spot and standing still; a
            // moving player may still fletch.
            if (isGreater(state.getBrazierSpot().getLocation().distanceTo(local), intConstants[6]) && !local.isMoving()) {
                return intConstants[0] != 0;
            }

            Item root = Inventory.getFirst(intConstants[2]);
            Item knife = Inventory.getFirst(intConstants[7]);
            if (!isNotNull(root) || isNull(knife)) {
                return intConstants[0] != 0;
            }

            if (isEqual(Players.getLocal().getAnimation(), FLETCHING_ANIMATION)) {
                // Post-decrement: after cooldown is set to 2, animating runs see 2, 1 and 0 and
                // return false, and the fourth sees -1 and acts.
                if (isNonNegative(cooldown--)) {
                    return intConstants[0] != 0;
                }
            }

            root.useOn(knife);
            // Resets the wait to intConstants[6] = 2 after each use.
            cooldown = intConstants[6];
            state.onFletch();
            return intConstants[1] != 0;
        }

        return intConstants[0] != 0;
    }

    private static boolean isNull(Object a) {
        return a == null;
    }

    private static boolean isAtLeast(int i, int i2) {
        return i >= i2;
    }

    private static boolean isNotNull(Object a) {
        return a != null;
    }

    private static boolean isGreater(int i, int i2) {
        return i > i2;
    }

    private static boolean isEqual(int i, int i2) {
        return i == i2;
    }

    private static boolean isNonNegative(int i) {
        return i >= 0;
    }

    // Base64-decodes the text and XORs it with the repeating key
    private static String decodeXor(String msg, String key) {
        msg = new String(Base64.getDecoder().decode(msg.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyCharIndex = intConstants[0];
        for (char c : msg.toCharArray()) {
            decoded.append((char) (c ^ keyChars[keyCharIndex++ % keyChars.length]));
            "".length();
        }
        return String.valueOf(decoded);
    }

    private static int[] intConstants;
    private static String[] stringConstants;

    static {
        initIntConstants();
        initStringConstants();
        // Must follow initIntConstants because it reads index 8.
        FLETCHING_ANIMATION = intConstants[8];
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[6]];
        stringConstants[intConstants[0]] = decodeXor("", "");
        stringConstants[intConstants[1]] = decodeXor("", "");
    }

    private static void initIntConstants() {
        intConstants = new int[9];
        // The left side is 209 ^ 141 = 92 and the right side is 92 ^ -1 = ~92, so the result is 0.
        intConstants[0] = (182 + 3 - 182 + 206 ^ 81 + 88 - 31 + 3) & (0x70 ^ 0x40 ^ (0xf3 ^ 0x9f) ^ -" ".length());
        intConstants[1] = " ".length();
        intConstants[2] = ~0xc20 & 0x5cf7;
        intConstants[3] = ~0x2e09 & 0x2ffd;
        intConstants[4] = 0x5e ^ 0x16 ^ (0x35 ^ 0x77);
        intConstants[5] = ~0x520 & 0x55f8;
        intConstants[6] = "  ".length();
        intConstants[7] = -(~0x3300 & 0x3745) & (~0x4809 & 0x4fff);
        intConstants[8] = ~0x5015 & 0x54f5;
    }
}
