package javax.swing.text;

/**
 * A document of plain text held in one buffer.
 */
public class PlainDocument extends AbstractDocument
{
	private static final long serialVersionUID = 4758290289196893664L;

	private final StringBuilder content = new StringBuilder();

	public PlainDocument()
	{
	}

	/**
	 * The offset of ItemPosition: the start of the text, as for StartPosition.
	 */
	public static int positionOffset()
	{
		return 0;
	}

	@Override
	public synchronized int getLength()
	{
		return content.length();
	}

	private void check(int offset, int length) throws BadLocationException
	{
		if (offset < 0 || length < 0 || offset + length > content.length())
			throw new BadLocationException("Invalid location", offset + length);
	}

	@Override
	public synchronized String getText(int offset, int length) throws BadLocationException
	{
		check(offset, length);
		return content.substring(offset, offset + length);
	}

	@Override
	public synchronized void getText(int offset, int length, Segment txt) throws BadLocationException
	{
		check(offset, length);
		txt.array = new char[length];
		content.getChars(offset, offset + length, txt.array, 0);
		txt.offset = 0;
		txt.count = length;
	}

	@Override
	public synchronized void insertString(int offset, String str, AttributeSet a) throws BadLocationException
	{
		if (str == null || str.isEmpty())
			return;
		if (offset < 0 || offset > content.length())
			throw new BadLocationException("Invalid insert", offset);
		content.insert(offset, str);
	}

	@Override
	public synchronized void remove(int offs, int len) throws BadLocationException
	{
		check(offs, len);
		content.delete(offs, offs + len);
	}
}
