/*
 * Models a catalog of 32 entries, each with a type, an itemIndex into a per-type list, a price and
 * a disabled flag. Callers first pick an entry with select, which sets the shared selected field;
 * most other methods then act on that selection, so calling them before any select dereferences
 * null. Type 0 entries are spells gated by UnitStats level checks and placed into GameState's four
 * slots via equipAt. Types 1, 2 and 3 map to the potion, scroll and ring unlock arrays and to the
 * primary, secondary and tertiary ids. Purchases spend GameState.coins and then sync achievements.
 */
package fenneren.one.dungeon.wizard;

public class SpellBook {
    static UpgradeInfo selected;
    public static final UpgradeInfo[] entries;

    static {
        // Entry k is built from k, and methods index entries by an entry's id, so the code relies
        // on entries[k].id being k.
        entries = new UpgradeInfo[]{new UpgradeInfo(0), new UpgradeInfo(1), new UpgradeInfo(2), new UpgradeInfo(3), new UpgradeInfo(4), new UpgradeInfo(5), new UpgradeInfo(6), new UpgradeInfo(7), new UpgradeInfo(8), new UpgradeInfo(9), new UpgradeInfo(10), new UpgradeInfo(11), new UpgradeInfo(12), new UpgradeInfo(13), new UpgradeInfo(14), new UpgradeInfo(15), new UpgradeInfo(16), new UpgradeInfo(17), new UpgradeInfo(18), new UpgradeInfo(19), new UpgradeInfo(20), new UpgradeInfo(21), new UpgradeInfo(22), new UpgradeInfo(23), new UpgradeInfo(24), new UpgradeInfo(25), new UpgradeInfo(26), new UpgradeInfo(27), new UpgradeInfo(28), new UpgradeInfo(29), new UpgradeInfo(30), new UpgradeInfo(31)};
    }

    public SpellBook() {
    }

    public static boolean isSelectedUnlocked() {
        return isUnlocked(SpellBook.selected.id);
    }

    /**
     * index must be 0 to 31. Returns false for a disabled entry or for a spell whose level
     * requirement is not met; a non-spell entry only needs to be enabled. The selection changes
     * even when false is returned.
     */
    public static boolean select(final int index) {
        SpellBook.selected = SpellBook.entries[index];
        return !SpellBook.selected.disabled && (!isSelectedSpellType() || isKnown(index));
    }

    public static int getSelectedCost() {
        return getCost(SpellBook.selected.id);
    }

    /**
     * Type 0 is unlocked by the spell's level requirement and types 1 to 3 by their unlock arrays;
     * any other type reports false.
     */
    public static boolean isUnlocked(final int itemID) {
        boolean unlocked = false;
        switch (SpellBook.entries[itemID].type) {
            case 0: {
                unlocked = UnitStats.meetsLevelRequirement(SpellBook.entries[itemID].itemIndex);
                break;
            }
            case 1: {
                unlocked = GameState.potionUnlocked[SpellBook.entries[itemID].itemIndex];
                break;
            }
            case 2: {
                unlocked = GameState.scrollUnlocked[SpellBook.entries[itemID].itemIndex];
                break;
            }
            case 3: {
                unlocked = GameState.ringUnlocked[SpellBook.entries[itemID].itemIndex];
                break;
            }
        }
        return unlocked;
    }

    public static int getSelectedValue() {
        return getValue(SpellBook.selected.id);
    }

    public static int getCost(final int index) {
        return SpellBook.entries[index].price;
    }

    /**
     * Only spell-type entries have a value, taken from the spell's mana cost; every other type
     * gives 0.
     */
    public static int getValue(final int itemID) {
        return isSpellType(itemID) ? UnitStats.getManaCost(SpellBook.entries[itemID].itemIndex) : 0;
    }

    public static boolean canAffordSelected() {
        return GameState.coins >= getSelectedCost();
    }

    /**
     * Deducts the price and, for types 1 to 3, sets the unlock flag; a type 0 purchase only
     * deducts coins. Returns false without any change when coins fall short.
     */
    public static boolean purchaseSelected() {
        if (canAffordSelected()) {
            GameState.coins -= getSelectedCost();
            switch (SpellBook.selected.type) {
                case 0: {
                    break;
                }
                case 1: {
                    GameState.potionUnlocked[SpellBook.selected.itemIndex] = true;
                    break;
                }
                case 2: {
                    GameState.scrollUnlocked[SpellBook.selected.itemIndex] = true;
                    break;
                }
                case 3: {
                    GameState.ringUnlocked[SpellBook.selected.itemIndex] = true;
                    break;
                }
            }
            GameServices.syncAchievements();
            return true;
        }
        return false;
    }

    public static boolean isPrimary(final int index) {
        return GameState.primaryId == index;
    }

    public static boolean isPrimarySelected() {
        return isPrimary(SpellBook.selected.id);
    }

    public static boolean isSecondary(final int index) {
        return GameState.secondaryId == index;
    }

    public static boolean isSecondarySelected() {
        return isSecondary(SpellBook.selected.id);
    }

    public static boolean isTertiary(final int index) {
        return GameState.tertiaryId == index;
    }

    public static boolean isTertiarySelected() {
        return isTertiary(SpellBook.selected.id);
    }

    /**
     * itemID only picks which helper runs; each helper changes slots from the current selection,
     * not from itemID. Type 0 returns false.
     */
    public static boolean tryEquip(final int itemID) {
        boolean equipped = false;
        switch (SpellBook.entries[itemID].type) {
            case 0: {
                break;
            }
            case 1: {
                equipped = equipPrimary();
                break;
            }
            case 2: {
                equipped = equipSecondary();
                break;
            }
            case 3: {
                equipped = equipTertiary();
                break;
            }
        }
        return equipped;
    }

    public static boolean tryEquipSelected() {
        return tryEquip(SpellBook.selected.id);
    }

    public static boolean isKnown(final int index) {
        return UnitStats.meetsLevelRequirement(SpellBook.entries[index].itemIndex);
    }

    /**
     * Returns false when the selection already is the primary, so a repeat equip reports no
     * change.
     */
    public static boolean equipPrimary() {
        if (!isPrimarySelected()) {
            GameState.primaryId = SpellBook.selected.id;
            GameState.spellIndex = SpellBook.selected.itemIndex;
            return true;
        }
        return false;
    }

    /**
     * Slots store itemIndex values, so any entry sharing that itemIndex counts as equipped.
     */
    public static boolean isEquipped(final int index) {
        boolean result = false;
        for (int i = 0; i < 4; ++i) {
            if (GameState.equippedIds[i] == SpellBook.entries[index].itemIndex) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * If the selection already sits in another slot, that slot takes the target slot's contents,
     * swapping the two. Example: with ids [3,2,1,0] and selection itemIndex 1 in slot 2,
     * equipAt(0) gives [1,2,3,0]. Equipping into the slot it already holds does nothing.
     */
    public static void equipAt(final int index) {
        if (isSelectedEquipped()) {
            final int oldIndex = findEquippedSlot();
            if (oldIndex == index) {
                return;
            }
            GameState.equippedIds[oldIndex] = GameState.equippedIds[index];
            GameState.equippedLevels[oldIndex] = GameState.equippedLevels[index];
        }
        GameState.equippedIds[index] = SpellBook.selected.itemIndex;
        GameState.equippedLevels[index] = SpellBook.selected.id;
    }

    public static boolean equipSecondary() {
        if (!isSecondarySelected()) {
            GameState.secondaryId = SpellBook.selected.id;
            GameState.primaryLevel = SpellBook.selected.itemIndex;
            return true;
        }
        return false;
    }

    public static boolean equipTertiary() {
        if (!isTertiarySelected()) {
            GameState.tertiaryId = SpellBook.selected.id;
            GameState.secondaryLevel = SpellBook.selected.itemIndex;
            return true;
        }
        return false;
    }

    /**
     * True when the entry is the one in use for its type: the tertiary, secondary or primary id
     * for types 3, 2 and 1, or an equipped slot for spells.
     */
    public static boolean isSelectable(final int itemID) {
        return isTertiaryType(itemID) && isTertiary(itemID) || (isSpellType(itemID) && isEquipped(itemID)) || (isTypeOne(itemID) && isPrimary(itemID)) || (isTypeTwo(itemID) && isSecondary(itemID));
    }

    public static boolean isSelectedEquipped() {
        return isEquipped(SpellBook.selected.id);
    }

    public static boolean isTertiaryType(final int index) {
        return SpellBook.entries[index].type == 3;
    }

    /**
     * Returns 0 both for slot 0 and when nothing matches, so callers check isSelectedEquipped
     * first, as equipAt does.
     */
    public static int findEquippedSlot() {
        for (int i = 0; i < 4; ++i) {
            if (GameState.equippedIds[i] == SpellBook.selected.itemIndex) {
                return i;
            }
        }
        return 0;
    }

    public static boolean isTypeOne(final int index) {
        return SpellBook.entries[index].type == 1;
    }

    public static boolean isSelectableSelected() {
        return isSelectable(SpellBook.selected.id);
    }

    public static boolean isTypeTwo(final int index) {
        return SpellBook.entries[index].type == 2;
    }

    public static boolean isSelectedSpellType() {
        return isSpellType(SpellBook.selected.id);
    }

    public static boolean isSpellType(final int index) {
        return SpellBook.entries[index].type == 0;
    }

    public static boolean isSelectedValidType() {
        return isValidType(SpellBook.selected.id);
    }

    /**
     * Accepts only types 0 to 3, the ones the switch statements handle.
     */
    public static boolean isValidType(final int index) {
        return SpellBook.entries[index].type == 3 || SpellBook.entries[index].type == 0 || SpellBook.entries[index].type == 1 || SpellBook.entries[index].type == 2;
    }
}
