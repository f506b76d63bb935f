/*
 * Exercises Class1 against a synthetic 8 Hz signal with a level of 2 and two known SCRs, fed to
 * main as a text file and to the jalraRen overloads as a double[]. The overloads cover output
 * counts, extra limiting arguments, archives read from a folder or from embedded options, disposal
 * and a Class1Remote proxy. Each check reads the first output back through scrs and compares it
 * with the known onsets and amplitudes.
 */
package jalraRen;

import static org.junit.Assert.*;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import java.io.*;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.*;
import org.junit.Test;

public class Class1Test
{
    /**
     * Onset sample to amplitude; at 8 Hz, sample 24 is 3 s and sample 72 is 9 s.
     */
    static final Map<Integer, Double> BOTH = Map.of(24, 1.0, 72, 0.4);

    /** 20 s at 8 Hz: a level of 2, an SCR of 1 at 3 s (sample 24) and one of 0.4 at 9 s (72). */
    static double[] signal()
    {
        double[] h = new double[160], y = new double[160];
        for (int i = 0; i < 160; i++) {
            // A difference of exponentials with time constants of 16 and 6 samples (2 s and 0.75
            // s); it is 0 at i = 0 and positive after, so the shape has a clean start.
            h[i] = Math.exp(-i / 16.0) - Math.exp(-i / 6.0);
        }
        // Dividing by the peak gives each shifted copy a height equal to its amplitude, 1 and 0.4.
        double peak = Arrays.stream(h).max().getAsDouble();
        for (int i = 0; i < 160; i++) {
            // Indexing h[i - 24] starts the shape at the onset, and samples before an onset add
            // nothing.
            y[i] = 2 + (i < 24 ? 0 : h[i - 24] / peak) + (i < 72 ? 0 : 0.4 * h[i - 72] / peak);
        }
        return y;
    }

    /** The driver's onset samples with their amplitudes. */
    static Map<Integer, Double> scrs(Object driver)
    {
        // A TreeMap keeps the onsets ascending, which the gap check in kmaxRhoAndDminLimitTheScrs
        // relies on.
        Map<Integer, Double> scrs = new TreeMap<>();
        double[] d = (double[]) driver;
        for (int i = 0; i < d.length; i++) {
            if (d[i] != 0) {
                // Only nonzero samples count as onsets; rounding to 6 decimals lets exact Double
                // equality with BOTH pass, e.g. 0.39999999 becomes 400000 / 1e6 = 0.4.
                scrs.put(i, Math.round(d[i] * 1e6) / 1e6);
            }
        }
        return scrs;
    }

    @Test
    public void mainPrintsTheScrsAndMse() throws IOException
    {
        File samples = File.createTempFile("signal", ".txt");
        // One number per line; the path and "8" become main's two arguments.
        Files.write(samples.toPath(), Arrays.stream(signal()).mapToObj(Double::toString).toList());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // Prints from main are captured here, and the next call's output is restored to the
        // console afterwards.
        System.setOut(new PrintStream(out));
        Class1.main(new String[] { samples.getPath(), "8" });
        System.setOut(stdout);
        // Both lines must match exactly, in order, with \n endings; the MSE may be any non-space
        // token.
        assertTrue(out.toString(), out.toString().matches("SCR at 3 s, amplitude 1\nSCR at 9 s, amplitude 0.4\nMSE \\S+\n"));
    }

    @Test
    public void embeddedArchiveFitsTheLevelAndBothScrs() throws MWException
    {
        Object[] out = new Class1().jalraRen(3, signal(), 8.0);
        assertEquals(BOTH, scrs(out[0]));
        // Every element of the second output must equal the constant level of 2 added in signal.
        for (double level : (double[]) out[1]) {
            assertEquals(2, level, 1e-9);
        }
        assertEquals(0, ((double[]) out[2])[0], 1e-12);
    }

    @Test
    public void kmaxRhoAndDminLimitTheScrs() throws MWException
    {
        Class1 c = new Class1();
        // Each limiting setting here must leave only the larger SCR at sample 24.
        assertEquals(Set.of(24), scrs(c.jalraRen(1, signal(), 8, 1e-4, 1)[0]).keySet());
        assertEquals(Set.of(24), scrs(c.jalraRen(1, signal(), 8, 1e-4, 20, 1, 0.5)[0]).keySet());
        Integer[] onsets = scrs(c.jalraRen(1, signal(), 8, 1e-4, 20, 7)[0]).keySet().toArray(new Integer[0]);
        // 56 samples is 7 s at 8 Hz; the true onsets are only 48 samples apart, so both cannot be
        // kept.
        assertTrue(onsets.length == 2 && onsets[1] - onsets[0] >= 56);
    }

    @Test
    public void archiveFolderIsReadAndExtractedInPlace() throws Exception
    {
        // Deleting it first means isFile below proves extraction happened in this call.
        File extracted = new File("target/classes/jalraRen/jalraRen.m");
        extracted.delete();
        // A fixed-size list whose single slot receives the output through set.
        List<Object> lhs = Arrays.asList(new Object[1]);
        new Class1(extracted.getParent()).jalraRen(lhs, List.of(signal(), 8));
        assertEquals(BOTH, scrs(lhs.get(0)));
        assertTrue(extracted.isFile());
        // The folder target holds no archive, so construction must fail.
        assertThrows(MWException.class, () -> new Class1("target"));
    }

    @Test
    public void optionsWithoutSourceGetACopyWithTheEmbeddedArchive() throws Exception
    {
        File dir = Files.createTempDirectory("extract").toFile();
        MWComponentOptions options = new MWComponentOptions(new MWCtfExtractLocation(dir.getPath()), null);
        Object[] lhs = new Object[1];
        new Class1(options).jalraRen(lhs, new Object[] { signal(), 8 });
        assertEquals(BOTH, scrs(lhs[0]));
        assertTrue(new File(dir, "jalraRen.m").isFile());
        // The caller's options must remain without a source.
        assertNull(options.getCtfSource());
    }

    @Test
    public void disposedInstancesRefuseCalls() throws MWException
    {
        Class1 a = new Class1(), b = new Class1(), c = new Class1();
        a.dispose();
        assertThrows(MWException.class, () -> a.jalraRen(1, signal(), 8));
        Class1.disposeAllInstances();
        assertThrows(MWException.class, () -> b.jalraRen(1, signal(), 8));
        assertThrows(MWException.class, () -> c.jalraRen(1, signal(), 8));
    }

    @Test
    public void remoteProxyCallsAndDisposes() throws Exception
    {
        Class1 c = new Class1();
        // Forwards each call to the public Class1 method with the same name and parameter types,
        // so dispose on the proxy disposes c.
        Class1Remote remote = (Class1Remote) Proxy.newProxyInstance(Class1Remote.class.getClassLoader(),
            new Class<?>[] { Class1Remote.class },
            (proxy, m, args) -> Class1.class.getMethod(m.getName(), m.getParameterTypes()).invoke(c, args));
        assertEquals(BOTH, scrs(remote.jalraRen(1, signal(), 8)[0]));
        remote.dispose();
        assertThrows(MWException.class, () -> c.jalraRen(1, signal(), 8));
    }

    @Test
    public void mistakesReachTheCallerAsMWException() throws MWException
    {
        Class1 c = new Class1();
        assertTrue(assertThrows(MWException.class, () -> c.jalraRen(1, new double[0], 8)).getMessage().contains("empty"));
        assertTrue(assertThrows(MWException.class, () -> c.jalraRen(1, signal())).getMessage().contains("sampling rate"));
        // Asking for four outputs must fail.
        assertThrows(MWException.class, () -> c.jalraRen(4, signal(), 8));
    }
}
