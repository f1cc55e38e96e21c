package javax.sound.sampled;

public interface SourceDataLine extends DataLine
{
	int write(byte[] b, int off, int len);
}
