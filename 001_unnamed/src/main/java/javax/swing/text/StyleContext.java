package javax.swing.text;

import java.io.Serializable;

/**
 * A pool of text styles; the program keeps its style sheets' rules elsewhere.
 */
public class StyleContext implements Serializable
{
	private static final long serialVersionUID = 1L;
}
