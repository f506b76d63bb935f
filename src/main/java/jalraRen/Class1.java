package jalraRen;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The Class1 class wraps the <code>jalraRen</code> MATLAB function
 * contained in the component's CTF archive.
 * 
 * Each constructor creates the MATLAB Runtime instance through
 * {@link SparsEDAMCRFactory}; the extract location is set by
 * {@link com.mathworks.toolbox.javabuilder.MWCtfExtractLocation MWCtfExtractLocation}.
 */
public class Class1 extends MWComponentInstance<Class1>
{
    /**
     * Tracks all instances of this class so that
     * {@link #disposeAllInstances()} can dispose them.
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();
 
    /**
     * Maintains information used in calling the <code>jalraRen</code>
     * MATLAB function.
     */
    private static final MWFunctionSignature sJalraRenSignature =
        new MWFunctionSignature(/* max outputs = */ 3,
                            /* has varargout = */ false,
                            /* function name = */ "jalraRen",
                            /* max inputs = */ 7,
                            /* has varargin = */ false);
 
    /**
     * Shared initialization implementation - private
     * @throws MWException An error has occurred during the function call.
     */
    private Class1 (final MWMCR mcr) throws MWException
    {
        super(mcr);
        // add this to sInstances
        synchronized(Class1.class) {
            // The instance is registered only after super(mcr) returns, so a failed runtime setup
            // leaves nothing in the set. The HashSet is not thread-safe, so every access to it
            // holds the same Class1.class lock.
            sInstances.add(this);
        }
    }
 
    /**
     * Constructs a new instance of the <code>Class1</code> class using the
     * default component options.
     * @throws MWException An error has occurred during the function call.
     */
    public Class1() throws MWException
    {
        this(SparsEDAMCRFactory.newInstance());
    }
    
        

    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        // One path serves as both the extraction target and the directory the archive is read
        // from.
        return new MWComponentOptions(new MWCtfExtractLocation(path),
                                      new MWCtfDirectorySource(path));
    }

    /**
     * Constructs a new instance of the <code>Class1</code> class.  Use
     * this constructor to specify the path where the archive is
     * located. The archive is also extracted to this path.
     * @param pathToCTF Path to jalraRen ctf archive
     * @throws MWException An error has occurred during the function call.
     */
    public Class1 (final String pathToCTF) throws MWException
    {
        // this(...) must be the first statement, so the options are built by a static helper
        // inside the argument.
        this (SparsEDAMCRFactory.newInstance(getPathToComponentOptions(pathToCTF)));
    }
    
    /**
     * Constructs a new instance of the <code>Class1</code> class. Use
     * this constructor to specify the options required to instantiate this component.
     * The options will be specific to the instance of this component being created. 
     * @param componentOptions Options specific to the instance of this component being created
     * @throws MWException An error has occurred during the function call.
     */
    public Class1(MWComponentOptions componentOptions) throws MWException
    {
        this(SparsEDAMCRFactory.newInstance(componentOptions));
    }
    
    /** Frees native resources associated with this object */
    public void dispose()
    {
        try {
            super.dispose();
        } finally {
            // This runs in finally, so the instance leaves the set even if super.dispose() throws.
            synchronized(Class1.class) {
                sInstances.remove(this);
            }
        }
    }
 
    /**
     * Runs the <code>jalraRen</code> MATLAB function with the command line
     * arguments, then disposes the MATLAB Runtime instance.
     */
    public static void main (String[] args)
    {
        try {
            MWMCR mcr = SparsEDAMCRFactory.newInstance();
            mcr.runMain( sJalraRenSignature, args);
            // The runtime is freed only when runMain returns normally. Any throwable is printed
            // rather than propagated.
            mcr.dispose();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
 
    /**
     * Calls dispose method for every instance of this class.
     */
    public static void disposeAllInstances()
    {
        synchronized(Class1.class) {
            for (Disposable d : new HashSet<Disposable>(sInstances)) {
                d.dispose();
            }
            sInstances.clear();
        }
    }
    /**
     * Calls the <code>jalraRen</code> MATLAB function.
     * @param lhs List to receive the outputs
     * @param rhs The arguments passed to the MATLAB function.
     * @throws MWException An error has occurred during the function call.
     */
    public void jalraRen(List lhs, List rhs) throws MWException
    {
        fMCR.invoke(lhs, rhs, sJalraRenSignature);
    }
 
    /**
     * Calls the <code>jalraRen</code> MATLAB function.
     * @param lhs Array to receive the outputs
     * @param rhs The arguments passed to the MATLAB function.
     * @throws MWException An error has occurred during the function call.
     */
    public void jalraRen(Object[] lhs, Object[] rhs) throws MWException
    {
        // Arrays.asList views the array without copying it, so outputs the runtime stores through
        // the list land directly in the caller's lhs array.
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sJalraRenSignature);
    }

    /**
     * Calls the <code>jalraRen</code> MATLAB function.
     * @param nargout Number of outputs to return
     * @param rhs The arguments passed to the MATLAB function.
     * @return Array of length <code>nargout</code> holding the outputs
     * @throws MWException An error has occurred during the function call.
     */
    public Object[] jalraRen(int nargout, Object... rhs) throws MWException
    {
        // The array length sets how many outputs are requested. The signature allows at most 3,
        // and a negative nargout throws NegativeArraySizeException here before anything is
        // invoked.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sJalraRenSignature), 
                     sJalraRenSignature);
        // The slots are filled through the list view passed to invoke above.
        return lhs;
    }
 
}
