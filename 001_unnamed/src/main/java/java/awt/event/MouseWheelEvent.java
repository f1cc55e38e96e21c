package java.awt.event;

import java.awt.Component;

public class MouseWheelEvent extends MouseEvent
{
	private static final long serialVersionUID = 6459879390515399677L;

	public static final int WHEEL_UNIT_SCROLL = 0;

	private final int scrollType;

	private final int scrollAmount;

	private final int wheelRotation;

	public MouseWheelEvent(Component source, int id, long when, int modifiers, int x, int y, int clickCount, boolean popupTrigger, int scrollType, int scrollAmount, int wheelRotation)
	{
		super(source, id, when, modifiers, x, y, clickCount, popupTrigger, NOBUTTON);
		this.scrollType = scrollType;
		this.scrollAmount = scrollAmount;
		this.wheelRotation = wheelRotation;
	}

	public int getScrollType()
	{
		return scrollType;
	}

	public int getScrollAmount()
	{
		return scrollAmount;
	}

	public int getWheelRotation()
	{
		return wheelRotation;
	}

	public int getUnitsToScroll()
	{
		return scrollAmount * wheelRotation;
	}
}
