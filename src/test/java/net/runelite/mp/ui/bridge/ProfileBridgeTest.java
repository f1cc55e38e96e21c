package net.runelite.mp.ui.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.runelite.client.config.ConfigManager;
import net.runelite.mp.api.DbProvider;
import net.runelite.mp.api.ServiceProviders;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sidebar's profiles and favourites in the app database: there is always an active profile
 * (a "default" one at first), switching moves the mark, the active one cannot be deleted; a
 * favourite is kept once until it is unset. The settings in use are the active profile's.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileBridgeTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private SQLiteOpenHelper db;

	@Before
	public void openDatabase() throws Exception
	{
		// The app's own database, as the activity opens it.
		Constructor<?> helper = Class.forName("net.runelite.mp.api.AndroidDbProvider$Helper").getDeclaredConstructor(Context.class);
		helper.setAccessible(true);
		db = (SQLiteOpenHelper) helper.newInstance(RuntimeEnvironment.getApplication());
		DbProvider provider = db::getWritableDatabase;
		ServiceProviders.INSTANCE.setDb(() -> provider);
	}

	@After
	public void closeDatabase()
	{
		ServiceProviders.INSTANCE.setDb(null);
	}

	@Test
	public void profilesKeepOneActiveAndFavoritesToggle()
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

	@Test
	public void theSettingsInUseAreTheActiveProfiles() throws Exception
	{
		Path defaultFile = folder.getRoot().toPath().resolve("settings.properties");
		Files.write(defaultFile, Collections.singletonList("notes.notesData=default"));
		Constructor<ConfigManager> inFile = ConfigManager.class.getDeclaredConstructor(Path.class);
		inFile.setAccessible(true);
		ConfigManager config = inFile.newInstance(defaultFile);
		RuneLiteAccess.register(ConfigManager.class, config);

		ProfileBridge.INSTANCE.create();
		List<ProfileRow> profiles = ProfileBridge.INSTANCE.profiles();
		ProfileRow made = profiles.get(1);
		assertEquals(new ProfileRow(made.getId(), "profile 2", false), made);

		ProfileBridge.INSTANCE.switchTo(made.getId());
		assertNull(config.getConfiguration("notes", "notesData"));
		config.setConfiguration("notes", "notesData", "second");
		ProfileBridge.INSTANCE.switchTo(profiles.get(0).getId());
		assertEquals("default", config.getConfiguration("notes", "notesData"));
		ProfileBridge.INSTANCE.switchTo(made.getId());
		assertEquals("second", config.getConfiguration("notes", "notesData"));
	}
}
