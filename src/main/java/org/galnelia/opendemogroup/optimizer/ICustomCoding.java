package org.galnelia.opendemogroup.optimizer;

/**
 * If a problem needs to do forward (genome to phenone) or backward (phenone to genome)
 * mapping during execution, the problem can implement ICustomCoding to do the conversions
 */
public interface ICustomCoding {

	/**
	 * Convert from the phenone to the genome
	 * @param destinationMember
	 */
	void encodeTo(Member destinationMember);
	
	/**
	 * Convert from the genome to the phenone
	 * @param sourceMember
	 */
	void decodeFrom(Member sourceMember);
}
