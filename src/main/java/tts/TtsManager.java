/*
 * Implements TtsService by turning each call into a static TtsNative call. Int priorities become
 * the Priority enum through toPriority, and each per-utterance TtsService.TtsCallback is wrapped
 * in a fresh NativeCallbackWrapper. The same instance is also a TaskCallback: the constructor
 * registers it with TtsLog, addListener hands it to TtsNative.setListener, and each task event it
 * receives is fanned out to every registered TtsListener through that listener's ListenerWrapper.
 * The listener map is the only shared state, and a logout stops playback.
 */
package tts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.LoginStateListeners;
import com.didi.sdk.business.api.TtsService;
import com.didi.sdk.foundation.tts.queue.Priority;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

import spi.ServiceProvider;

@ServiceProvider(TtsService.class)
public class TtsManager implements TtsService, TaskCallback, LoginStateListeners.LoginStateListener {
   /**
    * Keyed by the listener itself, so adding one listener twice replaces its wrapper instead of
    * doubling its events; ConcurrentHashMap lets the event loops iterate while other threads add
    * or remove, its iterators never throw ConcurrentModificationException, and it rejects null
    * keys, which addListener filters out first.
    */
   public Map<TtsService.TtsListener, TtsManager.ListenerWrapper> listeners = new ConcurrentHashMap<>();

   public TtsManager() {
      // Initialises the native engine with TtsLog's resource path before registering with TtsLog;
      // every construction repeats both calls.
      TtsNative.init(TtsLog.getResourcePath());
      TtsLog.registerListener(this);
   }

   @Override
   public void onError(int errCode) {
      // A listener removed while this loop runs may or may not still get the code, since
      // ConcurrentHashMap iterators are weakly consistent; the other event methods loop the same
      // way.
      Iterator<Entry<TtsService.TtsListener, TtsManager.ListenerWrapper>> iterator = this.listeners.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry<TtsService.TtsListener, TtsManager.ListenerWrapper> entry = iterator.next();
         entry.getValue().onError(errCode);
      }

   }

   @Override
   public void onLoginStateChanged(boolean isLogin) {
      // Only a logout acts, by stopping native playback; a login changes nothing.
      if (!isLogin) {
         this.stop();
      }

   }

   @Override
   public void release() {
      // Releases the native engine only; registered listeners stay in the map.
      TtsNative.release();
   }

   @Override
   public int speak(@Nullable Object target, @TtsService.TtsPriority int priority, @NonNull TtsService.TtsCallback callback, @Nullable String voice, @Nullable String decryptAd) {
      // A priority outside -1..4 becomes Priority.INVALID through toPriority; the int from
      // TtsNative.speak is returned unchanged.
      return TtsNative.speak(target, this.toPriority(priority), new TtsManager.NativeCallbackWrapper(callback), voice, decryptAd);
   }

   @Override
   public int speakDefault(@Nullable Object target, @NonNull TtsService.TtsCallback callback) {
      // Fixed priority 1 maps through toPriority to Priority.PUSH_MSG.
      return TtsNative.speakNormal(target, this.toPriority(1), new TtsManager.NativeCallbackWrapper(callback));
   }

   @Override
   public void onStart(int id) {
      Iterator<Entry<TtsService.TtsListener, TtsManager.ListenerWrapper>> iterator = this.listeners.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry<TtsService.TtsListener, TtsManager.ListenerWrapper> entry = iterator.next();
         entry.getValue().onStart(id);
      }

   }

   @Override
   public void onDone(int id) {
      Iterator<Entry<TtsService.TtsListener, TtsManager.ListenerWrapper>> iterator = this.listeners.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry<TtsService.TtsListener, TtsManager.ListenerWrapper> entry = iterator.next();
         entry.getValue().onDone(id);
      }

   }

   @Override
   public void stop() {
      TtsNative.stop();
   }

   @Override
   public void onAudioData(int id, byte[] audioData, int length) {
      // Every listener gets the same array reference and length, so a listener that writes into
      // the array changes what later listeners see.
      Iterator<Entry<TtsService.TtsListener, TtsManager.ListenerWrapper>> iterator = this.listeners.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry<TtsService.TtsListener, TtsManager.ListenerWrapper> entry = iterator.next();
         entry.getValue().onAudioData(id, audioData, length);
      }

   }

   @Override
   public int speakWithSession(@Nullable Object sessionId, @TtsService.TtsPriority int priority, @NonNull TtsService.TtsCallback callback, @Nullable String reserved, @Nullable String decryptAd) {
      // Passes null as the fifth native argument, between reserved and decryptAd, so callers
      // cannot set it.
      return TtsNative.speakWithSession(sessionId, this.toPriority(priority), new TtsManager.NativeCallbackWrapper(callback), reserved, null, decryptAd);
   }

   @Override
   public void addListener(TtsService.TtsListener listener) {
      if (listener != null) {
         // The put runs before the size check, so the map is non-empty here and each non-null add
         // re-registers this instance with TtsNative.
         this.listeners.put(listener, new TtsManager.ListenerWrapper(listener));
         if (this.listeners.entrySet().size() > 0) {
            TtsNative.setListener(this);
         }
      }

   }

   @Override
   public void removeListener(TtsService.TtsListener listener) {
      if (listener != null) {
         this.listeners.remove(listener);
         // Clears the native listener once the map is empty, which also happens when the listener
         // was never added and the map was already empty.
         if (this.listeners.entrySet().size() <= 0) {
            TtsNative.setListener(null);
         }
      }

   }

   @Override
   public int speakWithPriority(@Nullable Object target, int priority, @NonNull TtsService.TtsCallback callback) {
      // The priority here carries no annotation but takes the same toPriority path, so 5 becomes
      // INVALID.
      return TtsNative.speakNormal(target, this.toPriority(priority), new TtsManager.NativeCallbackWrapper(callback));
   }

   @Override
   public int status(@Nullable Object target) {
      return TtsNative.status(target);
   }

   @Override
   public void onPause(int id) {
      Iterator<Entry<TtsService.TtsListener, TtsManager.ListenerWrapper>> iterator = this.listeners.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry<TtsService.TtsListener, TtsManager.ListenerWrapper> entry = iterator.next();
         entry.getValue().onPause(id);
      }

   }

   @Override
   public int cancel(@Nullable Object target, int priority) {
      // Uses the same enum mapping as the speak methods, so a given int converts identically for
      // cancel.
      return TtsNative.cancel(target, this.toPriority(priority));
   }

   @Override
   public int speakTagged(@Nullable Object tag, @TtsService.TtsPriority int priority, @NonNull TtsService.TtsCallback callback, @Nullable String text, @Nullable String analyticsId) {
      return TtsNative.speakTagged(tag, this.toPriority(priority), new TtsManager.NativeCallbackWrapper(callback), text, analyticsId);
   }

   /**
    * Maps the 1..5 scale onto 0..4 and clamps the rest: 3 gives 2, 9 gives 4, 0 or -2 gives 0.
    * This scale differs from the -1..4 that toPriority accepts.
    */
   @Override
   public int toNativePriority(int priority) {
      switch(priority) {
      case 1:
         return 0;
      case 2:
         return 1;
      case 3:
         return 2;
      case 4:
         return 3;
      case 5:
         return 4;
      default:
         return priority < 1 ? 0 : 4;
      }
   }

   /**
    * Two passes: the first switch normalises the int to an index in -1..4, the second turns that
    * index into the enum. Tracing it, 2 gives index 2 and NAVI, 4 gives PUSH_MSG_HP, 0 gives
    * MANUAL, and -1, 5 or any other value give INVALID.
    */
   public final Priority toPriority(@TtsService.TtsPriority int priority) {
      byte index = -1;
      switch(priority) {
      case -1:
         index = -1;
         break;
      case 0:
         index = 0;
         break;
      case 1:
         index = 1;
         break;
      case 2:
         index = 2;
         break;
      case 3:
         index = 3;
         break;
      case 4:
         index = 4;
         break;
      default:
         index = -1;
      }

      Priority ret;
      switch(index) {
      case 0:
         ret = Priority.MANUAL;
         break;
      case 1:
         ret = Priority.PUSH_MSG;
         break;
      case 2:
         ret = Priority.NAVI;
         break;
      case 3:
         ret = Priority.ORDER;
         break;
      case 4:
         ret = Priority.PUSH_MSG_HP;
         break;
      default:
         ret = Priority.INVALID;
      }

      return ret;
   }

   @Override
   public void setVolume(int volume) {
      // Volume reaches TtsNative with no range check in this class.
      TtsNative.setVolume(volume);
   }

   @Override
   public void onResume(int id) {
      Iterator<Entry<TtsService.TtsListener, TtsManager.ListenerWrapper>> iterator = this.listeners.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry<TtsService.TtsListener, TtsManager.ListenerWrapper> entry = iterator.next();
         entry.getValue().onResume(id);
      }

   }

   /**
    * Adapts one TtsListener to TaskCallback; the listener field is public and may be set to null,
    * so each forward checks it and drops the event when it is null.
    */
   public static class ListenerWrapper implements TaskCallback {
      public TtsService.TtsListener listener;

      public ListenerWrapper(TtsService.TtsListener listener) {
         this.listener = listener;
      }

      @Override
      public void onError(int errCode) {
         if (this.listener != null) {
            this.listener.onError(errCode);
         }

      }

      @Override
      public void onStart(int id) {
         if (this.listener != null) {
            this.listener.onStart(id);
         }

      }

      @Override
      public void onDone(int id) {
         if (this.listener != null) {
            this.listener.onDone(id);
         }

      }

      @Override
      public void onAudioData(int id, byte[] audioData, int length) {
         if (this.listener != null) {
            this.listener.onAudioData(id, audioData, length);
         }

      }

      @Override
      public void onPause(int id) {
         if (this.listener != null) {
            this.listener.onPause(id);
         }

      }

      @Override
      public void onResume(int id) {
         if (this.listener != null) {
            this.listener.onResume(id);
         }

      }
   }

   /**
    * Adapts one TtsService.TtsCallback to NativeCallback, passing done, start, pause and resume
    * through with a null check on the public callback field.
    */
   public static class NativeCallbackWrapper implements NativeCallback {
      public TtsService.TtsCallback callback;

      public NativeCallbackWrapper(TtsService.TtsCallback callback) {
         this.callback = callback;
      }

      @Override
      public void onDone(int sessionId) {
         if (this.callback != null) {
            this.callback.onDone(sessionId);
         }

      }

      @Override
      public void onStateChange(boolean isActive) {
         // A state change carries no id, so 0 is passed: active becomes onStart(0) and inactive
         // becomes onPause(0), and onResume is never reached from here.
         if (isActive) {
            this.onStart(0);
         } else {
            this.onPause(0);
         }

      }

      @Override
      public void onStart(int sessionId) {
         if (this.callback != null) {
            this.callback.onStart(sessionId);
         }

      }

      @Override
      public void onPause(int id) {
         if (this.callback != null) {
            this.callback.onPause(id);
         }

      }

      @Override
      public void onResume(int id) {
         if (this.callback != null) {
            this.callback.onResume(id);
         }

      }
   }
}
