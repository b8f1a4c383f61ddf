/*
 * Shows one project's daily activity status rows for a chosen date in a list, and lets the user
 * add, edit, delete and export them. onCreate wires the views, the toolbar menu and the date
 * pickers, then opens DBHelper and loads today's rows. Each menu dialog stores itself in the
 * shared dialog field so that its own buttons can dismiss it. Add, edit and delete write through
 * DBHelper and then reload the list for the date picked in the dialog. The export branch draws the
 * list into a bitmap, writes it as a one-page PDF under the public Downloads folder and hands it
 * to a share intent.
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
import android.graphics.pdf.PdfDocument.Page;
import android.graphics.pdf.PdfDocument.PageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinor.civilengineerdiary.Adapters.ProjectStatusAdapter;
import com.alvinor.civilengineerdiary.DAO.DBHelper;
import com.alvinor.civilengineerdiary.Models.ProjectStatusBean;
import com.alvinor.civilengineerdiary.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ProjectStatusActivity extends AppCompatActivity {

    /**
     * Project name taken from the "project" intent extra; it is the key for every DBHelper query
     * here and is passed back when returning to SiteDetailsActivity.
     */
    String project;
    Toolbar toolbar;
    DBHelper db;
    ProjectStatusAdapter adapter;
    RecyclerView recyclerView;
    ConstraintLayout cl;
    HorizontalScrollView horizontalView;
    List<ProjectStatusBean> projectStatuslist;
    /**
     * Holds whichever add, edit or delete dialog was created last; the cancel, save and delete
     * handlers dismiss through this field, not through a local reference.
     */
    AlertDialog dialog;
    EditText dateSelected;
    /**
     * Backs the date pickers inside the add, edit and delete dialogs, so a date picked in one
     * dialog becomes the starting date of the next one opened.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Backs only the list filter date in dateSelected; it starts at the current time because
     * Calendar.getInstance() is used.
     */
    final Calendar myCalendar1 = Calendar.getInstance();
    ImageButton goback;
    /**
     * Reassigned each time a dialog opens, so the listener writes into that dialog's own date
     * field rather than into one from an earlier dialog.
     */
    DatePickerDialog.OnDateSetListener date;
    DatePickerDialog.OnDateSetListener dateSearch;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult to
     * pick out this storage request.
     */
    private static final int STORAGE_PERMISSION_CODE = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_status);
        // Any exception thrown during setup is caught below and its message shown in a toast, so
        // the steps after the failing one do not run.
        try{
            project=getIntent().getStringExtra("project");

            cl=findViewById(R.id.constraintLayout);

            /*Here we are initializing recycler view by accessing its id through "findViewById"
            and assigning it to recyclerView object so that we can easily access its contents
             */
            recyclerView=findViewById(R.id.recycler_viewps);
            horizontalView=findViewById(R.id.horizontalView);
            toolbar=findViewById(R.id.toolbar);
            toolbar.inflateMenu(R.menu.projectstatus_menu);
            // Filter picker callback: stores the picked day in myCalendar1, then updateLabel
            // formats it and reloads or clears the list.
            dateSearch=(view, year, month, day) -> {
                myCalendar1.set(Calendar.YEAR,year);
                myCalendar1.set(Calendar.MONTH,month);
                myCalendar1.set(Calendar.DAY_OF_MONTH,day);
                updateLabel();
            };
            dateSelected=findViewById(R.id.dateSelected);
            dateSelected.setOnClickListener(view -> {
                // The picker opens on myCalendar1's current value, which is the last filter date
                // picked, or now if none has been picked yet.
                new DatePickerDialog(this,R.style.DialogTheme, dateSearch, myCalendar1
                        .get(Calendar.YEAR), myCalendar1.get(Calendar.MONTH),
                        myCalendar1.get(Calendar.DAY_OF_MONTH)).show();
            });

            goback=findViewById(R.id.saveDetail);
            // Starts SiteDetailsActivity with the same project extra; finish() is not called, so
            // this activity stays on the back stack underneath.
            goback.setOnClickListener(view -> {
                Intent intent = new Intent(ProjectStatusActivity.this,SiteDetailsActivity.class);
                intent.putExtra("project",project);
                startActivity(intent);
            });
            // Menu dispatch: add, edit and delete each build their own dialog, and any other item
            // id falls through to the PDF export branch. Every path returns false.
            toolbar.setOnMenuItemClickListener(item -> {
                if(item.getItemId()==R.id.add){
                    AlertDialog.Builder builder=new AlertDialog.Builder(this);
                    View view=getLayoutInflater().inflate(R.layout.dialog_projectstatus_add,null);
                    EditText activityName=view.findViewById(R.id.activityToAdd);
                    Spinner unitSpinner=view.findViewById(R.id.spinnerUnit);
                    // The order of these unit codes matters: the lookup switches in the edit and
                    // delete dialogs select spinner indexes 0 to 4 in exactly this order.
                    String[] unit=new String[]{"CUM","SQM","NOS","MT","RMT"};
                    ArrayAdapter<String> spinner_E=new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, unit);
                    unitSpinner.setAdapter(spinner_E);
                    EditText totalQty=view.findViewById(R.id.totalQty);
                    EditText todayQty =view.findViewById(R.id.todayQty);
                    EditText untilQty =view.findViewById(R.id.untilQty);
                    EditText tomQty =view.findViewById(R.id.tomQty);
                    EditText dateStatus =view.findViewById(R.id.dateStatus);
                    Button addButton=view.findViewById(R.id.addStockButton);
                    // DatePicker months are zero-based, like Calendar.MONTH, so they are stored
                    // unchanged; day 5 with month index 2 renders as 05-03 followed by the year,
                    // the same dd-MM-yyyy text used by getList and updateLabel when querying.
                    date=(view1,year,month,day)->{
                        myCalendar.set(Calendar.YEAR,year);
                        myCalendar.set(Calendar.MONTH,month);
                        myCalendar.set(Calendar.DAY_OF_MONTH,day);
                        String myFormat = "dd-MM-yyyy";
                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                        dateStatus.setText(sdf.format(myCalendar.getTime()));
                    };
                    dateStatus.setOnClickListener(view1 -> {
                        new DatePickerDialog(ProjectStatusActivity.this,R.style.DialogTheme, date, myCalendar
                                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                    });
                    addButton.setOnClickListener(view1 -> {
                        // Checks run in order: activity name, then date, until quantity and total
                        // quantity together. Today's and tomorrow's quantities may be left empty.
                        if(!activityName.getText().toString().equals(""))
                        {
                            if(!dateStatus.getText().toString().equals("") && !untilQty.getText().toString().equals("") &&  !totalQty.getText().toString().equals("")){
                                // Status is derived only from the two parsed quantities: until 40
                                // of total 100 gives "Pending", and until 100 of total 100 or more
                                // gives "Completed". The today and tomorrow quantities are stored
                                // as typed. A non-numeric entry is refused with a message.
                                String status;
                                try {
                                    status=Double.parseDouble(untilQty.getText().toString())<Double.parseDouble(totalQty.getText().toString())?"Pending":"Completed";
                                } catch (NumberFormatException e) {
                                    Toast.makeText(ProjectStatusActivity.this, "Quantities must be numbers", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                projectStatuslist=new ArrayList<ProjectStatusBean>();
                                ProjectStatusBean projectStatusBean=new ProjectStatusBean(activityName.getText().toString(),unitSpinner.getSelectedItem().toString(),totalQty.getText().toString(),todayQty.getText().toString(),untilQty.getText().toString(),tomQty.getText().toString(),status,project,dateStatus.getText().toString());
                                // The row is stored under the current project. The dialog's date,
                                // not the filter date, goes into the bean.
                                db.insertProjectStatus(projectStatusBean,project);
                                Toast.makeText(ProjectStatusActivity.this, "Activity Added Successfully", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                                // The filter field is set to the dialog's date and the list is
                                // reloaded for it, so the newly added row is the one on screen.
                                dateSelected.setText(dateStatus.getText().toString());
                                setRecyclerview(dateStatus.getText().toString());
                            }
                            else{
                                Toast.makeText(ProjectStatusActivity.this, "All fields are required", Toast.LENGTH_SHORT).show();
                            }
                        }
                        else {
                            Toast.makeText(ProjectStatusActivity.this, "Please fill Activity field", Toast.LENGTH_SHORT).show();
                        }
                    });
                    Button cancelbutton=view.findViewById(R.id.cancel_button);
                    cancelbutton.setOnClickListener(view1 -> {
                        dialog.dismiss();
                    });
                    builder.setView(view);
                    dialog=builder.create();
                    dialog.show();
                }
                else if(item.getItemId()==R.id.edit){
                    AlertDialog.Builder builder=new AlertDialog.Builder(this);
                    View view=getLayoutInflater().inflate(R.layout.dialog_projectstatuse_edit,null);
                    EditText activityEdit=view.findViewById(R.id.activityEdit);
                    Spinner unitSpinner=view.findViewById(R.id.spinnerunitStock);
                    String[] unit=new String[]{"CUM","SQM","NOS","MT","RMT"};
                    ArrayAdapter<String> spinner_E=new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, unit);
                    unitSpinner.setAdapter(spinner_E);
                    EditText totalQty=view.findViewById(R.id.totalqtyStock);
                    EditText todayQty =view.findViewById(R.id.dateStock);
                    EditText untilQty =view.findViewById(R.id.untillqtye);
                    EditText tomQty =view.findViewById(R.id.tomqtye);
                    EditText dateStatus =view.findViewById(R.id.dateStatusEdit);
                    // The save button in the edit layout reuses the id addStockButton.
                    Button save=view.findViewById(R.id.addStockButton);
                    date=(view1,year,month,day)->{
                        myCalendar.set(Calendar.YEAR,year);
                        myCalendar.set(Calendar.MONTH,month);
                        myCalendar.set(Calendar.DAY_OF_MONTH,day);
                        String myFormat = "dd-MM-yyyy";
                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                        dateStatus.setText(sdf.format(myCalendar.getTime()));
                    };
                    dateStatus.setOnClickListener(view1 -> {
                        new DatePickerDialog(ProjectStatusActivity.this,R.style.DialogTheme, date, myCalendar
                                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                    });
                    save.setOnClickListener(view1 -> {
                        // All validation, the status derivation and the database update happen in
                        // saveEdit; this listener only hands over the dialog's fields.
                        saveEdit(activityEdit, unitSpinner, totalQty, todayQty, untilQty, tomQty, dateStatus, view1);
                    });
                    Button cancelbutton=view.findViewById(R.id.cancel_button);
                    cancelbutton.setOnClickListener(view1 -> {
                        dialog.dismiss();
                    });
                    ImageButton imageButton=view.findViewById(R.id.imageButtone);
                    imageButton.setOnClickListener(view1 -> {
                        // Looks up by project, activity name and date, and fills the fields from
                        // the first match. In this dialog today's work quantity goes into the
                        // field with the id dateStock.
                        List<ProjectStatusBean> psb=db.getProjectStatus(project,activityEdit.getText().toString(),dateStatus.getText().toString());
                        if(psb.size()>0){
                            ProjectStatusBean pb=psb.get(0);
                            Log.d("Psb value",pb.toString());
                            Log.d("Psb tot",pb.getTotalQty());
                            Log.d("Psb tod",pb.getTodayWorkQty());
                            Log.d("Psb unit ",pb.getUntillTodayworkQty());
                            Log.d("Psb tom ",pb.getPlanQty());
                            // The fields are only prefilled; nothing is written until save is
                            // pressed, and whatever the fields hold then is what saveEdit uses.
                            totalQty.setText(pb.getTotalQty());
                            todayQty.setText(pb.getTodayWorkQty());
                            untilQty.setText(pb.getUntillTodayworkQty());
                            tomQty.setText(pb.getPlanQty());
                            // Maps the stored unit text to its spinner index in the order of the
                            // unit array; any text other than the first four codes, including an
                            // unexpected value, selects index 4. A null unit would throw, as
                            // switching on a null String does.
                            switch (pb.getUnit()){
                                case "CUM":
                                    unitSpinner.setSelection(0);
                                    break;
                                case "SQM":
                                    unitSpinner.setSelection(1);
                                    break;
                                case "NOS":
                                    unitSpinner.setSelection(2);
                                    break;
                                case "MT":
                                    unitSpinner.setSelection(3);
                                    break;
                                default:
                                    unitSpinner.setSelection(4);

                            }
                        }
                        else{
                            Toast.makeText(ProjectStatusActivity.this, "Activity not found", Toast.LENGTH_SHORT).show();
                        }
                    });
                    builder.setView(view);
                    dialog=builder.create();
                    dialog.show();
                }
                else if(item.getItemId() == R.id.delete){
                    AlertDialog.Builder builder=new AlertDialog.Builder(this);
                    View view=getLayoutInflater().inflate(R.layout.dialog_projectstatus_delete,null);
                    EditText activityDelete=view.findViewById(R.id.activityDelete);
                    // The delete layout uses the same spinner and lookup-button ids as the edit
                    // layout, so both lookup handlers share one shape.
                    Spinner unitSpinner=view.findViewById(R.id.spinnerunitStock);
                    String[] unit=new String[]{"CUM","SQM","NOS","MT","RMT"};
                    ArrayAdapter<String> spinner_E=new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, unit);
                    unitSpinner.setAdapter(spinner_E);
                    EditText totalQty=view.findViewById(R.id.totalQty);
                    EditText todayQty =view.findViewById(R.id.todayQty);
                    EditText untilQty =view.findViewById(R.id.untilQty);
                    EditText tomQty =view.findViewById(R.id.tomQty);
                    EditText dateStatus =view.findViewById(R.id.dateDelete);
                    Button delete=view.findViewById(R.id.deleteActivityButton);
                    date=(view1,year,month,day)->{
                        myCalendar.set(Calendar.YEAR,year);
                        myCalendar.set(Calendar.MONTH,month);
                        myCalendar.set(Calendar.DAY_OF_MONTH,day);
                        String myFormat = "dd-MM-yyyy";
                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                        dateStatus.setText(sdf.format(myCalendar.getTime()));
                    };
                    dateStatus.setOnClickListener(view1 -> {
                        new DatePickerDialog(ProjectStatusActivity.this,R.style.DialogTheme, date, myCalendar
                                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                    });
                    Button cancelbutton=view.findViewById(R.id.cancel_button);
                    cancelbutton.setOnClickListener(view1 -> {
                        dialog.dismiss();
                    });
                    delete.setOnClickListener(view12 -> {
                        // Validation and the delete call are handled by confirmDelete, which reads
                        // every field of this dialog, not just the name and date.
                        confirmDelete(activityDelete, unitSpinner, totalQty, todayQty, untilQty, tomQty, dateStatus, view12);
                    });
                    ImageButton imageButton=view.findViewById(R.id.imageButtone);
                    imageButton.setOnClickListener(view1 -> {
                        // Same lookup as in the edit dialog: query by project, name and date, then
                        // fill the fields from the first match so the user can see which row will
                        // be removed.
                        List<ProjectStatusBean> psb=db.getProjectStatus(project,activityDelete.getText().toString(),dateStatus.getText().toString());
                        if(psb.size()>0){
                            ProjectStatusBean pb=psb.get(0);
                            Log.d("Psb value",pb.toString());
                            Log.d("Psb tot",pb.getTotalQty());
                            Log.d("Psb tod",pb.getTodayWorkQty());
                            Log.d("Psb unti",pb.getUntillTodayworkQty());
                            Log.d("Psb tom",pb.getPlanQty());
                            totalQty.setText(pb.getTotalQty());
                            todayQty.setText(pb.getTodayWorkQty());
                            untilQty.setText(pb.getUntillTodayworkQty());
                            tomQty.setText(pb.getPlanQty());
                            switch (pb.getUnit()){
                                case "CUM":
                                    unitSpinner.setSelection(0);
                                    break;
                                case "SQM":
                                    unitSpinner.setSelection(1);
                                    break;
                                case "NOS":
                                    unitSpinner.setSelection(2);
                                    break;
                                case "MT":
                                    unitSpinner.setSelection(3);
                                    break;
                                default:
                                    unitSpinner.setSelection(4);

                            }
                        }
                        else{
                            Toast.makeText(ProjectStatusActivity.this, "Activity not found", Toast.LENGTH_SHORT).show();
                        }
                    });
                    builder.setView(view);
                    dialog=builder.create();
                    dialog.show();
                }
                else{
                    // Export branch: scrolling to the first row first means the drawing starts
                    // from the top of the list.
                    if (recyclerView.getLayoutManager() != null) {
                        recyclerView.getLayoutManager().scrollToPosition(0);
                    }

                    // The list is measured at its current width with an unconstrained height, and
                    // the bitmap below takes that measured height.
                    recyclerView.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    // ARGB_8888 uses four bytes per pixel, so a 1080 by 3000 list needs about 13
                    // MB for this bitmap alone.
                    Bitmap bitmap = Bitmap.createBitmap(recyclerView.getWidth(), recyclerView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    // A new bitmap starts fully transparent; filling it with white first keeps the
                    // exported rows on a white background.
                    canvas.drawColor(Color.WHITE);
                    recyclerView.draw(canvas);
                    PdfDocument document = new PdfDocument();
                    // The page size is the bitmap's pixel size, so the PDF page grows with the
                    // list's length; 1 is the page number.
                    PageInfo pageInfo = new PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), 1).create();

                    // start a page
                    Page page = document.startPage(pageInfo);
                    Canvas canvas1 = page.getCanvas();
                    Paint paint = new Paint();
                    paint.setColor(Color.WHITE);
                    canvas1.drawPaint(paint);

                    // Scaling to the bitmap's own width and height keeps the size unchanged, so
                    // the page gets the image at one to one.
                    Bitmap bitmaps = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
                    paint.setColor(Color.WHITE);
                    canvas1.drawBitmap(bitmaps, 0, 0 , null);

                    document.finishPage(page);


                    // The file name is the local time down to the second, so two exports in the
                    // same second produce the same file name and the second one replaces the
                    // first.
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(System.currentTimeMillis());
                    // Files go into a "Civil Engineer Diary" folder under the public Downloads
                    // directory; mkdir creates only this last folder level.
                    File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+"/Civil Engineer Diary/");
                    if (!folder.exists()) {
                        folder.mkdir();
                    }
                    File pdfNew = new File(folder, timeStamp + ".pdf");
                    // A write failure is logged and shown, and nothing is shared.
                    try (FileOutputStream out = new FileOutputStream(pdfNew)) {
                        document.writeTo(out);
                    } catch (Exception e) {
                        Log.d("Error", "onOptionsItemSelected: "+e.getMessage());
                        Toast.makeText(ProjectStatusActivity.this, "PDF could not be saved: "+e.getMessage(), Toast.LENGTH_SHORT).show();
                        document.close();
                        return false;
                    }
                    document.close();
                    // The authority must match a FileProvider declared in the manifest as the
                    // package name plus ".provider", or getUriForFile throws.
                    Uri uri= FileProvider.getUriForFile(ProjectStatusActivity.this,getApplicationContext().getPackageName()+".provider",pdfNew);
                    // A plain ACTION_SEND intent carrying the PDF as EXTRA_STREAM; no chooser is
                    // wrapped around it.
                    Intent share=new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    share.setType("application/pdf");
                    share.putExtra(Intent.EXTRA_STREAM,uri);
                    startActivity(share);
                }
                return false;
            });
            TextView textView=findViewById(R.id.projectTextView);
            textView.setText("Project: "+project);
            // Requests storage permission only if it is currently denied; the answer arrives later
            // in onRequestPermissionsResult, while setup continues.
            checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,STORAGE_PERMISSION_CODE);
            // db must exist before setRecyclerview() runs, since getList queries it; the menu and
            // picker listeners above use it only once they fire, which is after this line.
            db=new DBHelper(this);
            // Initial load uses today's date through getList, which also writes that date into the
            // filter field.
            setRecyclerview();
        }
        catch(Exception e){
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void saveEdit(EditText activityEdit, Spinner unitSpinner, EditText totalQty, EditText todayQty, EditText untilQty, EditText tomQty, EditText dateStatus, View view1) {
        // As in add, the status is derived from the quantities, and a non-numeric one is refused.
        // The bean is built before any other check, so it is built even when validation fails.
        String status;
        try {
            status=Double.parseDouble(untilQty.getText().toString())<Double.parseDouble(totalQty.getText().toString())?"Pending":"Completed";
        } catch (NumberFormatException e) {
            Toast.makeText(ProjectStatusActivity.this, "Quantities must be numbers", Toast.LENGTH_SHORT).show();
            return;
        }
        ProjectStatusBean p=new ProjectStatusBean(activityEdit.getText().toString(),unitSpinner.getSelectedItem().toString(),totalQty.getText().toString(),todayQty.getText().toString(),untilQty.getText().toString(),tomQty.getText().toString(),status,project,dateStatus.getText().toString());
        // Checks run in order: date, then activity name, then existence. The existence check is
        // given only the project and the activity name, not the date. Every failing check shows
        // the same name message.
        if(!dateStatus.getText().toString().equals(""))
        {
            if(!activityEdit.getText().toString().equals("")){
                if(db.checkActivityExist(project,activityEdit.getText().toString())){
                    // Only a successful update closes the dialog and reloads the list for the
                    // dialog's date; on failure the dialog stays open with the user's input.
                    if(db.updateActivity(p)){
                        Log.d("Project after editing",project);
                        dialog.dismiss();
                        setRecyclerview(dateStatus.getText().toString());
                    }
                    else{
                        Toast.makeText(ProjectStatusActivity.this, "Edit failed", Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    Toast.makeText(ProjectStatusActivity.this, "Please Enter proper activity name", Toast.LENGTH_SHORT).show();
                }
            }
            else{
                Toast.makeText(ProjectStatusActivity.this, "Please Enter proper activity name", Toast.LENGTH_SHORT).show();
            }
        }
        else{
            Toast.makeText(ProjectStatusActivity.this, "Please Enter proper activity name", Toast.LENGTH_SHORT).show();
        }

    }

    public void confirmDelete(EditText activityDelete, Spinner unitSpinner, EditText totalQty, EditText todayQty, EditText untilQty, EditText tomQty, EditText dateStatus, View view1) {
        // The status is fixed at "Pending" here because delete takes no status input; every other
        // field comes from the dialog as typed, without any numeric checks.
        ProjectStatusBean p=new ProjectStatusBean(activityDelete.getText().toString(),unitSpinner.getSelectedItem().toString(),totalQty.getText().toString(),todayQty.getText().toString(),untilQty.getText().toString(),tomQty.getText().toString(),"Pending",project,dateStatus.getText().toString());
        // Same checks and order as saveEdit: date, then activity name, then existence by project
        // and name.
        if(!dateStatus.getText().toString().equals(""))
        {
            if(!activityDelete.getText().toString().equals("")){
                if(db.checkActivityExist(project,activityDelete.getText().toString())){
                    if(db.deleteActivity(p)){
                        Log.d("Project after deleting",project);
                        Toast.makeText(ProjectStatusActivity.this, "Activity deleted", Toast.LENGTH_SHORT).show();
                        // The list is reloaded for the dialog's date before the dialog is
                        // dismissed, so a successful delete shows at once.
                        setRecyclerview(dateStatus.getText().toString());
                        dialog.dismiss();
                    }
                    else{
                        Toast.makeText(ProjectStatusActivity.this, "Deletion failed", Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    Toast.makeText(ProjectStatusActivity.this, "Please Enter proper activity name", Toast.LENGTH_SHORT).show();
                }
            }
            else{
                Toast.makeText(ProjectStatusActivity.this, "Please Enter proper activity name", Toast.LENGTH_SHORT).show();
            }
        }
        else{
            Toast.makeText(ProjectStatusActivity.this, "Please Enter proper activity name", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Runs after a filter date is picked. If no rows exist for that date, the list is replaced
     * with an empty one and the field is cleared; otherwise the rows are queried again by
     * setRecyclerview(String).
     */
    private void updateLabel() {
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        dateSelected.setText(sdf.format(myCalendar1.getTime()));
        String selectedDate=dateSelected.getText().toString();
        // This query only decides which case applies; its result is not shown, since
        // setRecyclerview(selectedDate) queries the same rows a second time.
        List<ProjectStatusBean> bean=db.getProjectStatus(project,selectedDate);
        if(bean.size()!=0){
            setRecyclerview(selectedDate);
        }
        else{
            Toast.makeText(this, "Project Status data is not present for "+selectedDate, Toast.LENGTH_SHORT).show();
            List<ProjectStatusBean> lpsb=new ArrayList<>();
            setRecyclerview(lpsb);
            // Clearing the field leaves no date on screen that does not match the empty list.
            dateSelected.setText("");
        }
    }

    public void checkPermission(String permissions,int code){
        // A request is made only when permission is currently denied, and it uses the given code
        // so the result handler can recognise it.
        if(ContextCompat.checkSelfPermission(ProjectStatusActivity.this,permissions)== PackageManager.PERMISSION_DENIED)
            ActivityCompat.requestPermissions(ProjectStatusActivity.this,new String[]{permissions},code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
       if(requestCode==STORAGE_PERMISSION_CODE){
           Toast.makeText(ProjectStatusActivity.this,"Hello da",Toast.LENGTH_SHORT).show();
           // grantResults can be empty when the request is interrupted, so the length check comes
           // before reading the first entry.
           if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
               Toast.makeText(ProjectStatusActivity.this,"Storage Permission Granted",Toast.LENGTH_SHORT).show();
           }
           else{
               Toast.makeText(ProjectStatusActivity.this,"Storage Permission Denied so cannot share the file",Toast.LENGTH_SHORT).show();
           }
       }
    }

    /**
     * All three overloads build a fresh adapter and layout manager; they differ only in the rows'
     * source. This one uses today's rows through getList, which also resets the filter field to
     * today.
     */
    public void setRecyclerview()
    {
        recyclerView.setHasFixedSize(true);
        // This first layout manager is replaced a few lines below before the adapter is set; only
        // the second one is in use.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new ProjectStatusAdapter(this,getList());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }
    /**
     * Shows exactly the given list without querying; updateLabel passes an empty list here to
     * clear the screen.
     */
    public void setRecyclerview(List<ProjectStatusBean> bean)
    {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new ProjectStatusAdapter(this,bean);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows the rows that DBHelper returns for the current project and the given dd-MM-yyyy date
     * text.
     */
    public void setRecyclerview(String date)
    {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new ProjectStatusAdapter(this,db.getProjectStatus(project,date));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Formats today in the same dd-MM-yyyy, US-locale text used for saving and filtering, shows it
     * in the filter field and returns that date's rows; it needs db to be set already.
     */
    private List<ProjectStatusBean> getList() {
        SimpleDateFormat sdf=new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        Date date=new Date();
        String dates=sdf.format(date);
        dateSelected.setText(dates);
        return db.getProjectStatus(project,dates);

    }

    @Override
    public void onBackPressed(){
        Intent intent = new Intent(ProjectStatusActivity.this,SiteDetailsActivity.class);
        intent.putExtra("project",project);
        startActivity(intent);
    }
}
