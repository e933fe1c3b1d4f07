// Stand-in for the game client's API (not the real client): only what this plug-in calls.
package net.runelite.api.widgets;

public class Widget {
    private final String text;

    public Widget(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
