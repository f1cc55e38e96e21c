package javax.sound.sampled;

public class LineUnavailableException extends Exception
{
	private static final long serialVersionUID = -2298005098213591451L;

	public LineUnavailableException(String message)
	{
		super(message);
	}
}
