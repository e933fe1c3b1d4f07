/*
 * Clicks a brazier object near the stored brazier spot when the shared SetupContext reports ready,
 * not paused and not busy. run first checks the player's distance to that spot. It then searches
 * tile objects nearest the spot with a filter on name, distance and offered action, interacts with
 * the match and sleeps. A chat listener calls sleep when a message holds either of two decoded
 * phrases. The numbers and strings that run and the listener use come from two static tables built
 * once in the static initializer, integers first.
 */
package app.dravaro.brazier;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dravaro.SquireDravaroConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Locale;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Fixing brazier", priority = 2, blocking = true, register = true)
public class FixBrazier extends Task {
    private final SetupContext state;
    private final SquireDravaroConfig config;

    @Inject
    public FixBrazier(SetupContext ctx, SquireDravaroConfig config) {
        this.state = ctx;
        this.config = config;
    }

    @Subscribe
    public void onChatMessage(ChatMessage message) {
        String msg = message.getMessage();
        // Reads stringConstants[1] and [2]; a message containing neither is ignored.
        if (!msg.contains(stringConstants[intConstants[3]]) && !msg.contains(stringConstants[intConstants[2]])) {
            return;
        }
        // intConstants[0] is 0, so this passes zero to sleep.
        sleep(intConstants[0]);
    }

    public boolean run() {
        if (!state.isReady()) {
            // Each early exit returns false because intConstants[0] is 0; only the path that ends
            // in an interaction returns true.
            return intConstants[0] != 0;
        }
        if (state.isPaused()) {
            return intConstants[0] != 0;
        }
        if (state.isBusy()) {
            return intConstants[0] != 0;
        }

        BrazierSpot closest = state.getBrazierSpot();

        //too far from brazier
        Player player = Players.getLocal();
        // intConstants[1] is 3: a player four or more tiles from the spot skips this run, and
        // three or fewer continues.
        if (isGreater(closest.getLocation().distanceTo(player), intConstants[1])) {
            return intConstants[0] != 0;
        }

        // Accepts an object only if its root-locale lowercased name contains stringConstants[3],
        // it lies within 3 tiles of the spot, and it offers action stringConstants[4]. A null name
        // is rejected before toLowerCase could throw.
        Predicate<TileObject> filter = object -> {
            //is the correct brazier
            if (isNull(object.getName())) return intConstants[0] != 0;
            if (!object.getName().toLowerCase(Locale.ROOT).contains(stringConstants[intConstants[1]]))
                return intConstants[0] != 0;
            if (!isAtMost(closest.getLocation().distanceTo(object), intConstants[1])) return intConstants[0] != 0;
            return object.hasAction(stringConstants[intConstants[4]]);
        };

        TileObject brazier = TileObjects.getNearest(closest.getLocation(), filter);
        if (isNull(brazier)) {
            return intConstants[0] != 0;
        }

        // Uses action stringConstants[0], then sleeps with 2 and returns true, since
        // intConstants[3] is 1.
        brazier.interact(stringConstants[intConstants[0]]);
        sleep(intConstants[2]);
        return intConstants[3] != 0;
    }

    private static boolean isAtMost(int i, int i2) {
        return i <= i2;
    }

    private static boolean isGreater(int i, int i2) {
        return i > i2;
    }

    private static boolean isNull(Object a) {
        return a == null;
    }

    // Decodes an encrypted string constant with a DES key cut from the key's digest
    private static String decryptDesKeyedByDigestTruncated(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Decodes an encrypted string constant with the full digest of the key as cipher key
    private static String decryptWithDigestKey(String encoded, String key) {
        try {
            // Unlike the DES variant, the whole digest becomes the key, so the key length is
            // whatever the digest algorithm yields.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static int[] intConstants;
    private static String[] stringConstants;

    static {
        initIntConstants();
        initStringConstants();
    }

    private static void initStringConstants() {
        // Five slots (intConstants[5] = 5): slot 0 comes from the DES decoder, slot 2 from the XOR
        // decoder, and slots 1, 3 and 4 from the full-digest decoder.
        stringConstants = new String[intConstants[5]];
        stringConstants[intConstants[0]] = decryptDesKeyedByDigestTruncated("", "");
        stringConstants[intConstants[3]] = decryptWithDigestKey("", "");
        stringConstants[intConstants[2]] = decodeXor("", "");
        stringConstants[intConstants[1]] = decryptWithDigestKey("", "");
        stringConstants[intConstants[4]] = decryptWithDigestKey("", "");
    }

    private static void initIntConstants() {
        intConstants = new int[7];
        // 3 ^ -1 is ~3, so 3 & ~3 = 0.
        intConstants[0] = "   ".length() & ("   ".length() ^ -" ".length());
        intConstants[1] = "   ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = " ".length();
        intConstants[4] = 0x4c ^ 0x48;
        intConstants[5] = 0x1b ^ 0x1e;
        intConstants[6] = 0x9a ^ 0x92;
    }

    // Base64-decodes the text and XORs it with the repeating key
    private static String decodeXor(String msg, String key) {
        msg = new String(Base64.getDecoder().decode(msg.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyCharIndex = intConstants[0];
        for (char c : msg.toCharArray()) {
            // The key index wraps by modulo, so with a three-char key the message chars pair with
            // key chars 0, 1, 2, 0, 1 and so on.
            decoded.append((char) (c ^ keyChars[keyCharIndex++ % keyChars.length]));
            "".length();
        }
        return String.valueOf(decoded);
    }
}
