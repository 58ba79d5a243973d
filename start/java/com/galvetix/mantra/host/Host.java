package com.galvetix.mantra.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import stub.server.ApiStubServer;

/**
 * The device's and the user's part of a run under Robolectric, and nothing of the app's own work: the API
 * stand-in on loopback, the runtime permissions a user grants, the media decoder's info, the MediaStore, an external
 * storage under a "storage" path, launching activities and running services as the system does, and screenshots.
 */
public final class Host {

  /** How long the device's decoder finds every media source to play. */
  static final int MEDIA_DURATION_MILLIS = 3000;

  /**
   * Shared by every test in the JVM; it is started once and never stopped here.
   */
  private static ApiStubServer server;

  /**
   * Keyed by class, so at most one instance of each service runs, as on a device.
   */
  private static final Map<Class<?>, ServiceController<?>> services = new HashMap<>();

  private static ActivityController<? extends Activity> foreground;

  private Host() {
  }

  /** Starts the API stand-in once and points the app's setting at it. */
  public static synchronized String startApiStandIn() {
    if (server == null) {
      server = ApiStubServer.start();
    }
    // Set on every call, including calls after the first.
    System.setProperty("mantra.api.base", server.getBaseUrl());
    return server.getBaseUrl();
  }

  /**
   * What the device gives the app before it starts. Each Robolectric test stands for a new process, but the
   * app's own singletons would live on from the test before, so they are cleared as a new process has them.
   */
  public static void prepareDevice() throws ReflectiveOperationException {
    // Each field must exist under exactly this name, or setStatic throws.
    setStatic("com.galvetix.mantra.constants.PreferenceManager", "instance", null);
    setStatic("com.galvetix.mantra.player.PlayerManager", "instance", null);
    setStatic("com.galvetix.mantra.service.MediaPlayerService", "meditationTimer", null);
    setStatic("android.support.v4.content.LocalBroadcastManager", "mInstance", null);
    // ButterKnife turns this off on a click and back on from a posted task, so a test that ends in
    // between would leave clicks ignored in the next one.
    setStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
    // Services of the previous test are dropped without being destroyed.
    services.clear();
    foreground = null;
    Application application = RuntimeEnvironment.getApplication();
    shadowOf(application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // The second argument, 0, is the preparation delay, so prepare completes at once. Every source
    // plays for 3000 ms.
    ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(MEDIA_DURATION_MILLIS, 0));
    ContentProvider mediaStore = ShadowContentResolver.getProvider(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
    // Wraps the store only once; on later calls getProvider already returns the wrapper.
    if (!(mediaStore instanceof DeviceMediaStore)) {
      ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY,
          new DeviceMediaStore(application, mediaStore));
    }
    File storage = new File(RuntimeEnvironment.getTempDirectory().createIfNotExists("device").toFile(),
        "storage/emulated/0");
    storage.mkdirs();
    ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
  }

  /**
   * Starts the app as a device does: the stand-in and the device first, then the launcher activity, then each
   * activity the app asks for once the time it waits has passed. Each screen reached goes to onScreen; the last
   * one is returned.
   */
  public static Activity startApp(Consumer<Activity> onScreen) throws Exception {
    startApiStandIn();
    prepareDevice();
    Activity screen = launch();
    Activity last = null;
    while (screen != null) {
      // Each screen gets 1 s to settle before onScreen, then 3 s more. A screen that waits longer
      // than those 4 s before asking for the next one ends the loop.
      idle(Duration.ofSeconds(1));
      onScreen.accept(screen);
      idle(Duration.ofSeconds(3));
      last = screen;
      screen = followStartedActivity();
    }
    return last;
  }

  /** Starts the app as a device does and returns the last screen reached. */
  public static Activity startApp() throws Exception {
    return startApp(screen -> { });
  }

  private static void setStatic(String className, String fieldName, Object value)
      throws ReflectiveOperationException {
    Field field = Class.forName(className).getDeclaredField(fieldName);
    field.setAccessible(true);
    field.set(null, value);
  }

  /** Launches the manifest's launcher activity, as the home screen does. */
  public static Activity launch() throws ClassNotFoundException {
    Application application = RuntimeEnvironment.getApplication();
    Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(application.getPackageName());
    // Takes the first launcher activity; with none, get(0) throws.
    String name = application.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name;
    intent.setClassName(application, name);
    return start(intent);
  }

  /**
   * Starts the activity an intent names, as the system does for startActivity: the screen in front is paused and
   * stopped first (and destroyed when it has finished itself).
   */
  @SuppressWarnings("unchecked")
  public static Activity start(Intent intent) throws ClassNotFoundException {
    // The intent must name a component; an implicit intent fails here.
    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    if (foreground != null && !foreground.get().isDestroyed()) {
      foreground.pause().stop();
      if (foreground.get().isFinishing()) {
        foreground.destroy();
      }
    }
    // setup() runs the activity through create, start and resume. The parcelled copy gives it its
    // own extras.
    foreground = Robolectric.buildActivity(type, parcelled(intent)).setup();
    idle(Duration.ZERO);
    return foreground.get();
  }

  /** Lets the given time pass while the app's services run, as {@link #idle} does. */
  public static void runServices(Duration duration) {
    idle(duration);
  }

  /**
   * The system's part for services, done as soon as the main thread is free: each start the app asks for reaches
   * its service (created on the first start; an IntentService handles it on the spot), and each stop destroys the
   * service.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private static void handOverServices() {
    ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
    // Drains the queue. Services that a start asks for while idling are handed over by the nested
    // call.
    for (Intent intent; (intent = application.getNextStartedService()) != null; ) {
      Class type = serviceClass(intent);
      Intent copy = parcelled(intent);
      if (IntentService.class.isAssignableFrom(type)) {
        Robolectric.buildIntentService(type, copy).create().handleIntent();
      } else {
        if (!services.containsKey(type)) {
          services.put(type, Robolectric.buildService(type, copy).create());
        }
        // Every start is delivered with start id 1.
        services.get(type).withIntent(copy).startCommand(0, 1);
      }
      // Each start handed over costs about 200 ms of real time, through the sleeps in idle.
      idle(Duration.ZERO);
    }
    for (Intent intent; (intent = application.getNextStoppedService()) != null; ) {
      // A stop for a service that is not running is ignored. An IntentService is never kept here.
      ServiceController<?> service = services.remove(serviceClass(intent));
      if (service != null) {
        service.destroy();
      }
    }
  }

  private static Class<?> serviceClass(Intent intent) {
    try {
      return Class.forName(intent.getComponent().getClassName());
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException("No service class for " + intent, e);
    }
  }

  /** The running service of that class, or null when none runs. */
  public static <T extends Service> T service(Class<T> type) {
    ServiceController<?> service = services.get(type);
    return service == null ? null : type.cast(service.get());
  }

  /** The copy of an intent that a device hands over: its extras parcelled, not the sender's own objects. */
  private static Intent parcelled(Intent intent) {
    Parcel parcel = Parcel.obtain();
    try {
      intent.writeToParcel(parcel, 0);
      // The parcel must be rewound before it is read back.
      parcel.setDataPosition(0);
      return Intent.CREATOR.createFromParcel(parcel);
    } finally {
      parcel.recycle();
    }
  }

  /** Starts the activity the app asked for last, or returns null when it asked for none. */
  public static Activity followStartedActivity() throws ClassNotFoundException {
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    return next == null ? null : start(next);
  }

  /**
   * Lets the given time pass on the main looper, with a little real time for work on other threads, and hands the
   * services started meanwhile over, as a device does.
   */
  public static void idle(Duration duration) {
    long left = duration.toMillis();
    // Runs at least once, so even a zero duration hands over and idles once. 3000 ms gives 60
    // steps of 50 ms, with services handed over between them.
    do {
      handOverServices();
      long step = Math.min(left, 50);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
      left -= step;
    } while (left > 0);
    // 20 × 10 ms gives other threads 200 ms of real time to post back to the main looper. An
    // interrupt restores the flag and stops early.
    for (int i = 0; i < 20; i++) {
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return;
      }
      shadowOf(Looper.getMainLooper()).idle();
      handOverServices();
    }
  }

  /** Writes what the activity's window shows to target/screens/NAME.png. */
  public static File screenshot(Activity activity, String name) throws IOException {
    View root = activity.getWindow().getDecorView();
    // The view must already be laid out, since createBitmap throws on a width or height of 0.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    // The path is relative to the working directory.
    File file = new File("target/screens/" + name + ".png");
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }
}
