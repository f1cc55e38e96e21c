package unnamed;

/**
 * A spot animation flying from a source tile to a target between two game cycles. It leaves the
 * source at startDistance along the way to the target and arrives on the target at endCycle; its
 * height follows a parabola that leaves at the launch slope (in 256ths of a turn). While its target
 * moves, setDestination re-aims it, keeping its height curve. The encoded fields keep their
 * readers' multipliers: plane (read times 335846275), startCycle (711061639), endCycle
 * (-1324925051), targetIndex (469129851), endHeight (-1617929179) and yaw (-1551462227).
 */
public class Projectile extends Renderable {

	final int graphicId;
	int plane;
	final int sourceX;
	final int sourceY;
	final int sourceZ;
	int startCycle;
	int endCycle;
	final int slope;
	final int startDistance;
	int targetIndex;
	int endHeight;

	boolean moving;
	double currentX;
	double currentY;
	double currentZ;
	double speedX;
	double speedY;
	double speedZ;
	double accelerationZ;
	int yaw;

	AnimSequence animation;
	int frame;
	int frameCycle;

	Projectile(int graphicId, int plane, int sourceX, int sourceY, int sourceZ, int startCycle, int endCycle, int slope, int startDistance, int targetIndex, int endHeight) {
		this.graphicId = graphicId;
		this.plane = plane * 321112875;
		this.sourceX = sourceX;
		this.sourceY = sourceY;
		this.sourceZ = sourceZ;
		this.startCycle = startCycle * -2017209033;
		this.endCycle = endCycle * -1217994419;
		this.slope = slope;
		this.startDistance = startDistance;
		this.targetIndex = targetIndex * 881685683;
		this.endHeight = endHeight * 1346396077;
		int sequenceId = MouseRecorder.getDefinition(graphicId, -1935909242).sequence * -501071795;
		if (sequenceId != -1) {
			this.animation = SceneType.getSequenceDefinition(sequenceId, -307912817);
		}
	}

	/**
	 * Aims at (x, y, z), to arrive there at endCycle counting from cycle. The first call also
	 * places the projectile at its launch point and sets its climb from the slope; later calls
	 * only change the horizontal speed and the vertical acceleration. The guard is not used.
	 */
	final void setDestination(int x, int y, int z, int cycle, int guard) {
		if (!this.moving) {
			double dx = (double) (x - this.sourceX);
			double dy = (double) (y - this.sourceY);
			double distance = Math.sqrt(dx * dx + dy * dy);
			this.currentX = (double) this.sourceX;
			this.currentY = (double) this.sourceY;
			if (distance > 0.0D) {
				this.currentX += dx * (double) this.startDistance / distance;
				this.currentY += dy * (double) this.startDistance / distance;
			}
			this.currentZ = (double) this.sourceZ;
		}

		double remaining = (double) (this.endCycle * -1324925051 + 1 - cycle);
		this.speedX = ((double) x - this.currentX) / remaining;
		this.speedY = ((double) y - this.currentY) / remaining;
		double speedXY = Math.sqrt(this.speedX * this.speedX + this.speedY * this.speedY);
		if (!this.moving) {
			this.speedZ = -speedXY * Math.tan((double) this.slope * (Math.PI * 2.0D / 256.0D));
		}
		this.accelerationZ = 2.0D * ((double) z - this.currentZ - this.speedZ * remaining) / (remaining * remaining);
		this.moving = true;
	}

	/**
	 * Moves on by the given number of cycles, turns to face along the path (2048 units a turn) and
	 * steps the animation, which loops. The guard is not used.
	 */
	final void advance(int cycles, byte guard) {
		this.currentX += this.speedX * (double) cycles;
		this.currentY += this.speedY * (double) cycles;
		this.currentZ += this.speedZ * (double) cycles + 0.5D * this.accelerationZ * (double) cycles * (double) cycles;
		this.speedZ += this.accelerationZ * (double) cycles;
		int facing = (int) (Math.atan2(this.speedX, this.speedY) * 325.949D) + 1024 & 2047;
		this.yaw = facing * -1025944795;

		if (this.animation != null) {
			if (!this.animation.isMayaAnim()) {
				this.frameCycle += cycles;
				while (this.frameCycle > this.animation.frameLengths[this.frame]) {
					this.frameCycle -= this.animation.frameLengths[this.frame];
					++this.frame;
					if (this.frame >= this.animation.frames.length) {
						int loop = this.animation.frameStep * 1840097905;
						this.frame = loop > 0 && loop <= this.frame ? this.frame - loop : 0;
					}
				}
			} else {
				int total = this.animation.getFrameCount();
				this.frame += cycles;
				if (total > 0 && this.frame >= total) {
					this.frame %= total;
				}
			}
		}
	}

	/**
	 * The spot animation's model at the current frame.
	 */
	@Override
	protected Model2 getModel(int guard) {
		SpotAnimation spotAnimation = MouseRecorder.getDefinition(this.graphicId, -1935909242);
		return spotAnimation.buildModel(this.animation != null ? this.frame : -1, 583517159);
	}
}
