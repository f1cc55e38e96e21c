package unnamed;

/**
 * A compressed (vorbis) sample of this part, as RegionCache keeps it in a LazyValue: fetched
 * from the data store through part two's VorbisDecoder and decoded on first use into a
 * TransferRecord. The decoder yields signed 8-bit samples, so they are kept as shorts in the
 * 8-bit range and the record is flagged the way SoundEffect.toSound flags its 8-bit output.
 */
public class Channel
{
	final VorbisDecoder decoder;

	Channel(VorbisDecoder decoder)
	{
		this.decoder = decoder;
	}

	/**
	 * Null while the decoder setup or the file itself is not available yet (the load is then
	 * requested), as VorbisDecoder.fetch reports it.
	 */
	public static Channel fromArchive(Archive archive, int group, int file)
	{
		VorbisDecoder decoder = VorbisDecoder.fetch(archive, group, file);
		return decoder == null ? null : new Channel(decoder);
	}

	/**
	 * Decodes the whole sample. A budget (remaining[0], in samples) is spent as the decoder
	 * goes; null when it runs out first, and with a null budget the decode always completes.
	 */
	public TransferRecord load(int[] remaining)
	{
		PcmAudio audio = this.decoder.readPcm(remaining);
		if (audio == null)
		{
			return null;
		}

		short[] data = new short[audio.samples.length];
		for (int i = 0; i < data.length; ++i)
		{
			data[i] = audio.samples[i];
		}

		return new TransferRecord(audio.sampleRate, data, audio.loopStart, audio.loopEnd, audio.pingPong, true);
	}
}
