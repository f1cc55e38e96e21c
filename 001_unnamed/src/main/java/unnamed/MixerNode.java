/*
 * Mixes a set of child streams into shared int sample buffers while firing scheduled events at
 * exact sample positions inside each block. The render and skip entry points all follow one loop:
 * process children up to the next due event, rebase every event's countdown by the samples
 * consumed, ask the due event when it next fires, then either re-insert it in sorted order or
 * remove it. The fields offset and nextDue are shared by all of these methods and by the insert
 * and remove helpers. Every public entry point is synchronized on the mixer.
 */
package unnamed;

public class MixerNode extends SoundStream {
	/**
	 * Child streams; every render or skip call visits all of them in list order.
	 */
	NodeDeque2 children = new NodeDeque2();
	/**
	 * Event sources ordered by pendingCount by the insert helpers, so the first entry is always
	 * the next event due.
	 */
	NodeDeque2 scheduled = new NodeDeque2();
	/**
	 * Samples consumed since the event countdowns were last rebased; pendingCount values are
	 * relative to the point where this was last zero.
	 */
	int offset = 0;
	/**
	 * pendingCount of the first scheduled entry, or -1 when none is scheduled; the loops only
	 * consult the schedule while this is non-negative.
	 */
	int nextDue = -1;

	/**
	 * Calls setVolume with the same count on every child, in list order.
	 */
	public static void propagateSkip(final MixerNode mixer, final int count) {
		for (SoundStream child = (SoundStream) NodeDeque2.takeForward(mixer.children); child != null; child = (SoundStream) NodeDeque2.nextForward(mixer.children))
			child.setVolume(count);
	}

	public static void flushPendingOffset(MixerNode mixer) {
		if (mixer == null) {
			mixer.rebaseSchedule();
		}

		// Rebasing subtracts the consumed samples from every countdown, so right after a block
		// reaches an event the first entry's count is 0.
		if (mixer.offset > 0) {
			for (AbstractSource event = (AbstractSource) NodeDeque2.takeForward(mixer.scheduled); event != null; event = (AbstractSource) NodeDeque2.nextForward(mixer.scheduled))
				event.pendingCount -= mixer.offset;

			mixer.nextDue -= mixer.offset;
			mixer.offset = 0;
		}
	}

	@Override
	public final synchronized void mixInto(int[] target, int offset, int length) {
		while (this.nextDue >= 0) {
			int remaining = this.nextDue - this.offset;
			// The test is strict, so an event due exactly at the end of the block fires in this
			// call and not at the start of the next.
			if (length + this.offset < this.nextDue) {
				this.offset += length;
				this.renderChildren(target, offset, length);
				return;
			} else {
				this.renderChildren(target, offset, remaining);
				offset += remaining;
				length -= remaining;
				this.offset += remaining;
				flushPendingOffset(this);
				AbstractSource event = (AbstractSource) NodeDeque2.takeForward(this.scheduled);
				synchronized (event) {
					// A negative answer retires the event: it is unlinked and closed, and nextDue
					// moves to the next entry or -1; otherwise the answer is its new countdown.
					int next = event.priorityOf(this);
					if (next < 0) {
						event.pendingCount = 0;
						removeEvent(event);
					} else {
						event.pendingCount = next;
						// Re-sorting scans forward from the event's successor, since a
						// non-negative count cannot place it before entries that are already ahead
						// of it.
						insertScheduledEntry(event.next, event);
					}
				}
				// Returning here leaves any second event due at the same moment for the next call.
				if (length == 0)
					return;
			}
		}

		this.renderChildren(target, offset, length);
	}

	@Override
	public final synchronized void writeSamples(int[] target, int offset, int length) {
		while (this.nextDue >= 0) {
			int remaining = this.nextDue - this.offset;
			if (length + this.offset < this.nextDue) {
				this.offset += length;
				this.renderChildren(target, offset, length);
				return;
			} else {
				this.renderChildren(target, offset, remaining);
				offset += remaining;
				length -= remaining;
				this.offset += remaining;
				flushPendingOffset(this);
				AbstractSource event = (AbstractSource) NodeDeque2.takeForward(this.scheduled);
				synchronized (event) {
					int next = event.priorityOf(this);
					if (next < 0) {
						event.pendingCount = 0;
						removeEvent(event);
					} else {
						event.pendingCount = next;
						insertScheduledEntry(event.next, event);
					}
				}
				if (length == 0)
					return;
			}
		}

		this.renderChildren(target, offset, length);
	}

	public final synchronized void addChild(SoundStream child) {
		this.children.prependAlt(child);
	}

	public final synchronized void unsupportedAdd(SoundStream child) {
		StartSongTask.unlink(child);
	}

	public final synchronized void insertChild(SoundStream child) {
		this.children.prependAlt(child);
	}

	@Override
	public final synchronized void setVolume(int count) {
		while (this.nextDue >= 0) {
			int remaining = this.nextDue - this.offset;
			if (count + this.offset < this.nextDue) {
				this.offset += count;
				this.skipChildren(count);
				return;
			} else {
				this.skipChildren(remaining);
				count -= remaining;
				this.offset += remaining;
				flushPendingOffset(this);
				AbstractSource event = (AbstractSource) NodeDeque2.takeForward(this.scheduled);
				synchronized (event) {
					int next = event.priorityOf(this);
					if (next < 0) {
						event.pendingCount = 0;
						removeEvent(event);
					} else {
						event.pendingCount = next;
						insertScheduledEntry(event.next, event);
					}
				}
				if (count == 0)
					return;
			}
		}

		this.skipChildren(count);
	}

	@Override
	public final synchronized void readSamples(int[] target, int offset, int length) {
		while (this.nextDue >= 0) {
			int remaining = this.nextDue - this.offset;
			if (length + this.offset < this.nextDue) {
				this.offset += length;
				this.renderChildren(target, offset, length);
				return;
			} else {
				this.renderChildren(target, offset, remaining);
				offset += remaining;
				length -= remaining;
				this.offset += remaining;
				flushPendingOffset(this);
				AbstractSource event = (AbstractSource) NodeDeque2.takeForward(this.scheduled);
				synchronized (event) {
					int next = event.priorityOf(this);
					if (next < 0) {
						event.pendingCount = 0;
						removeEvent(event);
					} else {
						event.pendingCount = next;
						insertScheduledEntry(event.next, event);
					}
				}
				if (length == 0)
					return;
			}
		}

		this.renderChildren(target, offset, length);
	}

	public final synchronized void unsupportedRemove(SoundStream child) {
		StartSongTask.unlink(child);
	}

	public final synchronized void detachChild(SoundStream child) {
		StartSongTask.unlink(child);
	}

	@Override
	public final synchronized void appendSamples(int[] target, int offset, int length) {
		while (this.nextDue >= 0) {
			int remaining = this.nextDue - this.offset;
			if (length + this.offset < this.nextDue) {
				this.offset += length;
				this.renderChildren(target, offset, length);
				return;
			} else {
				this.renderChildren(target, offset, remaining);
				offset += remaining;
				length -= remaining;
				this.offset += remaining;
				flushPendingOffset(this);
				AbstractSource event = (AbstractSource) NodeDeque2.takeForward(this.scheduled);
				synchronized (event) {
					int next = event.priorityOf(this);
					if (next < 0) {
						event.pendingCount = 0;
						removeEvent(event);
					} else {
						event.pendingCount = next;
						insertScheduledEntry(event.next, event);
					}
				}
				if (length == 0)
					return;
			}
		}

		this.renderChildren(target, offset, length);
	}

	@Override
	public final synchronized void setPosition(int count) {
		while (this.nextDue >= 0) {
			int remaining = this.nextDue - this.offset;
			if (count + this.offset < this.nextDue) {
				this.offset += count;
				this.skipChildren(count);
				return;
			} else {
				this.skipChildren(remaining);
				count -= remaining;
				this.offset += remaining;
				flushPendingOffset(this);
				AbstractSource event = (AbstractSource) NodeDeque2.takeForward(this.scheduled);
				synchronized (event) {
					int next = event.priorityOf(this);
					if (next < 0) {
						event.pendingCount = 0;
						removeEvent(event);
					} else {
						event.pendingCount = next;
						insertScheduledEntry(event.next, event);
					}
				}
				if (count == 0)
					return;
			}
		}

		this.skipChildren(count);
	}

	public void rebaseSchedule() {
		if (this.offset > 0) {
			for (AbstractSource event = (AbstractSource) NodeDeque2.takeForward(this.scheduled); event != null; event = (AbstractSource) NodeDeque2.nextForward(this.scheduled))
				event.pendingCount -= this.nextDue;

			this.nextDue = 0;
			this.offset = 0;
		}
	}

	/**
	 * Same as removeEvent: after unlinking, the sentinel head pointing to itself means the
	 * schedule is empty, so nextDue becomes -1.
	 */
	public void unlinkEvent(AbstractSource source) {
		StartSongTask.unlink(source);
		source.close();
		ListNode head = this.scheduled.head;
		ListNode n = head.next;
		if (n == head) {
			this.nextDue = -1;
		} else {
			this.nextDue = ((AbstractSource) n).pendingCount;
		}
	}

	/**
	 * Same rebase as flushPendingOffset, without the null check.
	 */
	public void shiftSchedule() {
		if (this.offset > 0) {
			for (AbstractSource event = (AbstractSource) NodeDeque2.takeForward(this.scheduled); event != null; event = (AbstractSource) NodeDeque2.nextForward(this.scheduled))
				event.pendingCount -= this.offset;

			this.nextDue -= this.offset;
			this.offset = 0;
		}
	}

	/**
	 * Advances each child by sampleCount through its setVolume method.
	 */
	public void skipChildren(final int sampleCount) {
		for (SoundStream child = (SoundStream) NodeDeque2.takeForward(this.children); child != null; child = (SoundStream) NodeDeque2.nextForward(this.children))
			child.setVolume(sampleCount);

	}

	public NodeDeque2 getChildren() {
		return this.children;
	}

	/**
	 * Same rebase as flushPendingOffset.
	 */
	public void applyPendingOffset() {
		if (this.offset > 0) {
			for (AbstractSource event = (AbstractSource) NodeDeque2.takeForward(this.scheduled); event != null; event = (AbstractSource) NodeDeque2.nextForward(this.scheduled))
				event.pendingCount -= this.offset;

			this.nextDue -= this.offset;
			this.offset = 0;
		}
	}

	public void appendChild(SoundStream child) {
		this.insertChild(child);
	}

	/**
	 * Same sorted insert as insertScheduledEntry.
	 */
	public void insertScheduledAt(ListNode hook, AbstractSource source) {
		while (hook != this.scheduled.head && ((AbstractSource) hook).pendingCount <= source.pendingCount)
			hook = hook.next;

		NodeDeque2.insertAfter(source, hook);
		this.nextDue = ((AbstractSource) this.scheduled.head.next).pendingCount;
	}

	/**
	 * Calls setVolume with amount on every child, as skipChildren does.
	 */
	public void moveChildren(int amount) {
		for (SoundStream child = (SoundStream) NodeDeque2.takeForward(this.children); child != null; child = (SoundStream) NodeDeque2.nextForward(this.children))
			child.setVolume(amount);

	}

	public void advanceChildren(int amount) {
		for (SoundStream child = (SoundStream) NodeDeque2.takeForward(this.children); child != null; child = (SoundStream) NodeDeque2.nextForward(this.children))
			child.setVolume(amount);

	}

	public void forwardChildren(int amount) {
		for (SoundStream child = (SoundStream) NodeDeque2.takeForward(this.children); child != null; child = (SoundStream) NodeDeque2.nextForward(this.children))
			child.setVolume(amount);

	}

	/**
	 * Same rebase as flushPendingOffset.
	 */
	public void resetSchedule() {
		if (this.offset > 0) {
			for (AbstractSource event = (AbstractSource) NodeDeque2.takeForward(this.scheduled); event != null; event = (AbstractSource) NodeDeque2.nextForward(this.scheduled))
				event.pendingCount -= this.offset;

			this.nextDue -= this.offset;
			this.offset = 0;
		}
	}

	/**
	 * nextDue is refreshed from the new first entry so that the render loops see the following
	 * event, or stop consulting the schedule at -1.
	 */
	public void removeEvent(AbstractSource source) {
		StartSongTask.unlink(source);
		source.close();
		ListNode head = this.scheduled.head;
		ListNode n = head.next;
		if (n == head) {
			this.nextDue = -1;
		} else {
			this.nextDue = ((AbstractSource) n).pendingCount;
		}
	}

	/**
	 * Walks past entries whose count is less than or equal to the source's, so ties keep earlier
	 * entries first; the walk stops at the head sentinel at the latest. Example: counts 10, 30 and
	 * a source with 30 stop at the head, after both entries. nextDue is then read from whatever
	 * entry is now first.
	 */
	public void insertScheduledEntry(ListNode hook, AbstractSource source) {
		while (hook != this.scheduled.head && ((AbstractSource) hook).pendingCount <= source.pendingCount)
			hook = hook.next;

		NodeDeque2.insertAfter(source, hook);
		this.nextDue = ((AbstractSource) this.scheduled.head.next).pendingCount;
	}

	public void insertScheduled(ListNode hook, AbstractSource source) {
		while (hook != this.scheduled.head && ((AbstractSource) hook).pendingCount <= source.pendingCount)
			hook = hook.next;

		NodeDeque2.insertAfter(source, hook);
		this.nextDue = ((AbstractSource) this.scheduled.head.next).pendingCount;
	}

	/**
	 * Each child is handed the same target range, so all children write into one shared buffer
	 * region.
	 */
	public void renderChildren(int[] target, int offset, int length) {
		SoundStream child = (SoundStream) NodeDeque2.takeForward(this.children);

		for (; child != null; child = (SoundStream) NodeDeque2.nextForward(this.children))
			child.fillSamplesB(target, offset, length);

	}

	public void mixChildrenOnce(int[] target, int offset, int length) {
		SoundStream child = (SoundStream) NodeDeque2.takeForward(this.children);

		for (; child != null; child = (SoundStream) NodeDeque2.nextForward(this.children))
			child.fillSamplesB(target, offset, length);

	}

	public void mixChildren(int[] target, int offset, int length) {
		SoundStream child = (SoundStream) NodeDeque2.takeForward(this.children);

		for (; child != null; child = (SoundStream) NodeDeque2.nextForward(this.children))
			child.fillSamplesB(target, offset, length);

	}

	/**
	 * With transforms present, resolution goes through the transformed holder and gives null when
	 * the transform yields none; otherwise the holder resolves itself with its own ownerId.
	 */
	public static ComponentResult lookupComponent(ComponentHolder holder, ComponentContext context) {
		if (holder.transforms != null) {
			ComponentHolder delegateHolder = holder.transform(-1901309642);
			return delegateHolder == null ? null : ComponentHolder.resolve(delegateHolder, context, -2074592033);
		} else {
			return holder.resolveOwn(holder.ownerId, context, (byte) 40);
		}
	}

	@Override
	public SoundStream mixFrom() {
		return (SoundStream) NodeDeque2.nextForward(this.children);
	}

	@Override
	public SoundStream getNextBuffer() {
		return (SoundStream) NodeDeque2.nextForward(this.children);
	}

	@Override
	public int getChannelIndex() {
		return 0;
	}

	@Override
	public int getLength() {
		return 0;
	}

	@Override
	public SoundStream getSource() {
		return (SoundStream) NodeDeque2.nextForward(this.children);
	}

	@Override
	public SoundStream getHead() {
		return (SoundStream) NodeDeque2.nextForward(this.children);
	}

	@Override
	public int getPosition() {
		return 0;
	}

	@Override
	public SoundStream getTail() {
		return (SoundStream) NodeDeque2.takeForward(this.children);
	}

	@Override
	public SoundStream skipSamples() {
		return (SoundStream) NodeDeque2.takeForward(this.children);
	}
}
