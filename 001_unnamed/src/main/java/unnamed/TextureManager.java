/*
 * Owns the texture table decoded from an index archive and serves texture pixels on demand,
 * loading them through textureLoader at the current brightness and size. Loaded textures are kept
 * in recentTextures, with capacityLeft counting how many more can load before the back entry is
 * released. Every brightness change through the clearing methods releases all textures, resets the
 * deque and refills capacityLeft from capacityBase, so the next fetch rebuilds pixels. Animation
 * steps scroll only textures flagged loaded and then clear that flag, and each pixel fetch sets it
 * again. Several percent methods report how many sprite files referenced by the textures are ready
 * in textureLoader.
 */
package unnamed;

import net.runelite.api.TextureProvider;

public class TextureManager implements PixelSink, TextureProvider 
{
	public static final int MAX_ACTIVE = 64; 
	static final int FLUSH_INTERVAL = 4; 

	/**
	 * Most-recent-first list of textures that hold pixels; the back entry is released when
	 * capacity runs out.
	 */
	NodeDeque2 recentTextures = new NodeDeque2(); 
	Archive textureLoader; 
	/**
	 * Stored form of the capacity; clearing refills capacityLeft from it.
	 */
	int capacityBase; 
	int capacityLeft; 
	double brightness;
	/**
	 * Stored form of the size passed to loadPixels; the isAtMaxSize family compares its read-back
	 * value with 64.
	 */
	int sizeMode; 
	AnimatedTexture[] textures; 

	public static String getImageTag(int imageId, byte guard) 
	{
		try {
			// Builds an inline image tag, e.g. 5 gives "<img=5>".
			return "<img=" + imageId + ">";
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "jv.ap(" + ')');
		}
	} 

	/**
	 * Throws when guard is at or below -1847033810 and any texture is present.
	 */
	public int getLoadPercent(int guard) 
	{
		try {
			AnimatedTexture[] textures = this.textures; 
			if (textures.length == 0)
			{
				// An empty table counts as fully loaded.
				return 100; 
			}
			else
			{
				int total = 0; 
				int ready = 0; 

				for (int index = 0; index < textures.length; ++index) 
				{
					if (guard <= -1847033810)
					{
						throw new IllegalStateException();
					}
					AnimatedTexture texture = textures[index]; 
					if (texture != null)
					{
						if (guard <= -1847033810)
						{
							throw new IllegalStateException();
						}
						if (texture.spriteIds != null)
						{
							total += texture.spriteIds.length; 
							int[] tints = texture.spriteIds; 

							for (int tintIndex = 0; tintIndex < tints.length; ++tintIndex) 
							{
								int fileId = tints[tintIndex]; 
								if (Archive.isFileReady(this.textureLoader, fileId, (byte)0))
								{
									if (guard <= -1847033810)
									{
										throw new IllegalStateException();
									}
									++ready; 
								}
							}
						}
					}
				}

				if (total == 0)
				{
					if (guard <= -1847033810)
					{
						throw new IllegalStateException();
					}
					// Textures exist but reference no sprite files, which reports 0 rather than
					// 100.
					return 0; 
				}
				else
				{
					// Integer percentage, e.g. 3 of 4 files ready gives 75.
					return ready * 100 / total; 
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "jv.ap(" + ')');
		}
	}

	/**
	 * The capacity and size arguments set the counters here, but initialize at the end overwrites
	 * capacityBase and capacityLeft from 128.
	 */
	public TextureManager(Archive indexArchive, Archive textureLoader, int capacity, double brightness, int size) 
	{
		this.textureLoader = textureLoader; 
		this.capacityBase = -23416573 * capacity; 
		this.capacityLeft = -855919337 * capacity; 
		this.brightness = brightness; 
		this.sizeMode = -272849859 * size; 
		int[] fileIds = indexArchive.getFileIds(0, (byte)96); 
		if (fileIds != null)
		{
			int count = fileIds.length; 
			// The array is sized by the archive's file count and indexed by file id, so ids
			// missing from the list stay null.
			this.textures = new AnimatedTexture[indexArchive.getFileCount(0, -1621693112)]; 

			for (int index = 0; index < count; ++index) 
			{
				ByteStream buffer = new ByteStream(Archive.getFileBytes(indexArchive, 0, fileIds[index], -138984167)); 
				this.textures[fileIds[index]] = new AnimatedTexture(buffer); 
			}
		}
		else
		{
			this.textures = new AnimatedTexture[0]; 
		}

		// Must run last: it resets both capacity counters, overwriting the values set above.
		this.initialize(indexArchive, textureLoader, capacity, brightness, size); 
	} 

	public static void applyBrightness(TextureManager manager, double value) { 
		if (manager == null)
		{
			manager.setBrightnessLimited(value);
		}
		try {
			// Pixels were built at the old brightness, so all textures are released and rebuilt on
			// the next fetch.
			manager.brightness = value; 
			manager.clearTextures(997416188);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "jv.aj(" + ')');
		}
	}

	public static void animateTextures(TextureManager manager, int step)
	{
		if (manager == null)
		{
			manager.flushColors(step);
			return;
		}
		// Only animated textures that were fetched since the last step move; clearing loaded means
		// an unused texture is not scrolled again until it is fetched.
		for (int index = 0; index < manager.textures.length; ++index)
		{
			AnimatedTexture texture = manager.textures[index];
			if (texture != null && texture.animationDirection != 0 && texture.loaded)
			{
				texture.scrollFrame(step);
				texture.loaded = false;
			}
		}
	}

	public static int getSpriteLoadPercent(TextureManager manager, int guard)
	{
		if (manager == null)
		{
			return manager.getLoadPercent(guard);
		}
		try {
			AnimatedTexture[] textures = manager.textures; 
			if (textures.length == 0)
			{
				return 100; 
			}
			else
			{
				int total = 0; 
				int ready = 0; 

				for (int index = 0; index < textures.length; ++index) 
				{
					if (guard <= -1847033810)
					{
						throw new IllegalStateException();
					}
					AnimatedTexture texture = textures[index]; 
					if (texture != null)
					{
						if (guard <= -1847033810)
						{
							throw new IllegalStateException();
						}
						int[] spriteIds = texture.spriteIds; 
						if (spriteIds != null)
						{
							total += spriteIds.length; 
							for (int spriteIndex = 0; spriteIndex < spriteIds.length; ++spriteIndex) 
							{
								int fileId = spriteIds[spriteIndex]; 
								if (Archive.isFileReady(manager.textureLoader, fileId, (byte)0))
								{
									if (guard <= -1847033810)
									{
										throw new IllegalStateException();
									}
									++ready; 
								}
							}
						}
					}
				}

				if (total == 0)
				{
					if (guard <= -1847033810)
					{
						throw new IllegalStateException();
					}
					return 0; 
				}
				else
				{
					return ready * 100 / total; 
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "jv.ap(" + ')');
		}
	}

	/**
	 * Releases every texture's pixels, starts a fresh deque and refills capacityLeft from
	 * capacityBase.
	 */
	public static void resetTextures(TextureManager manager)
	{
		if (manager == null)
		{
			manager.getBrightness();
		}
		for (int index = 0; index < manager.textures.length; ++index) 
		{
			AnimatedTexture texture = manager.textures[index]; 
			if (texture != null)
			{
				SessionHelper.releaseActor(texture); 
			}
		}

		manager.recentTextures = new NodeDeque2(); 
		manager.capacityLeft = manager.capacityBase * -1246835363; 
	}

	/**
	 * Same readiness count as getLoadPercent without guard checks or wrapping.
	 */
	public int getOpaquePercent() 
	{
		AnimatedTexture[] textures = this.textures; 
		if (textures.length == 0)
		{
			return 100; 
		}
		else
		{
			int total = 0; 
			int ready = 0; 

			for (int index = 0; index < textures.length; ++index) 
			{
				AnimatedTexture texture = textures[index]; 
				if (texture != null)
				{
					int[] spriteIds = texture.spriteIds; 					

					if (spriteIds != null)
					{
						total += spriteIds.length; 
						for (int spriteIndex = 0; spriteIndex < spriteIds.length; ++spriteIndex) 
						{
							int fileId = spriteIds[spriteIndex]; 
							if (Archive.isFileReady(this.textureLoader, fileId, (byte)56))
							{
								++ready; 
							}
						}
					}
				}
			}

			if (total == 0) 
			{
				return 0; 
			}
			else
			{
				return ready * 100 / total; 
			}
		}
	} 

	public int getTransparentPercent() 
	{
		AnimatedTexture[] textures = this.textures; 
		if (textures.length == 0)
		{
			return 100; 
		}
		else
		{
			int total = 0; 
			int ready = 0; 

			for (int index = 0; index < textures.length; ++index) 
			{
				AnimatedTexture texture = textures[index]; 
				if (texture != null)
				{
					int[] spriteIds = texture.spriteIds; 
					if (spriteIds != null)
					{
						total += spriteIds.length; 
						for (int spriteIndex = 0; spriteIndex < spriteIds.length; ++spriteIndex) 
						{
							int fileId = spriteIds[spriteIndex]; 
							
							if (Archive.isFileReady(this.textureLoader, fileId, (byte)21))
							{
								++ready; 
							}
						}
					}
				}
			}

			if (total == 0)
			{
				return 0; 
			}
			else
			{
				return ready * 100 / total; 
			}
		}
	} 	

	public int getSpriteReadyPercent() 
	{
		AnimatedTexture[] textures = this.textures; 
		if (textures.length == 0)
		{
			return 100; 
		}
		else
		{
			int total = 0; 
			int ready = 0; 

			for (int index = 0; index < textures.length; ++index) 
			{
				AnimatedTexture texture = textures[index]; 
				if (texture != null)
				{
					int[] spriteIds = texture.spriteIds; 
					if (spriteIds != null)
					{
						total += spriteIds.length; 
						for (int spriteIndex = 0; spriteIndex < spriteIds.length; ++spriteIndex) 
						{
							int fileId = spriteIds[spriteIndex]; 
							if (Archive.isFileReady(this.textureLoader, fileId, (byte)-63))
							{
								++ready; 
							}
						}
					}
				}
			}

			if (total == 0)
			{
				return 0; 
			}
			else
			{
				return ready * 100 / total; 
			}
		}
	} 

	/**
	 * Guard must be above 32: with any texture present the first iteration throws; with an empty
	 * table only drawOverheads runs.
	 */
	public void processTextures(int step, byte guard) 
	{
		int index = 0; 
		try {
			while (true)
			{
				AnimatedTexture[] textures = this.textures;
				if (index >= textures.length)
				{
					break;
				}
				if (guard <= 32)
				{
					throw new IllegalStateException();
				}
				AnimatedTexture texture = textures[index]; 
				if (texture != null)
				{
					if (guard <= 32)
					{
						this.drawOverheads(step);
						return;
					}
					if (texture.animationDirection != 0)
					{
						if (guard <= 32)
						{
							this.drawOverheads(step);
							return;
						}
						if (texture.loaded)
						{
							if (guard <= 32)
							{
								throw new IllegalStateException();
							}
							texture.scrollFrame(step);
							texture.loaded = false; 
						}
					}
				}
				++index;	
			}
			// Overheads are drawn only after every animated texture has been stepped.
			this.drawOverheads(step);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "jv.am(" + ')');
		}
	}

	public void setBrightnessAndClear(double value) {
		this.brightness = value; 
		this.clearTextures(-369283316);
	} 

	public void setBrightnessFlushed(double value)
	{ 
		this.brightness = value; 
		this.clearTextures(679352911); 
	} 

	public void changeBrightness(double value)
	{
		this.brightness = value;
		this.clearTextures(-942698017);
	}

	/**
	 * Unlike the other brightness setters this does not release textures; it overwrites
	 * capacityBase with a fixed value.
	 */
	public void setBrightnessLimited(double value) { this.brightness = value; this.setCapacity(248564921); }

	public void clearAll() 
	{
		for (int index = 0; index < this.textures.length; ++index) 
		{
			AnimatedTexture texture = this.textures[index]; 
			if (texture != null)
			{
				SessionHelper.releaseActor(texture); 
			}
		}

		this.recentTextures = new NodeDeque2(); 
		this.capacityLeft = this.capacityBase * -1246835363; 
	}

	/**
	 * Throws if guard is at or above 1041602304 and any texture is present.
	 */
	public void clearTextures(int guard)
	{
		try {
			for (int index = 0; index < this.textures.length; ++index) 
			{
				if (guard >= 1041602304)
				{
					throw new IllegalStateException();
				}
				AnimatedTexture texture = this.textures[index]; 
				if (texture != null)
				{
					if (guard >= 1041602304)
					{
						throw new IllegalStateException();
					}
					SessionHelper.releaseActor(texture); 
				}
			}

			this.recentTextures = new NodeDeque2(); 
			this.capacityLeft = this.capacityBase * -1246835363;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "jv.aa(" + ')');
		}
	}

	@Override
	public int getColorValue(int textureId) 
	{
		// Returns the texture's fileId, or 0 when no texture is defined at that id; an id outside
		// the array throws.
		AnimatedTexture texture = this.textures[textureId]; 
		return texture != null ? texture.fileId : 0; 
	}

	@Override
	public int getColorOf(int textureId) 
	{
		AnimatedTexture texture = this.textures[textureId]; 
		return texture != null ? texture.fileId : 0; 
	}

	@Override
	public int getColorAt(int textureId, int guard) 
	{
		try {
			AnimatedTexture texture = this.textures[textureId]; 
			if (texture != null)
			{
				if (guard <= -1080238852)
				{
					throw new IllegalStateException();
				}
				return texture.fileId;
			}
			return 0; 
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "jv.ai(" + ')');
		} 
	}

	@Override
	public int getDefaultColor(int textureId) { return this.getColorAt(textureId, 1205864267); } 

	/**
	 * Scrolls textures that have a nonzero fileId and are flagged loaded, and resets hasAlpha on
	 * them.
	 */
	public void flushColors(int step) 
	{
		for (int index = 0; index < this.textures.length; ++index) 
		{
			AnimatedTexture texture = this.textures[index];
			if (texture != null && texture.fileId != 0 && texture.loaded)
			{
				texture.scrollX(step);
				texture.hasAlpha = false;
			}
		}
	}

	@Override
	public boolean isTranslucent(int textureId) { return this.textures[textureId].hasAlpha; } 

	@Override
	public boolean isAtMaxSize(int textureId) 
	{
		// True only when the stored size reads back as 64; textureId is not used.
		return 64 == this.sizeMode * 1645089557; 
	}

	@Override
	public boolean isFullSize(int textureId) 
	{
		int size = this.sizeMode * 1645089557;
		return 64 == size; 
	} 

	@Override
	public boolean isEnabled(int textureId, int guard) {
		try {
			boolean enabled;
			if (64 == this.sizeMode * 1645089557) {
				// This guard value throws only when the size reads back as 64.
				if (guard == 298246320)
					throw new IllegalStateException();
				enabled = true;
			} else {
				enabled = false;
			}
			return enabled;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "jv.ac(" + ')');
		} 
	} 

	@Override
	public boolean isTextureAlpha(int textureId) 
	{
		return this.textures[textureId].hasAlpha; 
	}

	@Override
	public boolean isAlphaEnabled(int textureId, int guard) { 
		try {
			return this.textures[textureId].hasAlpha; 
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "jv.al(" + ')');
		}
	} 

	@Override
	public int[] load(int textureId) { return this.loadTexturePixels(textureId, 1086905002); } 

	// Loads the texture's pixels, evicting the least recently used texture once the capacity is spent
	@Override
	public int[] loadTexturePixels(int textureId, int guard) 
	{
		try {
			AnimatedTexture texture = this.textures[textureId];
			if (texture != null)
			{
				if (guard <= -1071324675)
				{
					throw new IllegalStateException();
				}
				// Already loaded: move it to the front of recentTextures and mark it loaded for
				// the next animation step.
				if (texture.pixels != null)
				{
					if (guard <= -1071324675)
					{
						throw new IllegalStateException();
					}
					this.recentTextures.prependAlt(texture); 
					texture.loaded = true; 
					return texture.pixels; 
				}

				// loadPixels returning false leaves the method returning null, so callers must
				// handle a not-yet-ready texture.
				if (texture.loadPixels(this.brightness, this.sizeMode * 1645089557, this.textureLoader))
				{
					if (guard <= -1071324675)
					{
						throw new IllegalStateException();
					}
					int remaining = this.capacityLeft; 
					// The product is zero exactly when capacityLeft is zero, because the
					// multiplier is odd; at zero the back texture is taken and released to make
					// room.
					if (1690358439 * remaining == 0) 
					{
						if (guard <= -1071324675)
						{
							throw new IllegalStateException();
						}
						SessionHelper.releaseActor((AnimatedTexture)NodeDeque2.takeBackward(this.recentTextures));
					}
					else
					{
						// Subtracts one unit in the same stored form setSizeValue uses, so
						// capacityLeft counts down one per newly loaded texture.
						this.capacityLeft = remaining - -855919337;
					}
					this.recentTextures.prependAlt(texture);
					texture.loaded = true; 
					return texture.pixels;
				}
			}

			return null; 
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "jv.an(" + ')');
		}
	} 

	@Override
	public AnimatedTexture[] getTextures() 
	{
		return this.textures; 
	} 

	@Override
	public int[] getPixelsAt(int textureId)
	{
		// Same load, evict and prepend path as loadTexturePixels, without guard checks or
		// wrapping.
		AnimatedTexture[] textures = this.textures;
		AnimatedTexture texture = textures[textureId];
		if (texture != null)
		{
			if (texture.pixels != null)
			{
				this.recentTextures.prependAlt(texture);
				texture.loaded = true;
				return texture.pixels;
			}

			if (texture.loadPixels(this.brightness, this.sizeMode * 1645089557, this.textureLoader))
			{
				int remaining = this.capacityLeft;
				if (-1151384267 * remaining == 0)
				{
					SessionHelper.releaseActor((AnimatedTexture)NodeDeque2.takeBackward(this.recentTextures));
				}
				else
				{
					this.capacityLeft = remaining - -855919337;
				}
				this.recentTextures.prependAlt(texture); 
				texture.loaded = true;
				return texture.pixels;
			}
		}

		return null;
	} 

	@Override
	public int[] getPixelsByIndex(int textureId) 
	{ 
		// Same load, evict and prepend path as loadTexturePixels, without guard checks.
		AnimatedTexture texture = this.textures[textureId];
		if (texture != null)
		{
			if (texture.pixels != null)
			{
				this.recentTextures.prependAlt(texture); 
				texture.loaded = true; 
				return texture.pixels; 
			}

			if (texture.loadPixels(this.brightness, this.sizeMode * 1645089557, this.textureLoader))
			{
				int remaining = this.capacityLeft; 
				
				if (1690358439 * remaining == 0)  
				{
					SessionHelper.releaseActor((AnimatedTexture)NodeDeque2.takeBackward(this.recentTextures));
				}
				else
				{
					this.capacityLeft = remaining - -855919337;
				}

				this.recentTextures.prependAlt(texture); 
				texture.loaded = true; 
				return texture.pixels; 
			}
		}

		return null; 
	} 

	@Override
	public double getBrightness() {
		return this.brightness; } 

	@Override
	public int[] getPixelsShaded(int textureId) 
	{ 
		// Same path again; pixels come back at the manager's current brightness.
		AnimatedTexture texture = this.textures[textureId]; 
		if (texture != null)
		{
			if (texture.pixels != null)
			{
				this.recentTextures.prependAlt(texture); 
				texture.loaded = true; 
				return texture.pixels; 
			}

			if (texture.loadPixels(this.brightness, this.sizeMode * 1645089557, this.textureLoader))
			{
				int remaining = this.capacityLeft; 
				if (1690358439 * remaining == 0) 
				{
					SessionHelper.releaseActor((AnimatedTexture)NodeDeque2.takeBackward(this.recentTextures));
				}
				else
				{
					this.capacityLeft = remaining - -855919337;
				}

				this.recentTextures.prependAlt(texture);
				texture.loaded = true; 
				return texture.pixels; 
			}
		}

		return null; 
	} 

	/**
	 * Overwrites both counters from 128 and ignores its arguments; the constructor calls it last.
	 */
	public void initialize(Archive indexArchive, Archive spriteArchive, int capacity, double brightness, int size) { this.setCapacity(128); this.setSizeValue(128); }

	@Override
	public void setBrightness(double value) { applyBrightness(this, value); }

	/**
	 * Sets capacityBase, the value clearing uses to refill capacityLeft.
	 */
	public void setCapacity(int capacity) { this.capacityBase = capacity * -23416573; }

	/**
	 * Despite the parameter name this sets capacityLeft, the countdown used by the load methods.
	 */
	public void setSizeValue(int capacity) { this.capacityLeft = capacity * -855919337; }

	public void drawOverheads(int step) {
		// Forwards to the active client's callbacks; step is not used.
		ReflectLinker.activeClient.getCallbacks().drawAboveOverheads();
	}

	public void clearPending()
	{
		// Same release and reset as clearAll.
		for (int index = 0; index < this.textures.length; ++index)
		{
			AnimatedTexture texture = this.textures[index];
			if (texture != null)
			{
				SessionHelper.releaseActor(texture);
			}
		}

		this.recentTextures = new NodeDeque2();
		this.capacityLeft = this.capacityBase * -1246835363;
	}
}
