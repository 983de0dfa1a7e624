package org.galnelia.opendemogroup.optimizer;

import java.util.Random;

/**
 * A call-back that customizes population initialization independent of the 
 * problem being optimized.  Useful for specialized research.
 */
public interface ICustomInitialization {
    /**
     * Called with the whole population, so it may set every member's genome itself.
     */
    void initialize(Random randomSource, Population population);
}
