package unnamed;

import java.io.IOException;

import javax.net.ssl.SSLSocket;

/**
 * The TLS socket type the static helpers of Timer, ItemComparator, ObjectDefinition4 and
 * StringArrayReader name (getEnabledProtocols, getSupportedProtocols, getSession, getInputStream
 * are SSLSocket's own), together with the members the other helpers that take one call on it.
 * Every one of those helpers calls its member only when handed null, so none of them reaches a
 * live socket; the members below are declared for them and left to a subclass.
 */
public abstract class TlsSocket extends SSLSocket
{
	/** The certificates the peer presented, handed out by this socket's session (Ticker). */
	java.security.cert.Certificate[] peerCertificates;

	protected TlsSocket()
	{
	}

	/** Called by Cp1252Codec.probeNullReceiver. */
	public abstract void refresh();

	/** Called by TileDecoder.checkWidget and EntityManager.hasPendingFrame. */
	public abstract void reset();

	/** Called by ByteSource.readStrings. */
	public abstract void load() throws IOException;

	/** Called by IntNode.checkNull. */
	public abstract boolean isValid();

	/** Called by TilePosition.setFlagStatic. */
	public abstract void setFlag(boolean flag);
}
