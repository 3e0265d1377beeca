/*
 * Empties an account's local store, resets its visible limits to the account's display count, and
 * reports both the size change and a fresh status to listeners. run() reads the size, clears the
 * store, resets the limits, reads the size again, and builds one AccountStats with the new size
 * and zero unread and flagged counts. The static $change hook can replace run() and the
 * constructor. access$super and the super$ helpers expose the Object methods to that hook, and
 * rethrow$ lets throwables escape unwrapped. Unavailable storage becomes an
 * UnavailableAccountException; other failures are only logged.
 */
package com.mail.gs.encrypt.controller;

import android.util.Log;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.mail.gs.encrypt.Account;
import com.mail.gs.encrypt.AccountStats;
import com.mail.gs.encrypt.mailstore.LocalStore;
import com.mail.gs.encrypt.mailstore.UnavailableStorageException;

public class MessagingController$37 implements Runnable
{

    @Override
    public void run()
    {
        // Taking one snapshot of the shared hook keeps the check and the dispatch consistent if
        // another thread changes it.
        IncrementalChange change = $change;
        if(change != null)
        {
            // With a hook present, the patch handles the whole run and the clearing below is
            // skipped.
            change.access$dispatch("run.()V", new Object[] {
                this
            });
        } else
        {
            try
            {
                LocalStore localStore = val$account.getLocalStore();
                // Read before clear(), because once the store is emptied the old size can no
                // longer be measured.
                long oldSize = localStore.getSize();
                localStore.clear();
                // Runs after clear() so the limits apply to the emptied store; display count comes
                // straight from the account.
                localStore.resetVisibleLimits(val$account.getDisplayCount());
                // Read after both clear() and the reset, so it reflects the final state; 8000
                // before and 1200 after gives accountSizeChanged(account, 8000, 1200).
                long newSize = localStore.getSize();
                // One stats object is built and the same instance goes to every listener, so a
                // listener that changes it affects those called after it.
                AccountStats stats = new AccountStats();
                stats.size = newSize;
                // Counts are set to zero rather than counted, because the store was just cleared.
                stats.unreadMessageCount = 0;
                stats.flaggedMessageCount = 0;
                // Each listener gets the size change first, then the status; a listener that
                // throws stops the loop and the general catch below logs it.
                for(MessagingListener messagingListener : this$0.getListeners(val$listener))
                {
                    messagingListener.accountSizeChanged(val$account, oldSize, newSize);
                    messagingListener.accountStatusChanged(val$account, stats);
                }

            }
            catch(UnavailableStorageException unavailableStorageException)
            {
                Log.i("k9", "Failed to clear account because storage is not available - trying again later.");
                // run() cannot declare checked exceptions, so the storage failure is wrapped in an
                // unchecked one that the caller of run() receives.
                throw new UnavailableAccountException(unavailableStorageException);
            }
            catch(Exception exception)
            {
                // Other exceptions, including those from listeners, are logged with the account
                // description and then swallowed, so run() returns normally.
                Log.e("k9", "Failed to clear account " + val$account.getDescription(), exception);
            }
        }
    }

    /**
     * The captured fields are assigned before the hook is consulted. With a hook, init$args may
     * replace the arguments in slots 1 to 3, and the replacements reach init$body only, never the
     * fields. The name in the first returned slot must match an accepted hash.
     */
    public MessagingController$37(MessagingController messagingController, Account account, MessagingListener listener)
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
            // Only the hash is compared; an unmatched one raises InstantReloadException through
            // rethrow$, which aborts construction.
            switch(constructor.hashCode())
            {
                case -1968665286:
                    break;
                case 1403465376:
                    break;
                default:
                    throw rethrow$(new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            constructor, Integer.valueOf(constructor.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$37")));
            }
        } else
        {
            redirectedListener = listener;
            redirectedAccount = account;
            redirectedController = messagingController;
        }
        if(change != null)
        {
            change.access$dispatch("init$body.(Lcom/mail/gs/encrypt/controller/MessagingController$37;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/Account;Lcom/mail/gs/encrypt/controller/MessagingListener;)V", new Object[] {
                this, redirectedController, redirectedAccount, redirectedListener
            });
        }
    }

    // Lets a reloaded patch call the Object methods of this instance
    public static Object access$super(MessagingController$37 instance, String method, Object... args)
    {
        try
        {
            Object result;
            // Dispatches on the hash of the requested Object method name. Numeric arguments are
            // unboxed via Number, void calls return null, and int and boolean results are boxed.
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
                    // An unknown hash throws here. The catch below passes it on unchanged, along
                    // with any checked exception from wait, finalize or clone.
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            method, Integer.valueOf(method.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$37"));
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
        // The unchecked cast lets any throwable, checked or not, propagate as it is. Declaring
        // RuntimeException as the return type lets call sites use a throw statement.
        throw (T)thrown;
    }

    /**
     * Invokes the Object implementation directly so access$super can reach it past any override.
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
     * Static and volatile, so one patch hook serves every instance and is seen across threads;
     * null leaves the written code in force.
     */
    public static transient volatile IncrementalChange $change;
    public final MessagingController this$0;
    /**
     * Account whose store is cleared; its display count sets the new visible limits, and its
     * description is logged on failure.
     */
    public final Account val$account;
    /**
     * Passed to the controller's getListeners to choose who is notified; run() never calls it
     * directly.
     */
    public final MessagingListener val$listener;
}
