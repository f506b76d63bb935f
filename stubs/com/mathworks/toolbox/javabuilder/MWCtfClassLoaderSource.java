/* Stand-in for the MATLAB Runtime's Java API: runs on GNU Octave. */
package com.mathworks.toolbox.javabuilder;

import java.io.FileNotFoundException;
import java.io.InputStream;

/** Reads the archive as the resource beside a class. */
public class MWCtfClassLoaderSource implements MWCtfSource
{
    private final Class<?> fClass;

    public MWCtfClassLoaderSource(Class<?> cls)
    {
        fClass = cls;
    }

    public InputStream open(String archiveName) throws FileNotFoundException
    {
        InputStream in = fClass.getResourceAsStream(archiveName);
        if (in == null) {
            throw new FileNotFoundException(archiveName + " beside " + fClass.getName());
        }
        return in;
    }
}
