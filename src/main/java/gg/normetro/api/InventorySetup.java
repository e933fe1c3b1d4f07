/*
 * Holds a fixed list of item amounts and compares it with the live inventory, withdrawing
 * shortfalls from the open bank one item per call. The constructor copies the map into a
 * LinkedHashMap, so later changes to the caller's map do not reach it and the given order is kept.
 * Withdrawals follow that order.
 */
package gg.normetro.api;

import java.util.LinkedHashMap;
import java.util.Map;

import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

/** Item ids with the amounts that the inventory should hold. */
public class InventorySetup {
    private final Map<Integer, Integer> items;

    public InventorySetup(Map<Integer, Integer> items) {
        this.items = new LinkedHashMap<>(items);
    }

    /** The inventory holds at least each amount. */
    public boolean matchesInventory() {
        // This is an at-least comparison: a surplus still matches, and an empty setup matches any
        // inventory.
        return items.entrySet().stream().allMatch(e -> Inventory.getCount(e.getKey()) >= e.getValue());
    }

    /**
     * With the bank open: withdraws what the inventory lacks of the first item that falls short.
     *
     * @return false when nothing falls short
     */
    public boolean withdraw() {
        for (Map.Entry<Integer, Integer> item : items.entrySet()) {
            // Missing is the wanted amount less the held count; for example, wanting 4 food while
            // holding 1 withdraws 3.
            int missing = item.getValue() - Inventory.getCount(item.getKey());
            if (missing > 0) {
                Bank.withdraw(item.getKey(), missing);
                // Returns after the first short item, so the caller calls again for the next one.
                return true;
            }
        }
        return false;
    }
}
