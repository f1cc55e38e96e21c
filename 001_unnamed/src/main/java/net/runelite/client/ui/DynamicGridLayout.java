package net.runelite.client.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * A grid like GridLayout (rows or cols 0 means as many as needed), but each column is as wide and
 * each row as high as the largest preferred size in it, instead of all cells being equal.
 */
public class DynamicGridLayout implements LayoutManager
{
	private final int rows;
	private final int cols;
	private final int hgap;
	private final int vgap;

	public DynamicGridLayout(int rows, int cols, int hgap, int vgap)
	{
		this.rows = rows;
		this.cols = cols;
		this.hgap = hgap;
		this.vgap = vgap;
	}

	public void addLayoutComponent(String name, Component comp)
	{
	}

	public void removeLayoutComponent(Component comp)
	{
	}

	private int[] gridSize(Container parent)
	{
		int n = parent.getComponentCount();
		int r = rows;
		int c = cols;
		if (r > 0)
		{
			c = (n + r - 1) / r;
		}
		else
		{
			r = (n + c - 1) / c;
		}
		return new int[]{Math.max(r, 0), Math.max(c, 0)};
	}

	/**
	 * Column widths followed by row heights, from the children's preferred sizes.
	 */
	private int[][] cellSizes(Container parent, int r, int c)
	{
		int[] widths = new int[c];
		int[] heights = new int[r];
		for (int i = 0; i < parent.getComponentCount(); i++)
		{
			Dimension d = parent.getComponent(i).getPreferredSize();
			int row = i / c;
			int col = i % c;
			widths[col] = Math.max(widths[col], d.width);
			heights[row] = Math.max(heights[row], d.height);
		}
		return new int[][]{widths, heights};
	}

	public Dimension preferredLayoutSize(Container parent)
	{
		Insets insets = parent.getInsets();
		int[] grid = gridSize(parent);
		int w = insets.left + insets.right;
		int h = insets.top + insets.bottom;
		if (grid[0] > 0 && grid[1] > 0)
		{
			int[][] sizes = cellSizes(parent, grid[0], grid[1]);
			for (int width : sizes[0])
			{
				w += width;
			}
			for (int height : sizes[1])
			{
				h += height;
			}
			w += (grid[1] - 1) * hgap;
			h += (grid[0] - 1) * vgap;
		}
		return new Dimension(w, h);
	}

	public Dimension minimumLayoutSize(Container parent)
	{
		return preferredLayoutSize(parent);
	}

	public void layoutContainer(Container parent)
	{
		int[] grid = gridSize(parent);
		if (grid[0] == 0 || grid[1] == 0)
		{
			return;
		}
		Insets insets = parent.getInsets();
		int[][] sizes = cellSizes(parent, grid[0], grid[1]);
		int y = insets.top;
		for (int row = 0; row < grid[0]; row++)
		{
			int x = insets.left;
			for (int col = 0; col < grid[1]; col++)
			{
				int i = row * grid[1] + col;
				if (i < parent.getComponentCount())
				{
					parent.getComponent(i).setBounds(x, y, sizes[0][col], sizes[1][row]);
				}
				x += sizes[0][col] + hgap;
			}
			y += sizes[1][row] + vgap;
		}
	}
}
