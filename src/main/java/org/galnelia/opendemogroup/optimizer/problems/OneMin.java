/*
 * Reuses OneMax's sum but minimizes it, favoring fewer 1s.
 */
package org.galnelia.opendemogroup.optimizer.problems;

public class OneMin extends OneMax
{
	public OneMin(int memberSize)
	{
		super(memberSize);
	}

	public boolean isMaximizing()
	{
		return false;
	}
}
