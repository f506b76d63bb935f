/* Stand-in for the MATLAB Runtime's Java API: runs on GNU Octave. */
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** A runtime that runs the functions of one extracted archive in octave-cli. */
public class MWMCR
{
    private final File fFolder;
    private volatile boolean fDisposed;

    private MWMCR(File folder)
    {
        fFolder = folder;
    }

    /** Extracts the archive <code>componentName.ctf</code> found through the options' source. */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> cls, String componentName,
                                    String componentId, int[] version) throws MWException
    {
        File folder = options.getExtractLocation().getFolder(componentId);
        try (ZipInputStream zip = new ZipInputStream(options.getCtfSource().open(componentName + ".ctf"))) {
            folder.mkdirs();
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                Files.copy(zip, new File(folder, entry.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            throw new MWException("The archive " + componentName + ".ctf could not be extracted: " + e);
        }
        return new MWMCR(folder);
    }

    public static List<Object> getRhsCompat(Object[] rhs, MWFunctionSignature signature)
    {
        return Arrays.asList(rhs);
    }

    /** Calls the function with rhs as inputs and stores lhs.size() outputs, each a double[], in lhs. */
    public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException
    {
        int n = lhs.size();
        if (rhs.size() > signature.fMaxInputs || n > signature.fMaxOutputs) {
            throw new MWException("Too many inputs or outputs for " + signature.fName);
        }
        String[] lines = run("o = cell(1, " + n + "); [o{:}] = " + call(signature, rhs)
                             + ";\nfor i = 1:" + n + ", printf('%.17g ', double(o{i}(:))); printf('\\n'); end\n").split("\n");
        for (int i = 0; i < n; i++) {
            String line = lines[lines.length - n + i].trim();
            lhs.set(i, line.isEmpty() ? new double[0]
                       : Arrays.stream(line.split(" ")).mapToDouble(Double::parseDouble).toArray());
        }
    }

    /** Calls the function with the arguments as char arrays and no outputs, printing what it prints. */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        System.out.print(run(call(signature, Arrays.asList((Object[]) args)) + ";\n"));
    }

    public void dispose()
    {
        fDisposed = true;
    }

    /** The call in Octave's syntax: numbers at full precision, a double[] as a column, else char. */
    private static String call(MWFunctionSignature signature, List<?> rhs)
    {
        StringJoiner call = new StringJoiner(", ", signature.fName + "(", ")");
        for (Object arg : rhs) {
            call.add(arg instanceof double[] ? Arrays.toString((double[]) arg).replace(',', ';')
                     : arg instanceof Number ? String.valueOf(((Number) arg).doubleValue())
                     : "'" + String.valueOf(arg).replace("'", "''") + "'");
        }
        return call.toString();
    }

    /** Runs the script in octave-cli with the extracted folder on the path; returns what it prints. */
    private String run(String script) throws MWException
    {
        if (fDisposed) {
            throw new MWException("The runtime has been disposed");
        }
        try {
            Process octave = new ProcessBuilder("octave-cli", "--quiet", "--no-history").redirectErrorStream(true).start();
            try (OutputStream in = octave.getOutputStream()) {
                String path = fFolder.getAbsolutePath().replace("'", "''");
                in.write(("addpath('" + path + "');\n" + script).getBytes(StandardCharsets.UTF_8));
            }
            String out = new String(octave.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (octave.waitFor() != 0) {
                throw new MWException(out.trim());
            }
            return out;
        } catch (IOException | InterruptedException e) {
            throw new MWException("octave-cli could not be run: " + e);
        }
    }
}
