/* Stand-in for the MATLAB Runtime's Java API: runs on GNU Octave. */
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads the archive from a folder. */
public class MWCtfDirectorySource implements MWCtfSource
{
    private final String fPath;

    public MWCtfDirectorySource(String path)
    {
        fPath = path;
    }

    public InputStream open(String archiveName) throws IOException
    {
        return new FileInputStream(new File(fPath, archiveName));
    }
}
