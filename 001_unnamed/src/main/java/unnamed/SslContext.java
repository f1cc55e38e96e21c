package unnamed;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * The TLS socket factory that UrlConnectionOpener hands to HTTPS connections when it is not told
 * to keep the platform's default. It is built once and shared.
 */
public final class SslContext
{
	static SSLSocketFactory socketFactory;

	/**
	 * Returns the shared factory, building a TLS context with the platform's key and trust managers
	 * and a fresh SecureRandom on first use. A platform without TLS fails with an
	 * IllegalStateException.
	 */
	public static synchronized SSLSocketFactory createSocketFactory(int guard)
	{
		if (socketFactory == null)
		{
			try
			{
				SSLContext context = SSLContext.getInstance("TLS");
				context.init(null, null, new SecureRandom());
				socketFactory = context.getSocketFactory();
			}
			catch (GeneralSecurityException e)
			{
				throw new IllegalStateException(e);
			}
		}

		return socketFactory;
	}
}
