package unnamed;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * The session of a TLS socket (TlsSocket): SlotArrays.getCertificates answers its peer
 * certificates from the socket that owns it (outer), and CurveTable.resolveTicker names advance,
 * which it calls only when handed null. Like TlsSocket, the member is declared for those helpers
 * and left to a subclass.
 */
public abstract class Ticker
{
	/** The socket this session belongs to. */
	final TlsSocket outer;

	protected Ticker(TlsSocket outer)
	{
		this.outer = outer;
	}

	/** Called by CurveTable.resolveTicker. */
	public abstract void advance() throws SSLPeerUnverifiedException;
}
