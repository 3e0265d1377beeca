/*
 * Runs a mail check over one account, or over every account Preferences reports as available when
 * the account is null. For each account it calls MessagingController.access$2300 with the context,
 * the ignoreLastCheckedTime flag, the shared Preferences and the listener. The first exception
 * ends the loop, is logged, and is recorded on the controller through addErrorMessage. After
 * normal completion or a caught Exception, it passes the label "finalize sync" and a
 * MessagingController$33$1 built around this task to access$1900. That runnable, when run,
 * releases the wake lock and notifies listeners using this task's fields. A non-null $change hook
 * takes over construction and run instead.
 */
package com.mail.gs.encrypt.controller;

import android.content.Context;
import android.util.Log;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.fsck.k9.mail.power.TracingPowerManager;
import com.mail.gs.encrypt.Account;
import com.mail.gs.encrypt.K9;
import com.mail.gs.encrypt.Preferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class MessagingController$33 implements Runnable {
   // Instant Run patch hook
   public static transient volatile IncrementalChange $change;
   /**
    * Null means check all available accounts rather than a single one.
    */
   public final Account account;
   public final MessagingController controller;
   public final Context context;
   /**
    * Passed unchanged to access$2300 for each account checked.
    */
   public final boolean ignoreLastCheckedTime;
   public final MessagingListener listener;
   /**
    * Not touched by run here; MessagingController$33$1 releases it if it is non-null.
    */
   public final TracingPowerManager.TracingWakeLock wakeLock;

   public MessagingController$33(MessagingController controller, Context context, Account account, boolean ignoreLastCheckedTime, MessagingListener listener, TracingPowerManager.TracingWakeLock wakeLock) {
      IncrementalChange change = $change;
      this.controller = controller;
      this.context = context;
      this.account = account;
      this.ignoreLastCheckedTime = ignoreLastCheckedTime;
      this.listener = listener;
      this.wakeLock = wakeLock;
      // Slot 0 holds the array itself, and slots 1 to 6 carry the arguments, with the boolean
      // boxed. All six are read back after init$args, so values the hook leaves there replace the
      // parameters passed to init$body.
      if(change != null) {
         Object[] args = new Object[]{null, controller, context, account, new Boolean(ignoreLastCheckedTime), listener, wakeLock};
         args[0] = args;
         change.access$dispatch("init$args.([Ljava/lang/Object;Lcom/mail/gs/encrypt/controller/MessagingController;Landroid/content/Context;Lcom/mail/gs/encrypt/Account;ZLcom/mail/gs/encrypt/controller/MessagingListener;Lcom/fsck/k9/mail/power/TracingPowerManager$TracingWakeLock;)Ljava/lang/Object;", args);
         context = (Context)args[2];
         account = (Account)args[3];
         ignoreLastCheckedTime = ((Boolean)args[4]).booleanValue();
         listener = (MessagingListener)args[5];
         wakeLock = (TracingPowerManager.TracingWakeLock)args[6];
         controller = (MessagingController)args[1];
      }

      if(change != null) {
         change.access$dispatch("init$body.(Lcom/mail/gs/encrypt/controller/MessagingController$33;Lcom/mail/gs/encrypt/controller/MessagingController;Landroid/content/Context;Lcom/mail/gs/encrypt/Account;ZLcom/mail/gs/encrypt/controller/MessagingListener;Lcom/fsck/k9/mail/power/TracingPowerManager$TracingWakeLock;)V", new Object[]{this, controller, context, account, new Boolean(ignoreLastCheckedTime), listener, wakeLock});
      }
   }

   public void run() {
      IncrementalChange change = $change;
      if(change != null) {
         change.access$dispatch("run.()V", new Object[]{this});
      } else {
         try {
            if(K9.DEBUG) {
               Log.i("k9", "Starting mail check");
            }

            // One Preferences instance is loaded before the loop and shared by every per-account
            // call.
            Preferences prefs = Preferences.getPreferences(this.context);
            Collection<Account> accounts;
            // A given account is wrapped in a one-element list so both cases share the loop below.
            // For example, a null account with three available accounts gives three access$2300
            // calls.
            if(this.account != null) {
               accounts = new ArrayList<>(1);
               accounts.add(this.account);
            } else {
               accounts = prefs.getAvailableAccounts();
            }

            Iterator<Account> iterator = accounts.iterator();

            while(iterator.hasNext()) {
               MessagingController.access$2300(this.controller, this.context, iterator.next(), this.ignoreLastCheckedTime, prefs, this.listener);
            }
         } catch (Exception e) {
            // The catch sits outside the loop, so a failure on the second of three accounts skips
            // the third. The error is recorded against this.account, which is null when all
            // accounts were being checked.
            Log.e("k9", "Unable to synchronize mail", e);
            this.controller.addErrorMessage(this.account, null, e);
         }

         // Placed after the try/catch so the finishing runnable is handed over after both success
         // and a caught Exception. Without it, the wake lock would not be released and listeners
         // would not hear that the check finished.
         MessagingController.access$1900(this.controller, "finalize sync", null, new MessagingController$33$1(this));
      }
   }

   /**
    * Same dispatch as in MessagingController$33$1. The key's hashCode selects an Object super$
    * helper, void helpers yield null, and unknown keys throw InstantReloadException.
    */
   public static Object access$super(MessagingController$33 instance, String methodKey, Object... args) {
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
            throw new InstantReloadException(String.format("String switch could not find \'%s\' with hashcode %s in %s", new Object[]{methodKey, Integer.valueOf(methodKey.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$33"}));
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
