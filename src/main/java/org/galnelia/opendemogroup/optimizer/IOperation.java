package org.galnelia.opendemogroup.optimizer;

import java.util.Random;

/**
 * Performs a binary operation on two parents, placing the result in two children.
 * The operation is allowed to copy the parent members directly into the children.
 *
 */
public interface IOperation {
    /**
     * Operates on members one and two, placing the result in the two children.
     * @param randomSource Source of the randomness; shared in order to create repeatable experiments with a seed
     * @param problem Problem definition
     * @param parentOne The first parent
     * @param parentTwo The second parent
     * @param childOne The first child
     * @param childTwo The second child
     */
    void perform(Random randomSource, IOptimizationProblem problem, Member parentOne, Member parentTwo, Member childOne, Member childTwo);
}
