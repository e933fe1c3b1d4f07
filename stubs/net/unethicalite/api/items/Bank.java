// Stand-in for the game client's API (not the real client): only what this plug-in calls.
package net.unethicalite.api.items;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public final class Bank {
    private Bank() {
    }

    public static boolean isOpen() {
        return Static.getClient().bankOpen;
    }

    /** Moves up to the amount from the bank into the free inventory slots, one a slot. */
    public static void withdraw(int id, int amount) {
        Client client = Static.getClient();
        // Items arrive at once here; the real game delivers them on a later tick.
        client.send("withdraw " + amount + " x item " + id);
        List<Item> bank = client.bank;
        for (int i = 0; i < bank.size(); i++) {
            Item stack = bank.get(i);
            if (stack.getId() == id) {
                int moved = Math.min(Math.min(amount, stack.getQuantity()), Inventory.getFreeSlots());
                for (int n = 0; n < moved; n++) {
                    client.inventory.add(new Item(id, 1));
                }
                bank.set(i, new Item(id, stack.getQuantity() - moved));
                return;
            }
        }
    }
}
