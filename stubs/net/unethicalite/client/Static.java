// Stand-in for the game client's API (not the real client): only what this plug-in calls.
package net.unethicalite.client;

import net.runelite.api.Client;

public final class Static {
    private static Client client = new Client();

    private Static() {
    }

    public static Client getClient() {
        return client;
    }

    /** The game that the API's static calls act on; the start and the tests hand it in. */
    public static void setClient(Client client) {
        Static.client = client;
    }
}
