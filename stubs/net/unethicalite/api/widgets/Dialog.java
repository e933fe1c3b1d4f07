// Stand-in for the game client's API (not the real client): only what this plug-in calls.
package net.unethicalite.api.widgets;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

public final class Dialog {
    private Dialog() {
    }

    public static boolean isEnterInputOpen() {
        return Static.getClient().enterInputOpen;
    }

    public static void close() {
        Client client = Static.getClient();
        // Closes at once here; the real game closes it a tick later.
        client.enterInputOpen = false;
        client.send("close dialog");
    }
}
