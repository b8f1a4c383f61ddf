/*
 * Robolectric tests that drive the home list, the projects screen, the navigation drawer and the
 * bottom bar through their views. Each test checks the outcome on screen, in toasts, in the
 * intents the screens start and in the stored rows. Each test seeds rows through the shared db
 * helper, launches a screen with the TestSupport helpers, acts on it, then asserts.
 * addThroughDialog is the common way of adding a project, so the add, duplicate and
 * projects-screen tests all fill the dialog the same way.
 */
package com.alvinor.civilengineerdiary;

import static com.alvinor.civilengineerdiary.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinor.civilengineerdiary.Activities.*;
import com.alvinor.civilengineerdiary.DAO.DBHelper;
import com.alvinor.civilengineerdiary.Models.LabourBean;
import com.alvinor.civilengineerdiary.Models.ProjectBean;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.List;

/** Home, projects, drawer and bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class HomeAndProjectsTest {

    /**
     * Built on the same application context as the launched screens, so rows inserted here appear
     * in their lists and rows the screens save can be read back.
     */
    private final DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());

    /**
     * Opens the add dialog from the floating button, fills every field and saves. It returns the
     * dialog's root so a caller can retype fields and press save again on the same dialog. Months
     * are zero-based: (2026, 0, 5) is 5 January, shown as 05-01-2026, and (2026, 11, 20) is 20
     * December, shown as 20-12-2026.
     */
    private static View addThroughDialog(Activity activity, String name, String location) {
        click(activity.getWindow().getDecorView(), R.id.fab_btn);
        AlertDialog d = dialog();
        // The dialog has its own window, so its fields are reached from the root of one of its
        // views rather than from the activity's decor view.
        View v = d.findViewById(R.id.projectName).getRootView();
        type(v, R.id.projectName, name);
        type(v, R.id.projectLocation, location);
        pickDate(v, R.id.startDate, 2026, 0, 5);
        pickDate(v, R.id.endDate, 2026, 11, 20);
        // Checks that the picker wrote dd-MM-yyyy with leading zeros before the save depends on
        // it.
        assertEquals("05-01-2026", ((android.widget.TextView) v.findViewById(R.id.startDate)).getText().toString());
        click(v, R.id.save_btn);
        return v;
    }

    /**
     * A saved project shows as the only row; after the database is forced through an upgrade, the
     * list is empty and inserting works again.
     */
    @Test
    public void homeListsSavedProjects() {
        db.insertProject(new ProjectBean("Bridge", "Pune", "01-01-2026", "01-06-2026"));
        HomeActivity home = launch(HomeActivity.class, null);
        RecyclerView rv = home.findViewById(R.id.project_rv);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("Bridge", cell(rv, 0, R.id.project));
        assertEquals("Pune", cell(rv, 0, R.id.location));
        // As if the code's schema version were raised: the next open upgrades to fresh tables.
        SQLiteDatabase file = SQLiteDatabase.openDatabase(home.getDatabasePath(DBHelper.DBNAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // -1 is below any positive helper version, so the next open takes SQLiteOpenHelper's
        // upgrade path rather than its create path, which runs only at version 0.
        file.setVersion(-1);
        // The raw handle is closed so that the helper opens the file afresh with the lowered
        // version.
        file.close();
        HomeActivity upgraded = launch(HomeActivity.class, null);
        // No rows after the relaunch shows that the upgrade left empty tables behind.
        assertEquals(0, ((RecyclerView) upgraded.findViewById(R.id.project_rv)).getAdapter().getItemCount());
        // The same project can be inserted again into the recreated table.
        assertTrue(db.insertProject(new ProjectBean("Bridge", "Pune", "01-01-2026", "01-06-2026")));
    }

    /**
     * Adding through the dialog shows a toast and lists the project with the picked end date.
     */
    @Test
    public void fabDialogAddsProjectWithPickedDates() {
        HomeActivity home = launch(HomeActivity.class, null);
        addThroughDialog(home, "Tower", "Mumbai");
        assertEquals("Project added!", toast());
        RecyclerView rv = home.findViewById(R.id.project_rv);
        assertEquals("Tower", cell(rv, 0, R.id.project));
        // Month index 11, day 20 from addThroughDialog appears here as 20-12-2026.
        assertEquals("20-12-2026", cell(rv, 0, R.id.editProjectEnddate));
    }

    /**
     * The dialog refuses a blank name, a start after the end and a second project with the same
     * name, so only one row is stored.
     */
    @Test
    public void addDialogRefusesEmptyFieldReversedDatesAndDuplicates() {
        HomeActivity home = launch(HomeActivity.class, null);
        View v = addThroughDialog(home, "", "Mumbai");
        assertEquals("Please fill all fields", toast());
        type(v, R.id.projectName, "Tower");
        // Typing into the date fields sets them without the picker, so the start can be made one
        // day after the end: 10-02-2026 against 09-02-2026.
        type(v, R.id.startDate, "10-02-2026");
        type(v, R.id.endDate, "09-02-2026");
        click(v, R.id.save_btn);
        assertEquals("Start date cannot be greater than end date", toast());
        // The first Tower save succeeds; the second, on a fresh dialog, hits the duplicate check.
        addThroughDialog(home, "Tower", "Mumbai");
        addThroughDialog(home, "Tower", "Mumbai");
        assertEquals("Already project exist", toast());
        assertEquals(1, db.getProjects().size());
    }

    /**
     * The edit card opens ProjectUpdateActivity, which refuses a start after the end and saves the
     * location and dates under the same project name.
     */
    @Test
    public void editCardUpdatesLocationAndDates() {
        db.insertProject(new ProjectBean("Bridge", "Pune", "01-01-2026", "01-06-2026"));
        HomeActivity home = launch(HomeActivity.class, null);
        RecyclerView rv = home.findViewById(R.id.project_rv);
        // findViewHolderForAdapterPosition returns a holder only for a laid-out row, so a cell is
        // read first to get row 0 in place.
        cell(rv, 0, R.id.project);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.editButton).performClick();
        ProjectUpdateActivity edit = follow(home, ProjectUpdateActivity.class);
        View v = edit.getWindow().getDecorView();
        // 02-07-2026 is after the stored end of 01-06-2026, so the first save is refused.
        type(v, R.id.editProjectStartDate, "02-07-2026");
        click(v, R.id.saveButton);
        assertEquals("Start date cannot be greater than end date", toast());
        type(v, R.id.projectLocation, "Nashik");
        // Month index 8, day 30 is 30-09-2026, which puts the end after the new start and lets the
        // save through.
        pickDate(v, R.id.editProjectEnddate, 2026, 8, 30);
        click(v, R.id.saveButton);
        follow(edit, HomeActivity.class);
        // The name stays Bridge while the location and both dates change; the comparison relies on
        // ProjectBean's equals.
        assertEquals(new ProjectBean("Bridge", "Nashik", "02-07-2026", "30-09-2026"), db.getProjects().get(0));
    }

    /**
     * Deleting a project also removes its labour strength and stock rows, which are seeded here
     * under the same project name.
     */
    @Test
    public void deleteCardRemovesProjectAndItsRows() {
        db.insertProject(new ProjectBean("Bridge", "Pune", "01-01-2026", "01-06-2026"));
        db.addLabourStrength(new LabourBean("01-02-2026", "1", "1", "1", "1", "1", "1", "1", "1", "Bridge"));
        db.insertProjectStock("Cement", "BAGS", "10", "Bridge", "01-02-2026");
        HomeActivity home = launch(HomeActivity.class, null);
        RecyclerView rv = home.findViewById(R.id.project_rv);
        cell(rv, 0, R.id.project);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.deleteButton).performClick();
        assertEquals("Deleted project successfully", toast());
        assertTrue(db.getProjects().isEmpty());
        assertTrue(db.get5daysLabourStrength("Bridge").isEmpty());
        assertFalse(db.projectStockExist("01-02-2026", "Bridge"));
        // After the delete, the home screen starts HomeActivity again.
        follow(home, HomeActivity.class);
    }

    /**
     * Tapping a project row opens SiteDetailsActivity, and each of its four cards starts its own
     * screen with the project name in the "project" extra.
     */
    @Test
    public void rowOpensSiteDetailsWhoseCardsOpenTheProjectScreens() {
        db.insertProject(new ProjectBean("Bridge", "Pune", "01-01-2026", "01-06-2026"));
        HomeActivity home = launch(HomeActivity.class, null);
        RecyclerView rv = home.findViewById(R.id.project_rv);
        cell(rv, 0, R.id.project);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        SiteDetailsActivity site = follow(home, SiteDetailsActivity.class);
        // cards[i] must open screens[i]; the two arrays are paired by index.
        int[] cards = {R.id.lsView, R.id.projectStatusView, R.id.projectStockview, R.id.labourinformationView};
        Class<?>[] screens = {LabourStrengthActivity.class, ProjectStatusActivity.class, StockAtSiteActivity.class, LabourDetailActivity.class};
        for (int i = 0; i < cards.length; i++) {
            site.findViewById(cards[i]).performClick();
            // Each click's intent is taken before the next click, so the intents are checked in
            // the order they were started.
            Intent next = shadowOf(site).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals("Bridge", next.getStringExtra("project"));
        }
    }

    /**
     * The up button opens the drawer, and each drawer item starts its calculator or the settings
     * screen.
     */
    @Test
    public void upToggleOpensDrawerWhoseItemsOpenCalculatorsAndSettings() {
        HomeActivity home = launch(HomeActivity.class, null);
        // android.R.id.home is the up button's id, and true means the screen handled it.
        assertTrue(home.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        DrawerLayout dl = home.findViewById(R.id.dl);
        // The slide runs frame by frame from computeScroll, which Robolectric does not draw.
        for (int frame = 0; frame < 60 && !dl.isDrawerOpen(GravityCompat.START); frame++) {
            // Moves the main looper's clock by one 16 ms frame so the slide can advance; after at
            // most 60 frames, about one second, the assertion below decides.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            dl.computeScroll();
        }
        assertTrue(dl.isDrawerOpen(GravityCompat.START));
        NavigationView nav = home.findViewById(R.id.nav_view);
        int[] items = {R.id.concretecalculator, R.id.steelcalculator, R.id.brickworkcalculator, R.id.paintcalculator, R.id.plasteringcalculator, R.id.settings};
        // Paired with items by index; the steel calculator item opens BbsActivity.
        Class<?>[] screens = {ConcreteCalculatorActivity.class, BbsActivity.class, BrickWorkActivity.class, PaintActivity.class, PlasteringActivity.class, SettingActivity.class};
        for (int i = 0; i < items.length; i++) {
            // Fires the item's selection as a tap would, without the drawer having to be drawn.
            nav.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Each of the five tab screens, plus ProjectActivity, has five bottom items. Selecting another
     * tab starts that tab's screen, and selecting the host's own tab starts nothing.
     */
    @Test
    public void bottomBarOfEveryTabOpensTheOtherTabs() {
        int[] items = {R.id.project, R.id.knowledge, R.id.news, R.id.notes, R.id.weather};
        // tabs.get(i) is the screen behind items[i]; hosts adds ProjectActivity, which is not one
        // of the tabs.
        List<Class<? extends Activity>> tabs = List.of(HomeActivity.class, KnowledgeActivity.class, NewsActivity.class, NotesMainActivity.class, WeatherActivity.class);
        List<Class<? extends Activity>> hosts = List.of(HomeActivity.class, ProjectActivity.class, KnowledgeActivity.class, NewsActivity.class, NotesMainActivity.class, WeatherActivity.class);
        for (Class<? extends Activity> host : hosts) {
            Activity screen = launch(host, null);
            BottomNavigationView bottom = screen.findViewById(R.id.bottom_navigation);
            assertEquals(5, bottom.getMenu().size());
            for (int i = 0; i < items.length; i++) {
                bottom.setSelectedItemId(items[i]);
                Intent next = shadowOf(screen).getNextStartedActivity();
                // ProjectActivity counts the project item as its own tab, even though that item
                // opens HomeActivity from every other host.
                boolean own = host == tabs.get(i) || (host == ProjectActivity.class && items[i] == R.id.project);
                if (own) {
                    assertEquals(null, next);
                } else {
                    // The message names the host and the expected tab, so a failure shows which
                    // pair broke.
                    assertEquals(host + " -> " + tabs.get(i), tabs.get(i).getName(), next.getComponent().getClassName());
                }
            }
        }
    }

    /**
     * ProjectActivity titles itself Projects, adds through the same dialog as home with its own
     * toast, and lists the new project after the seeded one.
     */
    @Test
    public void projectsScreenListsAndAddsProjects() {
        db.insertProject(new ProjectBean("Bridge", "Pune", "01-01-2026", "01-06-2026"));
        // setup() runs the activity through create, start and resume, so its views and action bar
        // exist.
        ProjectActivity projects = Robolectric.buildActivity(ProjectActivity.class).setup().get();
        assertEquals("Projects", projects.getSupportActionBar().getTitle());
        addThroughDialog(projects, "Tower", "Mumbai");
        assertEquals("ProjectActivity added!", toast());
        RecyclerView rv = projects.findViewById(R.id.project_rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        // The seeded Bridge stays at index 0 and Tower follows at index 1.
        assertEquals("Tower", cell(rv, 1, R.id.project));
    }
}
