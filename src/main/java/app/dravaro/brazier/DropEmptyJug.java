/*
 * When the inventory holds item id 1935, issues an interaction on the first such item using a
 * decoded action string and returns true; otherwise it does nothing and returns false. The static
 * initializer fills the integer table before the string table, because string decoding reads its
 * indices and cipher settings from the integer table.
 */
package app.dravaro.brazier;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Dropping empty jug")
public class DropEmptyJug extends Task {
    public boolean run() {
        if (!Inventory.contains(intConstants[2])) {
            // intConstants[1] is 0, so this returns false.
            return intConstants[1] != 0;
        }
        Inventory.getFirst(intConstants[2]).interact(stringConstants[intConstants[1]]);
        return intConstants[0] != 0;
    }

    // Decodes an encrypted string constant with a DES key taken from the key's digest
    private static String decryptDes(String encoded, String key) {
        try {
            // The digest is cut or padded to intConstants[3] = 8 bytes, the key length DES takes;
            // mode intConstants[4] = 2 is Cipher.DECRYPT_MODE.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[3]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[4], keySpec);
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
        stringConstants = new String[intConstants[0]];
        stringConstants[intConstants[1]] = decryptDes("", "");
    }

    private static void initIntConstants() {
        intConstants = new int[5];
        intConstants[0] = " ".length();
        // 0x1c ^ 0x12 and 0x1a ^ 0x14 both give 14, so 14 & ~14 = 0.
        intConstants[1] = (0x1c ^ 0x12) & ~(0x1a ^ 0x14);
        intConstants[2] = -(~0x724e & 0x7a7f) & (~0x5000 & 0x5fbf);
        // The left sum is 182 and the right sum is 190, and 182 ^ 190 = 8.
        intConstants[3] = 107 + 71 - 144 + 148 ^ 47 + 102 - -39 + 2;
        intConstants[4] = "  ".length();
    }
}
