package com.sytania.ygf.shop;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a phone would: the server stand-in seeded from -Dygf.seed, the Application from the manifest, the
 * launcher activity, then each activity that the app itself starts. Steps drive it like a user: "type ID TEXT",
 * "click ID", "tap TEXT" (the view showing that text), "dialog TEXT" (the same in the dialog on top), "back", "wait SECONDS". Each screen it reaches is printed (activity and visible texts) and drawn to
 * target/screens/NN-Activity.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class AppDriver {
    public static StubServer server;
    public final List<String> screens = new ArrayList<>();
    private ActivityController<? extends Activity> current;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Where each screen is in its lifecycle; one built and set up is resumed. */
    private final Map<ActivityController<? extends Activity>, Integer> states = new HashMap<>();
    private static final int DESTROYED = 0, STOPPED = 1, PAUSED = 2, RESUMED = 3;
    /** When set, a step that closes the current screen brings back the one below it, resumed, as on a phone. */
    protected boolean returnBelow;
    private int shot;

    @Before
    public void startServer() throws Exception {
        server = StubServer.fromFile(System.getProperty("ygf.seed", "stubs/server/seed.json"));
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // The providers of the manifest start with the application, as on a phone (a library's own start-up is one).
        for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers)
            Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class), p.authority);
    }

    @After
    public void stopServer() {
        System.out.println("REQUESTS " + server.requests);
        server.stop();
    }

    /** Starts the app from its launcher activity, as a phone does. */
    public Activity startApp() throws Exception {
        return launch(new Intent(RuntimeEnvironment.getApplication(), com.sytania.ygf.shop.ui.common.activity.SplashActivity.class));
    }

    /** Runs script steps split by ';'. */
    public void script(String script) throws Exception {
        for (String step : script.split(";")) {
            if (!step.isBlank()) step(step.trim());
        }
    }

    /** Starts the activity of the intent, lets it settle, follows what it starts and returns the last; the screen below pauses and stops. */
    public Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> open = runningSingleTask(cls), below = current;
        if (below != null) move(below, PAUSED);
        if (open != null) {
            // A singleTask activity that runs already comes back to the front, and those above it close, as on a phone.
            for (int i = stack.indexOf(open) + 1; i < stack.size(); i++) stack.get(i).get().finish();
            current = open.newIntent(intent);
            move(current, RESUMED);
        } else {
            current = Robolectric.buildActivity(cls, intent).setup();
            stack.add(current);
        }
        if (below != null && below != current) move(below, STOPPED);
        quiet();
        report();
        follow();
        Activity shown = current.get();
        closeFinished();
        return shown;
    }

    /** The screen as the system brings it back once the app was killed in the background: these static fields back at their defaults, its Intent kept, parcelled as the system keeps it. */
    public Activity restored(Activity killed, String... statics) throws Exception {
        for (String name : statics) {
            java.lang.reflect.Field f = killed.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, f.getType() == boolean.class ? (Object) false : f.getType() == int.class ? (Object) 0 : null);
        }
        killed.finish();
        android.os.Parcel p = android.os.Parcel.obtain();
        killed.getIntent().writeToParcel(p, 0);
        p.setDataPosition(0);
        return launch(Intent.CREATOR.createFromParcel(p));
    }

    private ActivityController<? extends Activity> runningSingleTask(Class<? extends Activity> cls) throws Exception {
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), cls), 0);
        if (info.launchMode != ActivityInfo.LAUNCH_SINGLE_TASK) return null;
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().getClass() == cls && !c.get().isFinishing()) return c;
        }
        return null;
    }

    /** Brings an open screen back to the front, restarted and resumed; the one shown before stops. */
    public void bringBack(ActivityController<? extends Activity> screen) {
        if (screen != current) move(current, STOPPED);
        current = screen;
        move(screen, RESUMED);
    }

    public Activity activity() {
        return current.get();
    }

    /** The screen now shown, as the controller that bringBack takes. */
    protected ActivityController<? extends Activity> controller() {
        return current;
    }

    public void step(String step) throws Exception {
        String[] words = step.split("\\s+", 3);
        Activity a = current.get();
        switch (words[0]) {
            case "type":
                ((EditText) a.findViewById(id(words[1]))).setText(words.length > 2 ? words[2] : "");
                break;
            case "click":
                a.findViewById(id(words[1])).performClick();
                break;
            case "tap":
            case "dialog": // the view showing the text on the screen, or in the dialog on top of it
                Dialog d = ShadowDialog.getLatestDialog();
                View v = words[0].equals("tap") ? a.getWindow().getDecorView() : d == null ? null : d.getWindow().getDecorView();
                v = v == null ? null : find(v, words.length > 2 ? words[1] + " " + words[2] : words[1]);
                if (v == null) throw new IllegalArgumentException("no view shows " + step);
                v.performClick();
                break;
            case "back":
                a.onBackPressed();
                break;
            case "page": // the app's web page titles itself TEXT, as a form's page does once it is sent (no page runs here)
                android.webkit.WebView page = com.sytania.ygf.shop.YGFShopMVPApplication.getWebview();
                shadowOf(page).getWebChromeClient().onReceivedTitle(page, step.substring(5));
                break;
            case "wait":
                settle(Double.parseDouble(words[1]));
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
        quiet();
        report();
        follow();
        closeFinished();
    }

    /** Destroys the screens that finished, as a phone does; with returnBelow the one below a closed screen comes back. */
    private void closeFinished() throws Exception {
        ActivityController<? extends Activity> closed = current;
        if (closed.get().isFinishing()) {
            move(closed, PAUSED);
            if (returnBelow) for (ActivityController<? extends Activity> c : stack) if (!c.get().isFinishing()) current = c;
            if (current != closed) move(current, RESUMED);
        }
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            if (c.get().isFinishing()) {
                move(c, DESTROYED);
                stack.remove(c);
            }
        }
        if (current != closed) step("wait 1");
    }

    /** Takes a screen a step at a time to a state of its lifecycle: restart, resume, or pause, stop, destroy. */
    private void move(ActivityController<? extends Activity> c, int to) {
        int at = states.getOrDefault(c, RESUMED);
        while (at != to && at != DESTROYED) {
            if (at > to) {
                if (at == RESUMED) c.pause();
                else if (at == PAUSED) c.stop();
                else c.destroy();
                at--;
            } else {
                if (at == STOPPED) c.restart();
                else c.resume();
                at++;
            }
        }
        states.put(c, at);
    }

    /** Runs the main looper and its delayed messages while the app's background calls come back. */
    public void settle(double seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        do {
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
    }

    /** Like settle, but returns once no request has reached the server for a while (at least 0.5 s, at most 4 s). */
    public void quiet() throws InterruptedException {
        long start = System.currentTimeMillis(), end = start + 4000;
        int calm = 0, seen = -1;
        while ((calm < 6 || System.currentTimeMillis() < start + 500) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            int n = server.requests.size();
            calm = n == seen ? calm + 1 : 0;
            seen = n;
        }
        ShadowLooper.idleMainLooper();
    }

    private void follow() throws Exception {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) next = shadowOf(current.get()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) launch(next);
    }

    private int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.sytania.ygf.shop");
    }

    private void report() throws Exception {
        Activity a = current.get();
        String name = a.getClass().getSimpleName();
        screens.add(name);
        List<String> texts = new ArrayList<>();
        View root = a.getWindow().getDecorView();
        texts(root, texts);
        Dialog d = ShadowDialog.getLatestDialog();
        View top = d != null && d.isShowing() && owner(d.getContext()) == a ? d.getWindow().getDecorView() : null;
        List<String> dialogTexts = new ArrayList<>();
        if (top != null) texts(top, dialogTexts);
        System.out.println("SCREEN " + name + (a.isFinishing() ? " (finishing)" : "") + " " + texts + (top != null ? " DIALOG " + d.getClass().getSimpleName() + " " + dialogTexts : ""));
        root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 360, 640);
        root.jumpDrawablesToCurrentState();
        Bitmap b = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        root.draw(canvas);
        if (top != null) { // the dialog showing over the screen, dimmed behind, where its window's gravity puts it
            WindowManager.LayoutParams lp = d.getWindow().getAttributes();
            top.measure(spec(lp.width, 360), spec(lp.height, 640));
            int w = top.getMeasuredWidth(), h = top.getMeasuredHeight();
            int g = lp.gravity & Gravity.VERTICAL_GRAVITY_MASK;
            top.layout(0, 0, w, h);
            top.jumpDrawablesToCurrentState();
            canvas.drawColor(0x66000000);
            canvas.translate((360 - w) / 2f, g == Gravity.BOTTOM ? 640 - h : g == Gravity.TOP ? 0 : (640 - h) / 2f);
            top.draw(canvas);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream o = new FileOutputStream(new File(dir, String.format("%02d-%s.png", ++shot, name)))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    /** The measure spec a window of this layout size gets on the screen. */
    private static int spec(int size, int screen) {
        if (size == WindowManager.LayoutParams.WRAP_CONTENT) return View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.AT_MOST);
        return View.MeasureSpec.makeMeasureSpec(size < 0 ? screen : Math.min(size, screen), View.MeasureSpec.EXACTLY);
    }

    private static Context owner(Context c) {
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        return c;
    }

    /** The first view of a class under a view. */
    public static <T extends View> T view(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T f = view(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }

    /** The visible view showing this text, or its nearest clickable parent. */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            View c = v;
            while (!c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
            return c.isClickable() ? c : v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence h = ((TextView) v).getHint();
            if (t != null && t.length() > 0) out.add(t.toString());
            else if (h != null && h.length() > 0) out.add("[" + h + "]");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
        }
    }
}
