package org.galnelia.opendemogroup.optimizer;

import java.beans.XMLDecoder;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Represents the configuration of the search.
 */
public class OptimizationProfile {
    /**
     * Constructs, setting up defaults.
     */
    public OptimizationProfile() {
        // Without a runSeeds property in the XML, a profile keeps these 100 seeds, 0 through 99.
        // Splitting reuses them in turn when there are more runs than seeds.
        this.RunSeeds = new long[100];

        for (int i = 0; i < this.RunSeeds.length; i++) {
            this.RunSeeds[i] = i;
        }
    }

    /**
     * Gets a profile from an XML file.
     *
     * @param filePath A path to an XML file.
     * @return An instance of OptimizationProfile, de-serialized from the
     *         XML.
     * @throws IOException When the file reading fails.
     */
    public static OptimizationProfile fromXmlFile(String filePath)
            throws IOException {
        // The stream is closed in finally, whether decoding returns or throws.
        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(filePath));
            OptimizationProfile result = OptimizationProfile.fromXmlStream(bis);
            return result;
        } finally {
            if (null != bis)
                bis.close();
        }
    }

    /**
     * Gets a profile from an input stream.
     *
     * @param stream The input stream.
     * @return An instance of OptimizationProfile, de-serialized from the
     *         input stream.
     */
    public static OptimizationProfile fromXmlStream(InputStream stream) {
        // readObject returns the first object in the stream. The cast throws ClassCastException
        // when that object is not an OptimizationProfile. The decoder is not closed here, so
        // closing the stream stays with the caller.
        XMLDecoder decoder = new XMLDecoder(stream);
        OptimizationProfile result = (OptimizationProfile) decoder.readObject();
        return result;
    }

    /**
     * Gets a profile from an XML string.
     *
     * @param input A well-formed string to be de-serialized.
     * @return An instance of OptimizationProfile, de-serialized from the
     *         String.
     */
    public static OptimizationProfile fromXmlString(String input) {
        // getBytes uses the platform default charset, but an XML parser reads bytes without an
        // encoding declaration as UTF-8. Non-ASCII text therefore decodes correctly only where the
        // two agree.
        byte[] bytes = input.getBytes();
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        OptimizationProfile result = OptimizationProfile.fromXmlStream(bais);
        return result;
    }

    /**
     * Splits the input XML into pieces.
     *
     * @param input The text of the XML that will be deserialized, modified, and serialized back.
     * @param numberOfPieces The number of pieces to divide the profile into.
     * @return An array of Strings.
     */
    public static String[] splitFromXmlString(String input, int numberOfPieces) {
        // Each piece is the whole input document with only maximumRuns and the runSeeds list
        // rewritten, and pieces get consecutive seeds. The input must carry a maximumRuns int
        // property, because that node is rewritten for every piece.
        if (numberOfPieces < 1)
            throw new IllegalArgumentException("numberOfPieces cannot be less than 1.");

        // deserialize the XML into a Document and an instance of OptimizationProfile
        Document doc = Xml.loadDocument(input);
        Element rootNode =  doc.getDocumentElement();
        Element objectNode = (Element)Xml.selectSingleNode(rootNode, "object");
        // The same text is also decoded as a bean, to read MaximumRuns and, when the XML has no
        // seeds, the constructor's default seeds.
        OptimizationProfile profile = OptimizationProfile.fromXmlString(input);

        // find the node that represents the `runSeeds` property
        // if there is no such node, we must manually add it
        Element runSeedsVoidNode = (Element)Xml.selectSingleNode(objectNode, "void[@property='runSeeds']");
        Element arrayNode = null;
        // extract the long[] array from the runSeedsVoidNode
        long[] runSeeds;
        if (null != runSeedsVoidNode) {
            // the XPath is 'array[@class="long"]'
            arrayNode = (Element)Xml.selectSingleNode(runSeedsVoidNode, "array[@class='long']");
            // the XPath is 'long' (the array node is the parent)
            NodeList longNodes = Xml.selectNodes(arrayNode, "long");
            runSeeds = new long[longNodes.getLength()];

            // Each source long element is removed once it is read, so the array ends up holding
            // only the elements appended below.
            for (int i = 0; i < runSeeds.length; i++) {
                Node longNode = longNodes.item(i);
                // Values are parsed as base-10 longs, so seeds beyond int range, such as
                // 20000000000, survive. Non-numeric text throws NumberFormatException.
                runSeeds[i] = Long.parseLong(longNode.getTextContent(), 10);
                arrayNode.removeChild(longNode);
            }
        } else {
            // base the local copy on the profile's default seeds
            runSeeds = new long[profile.RunSeeds.length];
            for (int i = 0; i < runSeeds.length; i++)
                runSeeds[i] = profile.RunSeeds[i];

            // following attempts to build up the runSeedsVoidNode
            runSeedsVoidNode = doc.createElement("void");
            runSeedsVoidNode.setAttribute("property", "runSeeds");
            objectNode.appendChild(runSeedsVoidNode);
            arrayNode = doc.createElement("array");
            arrayNode.setAttribute("class", "long");
            runSeedsVoidNode.appendChild(arrayNode);
        }

        // create a String for each piece
        String[] result = new String[numberOfPieces];

        // when the runs don't divide evenly, the first remainder pieces take one run more
        int remainder = profile.MaximumRuns % numberOfPieces;
        // This is the ceiling for the first pieces. For example, 10 runs over 3 pieces gives
        // remainder 1, so 4 runs go to piece 0 and 3 to each other piece. With fewer runs than
        // pieces, the later pieces get none: 1 run over 3 pieces gives 1, 0, 0.
        int runsPerPiece = profile.MaximumRuns / numberOfPieces + (remainder > 0 ? 1 : 0);

        // ensure the arrayNode has exactly the needed number of longs
        for (int i = 0; i < runsPerPiece; i++) {
            // The array now holds runsPerPiece empty long elements, refilled for each piece.
            Node longNode = doc.createElement("long");
            arrayNode.appendChild(longNode);
        }

        // ensure the maximumRuns int is correct
        Element maximumRunsVoidIntNode = (Element)Xml.selectSingleNode(objectNode, "void[@property='maximumRuns']/int");
        maximumRunsVoidIntNode.setTextContent(Integer.toString(runsPerPiece, 10));

        // iterate the pieces
        int pointer = 0;
        // The list is read once. After the decrement below, item(runsPerPiece) is its last
        // element, index 3 of 4 in the 10-over-3 example.
        NodeList longNodes = Xml.selectNodes(arrayNode, "long");

        for (int i = 0; i < numberOfPieces; i++) {
            // The count drops only at the first piece past the remainder. Later pieces keep the
            // smaller size, so exactly one element is ever removed.
            if (remainder > 0 && i == remainder) {
                runsPerPiece--;
                arrayNode.removeChild(longNodes.item(runsPerPiece));
                maximumRunsVoidIntNode.setTextContent(Integer.toString(runsPerPiece, 10));
            }
            for (int j = 0; j < runsPerPiece; j++) {
                Node longNode = longNodes.item(j);
                // pointer keeps counting across pieces, which gives consecutive seeds, and it
                // wraps modulo the seed count: with 100 default seeds, run 101 gets seed 1. An
                // explicit but empty seed array makes this modulo throw ArithmeticException.
                long longValue = runSeeds[pointer % runSeeds.length];
                longNode.setTextContent(Long.toString(longValue, 10));
                pointer++;
            }
            
            // serialize back into a String
            result[i] = Xml.saveDocument(doc);
        }

        return result;
    }

    /**
     * The human-readable description.
     * Can be useful for distinguishing trials.
     */
    public String Description;

    /**
     * Gets the human-readable description.
     *
     * @return The human-readable description.
     */
    public String getDescription() {
        return Description;
    }

    /**
     * Sets the human-readable description.
     *
     * @param description The human-readable description.
     */
    public void setDescription(String description) {
        Description = description;
    }

    /**
     * The target fitness value.
     */
    public double FitnessTarget;

    /**
     * Gets the target fitness value.
     *
     * @return The target fitness value.
     */
    public double getFitnessTarget() {
        return FitnessTarget;
    }

    /**
     * Sets the target fitness value.
     *
     * @param fitnessTarget The target fitness value.
     */
    public void setFitnessTarget(double fitnessTarget) {
        FitnessTarget = fitnessTarget;
    }

    /**
     * The fitness tolerance for evaluating equality.
     */
    public double FitnessTolerance = 0;

    /**
     * Gets the fitness tolerance.
     *
     * @return The fitness tolerance.
     */
    public double getFitnessTolerance() {
        return FitnessTolerance;
    }

    /**
     * Sets the fitness tolerance.
     *
     * @param fitnessTolerance The fitness tolerance.
     */
    public void setFitnessTolerance(double fitnessTolerance) {
        FitnessTolerance = fitnessTolerance;
    }

    /**
     * The maximum number of fitness evaluations for each run.
     */
    public int MaximumEvaluations = 0;

    /**
     * Gets the maximum number of fitness evaluations for each run.
     *
     * @return The maximum number of fitness evaluations for each run.
     */
    public int getMaximumEvaluations() {
        return MaximumEvaluations;
    }

    /**
     * Sets the maximum number of evaluations for each run.
     *
     * @param maximumEvaluations The maximum number of evaluations for the
     * run.
     */
    public void setMaximumEvaluations(int maximumEvaluations) {
        MaximumEvaluations = maximumEvaluations;
    }

    /**
     * The maximum number of generations to evolve.
     * The EA will run up to MaximumGenerations generations.
     */
    public int MaximumGenerations;

    /**
     * Gets the maximum number of generations for each run.
     *
     * @return The maximum number of generations for each run.
     */
    public int getMaximumGenerations() {
        return MaximumGenerations;
    }

    /**
     * Sets the maximum number of generations for each run.
     *
     * @param maximumGenerations The maximum number of generations.
     */
    public void setMaximumGenerations(int maximumGenerations) {
        MaximumGenerations = maximumGenerations;
    }

    /**
     * The maximum number of runs to perform.
     * The EA will run up to MaximumRuns times.
     */
    public int MaximumRuns;

    /**
     * Gets the maximum number of runs.
     *
     * @return The maximum number of runs.
     */
    public int getMaximumRuns() {
        return MaximumRuns;
    }

    /**
     * Sets the maximum number of runs.
     *
     * @param maximumRuns The maximum number of runs.
     */
    public void setMaximumRuns(int maximumRuns) {
        MaximumRuns = maximumRuns;
    }

    /**
     * The seeds that will be used in the runs.
     * Setting these will allow you to repeat a particular run to
     * analyze it in more detail.
     */
    public long[] RunSeeds;

    /**
     * Gets the array of seeds that will be used in the runs.
     *
     * @return The array of seeds that will be used in the runs.
     */
    public long[] getRunSeeds() {
        return RunSeeds;
    }

    /**
     * Sets the array of seeds.
     *
     * @param runSeeds The array of seeds that will be used in the runs.
     */
    public void setRunSeeds(long[] runSeeds) {
        RunSeeds = runSeeds;
    }

    /**
     * The operators to use in the offspring production.
     */
    public IOperation[] Operations;

    /**
     * Gets the operations to use in the offspring production.
     *
     * @return The operations to use in the offspring production.
     */
    public IOperation[] getOperations() {
        return Operations;
    }

    /**
     * Sets the operations to use in the offspring production.
     *
     * @param operations The operations to use in the offspring production.
     */
    public void setOperations(IOperation[] operations) {
        Operations = operations;
    }

    /**
     * The number of members in the population.
     */
    public int PopulationSize;

    /**
     * Gets the number of members in the population.
     *
     * @return The number of members in the population.
     */
    public int getPopulationSize() {
        return PopulationSize;
    }

    /**
     * Sets the number of members in the population.
     *
     * @param populationSize The number of members in the population.
     */
    public void setPopulationSize(int populationSize) {
        PopulationSize = populationSize;
    }

    /**
     * The problem to use.
     */
    public IOptimizationProblem Problem;

    /**
     * Gets the optimization problem.
     *
     * @return The optimization problem.
     */
    public IOptimizationProblem getProblem() {
        return Problem;
    }

    /**
     * Sets the optimization problem.
     *
     * @param problem The optimization problem.
     */
    public void setProblem(IOptimizationProblem problem) {
        Problem = problem;
    }

    /**
     * The selection method to use.
     */
    public ISelection Selection;

    /**
     * Gets the selection method.
     *
     * @return The selection method.
     */
    public ISelection getSelection() {
        return Selection;
    }

    /**
     * Sets the selection method.
     *
     * @param selection The selection method.
     */
    public void setSelection(ISelection selection) {
        Selection = selection;
    }
}
