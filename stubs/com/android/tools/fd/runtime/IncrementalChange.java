// Stand-in for the Instant Run runtime (com.android.tools.fd.runtime), which the instrumented
// first-commit classes refer to. Nothing implements it: their $change fields are never set at
// run time, so its method is never called.
package com.android.tools.fd.runtime;

/**
 * A replacement implementation that instrumented classes hand their calls to.
 */
public interface IncrementalChange {

    /**
     * Runs the replacement of the method named by {@code methodSignature}.
     */
    Object access$dispatch(String methodSignature, Object... args);
}
