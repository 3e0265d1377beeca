/*
 * Rebuilds an account's local store through recreate(), resets visible limits to the account's
 * display count, and reports the size change and an empty status to listeners. run() measures the
 * size before recreating and again after the reset, then sends each listener both sizes and one
 * AccountStats with the new size and zero unread and flagged counts. When the static $change hook
 * is set it replaces run() and the constructor. access$super and the super$ helpers let the hook
 * reach the Object methods, and rethrow$ passes throwables on unwrapped. Unavailable storage
 * raises UnavailableAccountException; other errors are logged.
 */
package com.mail.gs.encrypt.controller;

import android.util.Log;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.mail.gs.encrypt.Account;
import com.mail.gs.encrypt.AccountStats;
import com.mail.gs.encrypt.mailstore.LocalStore;
import com.mail.gs.encrypt.mailstore.UnavailableStorageException;

public class MessagingController$38 implements Runnable
{

    @Override
    public void run()
    {
        // A single read of the hook keeps the decision and the dispatch on the same value under
        // concurrent updates.
        IncrementalChange change = $change;
        if(change != null)
        {
            // The patch receives this instance and runs instead of the whole body below.
            change.access$dispatch("run.()V", new Object[] {
                this
            });
        } else
        {
            try
            {
                LocalStore localStore = val$account.getLocalStore();
                // Measured before recreate() so the size the store had before the rebuild can be
                // reported.
                long oldSize = localStore.getSize();
                localStore.recreate();
                // The reset follows recreate() so it applies to the rebuilt store rather than the
                // old one.
                localStore.resetVisibleLimits(val$account.getDisplayCount());
                // Taken after recreate and the reset. For example, 9000 before and 400 after sends
                // accountSizeChanged(account, 9000, 400).
                long newSize = localStore.getSize();
                // A single shared instance goes to every listener; changes one listener makes to
                // it are visible to later ones.
                AccountStats stats = new AccountStats();
                stats.size = newSize;
                // Zero is written without counting, because the store has just been recreated.
                stats.unreadMessageCount = 0;
                stats.flaggedMessageCount = 0;
                // Notification happens only after recreate() and the reset both succeed; an
                // exception from a listener ends the loop and goes to the general catch.
                for(MessagingListener messagingListener : this$0.getListeners(val$listener))
                {
                    messagingListener.accountSizeChanged(val$account, oldSize, newSize);
                    messagingListener.accountStatusChanged(val$account, stats);
                }

            }
            catch(UnavailableStorageException unavailableStorageException)
            {
                Log.i("k9", "Failed to recreate an account because storage is not available - trying again later.");
                // Turned into an unchecked exception, since run() declares none, so the caller of
                // run() learns of the storage failure.
                throw new UnavailableAccountException(unavailableStorageException);
            }
            catch(Exception exception)
            {
                // Every other exception is logged with the account description, then dropped;
                // run() returns normally.
                Log.e("k9", "Failed to recreate account " + val$account.getDescription(), exception);
            }
        }
    }

    /**
     * The fields receive the passed values before the hook is checked. With a hook, init$args may
     * substitute slots 1 to 3. Those substitutes are handed only to init$body, while the fields
     * keep what was passed in.
     */
    public MessagingController$38(MessagingController messagingController, Account account, MessagingListener listener)
    {
        IncrementalChange change = $change;
        this$0 = messagingController;
        val$account = account;
        val$listener = listener;
        MessagingController redirectedController;
        Account redirectedAccount;
        MessagingListener redirectedListener;
        if(change != null)
        {
            Object[] args = new Object[4];
            args[0] = args;
            args[1] = messagingController;
            args[2] = account;
            args[3] = listener;
            Object[] initArgs = (Object[])change.access$dispatch("init$args.([Ljava/lang/Object;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/Account;Lcom/mail/gs/encrypt/controller/MessagingListener;)Ljava/lang/Object;", args);
            redirectedController = (MessagingController)args[1];
            redirectedAccount = (Account)args[2];
            redirectedListener = (MessagingListener)args[3];
            // The patch names the constructor to run first; only known ones are accepted
            String constructor = (String)initArgs[0];
            // Hash codes alone decide acceptance; anything else throws InstantReloadException,
            // naming the string and its hash.
            switch(constructor.hashCode())
            {
                case -1968665286:
                    break;
                case -535073921:
                    break;
                default:
                    throw rethrow$(new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            constructor, Integer.valueOf(constructor.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$38")));
            }
        } else
        {
            redirectedListener = listener;
            redirectedAccount = account;
            redirectedController = messagingController;
        }
        if(change != null)
        {
            change.access$dispatch("init$body.(Lcom/mail/gs/encrypt/controller/MessagingController$38;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/Account;Lcom/mail/gs/encrypt/controller/MessagingListener;)V", new Object[] {
                this, redirectedController, redirectedAccount, redirectedListener
            });
        }
    }

    // Lets a reloaded patch call the Object methods of this instance
    public static Object access$super(MessagingController$38 instance, String method, Object... args)
    {
        try
        {
            Object result;
            // Chooses the Object method by the hash of its name. Arguments are unboxed through
            // Number, void methods return null, and hashCode and equals results are boxed.
            switch(method.hashCode())
            {
                case -2128160755:
                    result = instance.super$toString();
                    break;
                case -1600833221:
                    instance.super$wait(((Number)args[0]).longValue(), ((Number)args[1]).intValue());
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
                    instance.super$wait(((Number)args[0]).longValue());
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
                {
                    int hashCode = instance.super$hashCode();
                    result = new Integer(hashCode);
                    break;
                }
                case 1814730534:
                {
                    boolean equals = instance.super$equals(args[0]);
                    result = new Boolean(equals);
                    break;
                }
                case 2025021518:
                    result = instance.super$clone();
                    break;
                default:
                    // Unknown names throw here, and the catch below rethrows that exception, or
                    // any checked one from the called method, without wrapping.
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            method, Integer.valueOf(method.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$38"));
            }
            return result;
        }
        catch(Throwable throwable)
        {
            throw rethrow$(throwable);
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
    {
        // The unchecked cast throws the original throwable unchanged. Declaring a RuntimeException
        // return lets callers write throw rethrow$(...).
        throw (T)thrown;
    }

    /**
     * Calls Object's own implementation directly, skipping any override, so access$super can use
     * it.
     */
    private String super$toString()
    {
        return super.toString();
    }

    private void super$wait(long timeout, int nanos) throws InterruptedException
    {
        super.wait(timeout, nanos);
    }

    private void super$finalize() throws Throwable
    {
        super.finalize();
    }

    private void super$notify()
    {
        super.notify();
    }

    private void super$wait(long timeout) throws InterruptedException
    {
        super.wait(timeout);
    }

    private void super$notifyAll()
    {
        super.notifyAll();
    }

    private Class super$getClass()
    {
        return super.getClass();
    }

    private void super$wait() throws InterruptedException
    {
        super.wait();
    }

    private int super$hashCode()
    {
        return super.hashCode();
    }

    private boolean super$equals(Object other)
    {
        return super.equals(other);
    }

    private Object super$clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

    /**
     * Shared patch hook for all instances; volatile, so a value set on one thread is seen by
     * others, and null means no patch.
     */
    public static transient volatile IncrementalChange $change;

    public final MessagingController this$0;

    /**
     * Account whose store is recreated; also supplies the display count and the description used
     * in the error log.
     */
    public final Account val$account;

    /**
     * Handed to getListeners to pick the notified listeners; run() does not call it directly.
     */
    public final MessagingListener val$listener;
}
