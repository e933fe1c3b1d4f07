// Stand-in for the game client's API (not the real client): only what this plug-in calls.
package net.runelite.api;

/**
 * Only HITPOINTS; RuneLite's Skill lists every skill.
 */
public enum Skill {
    HITPOINTS
}
