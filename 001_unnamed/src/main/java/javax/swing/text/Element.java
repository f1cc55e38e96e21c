package javax.swing.text;

public interface Element
{
	Document getDocument();
}
