/*
 * Offers UTF-8 URL encoding and decoding of strings through two static methods backed by
 * URLEncoder and URLDecoder. Everything else is Instant Run plumbing: a static $change hook that,
 * when set, takes over each method by dispatching its signature string, plus access$super and the
 * super$ helpers that let replacement code reach Object's methods on an instance. When $change is
 * null, each call runs the local body.
 */
package com.mail.gs.encrypt.helper;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class UrlEncodingHelper {
    /**
     * When non-null, the encode, decode and initialize paths hand their work to its
     * access$dispatch, keyed by a signature string; volatile so a newly installed hook is seen by
     * all threads.
     */
    public static transient volatile IncrementalChange $change;

    public UrlEncodingHelper() {
        initialize();
    }

    UrlEncodingHelper(Object[] args, InstantReloadException exception) {
        initializeFromArgs(args, exception);
    }

    /**
     * URL-encode a string using UTF-8.
     *
     * @param s source string
     * @return encoded string
     */
    public static String encodeUtf8(String s) {
        IncrementalChange localIncrementalChange = $change;
        if (localIncrementalChange != null) {
            // The signature string names the method and its descriptor so the hook can pick the
            // replacement body.
            return (String) localIncrementalChange.access$dispatch("encodeUtf8.(Ljava/lang/String;)Ljava/lang/String;", new Object[]{s});
        }
        try {
            // Form encoding: "a b&c" becomes "a+b%26c", with the space turned into '+' and '&'
            // into its percent escape.
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this branch is not expected to
            // run; wrapping spares callers a checked exception.
            throw new RuntimeException("UTF-8 not found");
        }
    }

    /**
     * URL-decode a string using UTF-8.
     *
     * @param utf8String encoded string
     * @return decoded string
     */
    public static String decodeUtf8(String utf8String) {
        IncrementalChange localIncrementalChange = $change;
        if (localIncrementalChange != null) {
            return (String) localIncrementalChange.access$dispatch("decodeUtf8.(Ljava/lang/String;)Ljava/lang/String;", new Object[]{utf8String});
        }
        try {
            // Reverses encodeUtf8: "a+b%26c" decodes to "a b&c", and any literal '+' is read as a
            // space.
            return URLDecoder.decode(utf8String, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UTF-8 not found");
        }
    }

    /**
     * Invokes a superclass method selected by the hash of its signature (Instant Run support).
     */
    public static Object access$super(UrlEncodingHelper helper, String methodSignature, Object... args) {
        try {
            Object result;
            // Dispatch is on the signature's hash, each case mapping one fixed value to one Object
            // method; an unknown signature raises InstantReloadException.
            switch (methodSignature.hashCode()) {
                case -2128160755:
                    result = helper.super$toString();
                    break;
                case -1600833221:
                    // Arguments arrive boxed and are unboxed through Number to wait's parameter
                    // types.
                    helper.super$wait(((Number) args[0]).longValue(), ((Number) args[1]).intValue());
                    result = null;
                    break;
                case -1554832987:
                    helper.super$finalize();
                    result = null;
                    break;
                case -1166127280:
                    helper.super$notify();
                    result = null;
                    break;
                case -1021472056:
                    helper.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case -712101345:
                    helper.super$notifyAll();
                    result = null;
                    break;
                case 201261558:
                    result = helper.super$getClass();
                    break;
                case 244142972:
                    helper.super$wait();
                    result = null;
                    break;
                case 1403628309: {
                    int hashCode = helper.super$hashCode();
                    result = new Integer(hashCode);
                    break;
                }
                case 1814730534: {
                    boolean equals = helper.super$equals(args[0]);
                    result = new Boolean(equals);
                    break;
                }
                case 2025021518:
                    result = helper.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            methodSignature, Integer.valueOf(methodSignature.hashCode()), "com/mail/gs/encrypt/helper/UrlEncodingHelper"));
            }
            return result;
        } catch (Throwable undeclared) {
            // Checked throwables from wait, finalize or clone leave unchanged, not wrapped.
            throw rethrow$(undeclared);
        }
    }

    private void initialize() {
        IncrementalChange change = $change;
        if (change != null) {
            Object[] args = new Object[1];
            args[0] = args;
            // The hook's returned array goes to initializeFromArgs, whose first element selects
            // the constructor body.
            initializeFromArgs((Object[]) change.access$dispatch("init$args.([Ljava/lang/Object;)Ljava/lang/Object;", args), null);
        }
        if (change != null) {
            change.access$dispatch("init$body.(Lcom/mail/gs/encrypt/helper/UrlEncodingHelper;)V", new Object[]{this});
        }
    }

    /**
     * Selects the constructor body to run from the signature passed in the first argument.
     */
    private void initializeFromArgs(Object[] args, InstantReloadException exception) {
        String constructorSignature = (String) args[0];
        switch (constructorSignature.hashCode()) {
            case -1968665286:
                break;
            case 2087815961:
                initialize();
                break;
            default:
                throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                        constructorSignature, Integer.valueOf(constructorSignature.hashCode()), "com/mail/gs/encrypt/helper/UrlEncodingHelper"));
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is inferred at the call site as RuntimeException, so Java's checked-exception rules
        // let the throwable escape undeclared; the return type lets callers write throw
        // rethrow$(...).
        throw (T) thrown;
    }

    /**
     * Each super$ method is a private bridge to Object's implementation, reached through
     * access$super.
     */
    private String super$toString() {
        return super.toString();
    }

    private void super$wait(long timeout, int nanos) throws InterruptedException {
        super.wait(timeout, nanos);
    }

    private void super$finalize() throws Throwable {
        super.finalize();
    }

    private void super$notify() {
        super.notify();
    }

    private void super$wait(long timeout) throws InterruptedException {
        super.wait(timeout);
    }

    private void super$notifyAll() {
        super.notifyAll();
    }

    private Class super$getClass() {
        return super.getClass();
    }

    private void super$wait() throws InterruptedException {
        super.wait();
    }

    private int super$hashCode() {
        return super.hashCode();
    }

    private boolean super$equals(Object other) {
        return super.equals(other);
    }

    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
