package javax.swing;

import javax.swing.text.JTextComponent;

/**
 * A text component for styled text; here it holds its document's text as JTextComponent does.
 */
public class JEditorPane extends JTextComponent
{
	private static final long serialVersionUID = 1L;
}
