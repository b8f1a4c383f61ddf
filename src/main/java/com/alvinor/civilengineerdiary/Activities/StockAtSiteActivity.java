/*
 * Shows the stock entries recorded for one project on one day, and lets the user add, edit, delete
 * and export them. The project name comes from the launching intent, the list starts on today's
 * date, and the top date field opens a picker whose choice reloads the list through updateLabel.
 * The toolbar menu opens an add, edit or delete dialog. Each dialog is built fresh with its own
 * date picker, which rewrites the shared dateSetListener and myCalendar. Any other menu item
 * renders the list to a one-page PDF in the public Downloads folder and offers it through a share
 * intent. Edit and delete restart this screen for the project on success, while add refreshes the
 * list in place for the added date.
 */
package com.alvinor.civilengineerdiary.Activities;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinor.civilengineerdiary.Adapters.ProjectStockAdapter;
import com.alvinor.civilengineerdiary.DAO.DBHelper;
import com.alvinor.civilengineerdiary.Models.ProjectStockBean;
import com.alvinor.civilengineerdiary.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StockAtSiteActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    ProjectStockAdapter adapter;
    /**
     * Request code that ties the storage request made in checkPermission to its answer in
     * onRequestPermissionsResult.
     */
    private static final int STORAGE_PERMISSION_CODE = 101;
    List<ProjectStockBean> projectStocklist;
    /**
     * dateSetListener is replaced each time a dialog opens, so the picker fills that dialog's date
     * field. searchDateListener feeds the date filter above the list.
     */
    DatePickerDialog.OnDateSetListener dateSetListener,searchDateListener;
    Toolbar toolbar;
    DBHelper db;
    /**
     * Holds the dialog most recently created. The dismiss calls inside each dialog's handlers read
     * this field at click time, so they close the dialog currently shown.
     */
    AlertDialog dialog;
    EditText dateSelected;
    String project;
    ScrollView scrollView;
    /**
     * myCalendar backs the pickers in all three dialogs and searchCalendar backs the list filter,
     * so each picker reopens on the last day chosen through it, or on today.
     */
    final Calendar myCalendar= Calendar.getInstance();
    final Calendar searchCalendar= Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_at_site);
        try {
            scrollView = findViewById(R.id.layout);
            project = getIntent().getStringExtra("project");
            // Copies the picked day into searchCalendar before updateLabel formats it, so the
            // label and the query use the same day.
            searchDateListener = (view, year, monthOfYear, dayOfMonth) -> {
                searchCalendar.set(Calendar.YEAR, year);
                searchCalendar.set(Calendar.MONTH, monthOfYear);
                searchCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            };
            dateSelected = findViewById(R.id.dateSelected);
            // The local dialog here shadows the dialog field, so opening the filter picker does
            // not replace the stored add, edit or delete dialog.
            dateSelected.setOnClickListener(view -> {
                DatePickerDialog dialog = new DatePickerDialog(this,R.style.DialogTheme, searchDateListener, searchCalendar.get(Calendar.YEAR), searchCalendar.get(Calendar.MONTH), searchCalendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
            });
            ImageButton backButton = findViewById(R.id.goBackButton);
            // Returns to the project menu with the project name, which SiteDetailsActivity
            // forwards to its own screens.
            backButton.setOnClickListener(view -> {
                Intent intent = new Intent(StockAtSiteActivity.this, SiteDetailsActivity.class);
                intent.putExtra("project", project);
                startActivity(intent);
            });
            TextView projectText = findViewById(R.id.projectTextView);
            projectText.setText("Project: " + project);
            // Asks for external storage write access when the screen opens. The PDF export below
            // writes into the public Downloads folder.
            checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, STORAGE_PERMISSION_CODE);
            recyclerView = findViewById(R.id.recycler_viewps);
            db = new DBHelper(this);
            toolbar = findViewById(R.id.toolbar);
            // Menu items other than add, edit and delete fall through to the PDF export branch.
            toolbar.inflateMenu(R.menu.projectstatus_menu);
            toolbar.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.id.add) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    // The dialog layout is inflated anew on each click, so its fields start empty
                    // each time.
                    View view = getLayoutInflater().inflate(R.layout.dialog_stockatsit_add, null);
                    Button addStockButton = view.findViewById(R.id.addStockButton);
                    Button cancel = view.findViewById(R.id.cancel_button);
                    EditText dateStock = view.findViewById(R.id.dateStock);
                    Spinner unitSpinner = view.findViewById(R.id.spinnerunitStock);
                    // Unit choices for a new entry. The saved unit is the text of the spinner's
                    // selected item.
                    String[] items = {"MT", "CUM", "BAGS", "SQM", "RMT", "KGS", "NOS", "MTR"};
                    ArrayAdapter<String> units = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, items);
                    unitSpinner.setAdapter(units);
                    EditText itemName = view.findViewById(R.id.itemStock);
                    EditText total = view.findViewById(R.id.totalQtyStock);
                    // Reassigned for this dialog so the shared picker writes into this dialog's
                    // date field.
                    dateSetListener = (view1, year, monthOfYear, dayOfMonth) -> {
                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, monthOfYear);
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        String myFormat = "dd-MM-yyyy";
                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                        dateStock.setText(sdf.format(myCalendar.getTime()));
                    };
                    dateStock.setOnClickListener(view13 -> {
                        DatePickerDialog dialog = new DatePickerDialog(this,R.style.DialogTheme, dateSetListener, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                        dialog.show();
                    });
                    addStockButton.setOnClickListener(view14 -> {
                        // The date is checked first, then item and quantity together. Quantity is
                        // passed on as text, so any non-empty text passes this check.
                        if (dateStock.getText().toString().equals("")) {
                            Toast.makeText(this, "Please select a date", Toast.LENGTH_SHORT).show();
                        } else {
                            if (!itemName.getText().toString().equals("") && !total.getText().toString().equals("")) {
                                projectStocklist = new ArrayList<>();
                                db.insertProjectStock(itemName.getText().toString(), unitSpinner.getSelectedItem().toString(), total.getText().toString(), project, dateStock.getText().toString());
                                Toast.makeText(this, "Stock Added Successfully", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                                // Reloads the list for the added entry's date and copies that date
                                // into the filter field, so the date shown matches the rows shown.
                                setRecyclerview(dateStock.getText().toString(), project);
                                dateSelected.setText(dateStock.getText().toString());
                            } else {
                                Toast.makeText(this, "All fields are required", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    cancel.setOnClickListener(view12 -> dialog.dismiss());
                    builder.setView(view);
                    dialog = builder.create();
                    dialog.show();
                } else if (item.getItemId() == R.id.edit) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    View view = getLayoutInflater().inflate(R.layout.dialog_stock_edit, null);
                    Button cancel = view.findViewById(R.id.cancel_button);
                    Button update = view.findViewById(R.id.updateStockButton);
                    EditText stockDate = view.findViewById(R.id.dateStock);
                    dateSetListener = (view1, year, monthOfYear, dayOfMonth) -> {
                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, monthOfYear);
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        String myFormat = "dd-MM-yyyy";
                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                        stockDate.setText(sdf.format(myCalendar.getTime()));
                    };
                    stockDate.setOnClickListener(view13 -> {
                        DatePickerDialog dialog = new DatePickerDialog(this,R.style.DialogTheme, dateSetListener, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                        dialog.show();
                    });
                    Spinner unitSpinner = view.findViewById(R.id.spinnerunitStock);
                    // Order matters here: lookUpStock selects the spinner position for a stored
                    // unit by this order, MT at 0 through MTR at 7.
                    String[] items = {"MT", "CUM", "BAGS", "SQM", "RMT", "KGS", "NOS", "MTR"};
                    ArrayAdapter<String> units = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, items);
                    unitSpinner.setAdapter(units);
                    EditText itemName = view.findViewById(R.id.itemStock);
                    EditText total = view.findViewById(R.id.totalQtyStock);
                    ImageButton searchButton = view.findViewById(R.id.checkStock);
                    // The search button fills the dialog from the stored entry for the entered
                    // date and item, so the user edits its current values.
                    searchButton.setOnClickListener(view15 -> lookUpStock(stockDate, itemName, total, unitSpinner, view15));
                    cancel.setOnClickListener(view16 -> dialog.dismiss());
                    update.setOnClickListener(view17 -> {
                        // Item, unit, total, project and date are taken from the dialog as typed.
                        // Which stored row updateStock changes is decided inside DBHelper.
                        ProjectStockBean updateStock = new ProjectStockBean(itemName.getText().toString(), unitSpinner.getSelectedItem().toString(), total.getText().toString(), project, stockDate.getText().toString());
                        // The unit test cannot fail here, because the spinner's adapter holds only
                        // the eight fixed, non-empty unit labels.
                        if (!itemName.getText().toString().equals("") && !unitSpinner.getSelectedItem().toString().equals("") && !total.getText().toString().equals("") && !stockDate.getText().toString().equals("")) {
                            if (db.updateStock(updateStock)) {
                                Log.d("Project after editing", project);
                                Toast.makeText(this, "Stock updated successfully", Toast.LENGTH_SHORT).show();
                                // On success this screen is started again with the project, so it
                                // reloads the list for today rather than for the date just edited.
                                Intent intent = new Intent(this, StockAtSiteActivity.class);
                                intent.putExtra("project", project);
                                startActivity(intent);
                            } else {
                                Toast.makeText(this, "Updation failed", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, "All fields are required", Toast.LENGTH_SHORT).show();
                        }
                    });
                    builder.setView(view);
                    dialog = builder.create();
                    dialog.show();
                } else if (item.getItemId() == R.id.delete) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    View view = getLayoutInflater().inflate(R.layout.dialog_stock_delete, null);
                    EditText stockItem = view.findViewById(R.id.itemStock);
                    EditText stockDate = view.findViewById(R.id.dateStock);
                    dateSetListener = (view1, year, monthOfYear, dayOfMonth) -> {
                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, monthOfYear);
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        String myFormat = "dd-MM-yyyy";
                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                        stockDate.setText(sdf.format(myCalendar.getTime()));
                    };
                    stockDate.setOnClickListener(view13 -> {
                        DatePickerDialog dialog = new DatePickerDialog(StockAtSiteActivity.this,R.style.DialogTheme, dateSetListener, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                        dialog.show();
                    });
                    Button cancelButton = view.findViewById(R.id.cancel_button);
                    Button deleteButton = view.findViewById(R.id.deleteStockButton);
                    cancelButton.setOnClickListener(view12 -> dialog.dismiss());
                    deleteButton.setOnClickListener(view15 -> {
                        if (!stockItem.getText().toString().equals("") && !stockDate.getText().toString().equals("")) {
                            // The row to delete is matched by item name, date and the current
                            // project together.
                            if (db.deleteStock(stockItem.getText().toString(), stockDate.getText().toString(), project)) {
                                Log.d("Project after editing", project);
                                Toast.makeText(this, "Stock Deleted successfully", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(this, StockAtSiteActivity.class);
                                intent.putExtra("project", project);
                                startActivity(intent);
                            } else {
                                Toast.makeText(this, "Deletion failed provide valid credentials", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, "All fields are required", Toast.LENGTH_SHORT).show();
                        }
                    });
                    builder.setView(view);
                    dialog = builder.create();
                    dialog.show();
                } else {
                    // Scrolls to the top before capture so the drawing starts from the first row.
                    if (recyclerView.getLayoutManager() != null) {
                        recyclerView.getLayoutManager().scrollToPosition(0);
                    }
                    // Measures with the current on-screen width fixed and the height unspecified,
                    // so the measured height is not capped by the screen. That height sizes both
                    // the bitmap and the single PDF page.
                    recyclerView.measure(
                            View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    Bitmap bitmap = Bitmap.createBitmap(recyclerView.getWidth(),
                            recyclerView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawColor(Color.WHITE);
                    recyclerView.draw(canvas);
                    PdfDocument document = new PdfDocument();
                    // A single page sized in PDF points to the bitmap's pixel size. For example, a
                    // 1080 by 2400 pixel capture gives a 1080 by 2400 point page.
                    PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), 1).create();
                    PdfDocument.Page page = document.startPage(pageInfo);
                    Canvas canvas1 = page.getCanvas();
                    Paint paint = new Paint();
                    paint.setColor(Color.WHITE);
                    canvas1.drawPaint(paint);
                    //scales the bitmap
                    bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
                    paint.setColor(Color.WHITE);
                    canvas1.drawBitmap(bitmap, 0, 0, null);
                    document.finishPage(page);
                    // The file name is the current time as year, month, day, an underscore, then
                    // hours, minutes and seconds. Two exports within the same second therefore get
                    // the same name.
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(System.currentTimeMillis());
                    // The path is the public Downloads directory plus a "Civil Engineer Diary"
                    // subfolder. mkdir below creates only that last folder.
                    File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/Civil Engineer Diary/");
                    if (!folder.exists()) {
                        folder.mkdir();
                    }
                    File file = new File(folder, timeStamp + ".pdf");
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        // A write failure is logged and shown, and nothing is shared.
                        document.writeTo(out);
                    } catch (Exception e) {
                        Log.d("Error", "onOptionsItemSelected: " + e.getMessage());
                        Toast.makeText(StockAtSiteActivity.this, "PDF could not be saved: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        document.close();
                        return false;
                    }
                    document.close();
                    // The authority is the package name plus ".provider". It has to match the
                    // FileProvider declared for the app, or getUriForFile throws.
                    Uri path = FileProvider.getUriForFile(StockAtSiteActivity.this,getApplicationContext().getPackageName()+".provider", file);
                    Intent intent = new Intent();
                    // ACTION_SEND with an EXTRA_STREAM offers the PDF to other apps, typed as
                    // application/pdf.
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("application/pdf");
                    intent.putExtra(Intent.EXTRA_STREAM, path);
                    startActivity(intent);
                }
                // false reports the click as not handled. Every branch returns false.
                return false;
            });
            // Today's date in the same dd-MM-yyyy text the pickers write, so the first query
            // compares against dates saved through these dialogs in that form.
            String date = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
            dateSelected.setText(date);
            setRecyclerview(date, project);
        }catch (Exception e){Toast.makeText(StockAtSiteActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Looks up one stored entry by project, date and item. DBHelper signals that no entry was
     * found by returning one whose item is the empty string, which is the only case that shows the
     * not-found toast. A found entry overwrites the date, item and total fields, and its unit
     * picks the spinner position. A unit outside the eight labels leaves the spinner where it was.
     */
    public void lookUpStock(EditText stockDate,EditText stockItem,EditText stockTotal,Spinner stockUnit,View view){
        if (stockDate.getText().toString().equals("") || stockItem.getText().toString().equals("")) {
            Toast.makeText(StockAtSiteActivity.this, "Both Date and Item name are required", Toast.LENGTH_SHORT).show();
        } else {
            ProjectStockBean lookstock = db.getProjectStock(project, stockDate.getText().toString(), stockItem.getText().toString());
            if (lookstock.getItem().equals("")) {
                Toast.makeText(StockAtSiteActivity.this, "Item not found", Toast.LENGTH_SHORT).show();
            } else {
                stockDate.setText(lookstock.getDate());
                stockItem.setText(lookstock.getItem());
                stockTotal.setText(lookstock.getTotalqty());
                switch (lookstock.getUnit()) {
                    case "MT":
                        stockUnit.setSelection(0);
                        break;
                    case "CUM":
                        stockUnit.setSelection(1);
                        break;
                    case "BAGS":
                        stockUnit.setSelection(2);
                        break;
                    case "SQM":
                        stockUnit.setSelection(3);
                        break;
                    case "RMT":
                        stockUnit.setSelection(4);
                        break;
                    case "KGS":
                        stockUnit.setSelection(5);
                        break;
                    case "NOS":
                        stockUnit.setSelection(6);
                        break;
                    case "MTR":
                        stockUnit.setSelection(7);
                        break;
                }
            }
        }
    }
    /**
     * Formats the filter day, then checks whether the project has any stock on it. An empty day
     * clears both the list and the field. Otherwise the list is reloaded, which runs the same
     * query a second time.
     */
    private void updateLabel() {
        Log.d("Update Labels", "Hello ");
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        dateSelected.setText(sdf.format(searchCalendar.getTime()));
        String date = dateSelected.getText().toString();
        if (db.getProjectStock(project, date).size() == 0) {
            Toast.makeText(StockAtSiteActivity.this, "Project Status data is not present for " + date, Toast.LENGTH_SHORT).show();
            setRecyclerview(new ArrayList<>());
            // Clearing the field leaves no date shown beside the empty list, and the next pick
            // still starts from searchCalendar.
            dateSelected.setText("");
        } else {
            setRecyclerview(date, project);
        }
    }
    /**
     * Requests the permission only while it is denied. The answer arrives later in
     * onRequestPermissionsResult with the same request code.
     */
    public void checkPermission(String permission, int requestCode)
    {
        // Checking if permission is not granted
        if (ContextCompat.checkSelfPermission(StockAtSiteActivity.this, permission) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(StockAtSiteActivity.this, new String[]{permission}, requestCode);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        // Only one permission is requested, so the first grant result decides the message. An
        // empty result array, as Android returns when the request is interrupted, counts as
        // denied.
        if (requestCode == STORAGE_PERMISSION_CODE) {
            Toast.makeText(StockAtSiteActivity.this, "Hello da", Toast.LENGTH_SHORT).show();
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(StockAtSiteActivity.this, "Storage Permission Granted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(StockAtSiteActivity.this, "Storage Permission Denied so cannot share the file", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Queries the project's stock for the given date and replaces the adapter. The date is passed
     * as displayed text, so its dd-MM-yyyy form must match how entries were stored.
     */
    public void setRecyclerview(String date,String project){
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(StockAtSiteActivity.this));
        adapter = new ProjectStockAdapter(StockAtSiteActivity.this, db.getProjectStock(project,date));
        LinearLayoutManager layoutManager = new LinearLayoutManager(StockAtSiteActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
    @Override
    public void onBackPressed(){
        Intent intent=new Intent(StockAtSiteActivity.this,SiteDetailsActivity.class);
        intent.putExtra("project",project);
        startActivity(intent);
    }
    /**
     * Same wiring as the date overload but with a list supplied by the caller. updateLabel uses it
     * to show an empty list without another query.
     */
    public void setRecyclerview(List<ProjectStockBean> stock){
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(StockAtSiteActivity.this));
        adapter = new ProjectStockAdapter(StockAtSiteActivity.this, stock);
        LinearLayoutManager layoutManager = new LinearLayoutManager(StockAtSiteActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
}
