/*
 * Runs one step of a task on each call to run: it reads the shared SetupContext, walks the local
 * player back to the context's BrazierSpot once the context state reaches 4, and otherwise looks
 * for an NPC with id BRAZIER_NPC_ID near the spot before interacting with a matching scene object.
 * Object names, actions and chat text come from lookupStrings, filled once by the static
 * initializer. idleCount persists between calls and triggers a context reset after repeated
 * misses.
 */
package app.dravaro.brazier;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dravaro.SquireDravaroConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Lighting Brazier", priority = 2, blocking = true, register = true)
public class LightBrazierTask extends Task {

    private static String[] lookupStrings;
    /**
     * Small ints read by index across the class; after initConstants it holds 0, 4, 1, 3, 8, 10,
     * 2, 7371, 5 at indexes 0 to 8.
     */
    private static int[] constants;

    static {
        // initConstants must run first because initStrings sizes and indexes lookupStrings through
        // constants. This block also precedes BRAZIER_NPC_ID in source order, so that field reads
        // a filled table.
        initConstants();
        initStrings();
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isNonNull(Object object) {
        return object != null;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isEqual(int i, int o) {
        return i == o;
    }

    private static boolean isGreater(int i, int o) {
        return i > o;
    }

    private static boolean isLess(int i, int o) {
        return i < o;
    }

    private static boolean isGreaterOrEqual(int i, int o) {
        return i >= o;
    }

    private static boolean isLessOrEqual(int i, int o) {
        return i <= o;
    }

    private static boolean isNonZero(int i) {
        // 0 & 63 is 0, so this is true for any nonzero value.
        return i != (0 & 63);
    }

    private static void initConstants() {
        constants = new int[9];
        constants[0] = 0;
        constants[1] = 4;
        // 4 >>> 3 is 0 and 75 >>> 6 is 1, so this slot holds 1, the value standing for true in the
        // ternaries below.
        constants[2] = (4 >>> 3) + (75 >>> 6);
        constants[3] = 3;
        constants[4] = 8;
        constants[5] = 10;
        constants[6] = 2;
        constants[7] = 7371;
        constants[8] = 5;
    }

    private static void initStrings() {
        // constants[8] is 5, and the assignments below fill indexes 0, 1, 2, 3 and 4 once each.
        lookupStrings = new String[constants[8]];

        lookupStrings[constants[0]] = decodeXor("", "");
        lookupStrings[constants[2]] = decryptDes("", "");
        lookupStrings[constants[6]] = decodeXor("", "");
        lookupStrings[constants[3]] = decryptDes("", "");
        lookupStrings[constants[1]] = decryptAes("", "");
    }

    private static String decryptDes(String s, String key) {
        try {
            // The key is the digest cut to constants[4], eight bytes, the key length DES takes.
            javax.crypto.spec.SecretKeySpec secretKey = new javax.crypto.spec.SecretKeySpec(java.util.Arrays.copyOf(
                    java.security.MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
                    constants[4]),
                    "DES");
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES");
            // constants[6] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[6], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptAes(String s, String key) {
        try {
            javax.crypto.spec.SecretKeySpec secretKey = new javax.crypto.spec.SecretKeySpec(
                    java.security.MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
                    "");
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("");
            cipher.init(constants[6], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decodeXor(String s, String key) {
        String decoded = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keychars = key.toCharArray();
        int j = 0;
        for (char c : decoded.toCharArray()) {
            // The key repeats cyclically: with a three-char key, decoded chars 0, 1, 2, 3 use key
            // chars 0, 1, 2, 0.
            sb.append((char) (c ^ keychars[j++ % keychars.length]));
        }
        return String.valueOf(sb);
    }

    public static final int BRAZIER_NPC_ID = constants[7];
    private final SetupContext context;
    /**
     * Counts calls that found no NPC with BRAZIER_NPC_ID near the spot; cleared on a usable object
     * or a reset.
     */
    private int idleCount = constants[0];
    private final SquireDravaroConfig config;

    public boolean run() {
        // An inactive context ends the call with false, since (0 & 1) != (0 & 1) is always false.
        if (isZero(context.isActive() ? constants[2] : constants[0])) {
            return ((constants[0]) & 1) != (constants[0] & constants[2]);
        }

        BrazierSpot spot = context.getSpot();

        Player local = Players.getLocal();
        // From state 4 up, the call only handles movement: true while the context is busy, a walk
        // when the player is idle and 3 or more tiles away, otherwise false.
        if (isGreaterOrEqual(context.getState(), constants[1])) {
            if (isNonZero(context.isBusy() ? constants[2] : constants[0])) {
                return constants[2] != (0 >>> 1);
            }

            // Don't spam walking to spot if we are already walking to it
            if (isZero(local.isMoving() ? constants[2] : constants[0]) && !isLess(spot.getLocation().distanceTo(local), constants[3])) {
                Movement.walk(spot.getLocation());
                return constants[2] != constants[0];
            } else {
                return constants[0] != (0 >>> 1);
            }
        }

        // More than 3 tiles from the spot, the call returns false without acting.
        if (isGreater(spot.getLocation().distanceTo(local), constants[3])) {
            return ((constants[0]) & 1) != (constants[0] & constants[2]);
        }

        // The filter maps its condition to 1 or 0 and compares against 0, so it accepts exactly
        // NPCs with id BRAZIER_NPC_ID within 10 tiles of the spot.
        if (isNull(NPCs.getNearest(spot.getLocation(),
                x -> ((isEqual(x.getId(), BRAZIER_NPC_ID)
                        && isLessOrEqual(x.distanceTo(spot.getLocation()), constants[5])
                        ? constants[2]
                        : constants[0]) & 1) != (constants[0] & constants[2])))) {
            // The reset needs idleCount above 8, so it happens on the call after the ninth counted
            // miss.
            if (isGreater(idleCount, constants[4])) {
                context.reset();
                idleCount = constants[0];
                return ((constants[0]) & 1) != (constants[0] & constants[2]);
            }

            if (isLess(spot.getLocation().distanceTo(Players.getLocal()), constants[5])) {
                // Increase idle count so repeated failures can be detected
                idleCount += constants[2];
            }

            return ((constants[0]) & 1) != (constants[0] & constants[2]);
        }

        // Accepts an object only if its name, lowercased with Locale.ROOT, contains
        // lookupStrings[3], it offers the action lookupStrings[4], and it lies within 3 tiles of
        // the spot; a null name is rejected before toLowerCase runs.
        TileObject nearest = TileObjects.getNearest(spot.getLocation(), x -> ((isNonNull(x.getName())
                && isNonZero(x.getName().toLowerCase(Locale.ROOT).contains(lookupStrings[constants[3]])
                        ? constants[2]
                        : constants[0])
                && x.hasAction(new String[] { lookupStrings[constants[1]] })
                && isLessOrEqual(spot.getLocation().distanceTo(x), constants[3])
                ? constants[2]
                : constants[0]) & 1) != (constants[0] & constants[2]));

        if (isNull(nearest)) {
            return ((constants[0]) & 1) != (constants[0] & constants[2]);
        }

        idleCount = constants[0];

        // Interacts using the action in lookupStrings[0], then sleeps constants[6], which is 2,
        // and returns true.
        nearest.interact(lookupStrings[constants[0]]);
        sleep(constants[6]);
        return constants[2] != (0 >>> 1);
    }

    @Inject
    public LightBrazierTask(SetupContext context, SquireDravaroConfig config) {
        this.context = context;
        this.config = config;
    }

    @Subscribe
    public void onChatMessage(ChatMessage event) {
        String message = event.getMessage();
        // Both clauses reduce to String.contains, so the body runs when the message contains
        // lookupStrings[1] or lookupStrings[2], and it calls sleep with 0.
        if (!isZero(message.contains(lookupStrings[constants[2]]) ? constants[2] : constants[0])
                || isNonZero(message.contains(lookupStrings[constants[6]]) ? constants[2] : constants[0])) {
            sleep(constants[0]);
        }
    }

}
