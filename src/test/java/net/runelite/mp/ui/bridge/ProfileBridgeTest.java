package net.runelite.mp.ui.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.runelite.mp.api.DbProvider;
import net.runelite.mp.api.ServiceProviders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sidebar's profiles and favourites in the app database: there is always an active profile
 * (a "default" one at first), switching moves the mark, the active one cannot be deleted; a
 * favourite is kept once until it is unset.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileBridgeTest
{
	@Test
	public void profilesKeepOneActiveAndFavoritesToggle() throws Exception
	{
		// The app's own database, as the activity opens it.
		Constructor<?> helper = Class.forName("net.runelite.mp.api.AndroidDbProvider$Helper").getDeclaredConstructor(Context.class);
		helper.setAccessible(true);
		SQLiteOpenHelper db = (SQLiteOpenHelper) helper.newInstance(RuntimeEnvironment.getApplication());
		DbProvider provider = db::getWritableDatabase;
		ServiceProviders.INSTANCE.setDb(() -> provider);
		try
		{
			check(db);
		}
		finally
		{
			ServiceProviders.INSTANCE.setDb(null);
		}
	}

	private static void check(SQLiteOpenHelper db)
	{
		List<ProfileRow> first = ProfileBridge.INSTANCE.profiles();
		assertEquals(1, first.size());
		ProfileRow initial = first.get(0);
		assertEquals("default", initial.getName());
		assertTrue(initial.getActive());

		ContentValues pvp = new ContentValues();
		pvp.put("name", "pvp");
		long other = db.getWritableDatabase().insert("profiles", null, pvp);
		int revision = ProfileBridge.INSTANCE.getRevision().getValue();
		ProfileBridge.INSTANCE.switchTo(other);
		ProfileBridge.INSTANCE.rename(initial.getId(), "  main ");
		ProfileBridge.INSTANCE.delete(other);
		assertEquals(Arrays.asList(new ProfileRow(initial.getId(), "main", false), new ProfileRow(other, "pvp", true)),
			ProfileBridge.INSTANCE.profiles());
		ProfileBridge.INSTANCE.delete(initial.getId());
		assertEquals(Collections.singletonList(new ProfileRow(other, "pvp", true)), ProfileBridge.INSTANCE.profiles());
		assertEquals(revision + 4, (int) ProfileBridge.INSTANCE.getRevision().getValue());

		FavoritesBridge.INSTANCE.setFavorite("plugin:xp", true);
		FavoritesBridge.INSTANCE.setFavorite("plugin:xp", true);
		FavoritesBridge.INSTANCE.setFavorite("plugin:notes", true);
		FavoritesBridge.INSTANCE.setFavorite("plugin:notes", false);
		assertEquals(Collections.singleton("plugin:xp"), FavoritesBridge.INSTANCE.favorites());
	}
}
