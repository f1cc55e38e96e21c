/*
 * A linked-list node holding the state of one playing voice: channel, note, volume, pan, envelope
 * progress, loop bounds and vibrato and tremolo phases, plus four references to the patch, audio
 * data, envelope and sample stream it plays. The five clearing methods all null the same four
 * references and leave every int field as it is.
 */
package unnamed;

import net.runelite.rs.api.RSMusicPatchNode;

public class ModulePatchNode extends LinkedNode implements RSMusicPatchNode {
	final static int SIZE_46 = 46;
	static Archive musicJinglesArchive;
	static String label;
	int channel;
	int note;
	int volume;
	int pan;
	int position;
	int frequency;
	int step;
	int decayRate;
	int attack;
	int sustain;
	int releaseTime;
	int loopStart;
	int loopEnd;
	int vibratoPhase;
	PcmAudio sourceSlot;
	int tremoloPhase;
	PcmSampleStream targetSlot;
	MusicPatch playerSlot;
	MusicPatchEnvelope sampleSlot;
	int delay;
	int duration;
	/**
	 * Playback state that MidiPcmStream and MusicPatchStream keep per voice; each is stored times
	 * the multiplier its readers use.
	 */
	int pitch;
	int exclusiveSlot;
	int velocityGain;
	int phase;
	int remainingSamples;
	int fadeLength;
	int portamentoCounter;
	int portamentoRange;
	int vibratoTime;
	int attackIndex;
	int attackProgress;
	int decayProgress;
	int releaseIndex;
	int releaseProgress;
	int controllerHold;

	ModulePatchNode() {
	}

	/**
	 * The check argument is not read; clear behaves like reset.
	 */
	void clear(int check) {
		try {
			this.playerSlot = null;
			this.sourceSlot = null;
			this.sampleSlot = null;
			this.targetSlot = null;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "kv.f(" + ')');
		}
	}

	void reset() {
		this.playerSlot = null;
		this.sourceSlot = null;
		this.sampleSlot = null;
		this.targetSlot = null;
	}

	void release() {
		this.playerSlot = null;
		this.sourceSlot = null;
		this.sampleSlot = null;
		this.targetSlot = null;
	}

	void dispose() {
		this.playerSlot = null;
		this.sourceSlot = null;
		this.sampleSlot = null;
		this.targetSlot = null;
	}

	void discard() {
		this.playerSlot = null;
		this.sourceSlot = null;
		this.sampleSlot = null;
		this.targetSlot = null;
	}
}
