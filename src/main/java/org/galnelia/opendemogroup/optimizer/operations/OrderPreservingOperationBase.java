package org.galnelia.opendemogroup.optimizer.operations;

import java.util.Random;

import org.galnelia.opendemogroup.optimizer.IOperation;
import org.galnelia.opendemogroup.optimizer.IOptimizationProblem;
import org.galnelia.opendemogroup.optimizer.Member;
import org.galnelia.opendemogroup.optimizer.Pair;

/**
 * Abstract base class for operation that preserve the order of the alleles from the parent
 * at the same time that it preserves a section of any of the parents by just copying it
 * to the resultant child. 
 */
public abstract class OrderPreservingOperationBase implements IOperation {
	/**
	 * Returns a <= b with b - a being 0 or 2 or more, and both points within [0, memberSize]. The
	 * member size should be at least 3.
	 */
	static Pair<Integer,Integer> pickPoints(Random randomSource, int memberSize) {
		int pointA = randomSource.nextInt(memberSize);
		int pointB = randomSource.nextInt(memberSize);
		// Order a and b
		if (pointA > pointB) {
			int temp = pointB;
			pointB = pointA;
			pointA = temp;
		}
		// if both points coincide, move them 2 points apart
		if (pointA == pointB) {
			// For example, a coincident point 3 in size 10 becomes [3,5], and point 7 becomes
			// [5,7].
			if (pointA < (memberSize + 1) / 2) {
				pointB += 2;
			}
			else {
				pointA -= 2;
			}
		}
		Pair<Integer,Integer> points = new Pair<Integer, Integer>();
		points.first = pointA;
		points.second = pointB;
		return points;
	}
	public void perform(
			Random randomSource, 
			IOptimizationProblem problem, 
			Member parentOne, 
			Member parentTwo, 
			Member childOne, 
			Member childTwo) {
		int memberSize = parentOne.getMemberSize();
		Pair<Integer,Integer> points = pickPoints(randomSource, memberSize);
		int a = points.first;
		int b = points.second;
		// Produce two offsprings
		perform(parentOne, parentTwo, childOne, a, b);
		perform(parentTwo, parentOne, childTwo, a, b);
	}
	/**
	 * Subclasses fill the whole child from the two parents, using the slice [a, b) with b
	 * exclusive.
	 */
	abstract void perform(Member parentOne, Member parentTwo, Member child, int a, int b);
}
