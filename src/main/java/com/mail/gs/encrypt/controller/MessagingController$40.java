/*
 * Holds two lookup tables, indexed by enum ordinal, that give each constant of
 * MessagingController.MemorizingState and of K9.LockScreenNotificationVisibility a fixed number
 * counting from 1. Both are filled once in the static initializer, each slot under its own guard,
 * so code that reads the tables gets the same numbers even if the constants are reordered. A slot
 * whose constant cannot be found stays 0. The only constructor shown accepts a single Instant Run
 * key and sets nothing.
 */
package com.mail.gs.encrypt.controller;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.mail.gs.encrypt.K9;

public class MessagingController$40 {
    public static transient volatile IncrementalChange $change;
    /**
     * Sized to the number of MemorizingState constants at class load; slots never assigned below
     * keep the default 0.
     */
    public static final int[] $SwitchMap$com$mail$gs$encrypt$controller$MessagingController$MemorizingState = new int[MessagingController.MemorizingState.values().length];
    /**
     * Final but assigned in the static block rather than here, after the first table is filled.
     */
    public static final int[] $SwitchMap$com$mail$gs$encrypt$K9$LockScreenNotificationVisibility;

    static {
        // Each assignment has its own try, so a NoSuchFieldError for one constant leaves that slot
        // 0 and the later assignments still run.
        try {
            // STARTED maps to 1, FINISHED to 2 and FAILED to 3, whatever their ordinals are.
            $SwitchMap$com$mail$gs$encrypt$controller$MessagingController$MemorizingState[MessagingController.MemorizingState.STARTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mail$gs$encrypt$controller$MessagingController$MemorizingState[MessagingController.MemorizingState.FINISHED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mail$gs$encrypt$controller$MessagingController$MemorizingState[MessagingController.MemorizingState.FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Built the same way as the first table, sized to the LockScreenNotificationVisibility
        // constants.
        $SwitchMap$com$mail$gs$encrypt$K9$LockScreenNotificationVisibility = new int[K9.LockScreenNotificationVisibility.values().length];
        try {
            // NOTHING maps to 1, APP_NAME to 2, SENDERS to 3, EVERYTHING to 4 and MESSAGE_COUNT to
            // 5.
            $SwitchMap$com$mail$gs$encrypt$K9$LockScreenNotificationVisibility[K9.LockScreenNotificationVisibility.NOTHING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mail$gs$encrypt$K9$LockScreenNotificationVisibility[K9.LockScreenNotificationVisibility.APP_NAME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mail$gs$encrypt$K9$LockScreenNotificationVisibility[K9.LockScreenNotificationVisibility.SENDERS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mail$gs$encrypt$K9$LockScreenNotificationVisibility[K9.LockScreenNotificationVisibility.EVERYTHING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // MESSAGE_COUNT gets 5 from its place in this list, not from its ordinal; if it were
            // declared first, slot 0 would hold 5.
            $SwitchMap$com$mail$gs$encrypt$K9$LockScreenNotificationVisibility[K9.LockScreenNotificationVisibility.MESSAGE_COUNT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }

    MessagingController$40(Object[] args, InstantReloadException instantReloadException) {
        // Only one key hash is accepted, and it returns at once since the class has no instance
        // fields to set.
        String key = (String) args[0];
        switch (key.hashCode()) {
            case -1968665286: {
                return;
            }
        }
        // Any key that does not return above ends here with an InstantReloadException naming the
        // key, its hash and this class.
        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", key, key.hashCode(), "com/mail/gs/encrypt/controller/MessagingController$40"));
    }

    /**
     * Looks up the hash of key and calls the matching private super$ wrapper, boxing primitive
     * results and giving null for void calls; any other key throws InstantReloadException.
     */
    public static Object access$super(MessagingController$40 instance, String key, Object... args) {
        try {
            Object result;
            switch (key.hashCode()) {
                case -2128160755:
                    result = instance.super$toString();
                    break;
                case -1600833221:
                    instance.super$wait(((Number) args[0]).longValue(), ((Number) args[1]).intValue());
                    result = null;
                    break;
                case -1554832987:
                    instance.super$finalize();
                    result = null;
                    break;
                case -1166127280:
                    instance.super$notify();
                    result = null;
                    break;
                case -1021472056:
                    // The timeout is read through Number, so any boxed numeric value is accepted.
                    instance.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case -712101345:
                    instance.super$notifyAll();
                    result = null;
                    break;
                case 201261558:
                    result = instance.super$getClass();
                    break;
                case 244142972:
                    instance.super$wait();
                    result = null;
                    break;
                case 1403628309:
                    result = new Integer(instance.super$hashCode());
                    break;
                case 1814730534:
                    result = new Boolean(instance.super$equals(args[0]));
                    break;
                case 2025021518:
                    result = instance.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", key, key.hashCode(), "com/mail/gs/encrypt/controller/MessagingController$40"));
            }
            return result;
        } catch (Throwable undeclared$) {
            // Checked throwables from the wrappers are passed on unchanged through rethrow$ rather
            // than wrapped.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Throws its argument as an unchecked type; it never returns, so the RuntimeException in
        // its signature only lets callers write throw before the call.
        throw (T) thrown;
    }

    /**
     * Each super$ wrapper forwards to Object's own method through super, giving access$super a
     * fixed name to call.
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

    /**
     * Object.clone throws CloneNotSupportedException for this class, which does not implement
     * Cloneable.
     */
    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
