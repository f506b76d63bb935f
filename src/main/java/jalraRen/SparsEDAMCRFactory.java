package jalraRen;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * The SparsEDAMCRFactory class creates the MWMCR instances used by
 * {@link Class1}.
 */
public class SparsEDAMCRFactory
{
    /** Component name. */
    private static final String sComponentName = "jalraRen";
    /**
     * By default the archive is extracted to the cache and read through this class's class loader.
     * This supplies the CTF source for callers whose options lack one.
     */
    private static final MWComponentOptions sDefaultComponentOptions =
        new MWComponentOptions(
            MWCtfExtractLocation.EXTRACT_TO_CACHE,
                new MWCtfClassLoaderSource(SparsEDAMCRFactory.class)
        );
    
    /** Component's uuid */
    private static final String sComponentId = 
        "sparsEDA_2f72ed6c05730716a3cc8bce90595c31";
    
    /** Component's internal version number */
    private static final int[] sInternalVersion = 
        { 9, 8, 0 };
    
    /** Not instantiable. */
    private SparsEDAMCRFactory ()
    {}
    
    /**
     * Create a new instance of the MWMCR class to be used to construct 
     * a Class1 instance.
     */  
    public static MWMCR newInstance(MWComponentOptions componentOptions)
        throws MWException
    {
        // automatically set CTF source if not set
        if (null == componentOptions.getCtfSource()) {
            // clone the options so we don't mess with the user's instance
            componentOptions = new MWComponentOptions(componentOptions);
            // set the appropriate CTF source
            componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        // The options passed on here either have their own CTF source or are a copy with the
        // default source, so the caller's object is never changed.
        return MWMCR.newInstance(
            componentOptions, 
                SparsEDAMCRFactory.class, 
                sComponentName, 
                sComponentId, 
                sInternalVersion
                );
    }
 
    /**
     * Create a default instance of the MWMCR class to be used to construct a 
     * Class1 instance.
     */
    public static MWMCR newInstance() throws MWException
    {
        // The default options already carry a CTF source, so the clone step in newInstance is
        // skipped.
        return newInstance(sDefaultComponentOptions);
    }
}
