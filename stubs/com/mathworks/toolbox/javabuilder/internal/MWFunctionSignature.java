/* Stand-in for the MATLAB Runtime's Java API: runs on GNU Octave. */
package com.mathworks.toolbox.javabuilder.internal;

public class MWFunctionSignature
{
    final String fName;
    final int fMaxOutputs;
    final int fMaxInputs;

    public MWFunctionSignature(int maxOutputs, boolean hasVarargout, String name, int maxInputs, boolean hasVarargin)
    {
        fName = name;
        fMaxOutputs = hasVarargout ? Integer.MAX_VALUE : maxOutputs;
        fMaxInputs = hasVarargin ? Integer.MAX_VALUE : maxInputs;
    }
}
