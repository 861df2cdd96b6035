/*
 * Starts the stub backend, finds the activity that answers the launcher intent, and builds it. It
 * then gives pending backend replies about three seconds to arrive. start() renders the window's
 * decor view to a PNG through save() and prints its visible text through print(). Any dialog still
 * showing is captured and printed the same way.
 */
package com.garvebex.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start command (see README): the stand-in backend comes up, Robolectric creates the Application and the
 * activity that the manifest's launcher intent names, the first screen is saved as target/start-screen.png and
 * what it shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.start();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // Takes the first match, so the list is expected to be non-empty. An empty list throws
        // before anything is shown.
        String name = found.get(0).activityInfo.name;
        System.out.println("Launcher activity: " + name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // setClassName makes the launcher intent explicit, so Robolectric builds exactly this
        // class and receives the MAIN/LAUNCHER intent.
        final Activity activity = Robolectric.buildActivity(cls, launcher.setClassName(RuntimeEnvironment.getApplication(), name)).setup().get();
        // Repeats for about 3000 ms, about 30 rounds of 100 ms. Each round calls Backend.await
        // with a condition that is already met, so replies arriving in that window can reach the
        // screen.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            Backend.await(new Backend.Condition() {
                @Override
                public boolean met() {
                    return true;
                }
            });
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        File png = new File("target/start-screen.png");
        save(root, png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
        System.out.println("Screen shows:");
        print(root, "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dv = dialog.getWindow().getDecorView();
            save(dv, new File("target/start-dialog.png"));
            System.out.println("On top, a dialog (target/start-dialog.png) shows:");
            print(dv, "  ");
        }
    }

    private static void save(View view, File file) throws Exception {
        // A view that has not been laid out yet has width or height 0, so 1080 by 1920 is used
        // instead.
        int w = view.getWidth() > 0 ? view.getWidth() : 1080, h = view.getHeight() > 0 ? view.getHeight() : 1920;
        // Measuring and laying out at exactly those sizes gives the views bounds before draw,
        // otherwise the bitmap could come out blank.
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Creates the target directory if it is missing, so the FileOutputStream can open the
        // file.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    private static void print(View view, String indent) {
        // Skips invisible and gone views together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank text is skipped and line breaks become spaces, so each text prints on one
            // line.
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println(indent + text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children keep the same indent, so the output is a flat list in child order.
                print(group.getChildAt(i), indent);
            }
        }
    }
}
