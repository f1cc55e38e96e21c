package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream opened over a TLS connection; release closes it.
 */
public class StreamSource
{
	/** The TLS connection the stream reads from. */
	Object tlsConnection;
	InputStream stream;

	void release()
	{
		try
		{
			if (this.stream != null)
			{
				this.stream.close();
			}
		}
		catch (IOException e)
		{
			// already closed
		}
		this.stream = null;
	}
}
