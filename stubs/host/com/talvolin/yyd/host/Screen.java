/*
 * Plays the Android system's role for the app under Robolectric. A list of activity entries is the
 * back stack. settle repeatedly runs the main looper by elapsed wall time and calls manage, which
 * starts the activities and services the app requested, removes finished activities, delivers
 * their results and resumes the new top. The query and gesture methods act on the showing dialog
 * or else on the top activity's window, and each ends by calling settle.
 */
package com.talvolin.yyd.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the Android system's part in running the app under Robolectric: it starts the
 * launcher activity, starts the activities and services the app asks for, hands results back,
 * finishes and resumes activities, and lets a person (or a test) read the screen, tap, type and
 * press back. It does the host's part only; everything else is the app's own code.
 */
public class Screen {

    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final Activity caller;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, Activity caller, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    private final List<ServiceController<? extends Service>> services = new ArrayList<>();
    private long lastSettle = System.currentTimeMillis();
    private Toast lastToast;
    private String outside;

    /** Starts the app the way the launcher does, and lets it settle. */
    public Screen launch() {
        Application app = RuntimeEnvironment.getApplication();
        bindableServices(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch, null, -1);
        settle();
        return this;
    }

    /** Makes every service of the manifest that can be bound reachable through bindService. */
    private void bindableServices(Application app) {
        try {
            ServiceInfo[] infos = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
            // Unlike Android, which creates a bound service only when bindService is called, this
            // creates every manifest service at launch and keeps it only if onBind returns a
            // binder.
            for (ServiceInfo info : infos == null ? new ServiceInfo[0] : infos) {
                Class<? extends Service> cls = Class.forName(info.name).asSubclass(Service.class);
                Intent intent = new Intent(app, cls);
                ServiceController<? extends Service> controller = Robolectric.buildService(cls, intent).create();
                IBinder binder = controller.get().onBind(intent);
                if (binder != null) {
                    services.add(controller);
                    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                            new ComponentName(app, cls), binder);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Finishes every activity, as when the app's task is removed. */
    public void close() {
        finishFrom(0);
        settle();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** Runs the main looper with the clock following real time until the app is quiet. */
    public void settle() {
        int quiet = 0;
        for (int i = 0; i < 1000 && quiet < 6; i++) {
            long now = System.currentTimeMillis();
            ShadowLooper main = shadowOf(Looper.getMainLooper());
            main.idleFor(Math.max(0, now - lastSettle), TimeUnit.MILLISECONDS);
            lastSettle = now;
            boolean busy = manage();
            if (busy || !main.isIdle() || networkBusy()) {
                quiet = 0;
            } else {
                quiet++;
                sleep(50);
            }
        }
    }

    /** True while a request or download is on the wire (its worker thread runs rather than waits). */
    private static boolean networkBusy() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("NoHttp-") && thread.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    /** One pass of the system's bookkeeping; true when it changed something. */
    private boolean manage() {
        boolean changed = false;
        Application app = RuntimeEnvironment.getApplication();
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            startService(service);
            changed = true;
        }
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(app).getNextStartedActivityForResult()) != null) {
            open(started.intent, top(), started.requestCode);
            changed = true;
        }
        shadowOf(app).clearNextStartedActivities();
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            Activity activity = entry.controller.get();
            if (activity.isFinishing() || activity.isDestroyed()) {
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                if (wasTop) {
                    entry.controller.pause();
                }
                if (entry.requestCode >= 0 && entry.caller != null && !entry.caller.isDestroyed()) {
                    shadowOf(entry.caller).callOnActivityResult(entry.requestCode,
                            shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                }
                if (wasTop && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).controller.restart().start().resume().topActivityResumed(true);
                }
                if (!activity.isDestroyed()) {
                    entry.controller.stop().destroy();
                }
                changed = true;
            }
        }
        return changed;
    }

    private void startService(Intent intent) {
        try {
            Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Service.class);
            // Each start request creates a new service instance, whereas Android delivers further
            // onStartCommand calls to the running instance without creating it again.
            ServiceController<? extends Service> controller = Robolectric.buildService(cls, intent).create();
            services.add(controller);
            controller.startCommand(0, services.size());
        } catch (ClassNotFoundException | NullPointerException e) {
            outside = "service outside the app: " + intent;
        }
    }

    private void open(Intent intent, Activity caller, int requestCode) {
        ComponentName component = intent.getComponent();
        Class<? extends Activity> cls;
        try {
            // Only intents naming a class of the app are opened. Implicit intents are not resolved
            // as Android would resolve them, and only set the outside note.
            cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException | NullPointerException e) {
            outside = "outside the app: " + intent;
            return;
        }
        int flags = intent.getFlags();
        // Only CLEAR_TASK and CLEAR_TOP are honoured here, and other intent flags and manifest
        // launch modes are ignored, unlike Android.
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            finishFrom(0);
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).controller.get().getClass() == cls) {
                    finishFrom(i);
                    break;
                }
            }
        }
        Entry below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && !below.controller.get().isFinishing()) {
            // The old top is stopped before the new activity is created. Android pauses it,
            // creates and resumes the new one, and only then stops the old.
            below.controller.pause().stop();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        stack.add(new Entry(controller, caller, requestCode));
    }

    private void finishFrom(int index) {
        while (stack.size() > index) {
            Entry entry = stack.remove(stack.size() - 1);
            Activity activity = entry.controller.get();
            if (!activity.isDestroyed()) {
                activity.finish();
                entry.controller.pause().stop().destroy();
            }
        }
    }

    /** The dialog on top of the activity, if one is showing. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            Activity owner = owner(dialog.getContext());
            if (dialog.isShowing() && (owner == null || !owner.isFinishing() && !owner.isDestroyed())) {
                return dialog;
            }
        }
        return null;
    }

    private static Activity owner(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private View root() {
        Dialog dialog = dialog();
        if (dialog != null) {
            return dialog.getWindow().getDecorView();
        }
        Activity top = top();
        return top == null ? null : top.getWindow().getDecorView();
    }

    /** The shown views with this id name, in screen order. */
    public List<View> find(String id) {
        List<View> found = new ArrayList<>();
        collect(root(), id, found);
        return found;
    }

    private void collect(View view, String id, List<View> found) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (id.equals(name(view))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, found);
            }
        }
    }

    /** Shown text views whose text is exactly this word (for views that have no id, such as dialog buttons). */
    private void collectText(View view, String text, List<View> found) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), text, found);
            }
        }
    }

    public View view(String id, int n) {
        List<View> found = find(id);
        if (found.isEmpty()) {
            collectText(root(), id, found);
        }
        if (found.size() < n) {
            throw new IllegalArgumentException("no view '" + id + "' #" + n + " on " + title());
        }
        return found.get(n - 1);
    }

    /** Taps the Nth shown view with this id or, where no view has that id, this text (1 = first), as a finger would: the view, or the row or container that takes the tap. */
    public Screen tap(String id, int n) {
        View view = view(id, n);
        if (!view.isEnabled()) {
            throw new IllegalStateException("'" + id + "' is disabled");
        }
        View target = view;
        while (target != null && !target.isClickable() && !target.isLongClickable()) {
            ViewParent parent = target.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                settle();
                return this;
            }
            target = parent instanceof View ? (View) parent : null;
        }
        (target == null ? view : target).performClick();
        settle();
        return this;
    }

    public Screen tap(String id) {
        return tap(id, 1);
    }

    public Screen longTap(String id, int n) {
        view(id, n).performLongClick();
        settle();
        return this;
    }

    /** Scrolls the Nth list or scroll view with this id to its end, as a finger swiping up would. */
    public Screen scroll(String id, int n) {
        View view = view(id, n);
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            list.scrollToPosition(Math.max(0, list.getAdapter().getItemCount() - 1));
            if (list.getParent() instanceof SwipeToLoadLayout) {
                settle();
                dragUp((View) list.getParent()); // the finger goes on pulling at the end: load more
            }
        } else if (view instanceof AbsListView) {
            AbsListView list = (AbsListView) view;
            list.setSelection(list.getCount() - 1);
        } else {
            view.scrollTo(0, Integer.MAX_VALUE / 2);
        }
        settle();
        return this;
    }

    private static void dragUp(View layout) {
        long time = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() - 10;
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    /** Presses the keyboard's action key (search, done...) in the Nth text field with this id. */
    public Screen enter(String id, int n) {
        TextView field = (TextView) view(id, n);
        int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
        field.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
        settle();
        return this;
    }

    /**
     * Pulls the Nth refresh layout with this id down until it refreshes, as a finger would: the layout
     * shows its spinner and tells its listener (Robolectric draws no frames, so its own drag animation
     * would never end).
     */
    public Screen pull(String id, int n) {
        View view = view(id, n);
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).scrollTo(0, 0); // the drag first brings the content to its top
        }
        if (!view.isEnabled()) {
            throw new IllegalStateException("'" + id + "' does not pull now");
        }
        if (view instanceof SwipeRefreshLayout) {
            SwipeRefreshLayout layout = (SwipeRefreshLayout) view;
            layout.setRefreshing(true);
            try {
                Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
                listener.setAccessible(true);
                ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        } else if (view instanceof SwipeToLoadLayout) {
            ((SwipeToLoadLayout) view).setRefreshing(true);
        } else {
            throw new IllegalArgumentException("'" + id + "' is not a refresh layout");
        }
        settle();
        return this;
    }

    public Screen type(String id, String text) {
        return type(id, 1, text);
    }

    /** Types into the Nth shown field with this id; in a wheel's own field, the wheel then turns to that number. */
    public Screen type(String id, int n, String text) {
        TextView field = (TextView) view(id, n);
        field.setText(text);
        if (field.getParent() instanceof NumberPicker) {
            field.getOnFocusChangeListener().onFocusChange(field, false); // leaving the field sets the wheel
        }
        settle();
        return this;
    }

    public Screen back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else if (top() != null) {
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        settle();
        return this;
    }

    public String title() {
        return top() == null ? "(no activity)" : top().getClass().getSimpleName();
    }

    /** All shown texts, one string, for reading and for tests. */
    public String text() {
        StringBuilder out = new StringBuilder();
        texts(root(), out);
        return out.toString();
    }

    private void texts(View view, StringBuilder out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence value = text.getText();
            if (view instanceof EditText && value.length() == 0 && text.getHint() != null) {
                value = "(" + text.getHint() + ")";
            }
            if (view instanceof CompoundButton) {
                value = (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") + value;
            }
            if (value.length() > 0) {
                String name = name(view);
                out.append(name == null ? "" : "[" + name + "] ").append(value).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    private void tappable(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = name(view);
        if (name != null && (view.isClickable() || view instanceof EditText
                || view.getParent() instanceof AdapterView || view.isLongClickable()) && !out.contains(name)) {
            out.add(name);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                tappable(group.getChildAt(i), out);
            }
        }
    }

    /** The latest toast's text (a plain one, or the texts of its own view). */
    public String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if (text == null && toast.getView() != null) {
            StringBuilder out = new StringBuilder();
            texts(toast.getView(), out);
            text = out.toString().replaceAll("\\[[^\\]]*\\] ", "").trim();
        }
        return text;
    }

    /** What a person sees: the screen's texts, what can be tapped or typed in, a dialog and the latest toast. */
    public String describe() {
        StringBuilder out = new StringBuilder("== ").append(title()).append(" ==\n");
        if (dialog() != null) {
            out.append("(dialog open)\n");
        }
        out.append(text());
        List<String> ids = new ArrayList<>();
        tappable(root(), ids);
        out.append("tap/type: ").append(String.join(" ", ids)).append('\n');
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            out.append("toast: ").append(toast()).append('\n');
        }
        lastToast = toast;
        if (outside != null) {
            out.append(outside).append('\n');
            outside = null;
        }
        return out.toString();
    }

    /** Saves the activity (and a dialog on it) as a PNG. */
    public void shot(File file) throws IOException {
        View decor = top().getWindow().getDecorView();
        if (decor.getWidth() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawARGB(120, 0, 0, 0);
            canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static String name(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
