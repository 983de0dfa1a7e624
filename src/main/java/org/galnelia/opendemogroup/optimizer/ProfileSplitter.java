package org.galnelia.opendemogroup.optimizer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits OptimizationProfiles.
 */
public class ProfileSplitter {
    static {
        // Every character the pattern matches needs an entry here, because linearize hands the
        // looked-up value straight to appendReplacement.
        replacements = new Hashtable<String, String>();
        ProfileSplitter.replacements.put("\r", "&#0D;");
        ProfileSplitter.replacements.put("\n", "&#0A;");
        ProfileSplitter.replacements.put("\t", "&#09;");
    }

    private final static Hashtable<String, String> replacements;
    private final static Pattern pattern = Pattern.compile("\\r|\\n|\\t");
    /**
     * One matcher is shared by all calls and holds state between find calls, so linearize must not
     * run on two threads at once.
     */
    private final static Matcher matcher = ProfileSplitter.pattern.matcher("");

    /**
     * Performs XML-specific replacements.
     *
     * @param input The XML that needs to be linearized.
     * @return The XML with newlines and tabs replaced.
     */
    static String linearize(String input) {
        // CR, LF and tab become the mapped strings, so a profile fits on one line. The
        // replacements contain no $ or \, so appendReplacement copies them as they stand.
        StringBuffer sb = new StringBuffer();

        ProfileSplitter.matcher.reset(input);
        while (ProfileSplitter.matcher.find()) {
            String match = ProfileSplitter.matcher.group();
            String replacement = ProfileSplitter.replacements.get(match);
            ProfileSplitter.matcher.appendReplacement(sb, replacement);
        }
        ProfileSplitter.matcher.appendTail(sb);

        String result = sb.toString();
        return result;
    }

    /**
     * Reads a file, splits its XML and writes the pieces into the
     * specified output files.
     *
     * @param inputFile The input file.
     * @param outputFiles The output files.
     */
    public static void split(File inputFile, File[] outputFiles) {
        // The number of pieces equals the number of output files, and piece i goes to file i.
        String input = readFile(inputFile);
        String[] output = OptimizationProfile.splitFromXmlString(input, outputFiles.length);
        for (int i = 0; i < outputFiles.length; i++) {
            String part = output[i];
            String linearizedOutput = ProfileSplitter.linearize(part);
            writeFile(outputFiles[i], linearizedOutput);
        }
    }

    /**
     *  Reads a file and returns its contents as a String, with the line
     *  breaks removed.
     *
     * @param inputTextFile The file to read.
     */
    private static String readFile(File inputTextFile) {
        // readLine drops line breaks and nothing is put in their place, so "a\nb" reads as "ab".
        // Indentation within each line is kept.
        String input = null;

        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader(inputTextFile);
            br = new BufferedReader(fr);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null)
                sb.append(line);

            input = sb.toString();
        } catch (FileNotFoundException e) {
            // The asserts fire only when assertions are enabled. Otherwise the error is printed
            // and rethrown wrapped in UncheckedIOException.
            assert(false) : "FileNotFoundException";
            e.printStackTrace();
            throw new UncheckedIOException(e);
        } catch (IOException e) {
            assert(false) : "IOException";
            e.printStackTrace();
            throw new UncheckedIOException(e);
        } finally {
            // Close errors are printed but not rethrown, so they never hide the content already
            // read.
            if (null != br) {
                try {
                    br.close();
                } catch (IOException e) {
                    assert(false) : "IOException";
                    e.printStackTrace();
                }
            }
            if (null != fr) {
                try {
                    fr.close();
                } catch (IOException e) {
                    assert(false) : "IOException";
                    e.printStackTrace();
                }
            }
        }

        return input;
    }

    /**
     * Writes the specified contents to the specified file.
     *
     * @param outputTextFile The file to write to.
     * @param contents The String to write to the file.
     */
    private static void writeFile(File outputTextFile, String contents) {
        FileWriter fw = null;
        BufferedWriter bw = null;
        try {
            // FileWriter truncates an existing file and writes in the platform default charset.
            fw = new FileWriter(outputTextFile);
            bw = new BufferedWriter(fw);
            bw.write(contents);
        } catch (FileNotFoundException e) {
            assert(false) : "FileNotFoundException";
            e.printStackTrace();
            throw new UncheckedIOException(e);
        } catch (IOException e) {
            assert(false) : "IOException";
            e.printStackTrace();
            throw new UncheckedIOException(e);
        } finally {
            if (null != bw) {
                try {
                    bw.close();
                } catch (IOException e) {
                    assert(false) : "IOException";
                    e.printStackTrace();
                    throw new UncheckedIOException(e);
                }
            }
            if (null != fw) {
                try {
                    fw.close();
                } catch (IOException e) {
                    assert(false) : "IOException";
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Splits an OptimizationProfile.
     *
     * @param inputFile The path name of the file.
     * @param numberOfPieces The number of pieces to create.
     * @param outputFile The path of a file that will receive the split resources.
     */
    public static void split(File inputFile, int numberOfPieces, File outputFile) {
        // The pieces are joined one per line with '\n'. Linearizing first keeps each profile on
        // its own line, so each line decodes alone.
        String input = readFile(inputFile);
        String[] output = OptimizationProfile.splitFromXmlString(input, numberOfPieces);
        // linearize into one line per serialized profile

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < numberOfPieces; i++) {
            String part = output[i];
            String linearizedOutput = ProfileSplitter.linearize(part);
            sb.append(linearizedOutput);
            sb.append('\n');
        }

        ProfileSplitter.writeFile(outputFile, sb.toString());
    }

    /**
     * Main entry point.
     *
     * @param args Command-line arguments.
     */
    public static void main(String[] args) {
        // usage exits with status 1, so a failed check never falls through to the code after it.
        if (args.length < 2)
            ProfileSplitter.usage("Not enough arguments.");

        File inputFile = new File(args[0]);
        if (!inputFile.exists() || !inputFile.isFile())
            ProfileSplitter.usage("There is no file at '" + inputFile.getAbsolutePath() + "'.");

        // Exactly two arguments means a piece count. More than two means one output file per extra
        // argument.
        if (2 == args.length) {
            int numberOfPieces = 0;
            try {
                // A count below 1 passes this parse and later makes splitFromXmlString throw
                // IllegalArgumentException.
                numberOfPieces = Integer.parseInt(args[1]);
            } catch (NumberFormatException e) {
                ProfileSplitter.usage("Second argument is not an integer.  If only two arguments are specified, the second MUST be an integer.");
            }

            // The output path is the input's absolute path plus ".split".
            File outputFile = new File(inputFile.getAbsolutePath() + ".split");
            ProfileSplitter.split(inputFile, numberOfPieces, outputFile);
        } else {
            File[] outputPaths = new File[args.length - 1];
            for (int i = 0; i < outputPaths.length; i++)
                outputPaths[i] = new File(args[i + 1]);

            ProfileSplitter.split(inputFile, outputPaths);
        }
    }

    /**
     * Prints the usage.
     *
     * @param message The optional message to print before the usage.
     */
    private static void usage(String message) {
        if (null != message)
            System.out.println(message);
        System.out.println("Usage:");
        System.out.println("  ProfileSplitter <inputFile> <numberOfPieces>");
        System.out.println("  ProfileSplitter <inputFile> <outputFile1> <outputFile2> [<outputFile3>[..]]");
        System.exit(1);
    }
}
