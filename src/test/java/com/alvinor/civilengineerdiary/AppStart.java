/*
 * Finds the launcher activity by asking the package manager for a MAIN/LAUNCHER intent limited to
 * this app's package, then builds that activity through Robolectric. It prints the action bar
 * title, every row of the project list and the bottom bar items. It asserts nothing, so it passes
 * whenever the screen builds and each looked-up view is present.
 */
package com.alvinor.civilengineerdiary;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: launches the activity that the manifest marks MAIN/LAUNCHER in
 * Robolectric, the app's host here, and prints what its screen shows. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first match is used; if there is none, get(0) throws and the run fails.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible, so the list and the bar are
        // filled before they are read.
        Activity screen = Robolectric.buildActivity(type, main).setup().get();

        StringBuilder out = new StringBuilder("\n== " + type.getSimpleName() + " ==\n");
        // The cast requires the launcher screen to be an AppCompatActivity.
        out.append("title: ").append(((AppCompatActivity) screen).getSupportActionBar().getTitle()).append('\n');
        RecyclerView rv = screen.findViewById(R.id.project_rv);
        out.append("projects: ").append(rv.getAdapter().getItemCount()).append('\n');
        for (int row = 0; row < rv.getAdapter().getItemCount(); row++) {
            // Each row prints as project | location | start to end, each cell read from that row's
            // views by TestSupport.cell.
            out.append("  ").append(TestSupport.cell(rv, row, R.id.project)).append(" | ")
                    .append(TestSupport.cell(rv, row, R.id.location)).append(" | ")
                    .append(TestSupport.cell(rv, row, R.id.editProjectStartDate)).append(" to ")
                    .append(TestSupport.cell(rv, row, R.id.editProjectEnddate)).append('\n');
        }
        Menu bar = ((BottomNavigationView) screen.findViewById(R.id.bottom_navigation)).getMenu();
        out.append("bottom bar:");
        for (int i = 0; i < bar.size(); i++) {
            // The checked item is wrapped in brackets, so items A and B with B checked print " A
            // [B]".
            out.append(bar.getItem(i).isChecked() ? " [" : " ").append(bar.getItem(i).getTitle()).append(bar.getItem(i).isChecked() ? "]" : "");
        }
        System.out.println(out.append('\n'));
    }
}
