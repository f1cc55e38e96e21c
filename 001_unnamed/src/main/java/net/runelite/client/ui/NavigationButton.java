package net.runelite.client.ui;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.util.Comparator;
import java.util.Map;

import lombok.Builder;
import lombok.Value;

/**
 * A toolbar button: its icon, tooltip, click action, popup entries and the side panel that
 * ClientUI opens for it.
 */
@Value
@Builder
public class NavigationButton
{
	/**
	 * Orders by priority, then by tooltip.
	 */
	public static final Comparator<NavigationButton> COMPARATOR = Comparator
		.comparingInt(NavigationButton::getPriority)
		.thenComparing(NavigationButton::getTooltip);

	private BufferedImage icon;
	private String tooltip;
	private int priority;
	private Runnable onClick;
	private Map<String, Runnable> popup;
	private Component panel;
}
