/*
 * Robolectric tests for a project's labour strength screens (today's table, five-day table, add,
 * search and edit) and its labour detail screens (list, add, edit and search), all opened for the
 * project "Bridge". Rows are seeded through db with the entry and worker builders, whose fixed
 * values let the assertions name exact cells. Each screen is driven through its views and judged
 * by the toasts it shows. The tables checked here show a header row at index 0, so data rows start
 * at index 1.
 */
package com.alvinor.civilengineerdiary;

import static com.alvinor.civilengineerdiary.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alvinor.civilengineerdiary.Activities.*;
import com.alvinor.civilengineerdiary.DAO.DBHelper;
import com.alvinor.civilengineerdiary.Models.LabourBean;
import com.alvinor.civilengineerdiary.Models.LabourDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Labour strength and labour details of a project. */
@RunWith(RobolectricTestRunner.class)
public class LabourTest {

    private static final String PROJECT = "Bridge";
    /**
     * Shares the app database with the launched screens.
     */
    private final DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
    /**
     * Today's date in dd-MM-yyyy, the form in which the screens store and look up today's row.
     */
    private final String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
    /**
     * The eight count fields of the add and edit screens, in the same order as LabourBean's count
     * arguments, so the last one is the field that entry() always sets to "8".
     */
    private static final int[] COUNTS = {R.id.masonNo, R.id.masonHelperNo, R.id.carpenterNo, R.id.carpenterHNo,
            R.id.fitterNo, R.id.fitterHNo, R.id.bwmasonNo, R.id.bwhelperTextview};

    /**
     * Only the date and the first count vary; the other seven counts are fixed at 2 to 8, so every
     * row built here shows 8 in its last count.
     */
    private static LabourBean entry(String date, String masons) {
        return new LabourBean(date, masons, "2", "3", "4", "5", "6", "7", "8", PROJECT);
    }

    /**
     * A worker whose fields other than name and age are fixed, matching what fillWorker types.
     */
    private static LabourDetailBean worker(String name, String age) {
        return new LabourDetailBean(name, age, "98765", "Patil", "91234", "ID-1", "Pune");
    }

    private static void fillWorker(View v, String name, String age) {
        type(v, R.id.ldName, name);
        type(v, R.id.ldAge, age);
        type(v, R.id.ldPhone, "98765");
        type(v, R.id.ldcontractorName, "Patil");
        type(v, R.id.ldcontractorPhone, "91234");
        type(v, R.id.ldId, "ID-1");
        type(v, R.id.ldAddress, "Pune");
    }

    /**
     * Today's row fills the today table, and the five-day table lists today followed by earlier
     * dates.
     */
    @Test
    public void strengthScreenShowsTodayAndLastFiveDays() {
        db.addLabourStrength(entry(today, "11"));
        // Seeds 01-01-2026 to 06-01-2026 with mason counts 1 to 6; "0" + day gives two-digit days
        // only because day stays below 10.
        for (int day = 1; day <= 6; day++) db.addLabourStrength(entry("0" + day + "-01-2026", String.valueOf(day)));
        // Dated before every other row, although its text starts with 31 and would lead a text
        // sort. Today at index 1 and 03-01-2026 at index 5 fit date order.
        db.addLabourStrength(entry("31-12-2025", "31"));
        LabourStrengthActivity screen = launch(LabourStrengthActivity.class, PROJECT);
        RecyclerView todayTable = screen.findViewById(R.id.recycler_viewlds);
        // A header plus today's single row.
        assertEquals(2, todayTable.getAdapter().getItemCount());
        assertEquals("Masons", cell(todayTable, 0, R.id.mason));
        assertEquals("11", cell(todayTable, 1, R.id.mason));
        RecyclerView fiveDays = screen.findViewById(R.id.recycler_viewfor5days);
        // A header plus five dated rows, with today first and 03-01-2026 last.
        assertEquals(6, fiveDays.getAdapter().getItemCount());
        assertEquals(today, cell(fiveDays, 1, R.id.date));
        assertEquals("03-01-2026", cell(fiveDays, 5, R.id.date));
    }

    @Test
    public void addScreenNeedsAllCountsAndTakesOneEntryADay() {
        LabourStrengthActivity screen = launch(LabourStrengthActivity.class, PROJECT);
        click(screen.getWindow().getDecorView(), R.id.addButton);
        LabourStrengthAddActivity add = follow(screen, LabourStrengthAddActivity.class);
        View v = add.getWindow().getDecorView();
        // Fills the first seven counts with 1 to 7 and leaves the last one empty.
        for (int i = 0; i < COUNTS.length - 1; i++) type(v, COUNTS[i], String.valueOf(i + 1));
        click(v, R.id.saveLabourBtn);
        assertEquals("Please enter all fields", toast());
        // The last count, bwhelperTextview, becomes 8, which shows in today's table under
        // bwMasonH.
        type(v, R.id.bwhelperTextview, "8");
        click(v, R.id.saveLabourBtn);
        assertEquals("Labour strength added successfully", toast());
        LabourStrengthActivity back = follow(add, LabourStrengthActivity.class);
        assertEquals("8", cell(back.findViewById(R.id.recycler_viewlds), 1, R.id.bwMasonH));
        // The add screen's views are still reachable after returning, so pressing save again tries
        // a second entry for today.
        click(v, R.id.saveLabourBtn);
        assertEquals("Already Labour strength is Present for today. So cannot add", toast());
        // Only one row for today is stored.
        assertEquals(1, db.getLabourStrengthList(PROJECT, today).size());
    }

    /**
     * Picking a date that has a stored row shows that row; a date without one shows a toast and
     * leaves only the header.
     */
    @Test
    public void searchScreenShowsThePickedDateOrSaysThereIsNone() {
        db.addLabourStrength(entry("05-01-2026", "9"));
        LabourStrengthActivity screen = launch(LabourStrengthActivity.class, PROJECT);
        click(screen.getWindow().getDecorView(), R.id.searchButton);
        LabourStrengthSearchActivity search = follow(screen, LabourStrengthSearchActivity.class);
        View v = search.getWindow().getDecorView();
        // Month index 0, day 5 is 05-01-2026, the seeded date.
        pickDate(v, R.id.searchDate, 2026, 0, 5);
        RecyclerView table = search.findViewById(R.id.recycler_viewsearch);
        assertEquals("05-01-2026", cell(table, 1, R.id.date));
        assertEquals("9", cell(table, 1, R.id.mason));
        pickDate(v, R.id.searchDate, 2026, 0, 6);
        assertEquals("Labour strength is not present for 06-01-2026", toast());
        // One item: after the failed search the table is back to its header.
        assertEquals(1, table.getAdapter().getItemCount());
    }

    /**
     * The edit screen opens with today's counts and refuses an empty count.
     */
    @Test
    public void editScreenChangesTodaysCounts() {
        db.addLabourStrength(entry(today, "11"));
        LabourStrengthActivity screen = launch(LabourStrengthActivity.class, PROJECT);
        click(screen.getWindow().getDecorView(), R.id.editButton);
        LabourStrengthEditActivity edit = follow(screen, LabourStrengthEditActivity.class);
        View v = edit.getWindow().getDecorView();
        assertEquals("11", ((EditText) v.findViewById(R.id.masonNo)).getText().toString());
        // 8 is entry()'s fixed last count.
        assertEquals("8", ((EditText) v.findViewById(R.id.bwhelperTextview)).getText().toString());
        type(v, R.id.fitterNo, "");
        click(v, R.id.saveLabourBtn);
        assertEquals("Please enter all fields", toast());
        type(v, R.id.fitterNo, "15");
        click(v, R.id.saveLabourBtn);
        assertEquals("Labour strength updated successfully", toast());
        LabourStrengthActivity back = follow(edit, LabourStrengthActivity.class);
        assertEquals("15", cell(back.findViewById(R.id.recycler_viewlds), 1, R.id.fitter));
    }

    /**
     * Worker rows follow the header, showing name and contractor columns.
     */
    @Test
    public void detailScreenListsWorkers() {
        LabourDetailActivity empty = launch(LabourDetailActivity.class, PROJECT);
        // With no workers stored, the table already reports two items.
        assertEquals(2, ((RecyclerView) empty.findViewById(R.id.recycler_viewLd1)).getAdapter().getItemCount());
        db.insertLabourdDetailsData(worker("Ramesh", "30"), PROJECT);
        db.insertLabourdDetailsData(worker("Suresh", "40"), PROJECT);
        LabourDetailActivity screen = launch(LabourDetailActivity.class, PROJECT);
        RecyclerView table = screen.findViewById(R.id.recycler_viewLd1);
        assertEquals(3, table.getAdapter().getItemCount());
        assertEquals("Name", cell(table, 0, R.id.ldname));
        // Suresh was inserted second and sits at index 2, after the header and Ramesh.
        assertEquals("Suresh", cell(table, 2, R.id.ldname));
        assertEquals("Patil", cell(table, 2, R.id.ldcontractor));
    }

    /**
     * The add screen checks for empty fields, an age range and duplicate names, and both the save
     * button and the gobackD menu item save.
     */
    @Test
    public void addDetailChecksFieldsAgeAndDuplicatesByButtonAndMenu() {
        LabourDetailActivity list = launch(LabourDetailActivity.class, PROJECT);
        click(list.getWindow().getDecorView(), R.id.addLdBtn);
        LabourDetailAddActivity add = follow(list, LabourDetailAddActivity.class);
        View v = add.getWindow().getDecorView();
        fillWorker(v, "Ramesh", "");
        click(v, R.id.saveDetail);
        assertEquals("Please fill all fields", toast());
        // Ages are checked in turn: 13 is below the minimum of 14, 81 and 99999999999 are over the
        // limit, and 80 is accepted, so valid ages run from 14 to 80.
        type(v, R.id.ldAge, "13");
        click(v, R.id.saveDetail);
        assertEquals("As per general rule 14 years is the minimum age for employment", toast());
        type(v, R.id.ldAge, "81");
        click(v, R.id.saveDetail);
        assertEquals("Exceeded age limit", toast());
        // Larger than an int can hold, yet it gets the same limit toast.
        type(v, R.id.ldAge, "99999999999");
        click(v, R.id.saveDetail);
        assertEquals("Exceeded age limit", toast());
        type(v, R.id.ldAge, "80");
        click(v, R.id.saveDetail);
        assertEquals("Labour Detail saved", toast());
        follow(add, LabourDetailActivity.class);
        // The same name is saved again from the same form and hits the duplicate check.
        click(v, R.id.saveDetail);
        assertEquals("Labour Detail already exist", toast());
        type(v, R.id.ldName, "Mahesh");
        // The menu item saves as the button does, here with the name changed to Mahesh, which
        // gives two workers.
        shadowOf(add).clickMenuItem(R.id.gobackD);
        assertEquals("Labour Detail saved", toast());
        assertEquals(2, db.getlabourDetailsList(PROJECT).size());
    }

    /**
     * Typing a stored name fills the other fields, and saving updates that worker.
     */
    @Test
    public void editDetailFillsFieldsFromTypedNameAndSaves() {
        db.insertLabourdDetailsData(worker("Ramesh", "30"), PROJECT);
        LabourDetailActivity list = launch(LabourDetailActivity.class, PROJECT);
        click(list.getWindow().getDecorView(), R.id.editLdBtn);
        LabourDetailEditActivity edit = follow(list, LabourDetailEditActivity.class);
        View v = edit.getWindow().getDecorView();
        // Typed in upper case, yet it fills Ramesh's fields, so the lookup ignores case.
        type(v, R.id.ldeName, "RAMESH");
        assertEquals("30", ((EditText) v.findViewById(R.id.ldAge)).getText().toString());
        assertEquals("Pune", ((EditText) v.findViewById(R.id.lduAddress)).getText().toString());
        type(v, R.id.ldPhoneNo, "11111");
        // An age that is too large is refused before anything is saved.
        type(v, R.id.ldAge, "99999999999");
        click(v, R.id.editLabourDetailButton);
        assertEquals("Exceeded age limit", toast());
        type(v, R.id.ldAge, "30");
        click(v, R.id.editLabourDetailButton);
        assertEquals("Updated successfully", toast());
        follow(edit, LabourDetailActivity.class);
        // The phone change is stored under Ramesh.
        assertEquals("11111", db.getlabourDetail("Ramesh", PROJECT).get(0).getPhoneNo());
        // A name that no longer matches saves nothing over the earlier match.
        type(v, R.id.ldeName, "Rames");
        // The partial name matches nobody, so the filled fields were cleared.
        assertEquals("", ((EditText) v.findViewById(R.id.ldAge)).getText().toString());
        type(v, R.id.ldAge, "45");
        type(v, R.id.ldPhoneNo, "22222");
        type(v, R.id.ldeContractor, "Shinde");
        type(v, R.id.ldeContractorPhoneNo, "93333");
        type(v, R.id.ldeId, "ID-2");
        type(v, R.id.lduAddress, "Nashik");
        click(v, R.id.editLabourDetailButton);
        assertEquals("Please fill all the fields", toast());
        // Ramesh's stored phone is still 11111.
        assertEquals("11111", db.getlabourDetail("Ramesh", PROJECT).get(0).getPhoneNo());
    }

    /**
     * "ESH" matches Ramesh and Suresh but not Anil, and a name with no match leaves the table
     * without an adapter.
     */
    @Test
    public void searchDetailMatchesPartOfTheNameInAnyCase() {
        db.insertLabourdDetailsData(worker("Ramesh", "30"), PROJECT);
        db.insertLabourdDetailsData(worker("Suresh", "40"), PROJECT);
        db.insertLabourdDetailsData(worker("Anil", "25"), PROJECT);
        LabourDetailActivity list = launch(LabourDetailActivity.class, PROJECT);
        click(list.getWindow().getDecorView(), R.id.searchLDBtn);
        LabourDetailSearchActivity search = follow(list, LabourDetailSearchActivity.class);
        type(search.getWindow().getDecorView(), R.id.nameTextview, "ESH");
        RecyclerView table = search.findViewById(R.id.recycler_viewlds);
        // A header plus the two matches.
        assertEquals(3, table.getAdapter().getItemCount());
        assertEquals("Ramesh", cell(table, 1, R.id.ldname));
        assertEquals("Suresh", cell(table, 2, R.id.ldname));
        type(search.getWindow().getDecorView(), R.id.nameTextview, "XYZ");
        // No adapter at all, rather than a header row alone.
        assertNull(table.getAdapter());
    }
}
