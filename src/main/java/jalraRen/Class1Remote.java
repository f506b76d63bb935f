package jalraRen;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/** 
 * Remote interface to the <code>jalraRen</code> MATLAB function, for
 * use with pooled instances.
 */
public interface Class1Remote extends Poolable
{
    /**
    * Calls the <code>jalraRen</code> MATLAB function.
    *
    * @param nargout Number of outputs to return
    * @param rhs The arguments passed to the MATLAB function.
    * @throws RemoteException An error has occurred during the function call.
    */
    Object[] jalraRen( int nargout, Object... rhs ) throws RemoteException;

    /** Frees native resources associated with this object */
    void dispose() throws RemoteException;
}
