package java.awt;

/**
 * A window owned by a frame. Nothing here blocks for a modal dialog, so the owner and modality
 * are not kept.
 */
public class Dialog extends Window
{
	private static final long serialVersionUID = 5920926903803293709L;

	public enum ModalityType
	{
		MODELESS,
		DOCUMENT_MODAL,
		APPLICATION_MODAL,
		TOOLKIT_MODAL
	}

	private final String title;

	public Dialog(Frame owner)
	{
		this(owner, "", false);
	}

	public Dialog(Frame owner, boolean modal)
	{
		this(owner, "", modal);
	}

	public Dialog(Frame owner, String title)
	{
		this(owner, title, false);
	}

	public Dialog(Frame owner, String title, boolean modal)
	{
		this.title = title == null ? "" : title;
	}

	public String getTitle()
	{
		return title;
	}
}
