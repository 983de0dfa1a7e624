/*
 * Tests the static pickPoints shared by order-preserving operations, and provides checkPerform for
 * subclasses that pass their operation to the protected constructor. pickPoints is run a thousand
 * times with a seeded source, and once with a source that always returns 1. checkPerform builds
 * two parents from arrays, runs the operation on fixed bounds a and b, and compares the child with
 * the expected genes through OperationTestBase.checkChild.
 */
package org.galnelia.opendemogroup.optimizer.operations;

import java.util.Random;

import org.galnelia.opendemogroup.optimizer.ArrayUtil;
import org.galnelia.opendemogroup.optimizer.Member;
import org.galnelia.opendemogroup.optimizer.Pair;
import org.junit.Assert;
import org.junit.Test;

public class OrderPreservingOperationBaseTest {

	private OrderPreservingOperationBase implementation;
	
	/**
	 * Leaves implementation null, so on this class alone only the pickPoints tests can run;
	 * checkPerform needs a subclass constructor.
	 */
	public OrderPreservingOperationBaseTest() {}
	
	protected OrderPreservingOperationBaseTest(OrderPreservingOperationBase implementation) {
		this.implementation = implementation;
	}

	@Test
	public void pickPoints_SimulationBoundaryChecks() {
		// The fixed seed makes all 1000 draws the same on every run.
		Random randomSource = new Random(42);
		int memberSize = 20;
		int[] firstDistribution = new int[memberSize];
		int[] secondDistribution = new int[memberSize];
		for (int i=0; i<1000; i++) {
			String message = "Run #" + i;
			Pair<Integer, Integer> actual = OrderPreservingOperationBase.pickPoints(randomSource, memberSize);
			// Every pair must have second at least one above first, so the slice from first to
			// second is never empty.
			Assert.assertTrue(message, actual.second - actual.first >= 1);
			firstDistribution[actual.first]++;
			secondDistribution[actual.second]++;
		}
	}
	
	/**
	 * In a member of 3, the smallest size, a point drawn twice at 1 moves to the slice [1, 3).
	 */
	@Test
	public void pickPoints_CoincidentMiddleOfSmallestMember() {
		Random ones = new Random() {
			private static final long serialVersionUID = 1L;

			@Override
			public int nextInt(int bound) {
				return 1;
			}
		};
		Pair<Integer, Integer> actual = OrderPreservingOperationBase.pickPoints(ones, 3);
		Assert.assertEquals(1, (int) actual.first);
		Assert.assertEquals(3, (int) actual.second);
	}

	void checkPerform(double[] one, double[] two, int a, int b, double[] expectedChild) {
		int length = one.length;
		Assert.assertEquals(length, two.length);
		Assert.assertEquals(length, expectedChild.length);
		
		Member parentOne = new Member(length);
		ArrayUtil.copy(one, parentOne.genome, 0, length-1);
		Member parentTwo = new Member(length);
		ArrayUtil.copy(two, parentTwo.genome, 0, length-1);
		
		Member child = new Member(length);
		// Calls perform directly with the given a and b, bypassing pickPoints, so each test
		// controls the slice.
		implementation.perform(parentOne, parentTwo, child, a, b);
		
		OperationTestBase.checkChild(child, expectedChild);
	}

}
