/* Stand-in for the MATLAB Runtime's Java API: runs on GNU Octave. */
package com.mathworks.toolbox.javabuilder;

import java.io.File;

/** The folder an archive is extracted to. */
public class MWCtfExtractLocation
{
    /** A folder under java.io.tmpdir named by the component id. */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE = new MWCtfExtractLocation(null);

    private final String fPath;

    public MWCtfExtractLocation(String path)
    {
        fPath = path;
    }

    public File getFolder(String componentId)
    {
        return fPath != null ? new File(fPath) : new File(System.getProperty("java.io.tmpdir"), componentId);
    }
}
