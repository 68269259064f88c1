package fenneren.one.dungeon.wizard;

/**
 * Each id from 0 to 31 maps to one of four types of eight items, so id = type * 8 + itemIndex;
 * id 13 gives type 1, item 5.
 */
public class UpgradeInfo {
	int id;
	int type;
	int itemIndex;
	int price;
	boolean disabled;
	
	public UpgradeInfo(int id) {
		this.id = id;
		// An id outside 0 to 31 matches no case and leaves type, itemIndex and price at 0, the same as
		// id 0.
		switch(id) {
		case 0: type = 0; itemIndex = 0; price = 0; disabled = false; break;
		case 1: type = 0; itemIndex = 1; price = 0; disabled = false; break;
		case 2: type = 0; itemIndex = 2; price = 0; disabled = false; break;
		case 3: type = 0; itemIndex = 3; price = 0; disabled = false; break;
		case 4: type = 0; itemIndex = 4; price = 0; disabled = false; break;
		case 5: type = 0; itemIndex = 5; price = 0; disabled = false; break;
		case 6: type = 0; itemIndex = 6; price = 0; disabled = false; break;
		case 7: type = 0; itemIndex = 7; price = 0; disabled = false; break;
		// Item 0 of every type costs nothing, and each later item doubles the one before it.
		case 8: type = 1; itemIndex = 0; price = 0; disabled = false; break;
		// Type 1 starts at 2,000 and doubles up to 128,000 at item 7, so it costs twice as much as
		// the same item in types 2 and 3.
		case 9: type = 1; itemIndex = 1; price = 2_000; disabled = false; break;
		case 10: type = 1; itemIndex = 2; price = 4_000; disabled = false; break;
		case 11: type = 1; itemIndex = 3; price = 8_000; disabled = false; break;
		case 12: type = 1; itemIndex = 4; price = 16_000; disabled = false; break;
		case 13: type = 1; itemIndex = 5; price = 32_000; disabled = false; break;
		case 14: type = 1; itemIndex = 6; price = 64_000; disabled = false; break;
		case 15: type = 1; itemIndex = 7; price = 128_000; disabled = false; break;
		case 16: type = 2; itemIndex = 0; price = 0; disabled = false; break;
		// Types 2 and 3 start at 1,000 and reach 64,000 at item 7.
		case 17: type = 2; itemIndex = 1; price = 1_000; disabled = false; break;
		case 18: type = 2; itemIndex = 2; price = 2_000; disabled = false; break;
		case 19: type = 2; itemIndex = 3; price = 4_000; disabled = false; break;
		case 20: type = 2; itemIndex = 4; price = 8_000; disabled = false; break;
		case 21: type = 2; itemIndex = 5; price = 16_000; disabled = false; break;
		case 22: type = 2; itemIndex = 6; price = 32_000; disabled = false; break;
		case 23: type = 2; itemIndex = 7; price = 64_000; disabled = false; break;
		case 24: type = 3; itemIndex = 0; price = 0; disabled = false; break;
		case 25: type = 3; itemIndex = 1; price = 1_000; disabled = false; break;
		case 26: type = 3; itemIndex = 2; price = 2_000; disabled = false; break;
		case 27: type = 3; itemIndex = 3; price = 4_000; disabled = false; break;
		case 28: type = 3; itemIndex = 4; price = 8_000; disabled = false; break;
		case 29: type = 3; itemIndex = 5; price = 16_000; disabled = false; break;
		case 30: type = 3; itemIndex = 6; price = 32_000; disabled = false; break;
		case 31: type = 3; itemIndex = 7; price = 64_000; disabled = false; break;
		}
	}
}
