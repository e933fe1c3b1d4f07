// Stand-in for the game client's API (not the real client): only what this plug-in calls.
package net.runelite.client.ui.overlay;

/**
 * Only one position; RuneLite's OverlayPosition has many.
 */
public enum OverlayPosition {
    ABOVE_CHATBOX_RIGHT
}
