// Stand-in for the Instant Run runtime (com.android.tools.fd.runtime), which the instrumented
// first-commit classes refer to. It is only thrown on a dispatch path that needs $change, which
// is never set at run time.
package com.android.tools.fd.runtime;

/**
 * Thrown when an instrumented class is asked for a method or constructor it does not know.
 */
public class InstantReloadException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public InstantReloadException(String message) {
        super(message);
    }
}
