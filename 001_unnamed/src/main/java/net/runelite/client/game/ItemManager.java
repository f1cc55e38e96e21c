package net.runelite.client.game;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;
import javax.swing.DispatchRunnable;

import lombok.extern.slf4j.Slf4j;
import net.runelite.client.rs.DataPaths;
import net.runelite.http.api.item.ItemPrice;

/**
 * Item prices, reloaded every 30 minutes from data/prices.tsv (one "id TAB name TAB price" line
 * per item), which stands in for the price service.
 */
@Slf4j
@Singleton
public class ItemManager
{
	private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r ->
	{
		Thread t = new Thread(r, "Item prices");
		t.setDaemon(true);
		return t;
	});
	private volatile Map<Integer, ItemPrice> itemPrices = Collections.emptyMap();

	public ItemManager()
	{
		executor.scheduleWithFixedDelay(new DispatchRunnable(this, 1), 0, 30, TimeUnit.MINUTES);
	}

	public static void runTask(ItemManager itemManager)
	{
		itemManager.loadPrices();
	}

	private void loadPrices()
	{
		Path file = DataPaths.resolve("prices.tsv");
		if (!Files.isRegularFile(file))
		{
			return;
		}
		try
		{
			Map<Integer, ItemPrice> prices = new HashMap<>();
			for (String line : Files.readAllLines(file, StandardCharsets.UTF_8))
			{
				String[] parts = line.split("\t");
				if (parts.length == 3)
				{
					int id = Integer.parseInt(parts[0].trim());
					prices.put(id, new ItemPrice(id, parts[1], Integer.parseInt(parts[2].trim())));
				}
			}
			itemPrices = prices;
			log.debug("Loaded {} prices", prices.size());
		}
		catch (IOException | NumberFormatException e)
		{
			log.warn("Unable to load {}", file, e);
		}
	}

	/**
	 * 0 for an item without a price.
	 */
	public int getItemPrice(int itemId)
	{
		ItemPrice price = itemPrices.get(itemId);
		return price == null ? 0 : price.getPrice();
	}

	/**
	 * The priced items whose name contains the text, ignoring case.
	 */
	public List<ItemPrice> search(String itemName)
	{
		String needle = itemName.toLowerCase(Locale.ROOT);
		List<ItemPrice> result = new ArrayList<>();
		for (ItemPrice price : itemPrices.values())
		{
			if (price.getName().toLowerCase(Locale.ROOT).contains(needle))
			{
				result.add(price);
			}
		}
		return result;
	}
}
