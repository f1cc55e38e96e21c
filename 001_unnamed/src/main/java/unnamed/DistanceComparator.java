package unnamed;

import java.util.Comparator;

/**
 * Orders OfferRecord entries by the total quantity of their offer, smallest first (PfList.BY_SIZE).
 */
final class DistanceComparator implements Comparator
{
	@Override
	public int compare(Object first, Object second)
	{
		int firstQuantity = ((OfferRecord) first).offer.totalQuantity * -1599847989;
		int secondQuantity = ((OfferRecord) second).offer.totalQuantity * -1599847989;
		return Integer.compare(firstQuantity, secondQuantity);
	}
}
