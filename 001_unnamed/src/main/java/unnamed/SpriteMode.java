/*
 * Defines seven SpriteMode constants, each pairing a slot with a weight, both stored scaled. The
 * weight is readable through getLevel, getLevelValue and getId. buildSprite renders an object
 * definition's model into a 36 by 32 Sprite. It normalises the label mode, looks in an LRU cache
 * under a packed key, and picks a quantity-based alternate definition. It builds an optional layer
 * sprite recursively and points the rasteriser at the new sprite. It then draws the model and
 * layer, applies borders, recolour and a count label, caches the result and restores the previous
 * render target.
 */
package unnamed;

public class SpriteMode implements ValueSource
{
	final int slot;
	final int weight;
	static final SpriteMode modeNone;
	static final SpriteMode modeFirst;
	static final SpriteMode modeSecond;
	static final SpriteMode modeThird;
	static final SpriteMode modeFourth;
	static final SpriteMode modeFifth;
	static final SpriteMode modeSixth;

	static
	{
		modeNone = new SpriteMode(0, -1);
		modeFirst = new SpriteMode(1, 2);
		modeSecond = new SpriteMode(2, 3);
		modeThird = new SpriteMode(3, 4);
		modeFourth = new SpriteMode(4, 5);
		modeFifth = new SpriteMode(5, 6);
		modeSixth = new SpriteMode(6, 21);
	}

	/**
	 * getModes, getValues and getCopies each return a new array in the same fixed order, which is
	 * not slot order.
	 */
	public static SpriteMode[] getModes()
	{
		return new SpriteMode[]{modeThird, modeSixth, modeNone, modeFifth, modeFirst, modeFourth, modeSecond};
	}

	/**
	 * check must be below -666016337 or most branches throw. The recursive calls below pass values
	 * that meet this.
	 */
	public static final Sprite buildSprite(int definitionId, int amount, int border, int recolourValue, int labelMode, boolean uncached, int check)
	{
		try
		{
			// An amount of -1 turns the label off. labelMode 2 with any amount other than 1
			// becomes 1. So amount 5 always gets a label, while amount 1 keeps mode 2 and gets a
			// label only when stackable is 1.
			if(-1 == amount) {
				labelMode = 0;
			} else if(2 == labelMode) {
				if(check >= -666016337)
				{
					throw new IllegalStateException();
				}

				if(1 != amount)
				{
					if(check >= -666016337)
					{
						throw new IllegalStateException();
					}

					labelMode = 1;
				}
			}

			// Packs the id in the low bits, amount from bit 16, border from bit 38, labelMode from
			// bit 40 and recolour from bit 42. Large values spill into the next field. For
			// example, id 100, amount 3 and border 1 give 100 + 196608 + 274877906944 =
			// 274878103652.
			long cacheKey = ((long)amount << 16) + (long)definitionId + ((long)border << 38) + ((long)labelMode << 40) + ((long)recolourValue << 42);
			if(!uncached)
			{
				if(check >= -666016337)
				{
					throw new IllegalStateException();
				}

				Sprite cached = (Sprite)LruCache.get(ObjectDefinition.cache, cacheKey);
				if(cached != null)
				{
					if(check >= -666016337)
					{
						throw new IllegalStateException();
					}

					return cached;
				}
			}

			ObjectDefinition definition = Blender.load(definitionId, -2070429021);
			// Scans 10 thresholds, and the last slot whose threshold is nonzero and no greater
			// than amount wins. With thresholds 2, 5, 10 and amount 7, slot 1's alternate is
			// loaded. thresholds must hold at least 10 entries.
			if(amount > 1)
			{
				if(check >= -666016337)
				{
					throw new IllegalStateException();
				}

				if(definition.altModelIds != null)
				{
					int altId = -1;

					for(int altSlot = 0; altSlot < 10; altSlot = altSlot + 1)
					{
						if(check >= -666016337)
						{
							throw new IllegalStateException();
						}

						int threshold = definition.thresholds[altSlot];
						if(amount >= threshold)
						{
							if(check >= -666016337)
							{
								throw new IllegalStateException();
							}

							if(threshold != 0)
							{
								altId = definition.altModelIds[altSlot];
							}
						}
					}

					if(-1 != altId)
					{
						if(check >= -666016337)
						{
							throw new IllegalStateException();
						}

						definition = Blender.load(altId, -2109756414);
					}
				}
			}

			// With no model nothing is drawn or cached, and render state has not yet been
			// touched.
			Model2 stream = definition.prepare(1, 606248190);
			if(null == stream)
			{
				if(check >= -666016337)
				{
					throw new IllegalStateException();
				}

				return null;
			}
			else
			{
				Sprite layer;
				// Layer sources in priority order: parentId gives an uncached build of
				// defaultValue with amount 10 and border 1, frameId gives a cached build with the
				// same amount, border and recolour, and mapId gives a cached build with no border
				// or recolour. A missing layer returns null before any render state changes.
				if(-1 != definition.parentId * -1422682627)
				{
					if(check >= -666016337)
					{
						throw new IllegalStateException();
					}

					layer = buildSprite(definition.defaultValue * -1514200885, 10, 1, 0, 0, true, -1800463794);
					if(null == layer)
					{
						if(check >= -666016337)
						{
							throw new IllegalStateException();
						}

						return null;
					}
				}
				else if(definition.frameId * -901362915 != -1)
				{
					layer = buildSprite(definition.frameSpriteId * -1831816829, amount, border, recolourValue, 0, false, -742862666);
					if(null == layer)
					{
						if(check >= -666016337)
						{
							throw new IllegalStateException();
						}

						return null;
					}
				}
				else if(-1 != definition.mapId * 802093423)
				{
					if(check >= -666016337)
					{
						throw new IllegalStateException();
					}

					layer = buildSprite(definition.alternateId * 1059633187, amount, 0, 0, 0, false, -2041676259);
					if(null == layer)
					{
						return null;
					}
				}
				else
				{
					layer = null;
				}

				// Remember the current render target so it can be restored afterwards
				int[] savedBuf = Rasterizer2.pixels;
				int savedWidth = Rasterizer2.width;
				int savedHeight = Rasterizer2.height;
				float[] savedDepth = Rasterizer2.depth;

				int[] savedState = new int[4];
				Rasterizer2.saveClip(savedState);
				Sprite sprite = new Sprite(36, 32);
				Renderer.fillPixels(sprite.pixels, 36, 32, (float[])null);
				Rasterizer2.resetClip();
				Renderer.resetClipRect();
				Renderer.plotSpanRow(16, 16);
				Renderer.state.enabled = false;
				// The mapId layer goes under the model, the frameId layer over it before borders,
				// and the parentId layer after borders and recolour.
				if(-1 != definition.mapId * 802093423)
				{
					if(check >= -666016337)
					{
						throw new IllegalStateException();
					}

					layer.draw(0, 0);
				}

				int size = definition.sizeStep * 1188093707;
				if(uncached)
				{
					if(check >= -666016337)
					{
						throw new IllegalStateException();
					}

					// A base size of 2000 becomes 3000 for uncached builds, or 2080 when border is
					// 2.
					size = (int)((double)size * 1.5D);
				}
				else if(border == 2)
				{
					if(check >= -666016337)
					{
						throw new IllegalStateException();
					}

					size = (int)((double)size * 1.04D);
				}

				int rotation = definition.rotation;
				// The tables are indexed by the unscaled rotation, and the product is shifted
				// right by 16 as fixed point. A table value of 32768 with size 2000 gives 1000.
				int sinOffset = Renderer.sinTable[rotation * -116921361] * size >> 16;
				int cosOffset = Renderer.cosTable[rotation * -116921361] * size >> 16;
				stream.calculateBounds();
				int offsetX = definition.offsetX * -227075985;
				int offsetY = definition.offsetY * 466227481;
				int angle = definition.rotation * -116921361;
				int offsetZ = definition.offsetZ * -1772409553;
				int centreX = sinOffset + stream.modelHeight * -1985311067 / 2;
				int spacing = definition.spacing;
				stream.render(0, offsetX, offsetY, angle, offsetZ, centreX + 1080594167 * spacing, cosOffset + 1080594167 * spacing);
				if(-1 != definition.frameId * -901362915)
				{
					if(check >= -666016337)
					{
						throw new IllegalStateException();
					}

					layer.draw(0, 0);
				}

				if(border >= 1)
				{
					if(check >= -666016337)
					{
						throw new IllegalStateException();
					}

					Sprite.blendSprite(sprite, 1);
				}

				if(border >= 2)
				{
					if(check >= -666016337)
					{
						throw new IllegalStateException();
					}

					Sprite.blendSprite(sprite, 16777215);
				}

				if(recolourValue != 0)
				{
					if(check >= -666016337)
					{
						throw new IllegalStateException();
					}

					sprite.recolour(recolourValue);
				}

				// Points the rasteriser at the sprite's pixels again before the parent layer and
				// the label are drawn.
				Renderer.fillPixels(sprite.pixels, 36, 32, (float[])null);
				if(-1 != definition.parentId * -1422682627)
				{
					if(check >= -666016337)
					{
						throw new IllegalStateException();
					}

					layer.draw(0, 0);
				}

				if(labelMode != 1)
				{
					if(check >= -666016337)
					{
						throw new IllegalStateException();
					}

					if(2 == labelMode)
					{
						if(check >= -666016337)
						{
							throw new IllegalStateException();
						}

						if(definition.stackable * -309978589 == 1)
						{
							if(check >= -666016337)
							{
								throw new IllegalStateException();
							}

							EntityPosition.drawTarget.drawText(PendingFriendLogin.formatCount(amount, -1792896934), 0, 9, 16776960, 1);
						}
					}
				}
				else
				{
					EntityPosition.drawTarget.drawText(PendingFriendLogin.formatCount(amount, -1792896934), 0, 9, 16776960, 1);
				}

				if(!uncached)
				{
					if(check >= -666016337)
					{
						throw new IllegalStateException();
					}

					// Stored under the same key used for the lookup, so a later call with equal
					// arguments hits the cache.
					ObjectDefinition.cache.put(sprite, cacheKey);
				}

				Renderer.fillPixels(savedBuf, savedWidth, savedHeight, savedDepth);
				Rasterizer2.restoreClip(savedState);
				Renderer.resetClipRect();
				Renderer.state.enabled = true;
				return sprite;
			}
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "ch.an(" + ')');
		}
	}

	/**
	 * Both values are stored scaled. The weight accessors unscale with a matching multiplier.
	 */
	public SpriteMode(int slotValue, int weightValue)
	{
		slot = slotValue * 994413847;
		weight = weightValue * 39411383;
	}

	public static SpriteMode[] getValues()
	{
		return new SpriteMode[]{modeThird, modeSixth, modeNone, modeFifth, modeFirst, modeFourth, modeSecond};
	}

	public static SpriteMode[] getCopies()
	{
		return new SpriteMode[]{modeThird, modeSixth, modeNone, modeFifth, modeFirst, modeFourth, modeSecond};
	}

	/**
	 * Stores the view in SpriteDef.currentView. The check argument is ignored.
	 */
	public static final void setCurrentView(ScriptHandlerFactory view, byte check)
	{
		try
		{
			SpriteDef.currentView = view;
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "ch.as(" + ')');
		}
	}

	public static int getLevelOf(TileData tile)
	{
		// A non-null tile yields its baseY, unscaled.
		return tile == null?tile.getBaseYValue():tile.baseY * 1822880975;
	}

	public int getLevel()
	{
		return weight * -312746233;
	}

	public int getLevelValue()
	{
		return weight * -312746233;
	}

	@Override
	public int getId(byte check)
	{
		try
		{
			return weight * -312746233;
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "ch.aj(" + ')');
		}
	}
}
