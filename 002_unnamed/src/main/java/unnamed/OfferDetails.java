package unnamed;

/**
 * The trade record of a GrandExchangeEvent: a flags byte (state in the low three bits, bit 8 the
 * entry flag, as in GrandExchangeOfferImpl), the unit price and total quantity the comparators
 * order by, two statuses and the time it was made. The minifier also put here the per-region
 * keys MapRegionLoader passes along with each landscape request.
 */
public class OfferDetails {

	/** One entry per region of the map being loaded, in the order of the region tables. */
	static int[][] regionSizes;

	byte flags;
	/** read * 679692431 */
	public int unitPrice;
	/** read * 1942837321 */
	public int totalQuantity;
	public int statusA;
	public int statusB;
	/** written * 2106200733 */
	public int timeA;

	/**
	 * Keeps every bit but the low three, which take state & 7; state 10 stores 2.
	 */
	public void setState(int state, int guard) {
		this.flags = (byte) (state & 7 | (byte) (this.flags & -8));
	}

	/**
	 * Clears bit 8, then sets it only when entry is exactly 1.
	 */
	public void setEntry(byte entry, byte guard) {
		this.flags = (byte) (this.flags & -9);
		if (1 == entry) {
			this.flags = (byte) (this.flags | 8);
		}
	}
}
