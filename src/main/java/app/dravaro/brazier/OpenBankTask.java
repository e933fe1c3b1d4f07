/*
 * A blocking framework task that gets the player to an open bank when they are outside the area
 * carrying an inventory that differs from the setup. With the crate option on, it first uses the
 * first inventory item matching either of two crate ids. Failing that, it interacts with the
 * nearest reachable bank chest, or walks toward a fixed point when no chest is interactable. Ids,
 * coordinates and interaction strings come from static tables. The static initializer fills them,
 * and initInts must run before initStrings because array sizes and indices are read from the int
 * table.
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

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(
        name = "Opening bank",
        priority = 5,
        blocking = true
)
public class OpenBankTask extends Task {
    private static final int BANK_CHEST_ID;
    private static int[] ints;
    private static String[] strings;
    private final SetupContext setupContext;

    private final SquireDravaroConfig config;

    @Inject
    public OpenBankTask(SetupContext setupContext, SquireDravaroConfig config) {
        this.setupContext = setupContext;
        this.config = config;
    }

    public boolean run() {
        if (!config.bank()) {
            return false;
        }

        // Only while the bank is closed and the player is outside the area; every other state
        // falls through to return false.
        if (!Bank.isOpen() && !setupContext.isInsideArea()) {
            // A matching inventory means nothing needs banking.
            if (setupContext.getInventorySetup().matchesInventory()) {
                return false;
            }
            int[] ids;
            Item crate;
            if (config.openCrates()) {
                // ints[1] is 2, so the array holds ids ints[2] and ints[4], and getFirst returns
                // the first inventory item matching either.
                ids = new int[OpenBankTask.ints[1]];
                ids[OpenBankTask.ints[0]] = OpenBankTask.ints[2];
                ids[OpenBankTask.ints[3]] = OpenBankTask.ints[4];
                crate = Inventory.getFirst(ids);
                if (isNotNull(crate)) {
                    crate.interact(OpenBankTask.strings[OpenBankTask.ints[0]]);
                    // ints[3] is 1, so this returns true and the bank is not approached on this
                    // run.
                    return OpenBankTask.ints[3] != 0;
                }
            }
            // This is a single-element array holding BANK_CHEST_ID.
            ids = new int[OpenBankTask.ints[3]];
            ids[OpenBankTask.ints[0]] = BANK_CHEST_ID;
            final TileObject nearest = TileObjects.getNearest(ids);
            // The chest must also be interactable, not merely loaded; otherwise the code walks
            // instead.
            if (isNotNull(nearest) && Reachable.isInteractable(nearest)) {
                nearest.interact(OpenBankTask.strings[OpenBankTask.ints[3]]);
                // The sleep argument is ints[1], which is 2.
                sleep(OpenBankTask.ints[1]);
                return OpenBankTask.ints[3] != 0;
            }
            // Walks toward (ints[6], ints[7]) on plane 0, then returns false because ints[0] is 0.
            Movement.walkTo(new WorldPoint(OpenBankTask.ints[6], OpenBankTask.ints[7], OpenBankTask.ints[0]));
            return OpenBankTask.ints[0] != 0;
        }
        return false;
    }
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    static {
        initInts();
        initStrings();
        BANK_CHEST_ID = OpenBankTask.ints[5];
    }

    private static void initInts() {
        ints = new int[9];
        OpenBankTask.ints[0] = 0;
        OpenBankTask.ints[1] = "  ".length();
        OpenBankTask.ints[2] = 20703;
        OpenBankTask.ints[3] = " ".length();
        OpenBankTask.ints[4] = 24884;
        OpenBankTask.ints[5] = 29321;
        OpenBankTask.ints[6] = 1635;
        OpenBankTask.ints[7] = 3944;
        OpenBankTask.ints[8] = 8;
    }

    private static void initStrings() {
        // There are two slots: index 0 holds the XOR-decoded string used on crates, and index 1
        // holds the DES-decrypted string used on the chest.
        strings = new String[OpenBankTask.ints[1]];
        OpenBankTask.strings[OpenBankTask.ints[0]] = getXOR("", "");
        OpenBankTask.strings[OpenBankTask.ints[3]] = getDES("", "");
    }

    /**
     * Operation: XOR
     *
     * @return The Base64-decoded string XORed with the key
     */
    private static String getXOR(String msg, String key) {
        msg = new String(Base64.getDecoder().decode(msg.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder res = new StringBuilder();
        char[] keyArray = key.toCharArray();
        int j = OpenBankTask.ints[0];
        for (char x : msg.toCharArray()) {
            // The key cycles: character j is XORed with key character j mod key length.
            res.append((char) (x ^ keyArray[j % keyArray.length]));
            ++j;
            "".length();
            if ("   ".length() > (0x6F ^ 0x1C) + (0x65 ^ 0x3E) - (0x2B ^ 0x67) + (0x12 ^ 0x7D)) {
                return null;
            }
        }
        return String.valueOf(res);
    }

    /**
     * Operation: DES
     *
     * @return The key decrypted string
     */
    private static String getDES(final String msg, final String key) {
        try {
            // The DES key is the first ints[8] = 8 bytes of a digest of the UTF-8 key, matching
            // DES's 8-byte key length.
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), OpenBankTask.ints[8]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            // The mode value ints[1] is 2, which equals Cipher.DECRYPT_MODE.
            instance.init(OpenBankTask.ints[1], keySpec);
            // Decrypts the Base64-decoded message and reads the plaintext as UTF-8.
            return new String(instance.doFinal(Base64.getDecoder().decode(msg.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
