/* Stand-in for the MATLAB Runtime's Java API: runs on GNU Octave. */
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

/** Where a component's CTF archive is read from. */
public interface MWCtfSource
{
    /** Opens the archive of the given file name. */
    InputStream open(String archiveName) throws IOException;
}
