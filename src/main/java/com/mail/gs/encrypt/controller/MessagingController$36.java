/*
 * Compacts an account's local store and reports the size change to listeners. run() reads the
 * store size, compacts the store, reads the size again, and passes both numbers to each listener
 * that the controller's getListeners returns. When the static $change hook is set, it takes over
 * both run() and the constructor. access$super and the super$ helpers give that hook the Object
 * methods of an instance, and rethrow$ lets any throwable pass through unchanged. Unavailable
 * storage surfaces as an UnavailableAccountException; every other failure is only logged.
 */
package com.mail.gs.encrypt.controller;

import android.util.Log;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.mail.gs.encrypt.Account;
import com.mail.gs.encrypt.mailstore.LocalStore;
import com.mail.gs.encrypt.mailstore.UnavailableStorageException;

public class MessagingController$36 implements Runnable
{
    /**
     * Patch hook shared by all instances; null means the code in this class runs as written.
     * Because it is volatile, a hook set on another thread is seen at the next read.
     */
    public static transient volatile IncrementalChange $change;
    public final MessagingController this$0;
    /**
     * Account whose local store is compacted; its description also goes into the error log.
     */
    public final Account val$account;
    public final MessagingListener val$listener;

    @Override
    public void run()
    {
        // Read once into a local, so the null check and the dispatch use the same hook even if
        // another thread swaps it mid-call.
        IncrementalChange change = $change;
        if(change != null)
        {
            // The patch receives only this instance and replaces the whole body, so nothing in the
            // else branch runs.
            change.access$dispatch("run.()V", new Object[] {
                this
            });
        } else
        {
            try
            {
                LocalStore localStore = val$account.getLocalStore();
                // Sizes are read on both sides of compact() so listeners see its effect: for
                // example, 5000 before and 3000 after gives accountSizeChanged(account, 5000,
                // 3000).
                long oldSize = localStore.getSize();
                localStore.compact();
                long newSize = localStore.getSize();
                // Listeners are told only after compaction succeeds. If one of them throws, the
                // rest are skipped and the general catch below logs the failure.
                for(MessagingListener messagingListener : this$0.getListeners(val$listener))
                {
                    messagingListener.accountSizeChanged(val$account, oldSize, newSize);
                }
            }
            catch(UnavailableStorageException unavailableStorageException)
            {
                Log.i("k9", "Failed to compact account because storage is not available - trying again later.");
                // Wrapped in an unchecked exception because run() can declare none, so the caller
                // sees the storage failure instead of it being swallowed.
                throw new UnavailableAccountException(unavailableStorageException);
            }
            catch(Exception exception)
            {
                // Any other failure ends here: it is logged with the account description, run()
                // returns normally, and no listener is told.
                Log.e("k9", "Failed to compact account " + val$account.getDescription(), exception);
            }
        }
    }

    /**
     * The fields are set before any dispatch, so they hold the passed values even when a hook
     * exists. With a hook, init$args gets the arguments in one array and may swap slots 1 to 3.
     * Those possibly swapped values go only to init$body, not to the fields.
     */
    public MessagingController$36(MessagingController messagingController, Account account, MessagingListener listener)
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
            // Matching is by hash code alone; any other hash stops construction with an
            // InstantReloadException naming the string and its hash.
            switch(constructor.hashCode())
            {
                case -1968665286:
                    break;
                case -952962623:
                    break;
                default:
                    throw rethrow$(new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            constructor, Integer.valueOf(constructor.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$36")));
            }
        } else
        {
            redirectedListener = listener;
            redirectedAccount = account;
            redirectedController = messagingController;
        }
        if(change != null)
        {
            change.access$dispatch("init$body.(Lcom/mail/gs/encrypt/controller/MessagingController$36;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/Account;Lcom/mail/gs/encrypt/controller/MessagingListener;)V", new Object[] {
                this, redirectedController, redirectedAccount, redirectedListener
            });
        }
    }

    // Lets a reloaded patch call the Object methods of this instance
    public static Object access$super(MessagingController$36 instance, String method, Object... args)
    {
        try
        {
            Object result;
            // Picks the Object method from the hash of its name. Arguments are unboxed through
            // Number, so any numeric wrapper works. Void methods yield null, and the hashCode and
            // equals results are boxed.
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
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            method, Integer.valueOf(method.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$36"));
            }
            return result;
        }
        catch(Throwable throwable)
        {
            // Checked exceptions such as InterruptedException, and the InstantReloadException from
            // the default case, leave unwrapped.
            throw rethrow$(throwable);
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
    {
        // The cast to T is unchecked, so the throwable is thrown as it is. The RuntimeException
        // return type only lets callers write throw rethrow$(...) so the compiler sees the
        // statement end.
        throw (T)thrown;
    }

    /**
     * Calls the Object version directly, skipping any override, so access$super can reach it.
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
}
