/*
 * Checks one folder of an account when it is due. It opens the matching local folder read-write
 * and compares the folder's last-checked time with the account interval. It then either returns
 * early or brackets a sync between MessagingController.access$2400 and access$2500. The sync
 * itself is access$300 with the account, folder name and listener. access$2500 runs in a finally,
 * so it follows access$300 whether that returns or throws. Exceptions are logged and passed to
 * addErrorMessage, and an outer finally hands the local folder to access$100 on each exit,
 * including the early return.
 */
package com.mail.gs.encrypt.controller;

import android.util.Log;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.fsck.k9.mail.Folder;
import com.mail.gs.encrypt.Account;
import com.mail.gs.encrypt.K9;
import com.mail.gs.encrypt.mailstore.LocalFolder;
import com.mail.gs.encrypt.mailstore.LocalStore;

import java.util.Date;

public class MessagingController$35 implements Runnable {
   // Instant Run patch hook
   public static transient volatile IncrementalChange $change;
   public final Account account;
   /**
    * Measured in milliseconds, since it is subtracted from System.currentTimeMillis. A folder
    * checked within this span is skipped unless ignoreLastCheckedTime is set.
    */
   public final long accountInterval;
   public final MessagingController controller;
   /**
    * Its name selects the LocalFolder and is passed to access$300.
    */
   public final Folder folder;
   public final boolean ignoreLastCheckedTime;
   public final MessagingListener listener;

   public MessagingController$35(MessagingController controller, Account account, Folder folder, boolean ignoreLastCheckedTime, long accountInterval, MessagingListener listener) {
      IncrementalChange change = $change;
      this.controller = controller;
      this.account = account;
      this.folder = folder;
      this.ignoreLastCheckedTime = ignoreLastCheckedTime;
      this.accountInterval = accountInterval;
      this.listener = listener;
      // Slot 0 holds the array itself, and the boolean and long are boxed in slots 4 and 5. The
      // long is read back through Number, so any numeric box left by the hook is accepted before
      // init$body.
      if(change != null) {
         Object[] args = new Object[]{null, controller, account, folder, new Boolean(ignoreLastCheckedTime), new Long(accountInterval), listener};
         args[0] = args;
         change.access$dispatch("init$args.([Ljava/lang/Object;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/Account;Lcom/fsck/k9/mail/Folder;ZJLcom/mail/gs/encrypt/controller/MessagingListener;)Ljava/lang/Object;", args);
         account = (Account)args[2];
         folder = (Folder)args[3];
         ignoreLastCheckedTime = ((Boolean)args[4]).booleanValue();
         accountInterval = ((Number)args[5]).longValue();
         listener = (MessagingListener)args[6];
         controller = (MessagingController)args[1];
      }

      if(change != null) {
         change.access$dispatch("init$body.(Lcom/mail/gs/encrypt/controller/MessagingController$35;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/Account;Lcom/fsck/k9/mail/Folder;ZJLcom/mail/gs/encrypt/controller/MessagingListener;)V", new Object[]{this, controller, account, folder, new Boolean(ignoreLastCheckedTime), new Long(accountInterval), listener});
      }
   }

   public void run() {
      IncrementalChange change = $change;
      if(change != null) {
         change.access$dispatch("run.()V", new Object[]{this});
      } else {
         // Declared before the try so the outer finally can pass it to access$100. It stays null
         // if getLocalStore or getFolder throws.
         LocalFolder localFolder = null;

         try {
            LocalStore localStore = this.account.getLocalStore();
            localFolder = localStore.getFolder(this.folder.getName());
            // The folder is opened before the time check, so the early return below still leaves
            // through the finally with the folder open.
            localFolder.open(Folder.OPEN_MODE_RW);
            // Skip folders that were checked more recently than the account's check interval
            if(!this.ignoreLastCheckedTime && localFolder.getLastChecked() > System.currentTimeMillis() - this.accountInterval) {
               if(K9.DEBUG) {
                  Log.v("k9", "Not running Command for folder " + this.folder.getName() + ", previously synced @ " + new Date(this.folder.getLastChecked()) + " which would be too recent for the account period");
               }
               return;
            }

            // Reached only once the time check passes or is ignored; its counterpart access$2500
            // is guaranteed by the inner finally.
            MessagingController.access$2400(this.controller, this.account, this.folder);

            try {
               MessagingController.access$300(this.controller, this.account, this.folder.getName(), this.listener, null);
            } finally {
               // Runs even when access$300 throws; that exception then reaches the outer catch
               // after this call.
               MessagingController.access$2500(this.controller, this.account);
            }
         } catch (Exception e) {
            Log.e("k9", "Exception while processing folder " + this.account.getDescription() + ":" + this.folder.getName(), e);
            // Failures in lookup, opening or the sync all end here as a logged entry and an error
            // message, and do not propagate out of run.
            this.controller.addErrorMessage(this.account, null, e);
         } finally {
            // Runs on each exit, including the early return and a failed lookup, so access$100 may
            // receive null.
            MessagingController.access$100(this.controller, localFolder);
         }

      }
   }

   /**
    * Same hashCode dispatch to Object super$ helpers as the other runnables; unknown keys throw
    * InstantReloadException naming this class.
    */
   public static Object access$super(MessagingController$35 instance, String methodKey, Object... args) {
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
            throw new InstantReloadException(String.format("String switch could not find \'%s\' with hashcode %s in %s", new Object[]{methodKey, Integer.valueOf(methodKey.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$35"}));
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
