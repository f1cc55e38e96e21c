/*
 * Abstract base for scene objects that draw through whatever model getCurrentModel returns. Each
 * draw method fetches that model, copies its modelHeight into this object's field, then hands the
 * model either sine and cosine values looked up from the Renderer tables plus camera-relative
 * coordinates, or a Matrix4 with a position. The base getCurrentModel returns null, so nothing is
 * drawn unless a subclass overrides it. The modelHeight field is the only shared state: draws
 * write it and getModelHeight reads it. Two variants wrap runtime failures through Errors.wrap,
 * and the two Direct methods delegate to those variants.
 */
package unnamed;

import net.runelite.api.Renderable;

public abstract class RenderableEntity extends ListNode implements Renderable 
{
	static CacheStore[] renderCache;
	/**
	 * Holds height in a stored form: setModelHeight multiplies its input by one constant and
	 * getModelHeight multiplies by another on read, while the draw methods copy model.modelHeight
	 * in unchanged.
	 */
	public int modelHeight = 1659164616;

	/**
	 * Delegates to getCurrentModel; the byte argument changes nothing in the base implementation,
	 * which returns null.
	 */
	public Model2 getModel() { return this.getCurrentModel((byte)27); }

	public Model2 getBaseModel()
	{ 
		return null; 
	}

	public Model2 getAltModel() { return null; }

	/**
	 * Subclasses supply the model here; with the base null result, every draw method below returns
	 * without drawing or touching modelHeight.
	 */
	public Model2 getCurrentModel(byte guard)
	{ 
		return null;
	}

	/**
	 * Pitch and yaw are used directly as indexes into Renderer.sinTable and cosTable, so they must
	 * lie within those tables' bounds; firstExtra, secondExtra and extraFlag are not read.
	 */
	public void drawWithOffset(int orientation, int pitch, int yaw, int x, int y, int z, int cameraX, int cameraY, int cameraZ, long tag, int firstExtra, int secondExtra, boolean extraFlag) 
	{
		Model2 model = this.getCurrentModel((byte)57);
		if (model != null)
		{  
			// Copied before drawing so that getModelHeight reflects the last model actually drawn.
			this.modelHeight = model.modelHeight;
			// The position goes in relative to the camera, e.g. x 500 with cameraX 200 passes 300.
			model.drawModel(orientation, Renderer.sinTable[pitch], Renderer.cosTable[pitch], Renderer.sinTable[yaw], Renderer.cosTable[yaw], x - cameraX, y - cameraY, z - cameraZ, tag);
		}
	}

	@Override
	public int getModelHeight() { return this.modelHeight * -1985311067; }

	/**
	 * Matrix form: the model receives the matrix and the absolute position rather than sine/cosine
	 * values and camera offsets.
	 */
	public void drawPartial(int orientation, Matrix4 matrix, int x, int y, int z, long tag) 
	{
		Model2 model = this.getCurrentModel((byte)-64);
		if (model != null)
		{
			this.modelHeight = model.modelHeight;

			model.drawModelAnimated(orientation, matrix, x, y, z, tag);
		}
	} 

	public void drawAnimated(int orientation, Matrix4 matrix, int x, int y, int z, long tag)
	{
		try 
		{
			Model2 model = this.getCurrentModel((byte)20);
			if (model != null)
			{
				this.modelHeight = model.modelHeight;
				model.drawModelAnimated(orientation, matrix, x, y, z, tag);
			}

		} catch (RuntimeException e) 
		{
			// Rewraps any runtime failure from fetching or drawing the model with a fixed location
			// tag before rethrowing.
			throw Errors.wrap(e, "jr.jk(" + ')');
		}
	}

	public void drawLinked(int orientation, Matrix4 matrix, int x, int y, int z, long tag) 
	{
		Model2 model = this.getCurrentModel((byte)-13);
		if (model != null)
		{
			this.modelHeight = model.modelHeight;
			model.drawModelAnimated(orientation, matrix, x, y, z, tag);
		}
	}

	public void drawOriented(int orientation, int pitch, int yaw, int x, int y, int z, int cameraX, int cameraY, int cameraZ, long tag, int firstExtra, int secondExtra, boolean extraFlag) 
	{
		Model2 model = this.getCurrentModel((byte)-7);
		if (model != null)
		{
			this.modelHeight = model.modelHeight;
			model.drawModel(orientation, Renderer.sinTable[pitch], Renderer.cosTable[pitch], Renderer.sinTable[yaw], Renderer.cosTable[yaw], x - cameraX, y - cameraY, z - cameraZ, tag);
		}
	}

	public void drawOrientedSafe(int orientation, int pitch, int yaw, int x, int y, int z, int cameraX, int cameraY, int cameraZ, long tag, int firstExtra, int secondExtra, boolean extraFlag) 
	{
		try 
		{
			Model2 model = this.getCurrentModel((byte)-28);
			if (model != null)
			{
				this.modelHeight = model.modelHeight;
				model.drawModel(orientation, Renderer.sinTable[pitch], Renderer.cosTable[pitch], Renderer.sinTable[yaw], Renderer.cosTable[yaw], x - cameraX, y - cameraY, z - cameraZ, tag);
			}

		} catch (RuntimeException e) 
		{
			throw Errors.wrap(e, "jr.ed(" + ')');
		}
	}

	public void drawTransformed(int orientation, Matrix4 matrix, int x, int y, int z, long tag) 
	{
		Model2 model = this.getCurrentModel((byte)-100);
		if (model != null)
		{
			this.modelHeight = model.modelHeight;
			model.drawModelAnimated(orientation, matrix, x, y, z, tag);
		}
	}

	public void drawTransformedAlt(int orientation, Matrix4 matrix, int x, int y, int z, long tag) 
	{
		Model2 model = this.getCurrentModel((byte)18);
		if (model != null)
		{
			this.modelHeight = model.modelHeight;
			model.drawModelAnimated(orientation, matrix, x, y, z, tag);
		}
	} 

	/**
	 * Goes through drawAnimated so that failures are wrapped the same way.
	 */
	public void drawAnimatedDirect(int orientation, Matrix4 matrix, int x, int y, int z, long tag) 
	{
		this.drawAnimated(orientation, matrix, x, y, z, tag);
	}

	/**
	 * Goes through drawOrientedSafe, so a failure surfaces as a wrapped exception.
	 */
	public void drawOrientedDirect(int orientation, int pitch, int yaw, int x, int y, int z, int cameraX, int cameraY, int cameraZ, long tag, int firstExtra, int secondExtra, boolean extraFlag) 
	{
		this.drawOrientedSafe(orientation, pitch, yaw, x, y, z, cameraX, cameraY, cameraZ, tag, firstExtra, secondExtra, extraFlag);
	}

	@Override
	public void setModelHeight(int height) { this.modelHeight = height * 877832493; }
}
