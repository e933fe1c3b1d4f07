/*
 * A framework task that takes the player into the area once the banked inventory is ready. It does
 * nothing when banking is off in config, walking is not advisable, the player is already inside,
 * or the inventory does not match the setup. Otherwise it walks toward a fixed point while no
 * entrance object is found, or interacts with the nearest entrance. The object id, coordinates and
 * interaction string live in static tables. The static initializer fills them, and initInts must
 * run before initStrings because the string table's size and index come from the int table.
 */
package app.dravaro.brazier;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dravaro.SquireDravaroConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(
        name = "Entering Dravaro Area",
        priority = 1
)
public class EnterAreaTask extends Task
{
    private static String[] strings;
    private static int[] ints;
    static final int ENTRANCE_ID;
    static final WorldPoint ENTRANCE_POINT;
    private final SetupContext setupContext;

    private final SquireDravaroConfig config;

    @Inject
    public EnterAreaTask(SetupContext setupContext, SquireDravaroConfig config) {
        this.setupContext = setupContext;
        this.config = config;}

    public boolean run ()
    {
        // With banking disabled the whole walk-bank-enter cycle is off, so the task reports no
        // work.
        if (!config.bank()) {
            return false;
        }
        // This runs before the remaining checks, so an open input dialog is dismissed even on runs
        // that then return false.
        if (Dialog.isEnterInputOpen()) {
            Dialog.close();
        }
        if (!Movement.shouldWalk() || setupContext.isInsideArea()) {
            return false;
        }
        if (!setupContext.getInventorySetup().matchesInventory()) {
            return false;
        }
        // The call gets a one-element id array, and null means no entrance object with that id was
        // found nearby.
        final TileObject nearest = TileObjects.getNearest(new int[] { EnterAreaTask.ENTRANCE_ID });
        if (isNull(nearest)) {
            // Returns false after walking, so a later run checks again once the entrance may be
            // loaded.
            Movement.walk(EnterAreaTask.ENTRANCE_POINT);
            sleep(1);
            return false;
        }
        nearest.interact(EnterAreaTask.strings[0]);
        sleep(2);
        // This is the only path that returns true; every other path returns false.
        return true;
    }
    private static boolean isNull(final Object o) {
        return o == null;
    }
    static {
        initInts();
        initStrings();
        ENTRANCE_ID = EnterAreaTask.ints[2];
        // The x coordinate comes from ints[4], y from ints[5] and the plane from ints[0], which is
        // 0.
        ENTRANCE_POINT = new WorldPoint(EnterAreaTask.ints[4], EnterAreaTask.ints[5], EnterAreaTask.ints[0]);
    }

    private static void initInts() {
        ints = new int[6];
        EnterAreaTask.ints[0] = 0;
        EnterAreaTask.ints[1] = " ".length();
        EnterAreaTask.ints[2] = 29322;
        EnterAreaTask.ints[3] = "  ".length();
        EnterAreaTask.ints[4] = 1630;
        EnterAreaTask.ints[5] = 3963;
    }
    private static void initStrings() {
        // ints[1] is 1 (" ".length()), so the table has one slot, index 0.
        strings = new String[EnterAreaTask.ints[1]];
        EnterAreaTask.strings[EnterAreaTask.ints[0]] = decodeString("", "");
    }

    /**
     * Base64-decodes the message and XORs it with the key.
     */
    private static String decodeString(String message, final String key) {
        message = new String(Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = key.toCharArray();
        int n = EnterAreaTask.ints[0];
        for (final char c : message.toCharArray()) {
            // The key repeats: message character n is XORed with key character n mod key length.
            sb.append((char)(c ^ charArray[n % charArray.length]));
            "".length();
            if (0 >= "  ".length()) {
                return null;
            }
            ++n;
        }
        return String.valueOf(sb);
    }
}
