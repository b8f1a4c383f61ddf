/*
 * Robolectric tests for a project's status and stock-at-site screens. They cover the date filter,
 * the add, edit and delete dialogs opened from toolbar items, the PDF export shared through a
 * FileProvider, and the storage permission request. Rows are seeded through db and dialogs are
 * reached with menu(). export() checks the share intent, then opens the written file and renders
 * it with PDFBox.
 */
package com.alvinor.civilengineerdiary;

import static com.alvinor.civilengineerdiary.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinor.civilengineerdiary.Activities.ProjectStatusActivity;
import com.alvinor.civilengineerdiary.Activities.StockAtSiteActivity;
import com.alvinor.civilengineerdiary.DAO.DBHelper;
import com.alvinor.civilengineerdiary.Models.ProjectStatusBean;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Project status and stock at site, their dialogs and PDF export. */
@RunWith(RobolectricTestRunner.class)
public class StatusAndStockTest {

    private static final String PROJECT = "Bridge";
    private final DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
    /**
     * Today's date as dd-MM-yyyy, the value the screens start their date field with.
     */
    private final String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());

    /**
     * Fires a toolbar item and returns the root of the dialog it opens, found through the dialog's
     * cancel button, which the add, edit and delete dialogs all have.
     */
    private static View menu(Activity screen, int item) {
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(item, 0);
        return dialog().findViewById(R.id.cancel_button).getRootView();
    }

    private static String text(View root, int id) {
        return ((EditText) root.findViewById(id)).getText().toString();
    }

    /**
     * Every status row gets total 100, today 10, tomorrow 5, unit CUM and status Pending; only the
     * activity, the work done so far and the date vary.
     */
    private void status(String activity, String until, String date) {
        db.insertProjectStatus(new ProjectStatusBean(activity, "CUM", "100", "10", until, "5", "Pending", PROJECT, date), PROJECT);
    }

    /** Exports through the toolbar's fourth item and returns the PDF that the share intent carries. */
    private static void export(Activity screen) throws Exception {
        // The export writes under Downloads, so that folder must exist first.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        assertTrue(downloads.isDirectory() || downloads.mkdirs());
        // As on a device, Downloads lies in the shared storage root (Robolectric keeps two roots).
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath());
        // FileProvider keeps the roots it read for the whole process; each test has its own folder.
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // The export is the toolbar's fourth item, at index 3.
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(3).getItemId(), 0);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/pdf", share.getType());
        // The stream URI comes from the app's FileProvider, and its last segment is the file name
        // inside Civil Engineer Diary.
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.alvinor.civilengineerdiary.provider", uri.getAuthority());
        File pdf = new File(downloads, "Civil Engineer Diary/" + uri.getLastPathSegment());
        byte[] bytes = Files.readAllBytes(pdf.toPath());
        // A PDF file starts with the bytes %PDF.
        assertEquals("%PDF", new String(bytes, 0, 4, "US-ASCII"));
        try (PDDocument document = Loader.loadPDF(bytes)) {
            assertEquals(1, document.getNumberOfPages());
            BufferedImage page = new PDFRenderer(document).renderImage(0);
            // Counts pixels whose low byte, the blue channel, is under 128. A blank white page
            // gives none, so more than 50 shows that text was drawn.
            int dark = 0;
            for (int x = 0; x < page.getWidth(); x++)
                for (int y = 0; y < page.getHeight(); y++)
                    if ((page.getRGB(x, y) & 0xFF) < 128) dark++;
            assertTrue("the table's text is drawn", dark > 50);
        }
    }

    /**
     * The status screen opens on today's rows. Picking a date shows that date's rows or, when
     * there are none, a toast, an empty date field and only the header.
     */
    @Test
    public void statusShowsTodayAndFiltersByPickedDate() {
        status("Footing", "40", today);
        status("Slab", "100", "05-01-2026");
        ProjectStatusActivity screen = launch(ProjectStatusActivity.class, PROJECT);
        View v = screen.getWindow().getDecorView();
        RecyclerView table = screen.findViewById(R.id.recycler_viewps);
        assertEquals(today, text(v, R.id.dateSelected));
        assertEquals("Footing", cell(table, 1, R.id.sls));
        // Month index 0, day 5 is 05-01-2026, Slab's date.
        pickDate(v, R.id.dateSelected, 2026, 0, 5);
        assertEquals("Slab", cell(table, 1, R.id.sls));
        pickDate(v, R.id.dateSelected, 2026, 0, 6);
        assertEquals("Project Status data is not present for 06-01-2026", toast());
        assertEquals("", text(v, R.id.dateSelected));
        assertEquals(1, table.getAdapter().getItemCount());
    }

    /**
     * The add dialog checks the activity name first, then the remaining fields, then that the
     * quantities are numbers. It sets Pending or Completed by comparing the work done with the
     * total.
     */
    @Test
    public void addActivityDerivesPendingOrCompletedAndNeedsItsFields() {
        ProjectStatusActivity screen = launch(ProjectStatusActivity.class, PROJECT);
        View d = menu(screen, R.id.add);
        click(d, R.id.addStockButton);
        assertEquals("Please fill Activity field", toast());
        type(d, R.id.activityToAdd, "Footing");
        type(d, R.id.totalQty, "100");
        type(d, R.id.untilQty, "40");
        click(d, R.id.addStockButton);
        assertEquals("All fields are required", toast());
        ((Spinner) d.findViewById(R.id.spinnerUnit)).setSelection(3);
        type(d, R.id.todayQty, "10");
        type(d, R.id.tomQty, "5");
        // Month index 1, day 3 is 03-02-2026.
        pickDate(d, R.id.dateStatus, 2026, 1, 3);
        // A lone dot is not a number, so this save is refused even though every field is filled.
        type(d, R.id.totalQty, ".");
        click(d, R.id.addStockButton);
        assertEquals("Quantities must be numbers", toast());
        type(d, R.id.totalQty, "100");
        click(d, R.id.addStockButton);
        assertEquals("Activity Added Successfully", toast());
        // Slab's work so far equals its total of 100, so it shows Completed, while Footing, at 40
        // of 100, shows Pending.
        View e = menu(screen, R.id.add);
        type(e, R.id.activityToAdd, "Slab");
        type(e, R.id.totalQty, "100");
        type(e, R.id.untilQty, "100");
        pickDate(e, R.id.dateStatus, 2026, 1, 3);
        click(e, R.id.addStockButton);
        RecyclerView table = screen.findViewById(R.id.recycler_viewps);
        // After saving, the screen switches its date field to the saved row's date.
        assertEquals("03-02-2026", text(screen.getWindow().getDecorView(), R.id.dateSelected));
        assertEquals("MT", cell(table, 1, R.id.itemss));
        assertEquals("Pending", cell(table, 1, R.id.completionView));
        assertEquals("Completed", cell(table, 2, R.id.completionView));
    }

    /**
     * The edit dialog finds a row by date and activity and fills its fields, and saving recomputes
     * the status.
     */
    @Test
    public void editActivityLooksUpTheRowAndSavesIt() {
        status("Footing", "40", "03-02-2026");
        ProjectStatusActivity screen = launch(ProjectStatusActivity.class, PROJECT);
        View d = menu(screen, R.id.edit);
        pickDate(d, R.id.dateStatusEdit, 2026, 1, 3);
        type(d, R.id.activityEdit, "Roof");
        click(d, R.id.imageButtone);
        assertEquals("Activity not found", toast());
        type(d, R.id.activityEdit, "Footing");
        click(d, R.id.imageButtone);
        assertEquals("100", text(d, R.id.totalqtyStock));
        // The dateStock field holds the row's today quantity, 10.
        assertEquals("10", text(d, R.id.dateStock));
        // 60 of 100 stays Pending; the second pass sets 100 and gets Completed.
        type(d, R.id.untillqtye, "60");
        click(d, R.id.addStockButton);
        assertEquals("60", cell(screen.findViewById(R.id.recycler_viewps), 1, R.id.untillView));
        assertEquals("60", db.getProjectStatus(PROJECT, "Footing", "03-02-2026").get(0).getUntillTodayworkQty());
        assertEquals("Pending", cell(screen.findViewById(R.id.recycler_viewps), 1, R.id.completionView));
        View e = menu(screen, R.id.edit);
        pickDate(e, R.id.dateStatusEdit, 2026, 1, 3);
        type(e, R.id.activityEdit, "Footing");
        click(e, R.id.imageButtone);
        type(e, R.id.untillqtye, "100");
        click(e, R.id.addStockButton);
        assertEquals("Completed", cell(screen.findViewById(R.id.recycler_viewps), 1, R.id.completionView));
    }

    /**
     * Two rows share the activity on different dates, and only the row for the picked date is
     * removed.
     */
    @Test
    public void deleteActivityRemovesOnlyThatDatesRow() {
        status("Footing", "40", "03-02-2026");
        status("Footing", "50", "04-02-2026");
        ProjectStatusActivity screen = launch(ProjectStatusActivity.class, PROJECT);
        View d = menu(screen, R.id.delete);
        pickDate(d, R.id.dateDelete, 2026, 1, 3);
        type(d, R.id.activityDelete, "Footing");
        click(d, R.id.imageButtone);
        // The lookup shows the 03-02-2026 row, whose work so far is 40.
        assertEquals("40", text(d, R.id.untilQty));
        click(d, R.id.deleteActivityButton);
        assertEquals("Activity deleted", toast());
        assertTrue(db.getProjectStatus(PROJECT, "03-02-2026").isEmpty());
        assertEquals(1, db.getProjectStatus(PROJECT, "04-02-2026").size());
    }

    @Test
    public void statusExportWritesAOnePagePdfAndSharesIt() throws Exception {
        status("Footing", "40", today);
        ProjectStatusActivity screen = launch(ProjectStatusActivity.class, PROJECT);
        export(screen);
    }

    /**
     * Filters by date the same way as the status screen, and reuses the status screen's toast text
     * for a date with no rows.
     */
    @Test
    public void stockShowsTodayAndFiltersByPickedDate() {
        db.insertProjectStock("Cement", "BAGS", "50", PROJECT, today);
        db.insertProjectStock("Sand", "CUM", "8", PROJECT, "05-01-2026");
        StockAtSiteActivity screen = launch(StockAtSiteActivity.class, PROJECT);
        View v = screen.getWindow().getDecorView();
        RecyclerView table = screen.findViewById(R.id.recycler_viewps);
        assertEquals("Cement", cell(table, 1, R.id.itemss));
        pickDate(v, R.id.dateSelected, 2026, 0, 5);
        assertEquals("Sand", cell(table, 1, R.id.itemss));
        pickDate(v, R.id.dateSelected, 2026, 0, 6);
        assertEquals("Project Status data is not present for 06-01-2026", toast());
        // After a date with no stock, the table is back to its header.
        assertEquals(1, table.getAdapter().getItemCount());
    }

    /**
     * The stock dialog checks for a date first, then the other fields; unit index 2 is BAGS.
     */
    @Test
    public void addStockNeedsDateItemAndTotal() {
        StockAtSiteActivity screen = launch(StockAtSiteActivity.class, PROJECT);
        View d = menu(screen, R.id.add);
        type(d, R.id.itemStock, "Cement");
        click(d, R.id.addStockButton);
        assertEquals("Please select a date", toast());
        pickDate(d, R.id.dateStock, 2026, 1, 3);
        click(d, R.id.addStockButton);
        assertEquals("All fields are required", toast());
        ((Spinner) d.findViewById(R.id.spinnerunitStock)).setSelection(2);
        type(d, R.id.totalQtyStock, "50");
        click(d, R.id.addStockButton);
        assertEquals("Stock Added Successfully", toast());
        RecyclerView table = screen.findViewById(R.id.recycler_viewps);
        // The screen moves its date field to the saved row's date.
        assertEquals("03-02-2026", text(screen.getWindow().getDecorView(), R.id.dateSelected));
        assertEquals("Cement", cell(table, 1, R.id.itemss));
        assertEquals("BAGS", cell(table, 1, R.id.units));
    }

    /**
     * Looking up an item by date and name fills in its total and unit, and updating stores the new
     * total.
     */
    @Test
    public void editStockLooksUpTheItemAndUpdatesIt() {
        db.insertProjectStock("Cement", "KGS", "50", PROJECT, "03-02-2026");
        StockAtSiteActivity screen = launch(StockAtSiteActivity.class, PROJECT);
        View d = menu(screen, R.id.edit);
        pickDate(d, R.id.dateStock, 2026, 1, 3);
        type(d, R.id.itemStock, "Steel");
        click(d, R.id.checkStock);
        assertEquals("Item not found", toast());
        type(d, R.id.itemStock, "Cement");
        click(d, R.id.checkStock);
        assertEquals("50", text(d, R.id.totalQtyStock));
        assertEquals("KGS", ((Spinner) d.findViewById(R.id.spinnerunitStock)).getSelectedItem());
        type(d, R.id.totalQtyStock, "75");
        click(d, R.id.updateStockButton);
        assertEquals("Stock updated successfully", toast());
        // Updating restarts StockAtSiteActivity.
        follow(screen, StockAtSiteActivity.class);
        assertEquals("75", db.getProjectStock(PROJECT, "03-02-2026", "Cement").getTotalqty());
    }

    /**
     * An unknown item is refused; a known one is removed, and no stock remains for that date.
     */
    @Test
    public void deleteStockRemovesTheItemOrRefusesAnUnknownOne() {
        db.insertProjectStock("Cement", "BAGS", "50", PROJECT, "03-02-2026");
        StockAtSiteActivity screen = launch(StockAtSiteActivity.class, PROJECT);
        View d = menu(screen, R.id.delete);
        type(d, R.id.itemStock, "Steel");
        pickDate(d, R.id.dateStock, 2026, 1, 3);
        click(d, R.id.deleteStockButton);
        assertEquals("Deletion failed provide valid credentials", toast());
        type(d, R.id.itemStock, "Cement");
        click(d, R.id.deleteStockButton);
        assertEquals("Stock Deleted successfully", toast());
        assertFalse(db.projectStockExist("03-02-2026", PROJECT));
    }

    /**
     * The export first fails against a blocked folder and shares nothing, then succeeds once the
     * block is removed.
     */
    @Test
    public void stockExportWritesAOnePagePdfAndSharesIt() throws Exception {
        db.insertProjectStock("Cement", "BAGS", "50", PROJECT, today);
        StockAtSiteActivity screen = launch(StockAtSiteActivity.class, PROJECT);
        // A file where the export folder belongs: nothing can be written, so nothing is shared.
        File blocked = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Civil Engineer Diary");
        assertTrue(blocked.getParentFile().isDirectory() || blocked.getParentFile().mkdirs());
        // An empty file takes the export folder's name.
        Files.write(blocked.toPath(), new byte[0]);
        // Drops the intents started at launch, so the null check below covers only this export.
        shadowOf(screen).clearNextStartedActivities();
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(3).getItemId(), 0);
        // The toast text also serves as the failure message.
        assertTrue(toast(), toast().startsWith("PDF could not be saved"));
        assertNull(shadowOf(screen).getNextStartedActivity());
        // With the file gone, the normal export must succeed.
        assertTrue(blocked.delete());
        export(screen);
    }

    /**
     * Each screen asks for WRITE_EXTERNAL_STORAGE on launch while it is not granted, and asks for
     * nothing once it is.
     */
    @Test
    public void bothScreensAskForStorageOnlyWhileItIsDenied() {
        for (Class<? extends Activity> type : java.util.List.of(ProjectStatusActivity.class, StockAtSiteActivity.class)) {
            Activity screen = launch(type, PROJECT);
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        }
        // Granted on the application, so it holds for every screen launched afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertNull(shadowOf(launch(StockAtSiteActivity.class, PROJECT)).getLastRequestedPermission());
    }
}
