/*
 * Holds one spot-animation graphic placed in the scene: its definition id, plane, position, start
 * cycle and its progress through an animation sequence. The constructors look up the definition,
 * load its sequence if it has one, and post a GraphicsObjectCreated event to the client callbacks.
 * Each tick, advance moves frame and frameCycle forward until the sequence runs out and finished
 * is set. The model methods then build the definition's model for the current frame, or for frame
 * -1 once finished. Integer fields are never read or written raw: each access multiplies by a
 * constant, so new code should reuse the constants the existing accessors use for that field.
 */
package unnamed;

import net.runelite.api.Animation;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.events.GraphicsObjectCreated;
import net.runelite.rs.api.RSGraphicsObject;
import net.runelite.rs.api.RSRuneLiteObject;
import net.runelite.rs.api.RSSequenceDefinition;

public class GraphicsObject extends Renderable implements RSGraphicsObject {
	public final static int OBJECT_KIND = 22;
	final static int FULL_CIRCLE_DEGREES = 360;
	final static int FIXED_POINT_ONE = 65536;
	int graphicsId;
	int level;
	int frame;
	int frameCycle;
	boolean finished;
	int posX;
	int posY;
	int posZ;
	AnimSequence sequence;
	int startCycle;

	public GraphicsObject() {
		this.postCreatedEvent();
	}

	/**
	 * Builds a graphic from a spot-animation definition id, plane, position and draw height, and
	 * stores startCycle plus cycleOffset as one start cycle. The definition decides whether any
	 * animation runs.
	 */
	GraphicsObject(int graphicsId, int level, int x, int y, int drawHeight, int startCycle, int cycleOffset) {
		this.frame = 0;
		this.frameCycle = 0;
		this.finished = false;
		this.graphicsId = graphicsId * 1784775841;
		this.level = level * 1385950293;
		this.posX = x * 2066949235;
		this.posY = y * 184049589;
		this.posZ = drawHeight * 1846277707;
		// The two cycle values are added before they are stored, so only their sum is kept; for
		// example startCycle 100 with offset 20 is later read back as 120.
		this.startCycle = (startCycle + cycleOffset) * -1591631545;
		SpotAnimation spotAnimation = MouseRecorder.getDefinition(this.graphicsId * -608870559, -1935909242);
		int sequenceId = spotAnimation.sequence * -501071795;
		// A sequence id of -1 means the definition has no animation. The object is finished from
		// the start and sequence stays null, which is safe only because the advance methods test
		// finished before they touch sequence.
		if (-1 != sequenceId) {
			this.finished = false;
			this.sequence = SceneType.getSequenceDefinition(sequenceId, -307912817);
		} else {
			this.finished = true;
		}

		this.postCreatedEvent();
	}

	/**
	 * Both constructors call this as their last step, so subscribers see the fields already set.
	 * Through the no-arg constructor they see only defaults.
	 */
	private void postCreatedEvent() {
		GraphicsObjectCreated event = new GraphicsObjectCreated(this);
		SincDecimator.gameClient.getCallbacks().post(event);
	}

	@Override
	public void advance(int cycle) {
		// Goes through advanceFrames, which sends RuneLite objects to their own handler and all
		// others to copy$advance. The tag passed here does not match the value that makes
		// copy$advance throw.
		this.advanceFrames(cycle, -1391547294);
	}

	/**
	 * Steps the animation by the given number of client cycles. For a normal sequence it uses
	 * per-frame lengths, and for a Maya sequence it counts one frame per cycle. A call on an
	 * object that is already finished leaves it unchanged.
	 */
	public final void copy$advance(int cycles, int check) {
		try {
			if (!this.finished) {
				this.frameCycle += cycles * 378502241;
				if (!this.sequence.isMayaAnim()) {
					// The check argument throws only when it equals -926855609. advanceFrames
					// always passes -1391547294, so this never fires on that path.
					if (check == -926855609) {
						throw new IllegalStateException();
					}
					// Uses up whole frames while the accumulated cycles exceed the current frame's
					// length. Example: with frameLengths {3,5}, frame 0 and frameCycle 0,
					// advancing 4 leaves frameCycle 1 on frame 1; advancing 5 more gives 6 > 5, so
					// frame becomes 2, reaches frames.length and sets finished.
					while (this.frameCycle * 97527713 > this.sequence.frameLengths[this.frame * -1608511897]) {
						this.frameCycle -= this.sequence.frameLengths[this.frame * -1608511897] * 378502241;
						this.frame += 1190473047;
						if (this.frame * -1608511897 >= this.sequence.frames.length) {
							if (check == -926855609) {
								return;
							}
							this.finished = true;
							break;
						}
					}
				} else {
					// Maya sequences have no per-frame lengths here, so frame moves by the raw
					// cycle count and is compared to getFrameCount(). frameCycle still accumulates
					// but does not drive the frame.
					this.frame += cycles * 1190473047;
					if (this.frame * -1608511897 >= this.sequence.getFrameCount()) {
						if (check == -926855609) {
							throw new IllegalStateException();
						}
						this.finished = true;
					}
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("bb.f(").append(')').toString());
		}
	}

	/**
	 * Builds the model for the current frame while the animation runs, and asks for frame -1 once
	 * it is finished. A null from buildModel is returned as null. The check value that throws is
	 * never passed by getModel.
	 */
	public final Model2 copy$getModel(int check) {
		try {
			SpotAnimation spotAnimation = MouseRecorder.getDefinition(this.graphicsId * -608870559, 85014357);
			Model2 model;
			if (!this.finished) {
				if (check == -638094069) {
					throw new IllegalStateException();
				}
				model = spotAnimation.buildModel(this.frame * -1608511897, 583517159);
			} else {
				model = spotAnimation.buildModel(-1, 583517159);
			}

			if (model == null) {
				if (check == -638094069) {
					throw new IllegalStateException();
				}
				return null;
			}
			return model;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("bb.w(").append(')').toString());
		}
	}

	// RuneLite objects advance through their own handler.
	final void advanceFrames(int cycles, int unused) {
		if (this instanceof net.runelite.api.RuneLiteObject) {
			((RSRuneLiteObject) this).advanceRL(cycles);
		} else {
			this.copy$advance(cycles, -1391547294);
		}
	}

	@Override
	protected final Model2 getModel(int unused) {
		if (this instanceof net.runelite.api.RuneLiteObject) {
			return (Model2) ((RSRuneLiteObject) this).getModelRl();
		}
		return this.copy$getModel(922199662);
	}

	@Override
	public boolean finished() {
		return this.finished;
	}

	@Override
	public int getFrame() {
		return this.frame * -1608511897;
	}

	@Override
	public int getAnimationFrame() {
		return this.getFrame();
	}

	@Override
	public Animation getAnimation() {
		return this.getSequenceDefinition();
	}

	@Override
	public int getFrameCycle() {
		return this.frameCycle * 97527713;
	}

	@Override
	public int getId() {
		return this.graphicsId * -608870559;
	}

	@Override
	public int getLevel() {
		return this.level * -524701443;
	}

	@Override
	public LocalPoint getLocation() {
		// Only X and Y make up the local point; Z, the draw height, is not part of it.
		return new LocalPoint(this.getX(), this.getY());
	}

	@Override
	public RSSequenceDefinition getSequenceDefinition() {
		return this.sequence;
	}

	@Override
	public int getStartCycle() {
		return this.startCycle * 141932663;
	}

	@Override
	public int getX() {
		return this.posX * 2131894459;
	}

	@Override
	public int getY() {
		return this.posY * 1652348573;
	}

	@Override
	public int getZ() {
		return this.posZ * 971678563;
	}

	@Override
	protected final Model2 buildCurrentModel() {
		SpotAnimation spotAnimation = MouseRecorder.getDefinition(this.graphicsId * -608870559, -1615987919);
		Model2 model;
		if (!this.finished) {
			model = spotAnimation.buildModel(this.frame * -1608511897, 583517159);
		} else {
			model = spotAnimation.buildModel(-1, 583517159);
		}

		return model == null ? null : model;
	}

	@Override
	protected final Model2 createModel() {
		SpotAnimation spotAnimation = MouseRecorder.getDefinition(this.graphicsId * -608870559, 76097341);
		Model2 model;
		if (!this.finished) {
			model = spotAnimation.buildModel(this.frame * -1608511897, 583517159);
		} else {
			model = spotAnimation.buildModel(-1, 583517159);
		}

		return model == null ? null : model;
	}

	@Override
	protected final Model2 loadFrameModel() {
		SpotAnimation spotAnimation = MouseRecorder.getDefinition(this.graphicsId * -608870559, -94161636);
		Model2 model;
		if (!this.finished) {
			model = spotAnimation.buildModel(this.frame * -1608511897, 583517159);
		} else {
			model = spotAnimation.buildModel(-1, 583517159);
		}

		return model == null ? null : model;
	}

	@Override
	protected final Model2 fetchModel() {
		SpotAnimation spotAnimation = MouseRecorder.getDefinition(this.graphicsId * -608870559, -1211127040);
		Model2 model;
		if (!this.finished) {
			model = spotAnimation.buildModel(this.frame * -1608511897, 583517159);
		} else {
			model = spotAnimation.buildModel(-1, 583517159);
		}

		return model == null ? null : model;
	}

	@Override
	protected final Model2 resolveModel() {
		SpotAnimation spotAnimation = MouseRecorder.getDefinition(this.graphicsId * -608870559, -1262644473);
		Model2 model;
		if (!this.finished) {
			model = spotAnimation.buildModel(this.frame * -1608511897, 583517159);
		} else {
			model = spotAnimation.buildModel(-1, 583517159);
		}

		return model == null ? null : model;
	}

	/**
	 * Same frame stepping as copy$advance but without the check argument. While finished is false,
	 * sequence must be non-null, because the loop reads its frame lengths.
	 */
	final void advanceFrameCycles(int cycles) {
		if (!this.finished) {
			this.frameCycle += cycles * 378502241;
			if (!this.sequence.isMayaAnim()) {
				while (this.frameCycle * 97527713 > this.sequence.frameLengths[this.frame * -1608511897]) {
					this.frameCycle -= this.sequence.frameLengths[this.frame * -1608511897] * 378502241;
					this.frame += 1190473047;
					if (this.frame * -1608511897 >= this.sequence.frames.length) {
						this.finished = true;
						break;
					}
				}
			} else {
				this.frame += cycles * 1190473047;
				if (this.frame * -1608511897 >= this.sequence.getFrameCount()) {
					this.finished = true;
				}
			}

		}
	}

	@Override
	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	@Override
	public void setFrame(int frame) {
		this.frame = frame * 1190473047;
	}

	@Override
	public void setFrameCycle(int frameCycle) {
		this.frameCycle = frameCycle * 378502241;
	}

	@Override
	public void setId(int id) {
		this.graphicsId = id * 1784775841;
	}

	@Override
	public void setLevel(int level) {
		this.level = level * 1385950293;
	}

	@Override
	public void setSequenceDefinition(RSSequenceDefinition definition) {
		// The argument must be an AnimSequence; any other RSSequenceDefinition throws
		// ClassCastException here.
		this.sequence = (AnimSequence) definition;
	}

	@Override
	public void setX(int x) {
		this.posX = x * 2066949235;
	}

	@Override
	public void setY(int y) {
		this.posY = y * 184049589;
	}

	@Override
	public void setZ(int z) {
		this.posZ = z * 1846277707;
	}

	/**
	 * Same frame stepping as advanceFrameCycles, also with no check argument.
	 */
	final void advanceAnimation(int cycles) {
		if (!this.finished) {
			this.frameCycle += cycles * 378502241;
			if (!this.sequence.isMayaAnim()) {
				while (this.frameCycle * 97527713 > this.sequence.frameLengths[this.frame * -1608511897]) {
					this.frameCycle -= this.sequence.frameLengths[this.frame * -1608511897] * 378502241;
					this.frame += 1190473047;
					if (this.frame * -1608511897 >= this.sequence.frames.length) {
						this.finished = true;
						break;
					}
				}
			} else {
				this.frame += cycles * 1190473047;
				if (this.frame * -1608511897 >= this.sequence.getFrameCount()) {
					this.finished = true;
				}
			}

		}
	}
}
