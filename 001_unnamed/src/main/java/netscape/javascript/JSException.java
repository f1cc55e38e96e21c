package netscape.javascript;

public class JSException extends RuntimeException
{
	private static final long serialVersionUID = 2778103758223661489L;

	public JSException(String message)
	{
		super(message);
	}
}
