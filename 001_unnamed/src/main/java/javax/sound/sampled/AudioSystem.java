package javax.sound.sampled;

/**
 * Hands out audio lines. The program's AWT reaches no sound device, so a source line is the
 * device's stand-in, DeviceStandInLine.
 */
public class AudioSystem
{
	private AudioSystem()
	{
	}

	public static Line getLine(Line.Info info) throws LineUnavailableException
	{
		if (info instanceof DataLine.Info && info.getLineClass() == SourceDataLine.class)
		{
			DataLine.Info dataInfo = (DataLine.Info) info;
			if (dataInfo.getFormat() != null)
				return new DeviceStandInLine(dataInfo.getFormat(), dataInfo.getBufferSize());
		}
		throw new IllegalArgumentException("No line matching " + info.getLineClass().getName() + " is supported.");
	}
}
