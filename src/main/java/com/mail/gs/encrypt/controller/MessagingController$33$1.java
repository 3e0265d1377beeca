/*
 * Finishes a mail check started by a MessagingController$33 task. When run, it logs under
 * K9.DEBUG, releases the task's wake lock if there is one, and calls checkMailFinished with the
 * task's context and account on each listener the controller returns. All of its state is read
 * through the single task field. When the static $change hook is non-null, the constructor and run
 * hand their arguments to the hook instead, and the local body is skipped. access$super and the
 * super$ helpers give that hook a way to reach Object's own methods on an instance.
 */
package com.mail.gs.encrypt.controller;

import android.util.Log;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.mail.gs.encrypt.K9;

import java.util.Iterator;

public class MessagingController$33$1 implements Runnable {
   // Instant Run patch hook
   public static transient volatile IncrementalChange $change;
   /**
    * The outer task whose wakeLock, controller, context and account run reads, so the lock
    * released here is the one that task was built with.
    */
   public final MessagingController$33 task;

   public MessagingController$33$1(MessagingController$33 task) {
      IncrementalChange change = $change;
      this.task = task;
      // With a hook installed, slot 0 of the args array holds the array itself and slot 1 holds
      // the task. Slot 1 is read back after init$args, so a value left there replaces the
      // parameter before init$body is dispatched.
      if(change != null) {
         Object[] args = new Object[]{null, task};
         args[0] = args;
         change.access$dispatch("init$args.([Ljava/lang/Object;Lcom/mail/gs/encrypt/controller/MessagingController$33;)Ljava/lang/Object;", args);
         task = (MessagingController$33)args[1];
      }

      if(change != null) {
         change.access$dispatch("init$body.(Lcom/mail/gs/encrypt/controller/MessagingController$33$1;Lcom/mail/gs/encrypt/controller/MessagingController$33;)V", new Object[]{this, task});
      }
   }

   public void run() {
      // $change is read once into a local, so a hook installed partway through a call cannot split
      // that call between both paths.
      IncrementalChange change = $change;
      if(change != null) {
         change.access$dispatch("run.()V", new Object[]{this});
      } else {
         if(K9.DEBUG) {
            Log.i("k9", "Finished mail sync");
         }

         // The lock is optional; a task built with a null lock skips the release and only
         // notifies.
         if(this.task.wakeLock != null) {
            this.task.wakeLock.release();
         }

         // Listeners are fetched from the controller when this runs, not when it is created, so
         // anyone registered by then is told the check finished.
         Iterator<MessagingListener> iterator = this.task.controller.getListeners().iterator();

         while(iterator.hasNext()) {
            iterator.next().checkMailFinished(this.task.context, this.task.account);
         }

      }
   }

   /**
    * Picks a super$ helper by the hashCode of methodKey, unboxing wait arguments from Number and
    * boxing int and boolean results. Void helpers yield null. An unknown key throws
    * InstantReloadException naming the key, its hash and this class, and any throwable leaves
    * through rethrow$ unwrapped.
    */
   public static Object access$super(MessagingController$33$1 instance, String methodKey, Object... args) {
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
            throw new InstantReloadException(String.format("String switch could not find \'%s\' with hashcode %s in %s", new Object[]{methodKey, Integer.valueOf(methodKey.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$33$1"}));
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
    * Each super$ helper only forwards to Object's implementation, giving each access$super case a
    * target.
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
