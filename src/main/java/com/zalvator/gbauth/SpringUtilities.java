package com.zalvator.gbauth;

import java.awt.Container;

import javax.swing.Spring;
import javax.swing.SpringLayout;

/**
 * Layout helpers for containers that use a SpringLayout.
 */
public class SpringUtilities
{
    /**
     * Lays out the children of parent as a grid of rows x cols, in which each
     * column is as wide as its widest cell and each row as tall as its
     * tallest. The grid starts at (initialX, initialY) with xPad and yPad
     * between the cells, and the parent is made as large as the grid.
     */
    public static void makeCompactGrid(Container parent, int rows, int cols,
                                       int initialX, int initialY,
                                       int xPad, int yPad)
    {
        // The parent must use a SpringLayout and hold at least rows * cols children, in row-major
        // order. Cell (r, c) is child r * cols + c.
        SpringLayout layout = (SpringLayout) parent.getLayout();

        Spring x = Spring.constant(initialX);
        for (int c = 0; c < cols; c++)
        {
            Spring width = Spring.constant(0);
            for (int r = 0; r < rows; r++)
            {
                // Every cell of the column gets the width of the widest one.
                width = Spring.max(width, layout.getConstraints(parent.getComponent(r * cols + c)).getWidth());
            }
            for (int r = 0; r < rows; r++)
            {
                SpringLayout.Constraints cell = layout.getConstraints(parent.getComponent(r * cols + c));
                cell.setX(x);
                cell.setWidth(width);
            }
            // Once the loop ends, x includes one xPad after the last column. That makes the
            // parent's EAST edge leave that gap past the grid, and the same holds for y and SOUTH.
            x = Spring.sum(x, Spring.sum(width, Spring.constant(xPad)));
        }

        Spring y = Spring.constant(initialY);
        for (int r = 0; r < rows; r++)
        {
            Spring height = Spring.constant(0);
            for (int c = 0; c < cols; c++)
            {
                height = Spring.max(height, layout.getConstraints(parent.getComponent(r * cols + c)).getHeight());
            }
            for (int c = 0; c < cols; c++)
            {
                SpringLayout.Constraints cell = layout.getConstraints(parent.getComponent(r * cols + c));
                cell.setY(y);
                cell.setHeight(height);
            }
            y = Spring.sum(y, Spring.sum(height, Spring.constant(yPad)));
        }

        SpringLayout.Constraints parentCons = layout.getConstraints(parent);
        // Tying the parent's edges to the sums makes its size follow the grid as the cell springs
        // change.
        parentCons.setConstraint(SpringLayout.EAST, x);
        parentCons.setConstraint(SpringLayout.SOUTH, y);
    }
}
