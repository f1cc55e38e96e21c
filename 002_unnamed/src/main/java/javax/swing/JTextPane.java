package javax.swing;

import javax.swing.text.Document;

/**
 * a text component that can be marked up with attributes that are represented graphically.
 */
public class JTextPane extends JEditorPane
{
	public JTextPane()
	{
	}

	public JTextPane(Document doc)
	{
		// A null argument leaves the document as the superclass constructor left it.
		if (doc != null)
			this.setDocument(doc);
	}
}
