// Stand-in for the game client's API (not the real client): only what this plug-in calls.
package net.runelite.api;

import net.unethicalite.client.Static;

public class Item {
    private final int id;
    private final int quantity;

    public Item(int id, int quantity) {
        this.id = id;
        this.quantity = quantity;
    }

    public int getId() {
        return id;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Only records the action; the inventory stays as it was, unlike in the game.
     */
    public void interact(String action) {
        Static.getClient().send("interact " + action + " on item " + id);
    }

    public void useOn(Item target) {
        Static.getClient().send("use item " + id + " on item " + target.getId());
    }
}
