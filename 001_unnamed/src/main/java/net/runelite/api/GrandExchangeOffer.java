package net.runelite.api;

public interface GrandExchangeOffer
{
	int getItemId();

	int getPrice();

	int getQuantitySold();

	int getSpent();

	GrandExchangeOfferState getState();

	int getTotalQuantity();
}
