package unnamed;

/**
 * Loads the samples of music patches (MusicPatch.fetchSamples): sound effects synthesized from
 * one archive and Vorbis samples decoded from the other. An id names a file in group 0 when the
 * archive has a single group, else a group holding exactly one file. Finished samples are kept
 * in one table, the Vorbis ones keyed with bit 32 set. budget, when given, is the number of
 * sample bytes still allowed: a new load is refused once it is used up, and each load takes its
 * length off it; a Vorbis sample then resumes where it stopped on a later call.
 */
public class Context
{
	Archive soundEffects;
	Archive musicSamples;
	NodeHashTable samples = new NodeHashTable(256);
	NodeHashTable decoders = new NodeHashTable(256);

	public Context(Archive soundEffects, Archive musicSamples)
	{
		this.soundEffects = soundEffects;
		this.musicSamples = musicSamples;
	}

	PcmAudio loadSample(int id, int[] budget, int guard)
	{
		if (this.soundEffects.getGroupCount((byte) 1) == 1)
			return this.loadEffect(0, id, budget);
		if (this.soundEffects.getFileCount(id, 0) != 1)
			throw new RuntimeException();
		return this.loadEffect(id, 0, budget);
	}

	PcmAudio loadAlternateSample(int id, int[] budget, int guard)
	{
		if (this.musicSamples.getGroupCount((byte) 1) == 1)
			return this.loadVorbis(0, id, budget);
		if (this.musicSamples.getFileCount(id, 0) != 1)
			throw new RuntimeException();
		return this.loadVorbis(id, 0, budget);
	}

	PcmAudio loadEffect(int group, int file, int[] budget)
	{
		long key = (group << 16 | file) & 0xffffffffL;
		PcmAudio audio = (PcmAudio) this.samples.findNode(key);
		if (audio != null)
			return audio;
		if (budget != null && budget[0] <= 0)
			return null;
		SoundEffect effect = SoundEffect.loadFromArchive(this.soundEffects, group, file);
		if (effect == null)
			return null;
		audio = effect.toRawAudio();
		this.samples.putNode(audio, key);
		if (budget != null)
			budget[0] -= audio.samples.length;
		return audio;
	}

	PcmAudio loadVorbis(int group, int file, int[] budget)
	{
		long key = ((group << 16 | file) & 0xffffffffL) | 1L << 32;
		PcmAudio audio = (PcmAudio) this.samples.findNode(key);
		if (audio != null)
			return audio;
		if (budget != null && budget[0] <= 0)
			return null;
		VorbisDecoder decoder = (VorbisDecoder) this.decoders.findNode(key);
		if (decoder == null)
		{
			decoder = VorbisDecoder.fetch(this.musicSamples, group, file);
			if (decoder == null)
				return null;
			this.decoders.putNode(decoder, key);
		}
		audio = decoder.readPcmDefault(budget);
		if (audio == null)
			return null;
		decoder.detach();
		this.samples.putNode(audio, key);
		return audio;
	}
}
