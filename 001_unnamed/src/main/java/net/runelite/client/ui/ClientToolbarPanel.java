/*
 * Toolbar strip of icon buttons, one per NavigationButton, laid out in a single row or column. A
 * TreeMap ordered by NavigationButton.COMPARATOR maps each entry to its component. The entry's
 * rank in that map gives the component's index, so on-screen order matches comparator order.
 */
package net.runelite.client.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.TreeMap;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import net.runelite.client.util.ImageUtil;
import net.runelite.client.util.SwingUtil;

class ClientToolbarPanel extends JPanel
{
	private final TreeMap<NavigationButton, Component> entries = new TreeMap<>(NavigationButton.COMPARATOR);

	public ClientToolbarPanel(boolean vertical)
	{
		setBackground(ColorScheme.DARKER_GRAY_COLOR);
		if (!vertical)
		{
			// Horizontal means one row with a 4 px horizontal gap; vertical means one column with
			// a 4 px vertical gap.
			setLayout(new DynamicGridLayout(1, 0, 4, 0));
		} else
		{
			setLayout(new DynamicGridLayout(0, 1, 0, 4));
		}

		revalidate();
	}

	private void revalidateMaxSize()
	{
		// Caps the maximum size at the preferred size so enclosing layouts don't stretch the
		// strip.
		setMaximumSize(getPreferredSize());
	}

	public JButton add(NavigationButton ent, boolean iconFromConfig)
	{
		ImageIcon icoImage = new ImageIcon(iconFromConfig ? ImageUtil.resizeImage(ent.getIcon(), 16, 16) : ent.getIcon());
		JButton btn = new JButton(icoImage);
		SwingUtil.removeButtonDecorations(btn);

		btn.setToolTipText(ent.getTooltip());
		btn.setFocusable(false);
		btn.setPreferredSize(new Dimension(23, 23));
		btn.setAlignmentX(0.5f);
		btn.setAlignmentY(0.5f);

		btn.addActionListener(event ->
		{
			if (ent.getOnClick() != null)
			{
				ent.getOnClick().run();
			}
		});

		if (ent.getPopup() != null)
		{
			final JPopupMenu popupMenu = new JPopupMenu();
			ent.getPopup().forEach((name, callback) ->
			{
				final JMenuItem item = new JMenuItem(name);
				item.addActionListener((ActionEvent e) -> callback.run());
				popupMenu.add(item);
			});
			btn.setComponentPopupMenu(popupMenu);
		}

		// A comparator-equal entry already present is rejected with null, and the button built
		// above is discarded.
		if (entries.putIfAbsent(ent, btn) != null)
		{
			return null;
		}

		// The headMap size is the count of entries sorting before this one, e.g. two smaller
		// entries place the button at index 2.
		add(btn, entries.headMap(ent).size());

		revalidate();
		revalidateMaxSize();
		return btn;
	}

	public JPanel createSidebarPanel()
	{
		JPanel sidebarPanel = new JPanel();
		sidebarPanel.setBackground(ColorScheme.DARKER_GRAY_COLOR);
		sidebarPanel.setLayout(new BorderLayout());
		sidebarPanel.add(this, BorderLayout.SOUTH);

		return sidebarPanel;
	}

	public void remove(NavigationButton ent)
	{
		Component r = entries.remove(ent);

		if (r != null)
		{
			remove(r);

			revalidate();
			revalidateMaxSize();
		}
	}
}
