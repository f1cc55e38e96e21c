package unnamed;

import net.runelite.rs.api.RSRenderable;

/**
 * The base of this part's scene objects (GraphicsObject, AnimatedDynamicObject): a
 * RenderableEntity whose model comes from getModel, which the scene draws through
 * getCurrentModel. Its subclasses name that getter getModel or getModelPreservingFrame; the other
 * getters are copies of it that the scene does not call, and give no model here.
 */
public abstract class Renderable extends RenderableEntity implements RSRenderable
{
	protected Model2 getModel(int guard)
	{
		return this.getModelPreservingFrame(guard);
	}

	protected Model2 getModelPreservingFrame(int guard)
	{
		return null;
	}

	@Override
	public Model2 getCurrentModel(byte guard)
	{
		return this.getModel(guard);
	}

	protected Model2 buildCurrentModel()
	{
		return null;
	}

	protected Model2 createModel()
	{
		return null;
	}

	protected Model2 loadFrameModel()
	{
		return null;
	}

	protected Model2 fetchModel()
	{
		return null;
	}

	protected Model2 resolveModel()
	{
		return null;
	}

	protected Model2 buildModelA()
	{
		return null;
	}

	protected Model2 buildModelB()
	{
		return null;
	}

	protected Model2 buildModelC()
	{
		return null;
	}

	protected Model2 buildModelD()
	{
		return null;
	}

	protected Model2 buildModelE()
	{
		return null;
	}
}
