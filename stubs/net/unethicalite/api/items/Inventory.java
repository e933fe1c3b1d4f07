// Stand-in for the game client's API (not the real client): only what this plug-in calls.
package net.unethicalite.api.items;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

/** One item a slot, as the game holds unstackable items. */
public final class Inventory {
    public static final int SIZE = 28;

    private Inventory() {
    }

    private static Stream<Item> withIds(int... ids) {
        return Static.getClient().inventory.stream().filter(i -> Arrays.stream(ids).anyMatch(id -> id == i.getId()));
    }

    public static boolean contains(int... ids) {
        return getFirst(ids) != null;
    }

    public static Item getFirst(int... ids) {
        return withIds(ids).findFirst().orElse(null);
    }

    public static int getCount(int... ids) {
        return withIds(ids).mapToInt(Item::getQuantity).sum();
    }

    public static int getFreeSlots() {
        return SIZE - Static.getClient().inventory.size();
    }

    public static List<Item> getAll() {
        return new ArrayList<>(Static.getClient().inventory);
    }
}
