/*
 * Axe tiers that the config names; of these, only DRAGON changes how roots are chopped.
 */
package app.dravaro.brazier;

public enum AxeType {
    BRONZE,
    IRON,
    STEEL,
    BLACK,
    MITHRIL,
    ADAMANT,
    RUNE,
    DRAGON
}
