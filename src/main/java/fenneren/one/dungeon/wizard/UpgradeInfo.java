package fenneren.one.dungeon.wizard;

/**
 * Each level from 0 to 31 maps to one of four tiers of eight slots, so level = tier * 8 + slot;
 * level 13 gives tier 1, slot 5.
 */
public class UpgradeInfo {
	int level;
	int tier;
	int slot;
	int cost;
	boolean purchased;
	
	public UpgradeInfo(int level) {
		this.level = level;
		// A level outside 0 to 31 matches no case and leaves tier, slot and cost at 0, the same as
		// level 0.
		switch(level) {
		case 0: tier = 0; slot = 0; cost = 0; purchased = false; break;
		case 1: tier = 0; slot = 1; cost = 0; purchased = false; break;
		case 2: tier = 0; slot = 2; cost = 0; purchased = false; break;
		case 3: tier = 0; slot = 3; cost = 0; purchased = false; break;
		case 4: tier = 0; slot = 4; cost = 0; purchased = false; break;
		case 5: tier = 0; slot = 5; cost = 0; purchased = false; break;
		case 6: tier = 0; slot = 6; cost = 0; purchased = false; break;
		case 7: tier = 0; slot = 7; cost = 0; purchased = false; break;
		// Slot 0 of every tier costs nothing, and each later slot doubles the one before it.
		case 8: tier = 1; slot = 0; cost = 0; purchased = false; break;
		// Tier 1 starts at 2,000 and doubles up to 128,000 at slot 7, so it costs twice as much as
		// the same slot in tiers 2 and 3.
		case 9: tier = 1; slot = 1; cost = 2_000; purchased = false; break;
		case 10: tier = 1; slot = 2; cost = 4_000; purchased = false; break;
		case 11: tier = 1; slot = 3; cost = 8_000; purchased = false; break;
		case 12: tier = 1; slot = 4; cost = 16_000; purchased = false; break;
		case 13: tier = 1; slot = 5; cost = 32_000; purchased = false; break;
		case 14: tier = 1; slot = 6; cost = 64_000; purchased = false; break;
		case 15: tier = 1; slot = 7; cost = 128_000; purchased = false; break;
		case 16: tier = 2; slot = 0; cost = 0; purchased = false; break;
		// Tiers 2 and 3 start at 1,000 and reach 64,000 at slot 7.
		case 17: tier = 2; slot = 1; cost = 1_000; purchased = false; break;
		case 18: tier = 2; slot = 2; cost = 2_000; purchased = false; break;
		case 19: tier = 2; slot = 3; cost = 4_000; purchased = false; break;
		case 20: tier = 2; slot = 4; cost = 8_000; purchased = false; break;
		case 21: tier = 2; slot = 5; cost = 16_000; purchased = false; break;
		case 22: tier = 2; slot = 6; cost = 32_000; purchased = false; break;
		case 23: tier = 2; slot = 7; cost = 64_000; purchased = false; break;
		case 24: tier = 3; slot = 0; cost = 0; purchased = false; break;
		case 25: tier = 3; slot = 1; cost = 1_000; purchased = false; break;
		case 26: tier = 3; slot = 2; cost = 2_000; purchased = false; break;
		case 27: tier = 3; slot = 3; cost = 4_000; purchased = false; break;
		case 28: tier = 3; slot = 4; cost = 8_000; purchased = false; break;
		case 29: tier = 3; slot = 5; cost = 16_000; purchased = false; break;
		case 30: tier = 3; slot = 6; cost = 32_000; purchased = false; break;
		case 31: tier = 3; slot = 7; cost = 64_000; purchased = false; break;
		}
	}
}
