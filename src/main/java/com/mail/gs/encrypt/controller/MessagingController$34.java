/*
 * Clears an account's ring-notified flag and, when the account has no unread messages, cancels its
 * notification through the controller. The flag is cleared first, then AccountStats are read for
 * the context. A null stats object is treated the same as zero unread, so notifyAccountCancel runs
 * in both cases. A MessagingException from the stats read is logged with the account, and the
 * notification is left in place although the flag is already cleared. A non-null $change hook
 * takes over construction and run instead.
 */
package com.mail.gs.encrypt.controller;

import android.content.Context;
import android.util.Log;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.fsck.k9.mail.MessagingException;
import com.mail.gs.encrypt.Account;
import com.mail.gs.encrypt.AccountStats;
import com.mail.gs.encrypt.K9;

public class MessagingController$34 implements Runnable {
   // Instant Run patch hook
   public static transient volatile IncrementalChange $change;
   /**
    * Must be non-null: run calls setRingNotified on it unconditionally, and getDescription under
    * debug.
    */
   public final Account account;
   public final MessagingController controller;
   /**
    * Passed to getStats and notifyAccountCancel; the stats are looked up per call, not cached
    * here.
    */
   public final Context context;

   public MessagingController$34(MessagingController controller, Account account, Context context) {
      IncrementalChange change = $change;
      this.controller = controller;
      this.account = account;
      this.context = context;
      // Slot 0 holds the array itself, and slots 1 to 3 carry controller, account and context.
      // These are read back after init$args, so values the hook leaves there replace the
      // parameters passed to init$body.
      if(change != null) {
         Object[] args = new Object[]{null, controller, account, context};
         args[0] = args;
         change.access$dispatch("init$args.([Ljava/lang/Object;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/Account;Landroid/content/Context;)Ljava/lang/Object;", args);
         account = (Account)args[2];
         context = (Context)args[3];
         controller = (MessagingController)args[1];
      }

      if(change != null) {
         change.access$dispatch("init$body.(Lcom/mail/gs/encrypt/controller/MessagingController$34;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/Account;Landroid/content/Context;)V", new Object[]{this, controller, account, context});
      }
   }

   public void run() {
      IncrementalChange change = $change;
      if(change != null) {
         change.access$dispatch("run.()V", new Object[]{this});
      } else {
         if(K9.DEBUG) {
            Log.v("k9", "Clearing notification flag for " + this.account.getDescription());
         }

         // Cleared before the stats read, so the flag stays cleared even when getStats throws.
         this.account.setRingNotified(false);

         try {
            AccountStats stats = this.account.getStats(this.context);
            // For example, stats with unreadMessageCount 3 keep the notification, while a count of
            // 0 or null stats cancel it. The null check comes first, so the count is never read
            // from a null object.
            if(stats == null || stats.unreadMessageCount == 0) {
               this.controller.notifyAccountCancel(this.context, this.account);
            }
         } catch (MessagingException e) {
            // Only MessagingException is caught here; a runtime exception from getStats or
            // notifyAccountCancel propagates out of run.
            Log.e("k9", "Unable to getUnreadMessageCount for account: " + String.valueOf(this.account), e);
         }

      }
   }

   /**
    * Same hashCode dispatch to Object super$ helpers as the other runnables; unknown keys throw
    * InstantReloadException naming this class.
    */
   public static Object access$super(MessagingController$34 instance, String methodKey, Object... args) {
      try {
         Object result;
         switch(methodKey.hashCode()) {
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
            result = new Integer(instance.super$hashCode());
            break;
         case 1814730534:
            result = new Boolean(instance.super$equals(args[0]));
            break;
         case 2025021518:
            result = instance.super$clone();
            break;
         default:
            throw new InstantReloadException(String.format("String switch could not find \'%s\' with hashcode %s in %s", new Object[]{methodKey, Integer.valueOf(methodKey.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$34"}));
         }
         return result;
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T)thrown;
   }

   /**
    * Plain forwarders to Object, one for each access$super case.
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
