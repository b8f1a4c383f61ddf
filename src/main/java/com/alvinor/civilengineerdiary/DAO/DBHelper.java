/*
 * Stores a site diary in one local SQLite database: projects, daily labour counts per trade,
 * activity progress, material stock, worker details and free-form notes. Each data method reopens
 * the writable database into the shared db field, runs its query or write on one or more tables,
 * and closes it in a finally block, so no call depends on a connection left open by another. Beans
 * from the Models package carry values in and out. Every column is Text except the autoincrement
 * ids, and the project tables link to a project only through its name string. Most update and
 * delete methods first count the matching rows with a raw query and then act on that same match.
 * Errors inside the data methods are caught and turned into false, void or an empty result, and
 * all but addNote show them as a Toast.
 */
package com.alvinor.civilengineerdiary.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import com.alvinor.civilengineerdiary.Models.LabourBean;
import com.alvinor.civilengineerdiary.Models.LabourDetailBean;
import com.alvinor.civilengineerdiary.Models.NotesBean;
import com.alvinor.civilengineerdiary.Models.ProjectBean;
import com.alvinor.civilengineerdiary.Models.ProjectStatusBean;
import com.alvinor.civilengineerdiary.Models.ProjectStockBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Extends SQLiteOpenHelper so the framework creates the schema on first open through onCreate and
 * rebuilds it through onUpgrade when the version passed to super rises.
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * File name of the database, passed to super; every DBHelper instance opens this same file.
     */
    public static final String  DBNAME="App.db";
    /**
     * Used only for the error Toasts. It is assigned in the constructor body, which runs after the
     * db field initializer below.
     */
    Context context;
    /**
     * Field initializers run after super() and before the constructor body, so constructing a
     * DBHelper opens the database at once, and on the first run that open calls onCreate. Each
     * data method reassigns this field before use and closes it in its finally block.
     */
    SQLiteDatabase db=getWritableDatabase();

    public DBHelper(Context context) {
        // Version 1 with the default cursor factory; raising this number is what makes the
        // framework call onUpgrade on an existing file.
        super(context, DBNAME, null, 1);
        this.context=context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Schema creation lives in its own method so onUpgrade can rebuild the same tables after
        // dropping them.
        createTables(db);
    }

    /**
     * Every statement uses 'if not exists', so running this on a database that already has the
     * tables leaves them and their rows untouched. Column order matters because the read methods
     * fetch values by cursor index from 'select *', which follows the order declared here.
     */
    public void createTables(SQLiteDatabase db){
        // projectname is the primary key, so SQLite rejects a second project with the same name.
        // The other project tables refer to a project by this name string.
        db.execSQL("create table if not exists tbl_projects(projectname Text primary key, projectlocation Text, projectstartdate Text, projectenddate Text)");
        // Index 0 is the autoincrement id and index 10 the project name; the readers take indexes
        // 1 to 10. Nothing makes date plus projectName unique, so one project can have several
        // rows for one day.
        db.execSQL("create table if not exists tbl_labours(id INTEGER primary key autoincrement, date Text, mason Text, masonhelper Text, carpenter Text, carpeterhelper Text, fitter Text, fitterhelper Text, bwmason Text, bwmasonhelper Text, projectName Text)");
        // Column 8 holds the project and column 9 the date, after the quantities; getProjectStatus
        // reads index 9 for the date and skips index 8.
        db.execSQL("create table if not exists tbl_projectstatus(id INTEGER primary key autoincrement, activity Text," +
                "unit Text,totalqty Text, todayworkqty Text, untilltodayworkqty Text, nextdayworkqty Text, completion Text, project Text, date Text)");
        // Indexes 1 to 5 are item, unit, totalqty, project and date, which is the order
        // getProjectStock reads them in.
        db.execSQL("create table if not exists tbl_projectstock(id INTEGER primary key autoincrement, item Text, unit Text,totalqty Text,project Text,date Text)");
        // Indexes 1 to 7 are read into LabourDetailBean; the project column at index 8 is used
        // only in WHERE clauses.
        db.execSQL("create table if not exists tbl_projectlabourdetails(id INTEGER primary key autoincrement, name Text," +
                "age Text,phoneno Text,contractorname Text,contractorphoneno Text,labourid Text,labouraddress Text,project Text)");
        // The column names are the literal strings KEY_ID, KEY_TITLE and so on. KEY_ID is the only
        // non-text column and is read back with getLong.
        db.execSQL("CREATE TABLE  if not exists tbl_notes(KEY_ID INTEGER PRIMARY KEY AUTOINCREMENT,"+
                "KEY_TITLE TEXT,"+"KEY_CONTENT TEXT,"+
                "KEY_DATE TEXT,"+"KEY_TIME TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // db here is the parameter, the database the framework is opening; asking for it again
        // here would open it recursively.
        if(oldVersion<newVersion){
            // Dropping every table discards all stored rows, and createTables then rebuilds the
            // schema empty.
            db.execSQL("drop Table if exists tbl_projects");
            db.execSQL("drop Table if exists tbl_labours");
            db.execSQL("drop Table if exists tbl_projectstatus");
            db.execSQL("drop Table if exists tbl_projectstock");
            db.execSQL("drop Table if exists tbl_projectlabourdetails");
            db.execSQL("DROP TABLE IF EXISTS tbl_notes");
            createTables(db);
        }
    }

    /**
     * Returns true only when SQLiteDatabase.insert reports a new row id. insert catches SQL errors
     * such as a duplicate projectname key and returns -1, so a repeated name gives false rather
     * than an exception.
     */
    public boolean insertProject(ProjectBean project){
        boolean res=false;
        // The connection is reopened here because the previous data method closed it in its
        // finally block.
        db=getWritableDatabase();
        Log.d("insertProject: project ", String.valueOf(project));
        ContentValues cv=new ContentValues();
        cv.put("projectname",project.getProjectName());
        cv.put("projectlocation",project.getProjectLocation());
        cv.put("projectstartdate",project.getProjectStartdate());
        cv.put("projectenddate",project.getProjectendDat());

        try{

            long result=db.insert("tbl_projects",null,cv);
            if(result!=-1){
                res=true;
            }
        }catch (Exception e){
            // The exception is swallowed after the Toast, so the caller only sees false.
            Toast.makeText(context, "Oops theres a problem: "+e.getMessage() , Toast.LENGTH_SHORT).show();
        }

        finally {
            // This runs on both success and failure, leaving db closed until the next method
            // reopens it.
            db.close();
        }

        return res;
    }

    /**
     * True only when one row has both this name and this location; a project with the same name
     * but a different location gives false. res also stays false if the query throws.
     */
    public boolean checkProjectLocExist(String projectname,String location){
        boolean res=false;
        db=getWritableDatabase();

        try{
            Cursor cursor=db.rawQuery("Select * from tbl_projects where projectname = ? and projectlocation=?",new String[]{ projectname,location});

            if(cursor.getCount()>0){
                res=true;
            }else{
                res=false;
            }

        }catch (Exception e){
            Toast.makeText(context, "Oops theres a problem: "+e.getMessage() , Toast.LENGTH_SHORT).show();
        }

        finally {
            db.close();
        }

        return res;
    }

    /**
     * Reads every project in table order, mapping indexes 0 to 3 to the four columns as declared.
     * On any exception it shows a Toast and returns an empty list, so the caller cannot tell an
     * error from having no projects.
     */
    public ArrayList<ProjectBean> getProjects(){
        db=getWritableDatabase();

        ArrayList<ProjectBean> projects=new ArrayList<>();
        try{
            Cursor cursor=db.rawQuery("SELECT * FROM tbl_projects",null);

            while (cursor.moveToNext()){
                String projectname=cursor.getString(0);
                String projectlocation=cursor.getString(1);
                String projectstartdate=cursor.getString(2);
                String projectenddate=cursor.getString(3);

                projects.add(new ProjectBean(projectname,projectlocation,projectstartdate,projectenddate));
            }

        }catch (Exception e){
            Toast.makeText(context, "Oops theres a problem: "+e.getMessage() , Toast.LENGTH_SHORT).show();
            projects=new ArrayList<ProjectBean>();
        }

        finally {
            db.close();
        }

        return projects;
    }

    /**
     * Removes the project's rows from the four child tables first, matching by name, and then
     * removes the project row itself. Only the last delete's count decides the result, so a name
     * that has child rows but no project row returns false after those child rows are gone. Notes
     * are not tied to a project and are left alone.
     */
    public boolean deleteProject(ProjectBean project){
        boolean res=false;
        db=getWritableDatabase();

        try{
            // The labour table spells its column projectName; the other child tables use project.
            db.delete("tbl_labours","projectName=?",new String[]{project.getProjectName()});
            db.delete("tbl_projectstatus","project=?",new String[]{project.getProjectName()});
            db.delete("tbl_projectstock","project=?",new String[]{project.getProjectName()});
            db.delete("tbl_projectlabourdetails","project=?",new String[]{project.getProjectName()});
            long deleted=db.delete("tbl_projects","projectname=?",new String[]{project.getProjectName()});

            if(deleted>0){
                res=true;
            }

        }catch (Exception e){
            Toast.makeText(context, "Oops there is a problem: "+e.getMessage() , Toast.LENGTH_SHORT).show();
        }

        finally {
            db.close();
        }

        return res;
    }


    /**
     * The name only locates the row and is not among the new values, so a project cannot be
     * renamed here; location and both dates are overwritten.
     */
    public boolean updateProject(ProjectBean project){
        boolean res=false;
        db=getWritableDatabase();

        ContentValues cv=new ContentValues();
        cv.put("projectlocation",project.getProjectLocation());
        cv.put("projectstartdate",project.getProjectStartdate());
        cv.put("projectenddate",project.getProjectendDat());

        try{

            // When no row has this name, a Toast is shown and false is returned without running
            // the update.
            Cursor cursor=db.rawQuery("Select * from tbl_projects where projectname = ?",new String[]{project.getProjectName()});
            if(cursor.getCount()>0){
                long updated=db.update("tbl_projects",cv,"projectname=?",new String[]{project.getProjectName()});

                if(updated!=-1){
                    res=true;
                }
            }else{
                Toast.makeText(context, "Something bad happened", Toast.LENGTH_SHORT).show();
            }

        }catch (Exception e){
            Toast.makeText(context, "Oops there is a problem: "+e.getMessage() , Toast.LENGTH_SHORT).show();
        }

        finally {
            db.close();
        }

        return res;
    }

    /**
     * Inserts one day's headcount row without checking for an existing row on the same date and
     * project. updateLabourStrength is the method that changes a day already saved.
     */
    public boolean addLabourStrength(LabourBean labourBean){
        boolean res=false;
        db=getWritableDatabase();
        Log.d("insertProject: project ", String.valueOf(labourBean));
        ContentValues cv=new ContentValues();
        cv.put("date",labourBean.getDate());
        cv.put("mason",labourBean.getMasons());
        cv.put("masonhelper",labourBean.getMsonsHelpers());
        cv.put("carpenter",labourBean.getCarperters());
        cv.put("carpeterhelper",labourBean.getCarpenterHelpers());
        cv.put("fitter",labourBean.getFitters());
        cv.put("fitterhelper",labourBean.getFitterHelpers());
        cv.put("bwmason",labourBean.getBwmasons());
        cv.put("bwmasonhelper",labourBean.getBwhelpers());
        cv.put("projectName",labourBean.getProject());

        try{

            long result=db.insert("tbl_labours",null,cv);
            if(result!=-1){
                res=true;
            }
        }catch (Exception e){
            Toast.makeText(context, "Oops there is a problem: "+e.getMessage() , Toast.LENGTH_SHORT).show();
        }

        finally {
            db.close();
        }

        return res;
    }

    /**
     * Builds today's date as dd-MM-yyyy with Locale.US and compares it as text with the stored
     * date, so a row saved in any other format never matches. Because it uses if rather than
     * while, the list holds at most one row even when several share today's date.
     */
    public ArrayList<LabourBean> gettodaysLabourStrength(String projectname){
        db=getWritableDatabase();
        SimpleDateFormat format=new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        // The dd-MM-yyyy pattern gives ten characters with dashes at positions 3 and 6, the same
        // layout the five-day query slices by position.
        String currentDate=format.format(new Date());
        Log.d("date is",currentDate);
        ArrayList<LabourBean> labourlist=new ArrayList<>();
        try{
            Cursor cursor=db.rawQuery("select * from tbl_labours where date = ? and projectName =?",new String[]{currentDate,projectname});

            if(cursor.moveToNext()){
                String date=cursor.getString(1);
                String mason=cursor.getString(2);
                String masonhelper=cursor.getString(3);
                String carpeter=cursor.getString(4);
                String carpeterhelper=cursor.getString(5);
                String fitter=cursor.getString(6);
                String fitterhelper=cursor.getString(7);
                String bwmason=cursor.getString(8);
                String bwhelper=cursor.getString(9);
                String project=cursor.getString(10);

                labourlist.add(new LabourBean(date,mason,masonhelper,carpeter,carpeterhelper,fitter,fitterhelper,bwmason,bwhelper,project));
            }

        }catch (Exception e){
            Toast.makeText(context, "Oops there is a problem: "+e.getMessage(), Toast.LENGTH_SHORT).show();
            labourlist=new ArrayList<LabourBean>();
        }

        finally {
            db.close();
        }

        return labourlist;
    }

    /**
     * In the sort key, substr(date,7,4) takes characters 7 to 10 (the year), substr(date,4,2)
     * takes characters 4 and 5 (the month) and substr(date,1,2) takes characters 1 and 2 (the
     * day). Joined, they compare correctly as plain text. The catch here shows a Toast without the
     * exception message.
     */
    public ArrayList<LabourBean> get5daysLabourStrength(String projectname){
        db=getWritableDatabase();

        ArrayList<LabourBean> labourlist=new ArrayList<>();
        try{
            // Returns up to five rows for the project, latest first: the dd-MM-yyyy text is sorted
            // as yyyyMMdd.
            Cursor cursor=db.rawQuery("select * from tbl_labours where projectName =? order by substr(date,7,4)||substr(date,4,2)||substr(date,1,2) DESC LIMIT 5",new String[]{projectname});
            while (cursor.moveToNext()){
                String projectdate=cursor.getString(1);
                String mason=cursor.getString(2);
                String masonhelper=cursor.getString(3);
                String carpeter=cursor.getString(4);
                String carpeterhelper=cursor.getString(5);
                String fitter=cursor.getString(6);
                String fitterhelper=cursor.getString(7);
                String bwmason=cursor.getString(8);
                String bwhelper=cursor.getString(9);
                String project=cursor.getString(10);

                labourlist.add(new LabourBean(projectdate,mason,masonhelper,carpeter,carpeterhelper,fitter,fitterhelper,bwmason,bwhelper,project));
            }

        }catch (Exception e){
            Toast.makeText(context, "Oops there is a problem: ", Toast.LENGTH_SHORT).show();
            labourlist=new ArrayList<LabourBean>();
        }

        finally {
            db.close();
        }

        return labourlist;
    }

    /**
     * Unlike gettodaysLabourStrength, this loops over every row that matches the project and the
     * given date, so duplicate entries for one day all appear.
     */
    public ArrayList<LabourBean> getLabourStrengthList(String projectname,String date){
        db=getWritableDatabase();

        ArrayList<LabourBean> labourlist=new ArrayList<>();
        try{
            Cursor cursor=db.rawQuery("select * from tbl_labours where projectName =? and date =?",new String[]{projectname,date});
            while (cursor.moveToNext()){
                String projectdate=cursor.getString(1);
                String mason=cursor.getString(2);
                String masonhelper=cursor.getString(3);
                String carpeter=cursor.getString(4);
                String carpeterhelper=cursor.getString(5);
                String fitter=cursor.getString(6);
                String fitterhelper=cursor.getString(7);
                String bwmason=cursor.getString(8);
                String bwhelper=cursor.getString(9);
                String project=cursor.getString(10);

                labourlist.add(new LabourBean(projectdate,mason,masonhelper,carpeter,carpeterhelper,fitter,fitterhelper,bwmason,bwhelper,project));
            }

        }catch (Exception e){
            Toast.makeText(context, "Oops theres a problem: "+e.getMessage(), Toast.LENGTH_SHORT).show();
            labourlist=new ArrayList<LabourBean>();
        }

        finally {
            db.close();
        }

        return labourlist;
    }

    /**
     * Finds rows by the bean's date and the projectname argument, then writes all ten columns from
     * the bean, including projectName from the bean itself. If the bean's project differs from the
     * argument, the matched rows move to that project. Every row on that date for the project is
     * overwritten, not only the first.
     */
    public boolean updateLabourStrength(LabourBean labourbeean,String projectname){
        boolean res=false;
        db=getWritableDatabase();

        ContentValues cv=new ContentValues();
        cv.put("date",labourbeean.getDate());
        cv.put("mason",labourbeean.getMasons());
        cv.put("masonhelper",labourbeean.getMsonsHelpers());
        cv.put("carpenter",labourbeean.getCarperters());
        cv.put("carpeterhelper",labourbeean.getCarpenterHelpers());
        cv.put("fitter",labourbeean.getFitters());
        cv.put("fitterhelper",labourbeean.getFitterHelpers());
        cv.put("bwmason",labourbeean.getBwmasons());
        cv.put("bwmasonhelper",labourbeean.getBwhelpers());
        cv.put("projectName",labourbeean.getProject());

        try{

            Cursor cursor=db.rawQuery("Select * from tbl_labours where date = ? and projectName = ?",new String[]{labourbeean.getDate(),projectname});
            if(cursor.getCount()>0){
                long updated=db.update("tbl_labours",cv,"date=? and projectName=?",new String[]{labourbeean.getDate(),projectname});

                if(updated!=-1){
                    res=true;
                }
            }else{
                Toast.makeText(context, "Something bad happened", Toast.LENGTH_SHORT).show();
            }

        }catch (Exception e){
            Toast.makeText(context, "Oops theres a problem: "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        finally {
            db.close();
        }

        return res;
    }

    /**
     * Repeats the create statement from createTables, so the insert still has a table if the
     * status table is missing; on an existing table the statement does nothing. The insert result
     * is not reported, because the method returns void.
     */
    public void insertProjectStatus(ProjectStatusBean projectStatusBean,String project){
        db=getWritableDatabase();

        try{
            db.execSQL("create table if not exists tbl_projectstatus(id INTEGER primary key autoincrement, activity Text, unit Text,totalqty Text, todayworkqty Text, untilltodayworkqty Text, nextdayworkqty Text, completion Text, project Text, date Text)");
            ContentValues cv=new ContentValues();
            cv.put("activity",projectStatusBean.getActivity());
            cv.put("unit",projectStatusBean.getUnit());
            cv.put("totalqty",projectStatusBean.getTotalQty());
            cv.put("todayworkqty",projectStatusBean.getTodayWorkQty());
            cv.put("untilltodayworkqty",projectStatusBean.getUntillTodayworkQty());
            cv.put("nextdayworkqty",projectStatusBean.getPlanQty());
            cv.put("completion",projectStatusBean.getCompletion());
            cv.put("project",project);
            cv.put("date",projectStatusBean.getDate());

            //Get unit
            Log.d("Unit while saving", projectStatusBean.getUnit().toString());

            db.insert("tbl_projectstatus",null,cv);
        }catch(Exception e){
            Toast.makeText(context, "Oops theres a problem: "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }finally {
            db.close();
        }

    }

    /**
     * Does not filter by date, so an activity recorded for the project on any day counts as
     * existing.
     */
    public boolean checkActivityExist(String project,String activity){
        boolean res=false;
        db=getWritableDatabase();

        try{
            Cursor cursor=db.rawQuery("Select * from tbl_projectstatus where project = ? and activity=?",new String[]{ project,activity});

            if(cursor.getCount()>0){
                res=true;
            }else{
                res=false;
            }

        }catch (Exception e){
            Toast.makeText(context, "Oops theres a problem: "+e.getMessage() , Toast.LENGTH_SHORT).show();
        }

        finally {
            db.close();
        }

        return res;
    }

    /**
     * Lists every activity row for one project on one date, matched as text. Each bean takes the
     * project passed in rather than column 8, and takes its date from column 9.
     */
    public List<ProjectStatusBean> getProjectStatus(String project,String date){
        db=getWritableDatabase();

        ArrayList<ProjectStatusBean> statusBeanArrayList=new ArrayList<>();

        try{
            db.execSQL("create table if not exists tbl_projectstatus(id INTEGER primary key autoincrement, activity Text, unit Text,totalqty Text, todayworkqty Text, untilltodayworkqty Text, nextdayworkqty Text, completion Text, project Text, date Text)");
            Cursor cursor=db.rawQuery("select * from tbl_projectstatus where project=? and date =?",new String[]{project,date});
            while (cursor.moveToNext()){
                String activity=cursor.getString(1);
                Log.d("Finddd Activity ", activity);
                String unit=cursor.getString(2);
                String totalqty=cursor.getString(3);
                String todayworkqty=cursor.getString(4);
                String untillTodayqty=cursor.getString(5);
                String nextdayqty=cursor.getString(6);
                String completion=cursor.getString(7);
                String dat=cursor.getString(9);

                statusBeanArrayList.add(new ProjectStatusBean(activity,unit,totalqty,todayworkqty,untillTodayqty,nextdayqty,completion,project,dat));
            }

        }catch (Exception e){
            Toast.makeText(context, "Error : "+e.getMessage(), Toast.LENGTH_SHORT).show();
            statusBeanArrayList=new ArrayList<>();
        }

        finally {
            db.close();
        }

        return statusBeanArrayList;
    }

    /**
     * Also narrows the match to one activity. The activity and project in each bean come from the
     * arguments, so only indexes 2 to 7 and 9 are read from the row.
     */
    public List<ProjectStatusBean> getProjectStatus(String project,String activity,String date){
        Log.d("project is", project);
        db=getWritableDatabase();

        ArrayList<ProjectStatusBean> statusBeanArrayList=new ArrayList<>();

        try{
            Cursor cursor=db.rawQuery("select * from tbl_projectstatus where project=? and activity=? and date=?",new String[]{project,activity,date});
            while (cursor.moveToNext()){
                Log.d("Index at 1",cursor.getString(1));
                String unit=cursor.getString(2);
                String totalqty=cursor.getString(3);
                String todayworkqty=cursor.getString(4);
                String untillTodayqty=cursor.getString(5);
                String nextdayqty=cursor.getString(6);
                String completion=cursor.getString(7);
                String dat=cursor.getString(9);

                statusBeanArrayList.add(new ProjectStatusBean(activity,unit,totalqty,todayworkqty,untillTodayqty,nextdayqty,completion,project,dat));
            }

        }catch (Exception e){
            Toast.makeText(context, "Error "+e.getMessage() , Toast.LENGTH_SHORT).show();
            statusBeanArrayList=new ArrayList<>();
        }

        finally {
            db.close();
        }

        return statusBeanArrayList;
    }

    /**
     * Counts the matching rows first and returns false with 'Activity not found' when there are
     * none. Otherwise it deletes every row with that activity, project and date.
     */
    public boolean deleteActivity(ProjectStatusBean projectStatusBean){
        boolean res=false;
        db=getWritableDatabase();

        try{

            Cursor cursor=db.rawQuery("Select * from tbl_projectstatus where activity = ? and project = ? and date=?",new String[]{projectStatusBean.getActivity(),projectStatusBean.getProject(),projectStatusBean.getDate()});
            if(cursor.getCount()>0){
                long deleted=db.delete("tbl_projectstatus","activity=? and project=? and date=?",new String[]{projectStatusBean.getActivity(),projectStatusBean.getProject(),projectStatusBean.getDate()});

                if(deleted!=-1){
                    res=true;
                }
            }else{
                Toast.makeText(context, "Activity not found", Toast.LENGTH_SHORT).show();
            }

        }catch (Exception e){
            Toast.makeText(context, "Oops theres a problem: "+e.getMessage() , Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

        finally {
            db.close();
        }

        return res;
    }

    /**
     * The WHERE clause and the new values take activity and date from the same bean, so a matched
     * row keeps its activity and date, and only unit, quantities and completion change. The
     * project is not among the values, so it never changes here.
     */
    public boolean updateActivity(ProjectStatusBean projectStatusBean){
        boolean res=false;
        db=getWritableDatabase();
        Log.d("In update", projectStatusBean.toString());

        ContentValues cv=new ContentValues();
        cv.put("activity",projectStatusBean.getActivity());
        cv.put("unit",projectStatusBean.getUnit());
        cv.put("totalqty",projectStatusBean.getTotalQty());
        cv.put("todayworkqty",projectStatusBean.getTodayWorkQty());
        cv.put("untilltodayworkqty",projectStatusBean.getUntillTodayworkQty());
        cv.put("nextdayworkqty",projectStatusBean.getPlanQty());
        cv.put("completion",projectStatusBean.getCompletion());
        cv.put("date",projectStatusBean.getDate());

        try{

            Cursor cursor=db.rawQuery("Select * from tbl_projectstatus where activity = ? and project = ? and date =?",new String[]{projectStatusBean.getActivity(),projectStatusBean.getProject(),projectStatusBean.getDate()});
            if(cursor.getCount()>0){
                long updated=db.update("tbl_projectstatus",cv,"activity=? and project=? and date=?",new String[]{projectStatusBean.getActivity(),projectStatusBean.getProject(),projectStatusBean.getDate()});

                if(updated!=-1){
                    res=true;
                }
            }else {
                Toast.makeText(context, "Activity not found", Toast.LENGTH_SHORT).show();
            }

        }catch (Exception e){
            Toast.makeText(context, "Oops theres a problem: "+e.getMessage() , Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

        finally {
            db.close();
        }

        return res;
    }

    /**
     * Takes plain strings instead of a bean. It does not check for an existing item on the same
     * project and date, and a failed insert is not reported to the caller.
     */
    public void insertProjectStock(String item,String unit,String totalqty,String project,String date){
        db=getWritableDatabase();

        ContentValues cv=new ContentValues();
        cv.put("item",item);
        cv.put("unit",unit);
        cv.put("totalqty",totalqty);
        cv.put("project",project);
        cv.put("date",date);

        try{
            db.insert("tbl_projectstock",null,cv);
        }catch(Exception e){
            Toast.makeText(context, "Oops theres a problem: "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }finally {
            db.close();
        }

    }

    /**
     * Returns every stock item saved for a project on a date, reading indexes 1 to 5 of each row.
     */
    public ArrayList<ProjectStockBean> getProjectStock(String project,String date){
        db=getWritableDatabase();

        ArrayList<ProjectStockBean> beans=new ArrayList<>();

        try{
           Cursor cursor=db.rawQuery("select * from tbl_projectstock where project=? and date =?",new String[]{project,date});
           while (cursor.moveToNext()){
               String itemName=cursor.getString(1);
               String unit=cursor.getString(2);
               String totalqty=cursor.getString(3);
               String projectName=cursor.getString(4);
               String dat=cursor.getString(5);

               beans.add(new ProjectStockBean(itemName,unit,totalqty,projectName,dat));
           }

            Log.d("Lists =", beans.toString());

        }catch(Exception e){
            Toast.makeText(context, "Oops theres a problem: "+e.getMessage(), Toast.LENGTH_SHORT).show();
            beans=new ArrayList<>();
        }finally {
            db.close();
        }

        return beans;
    }

    /**
     * Never returns null. When nothing matches or the query throws, it returns a bean whose five
     * fields are empty strings, so an empty item field signals no match. Only the first matching
     * row is used.
     */
    public ProjectStockBean getProjectStock(String project,String date,String item){
        db=getWritableDatabase();

        ArrayList<ProjectStockBean> beans=new ArrayList<>();
        ProjectStockBean bean;
        try{
            Cursor cursor=db.rawQuery("select * from tbl_projectstock where project=? and date =? and item=?",new String[]{project,date,item});
            if (cursor.moveToNext()){
                String itemName=cursor.getString(1);
                String unit=cursor.getString(2);
                String totalqty=cursor.getString(3);
                String projectName=cursor.getString(4);
                String dat=cursor.getString(5);

                bean=new ProjectStockBean(itemName,unit,totalqty,projectName,dat);
            }else{
                Log.d("Lists =", beans.toString());
                bean=new ProjectStockBean("","","","","");
            }

        }catch(Exception e){
            Toast.makeText(context, "Oops theres a problem: "+e.getMessage(), Toast.LENGTH_SHORT).show();
            bean=new ProjectStockBean("","","","","");
        }finally {
            db.close();
        }

        return bean;
    }

    /**
     * Item, project and date serve both as the match keys and as written values, all taken from
     * the same bean, so in a matched row only unit and totalqty change.
     */
    public boolean updateStock(ProjectStockBean projectStockBean){
        boolean res=false;
        db=getWritableDatabase();
        Log.d("In update", projectStockBean.toString());

        ContentValues cv=new ContentValues();
        cv.put("item", projectStockBean.getItem());
        cv.put("unit", projectStockBean.getUnit());
        cv.put("totalqty", projectStockBean.getTotalqty());
        cv.put("project", projectStockBean.getProject());
        cv.put("date", projectStockBean.getDate());

        try{

            Cursor cursor=db.rawQuery("Select * from tbl_projectstock where item = ? and project = ? and date=?",new String[]{projectStockBean.getItem(),projectStockBean.getProject(),projectStockBean.getDate()});
            if(cursor.getCount()>0){
                long updated=db.update("tbl_projectstock",cv,"item=? and project=? and date=?",new String[]{projectStockBean.getItem(),projectStockBean.getProject(),projectStockBean.getDate()});

                if(updated!=-1){
                    res=true;
                }
            }else {
                Toast.makeText(context, "No data present to update", Toast.LENGTH_SHORT).show();
            }

        }catch (Exception e){
            Toast.makeText(context, "Oops theres a problem: "+e.getMessage() , Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

        finally {
            db.close();
        }

        return res;
    }

    /**
     * The argument order is item, date, project, unlike insertProjectStock. With no match it shows
     * a Toast and returns false.
     */
    public boolean deleteStock(String item,String date,String project){
        boolean res=false;
        db=getWritableDatabase();

        try{
            Cursor cursor=db.rawQuery("Select * from tbl_projectstock where item = ? and date = ? and project =?",new String[]{item,date,project});
            if(cursor.getCount()>0){
                long deleted=db.delete("tbl_projectstock","item=? and date=? and project =?",new String[]{item,date,project});

                if(deleted!=-1){
                    res=true;
                }
            }else {
                Toast.makeText(context, "Stock not found to delete", Toast.LENGTH_SHORT).show();
            }

        }catch (Exception e){
            Toast.makeText(context, "Oops theres a problem: "+e.getMessage() , Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

        finally {
            db.close();
        }

        return res;
    }

    /**
     * True when the project has any stock item saved on that date. The date comes first in the
     * argument list.
     */
    public boolean projectStockExist(String date,String projectname){
        boolean res=false;
        db=getWritableDatabase();

        try{
            Cursor cursor=db.rawQuery("select * from tbl_projectstock where date=? and project=?",new String[]{date,projectname});

           if(cursor.getCount()>0){
                res=true;
            }

        }catch (Exception e){
            Toast.makeText(context, "Oops theres a problem: "+e.getMessage() , Toast.LENGTH_SHORT).show();
        }

        finally {
            db.close();
        }

        return res;
    }

    /**
     * The project comes from the separate argument rather than from the bean, and the result is
     * true when insert returns a row id. Names are not unique in this table; labourdetailExist
     * reports whether a name is already in the project.
     */
    public boolean insertLabourdDetailsData(LabourDetailBean labourDetailBean,String project){
        boolean res=false;
        db=getWritableDatabase();

        ContentValues cv=new ContentValues();
        cv.put("name",labourDetailBean.getName());
        cv.put("age",labourDetailBean.getAge());
        cv.put("phoneno",labourDetailBean.getPhoneNo());
        cv.put("contractorname",labourDetailBean.getContractorName());
        cv.put("contractorphoneno",labourDetailBean.getContractorPhone());
        cv.put("labourid",labourDetailBean.getLabourid());
        cv.put("labouraddress",labourDetailBean.getLabourAddress());
        cv.put("project",project);

        try{
            long n=db.insert("tbl_projectlabourdetails",null,cv);
            if(n!=-1){
                res=true;
            }
        }catch(Exception e){
            Toast.makeText(context, "Oops theres a problem: "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }finally {
            db.close();
        }

        return res;
    }

    /**
     * Matches by name within the project only; the bean's other fields are ignored.
     */
    public boolean labourdetailExist(LabourDetailBean labourDetailBean,String project){
        boolean res=false;
        db=getWritableDatabase();

        try{
            Cursor cursor=db.rawQuery("select * from tbl_projectlabourdetails where name=? and project=?",new String[]{labourDetailBean.getName(),project});

            if(cursor.getCount()>0){
                res=true;
            }

        }catch (Exception e){
            Toast.makeText(context, "Oops theres a problem: "+e.getMessage() , Toast.LENGTH_SHORT).show();
        }

        finally {
            db.close();
        }

        return res;
    }

    /**
     * LabourDetailBean is built without the project, so each returned bean carries only the seven
     * detail fields.
     */
    public ArrayList<LabourDetailBean> getlabourDetailsList(String project){
        db=getWritableDatabase();

        ArrayList<LabourDetailBean> labourDetailBeans=new ArrayList<>();

        try{
            Cursor cursor=db.rawQuery("select * from tbl_projectlabourdetails where project=?",new String[]{project});
            while (cursor.moveToNext()){
                String name=cursor.getString(1);
                String age=cursor.getString(2);
                String phoneno=cursor.getString(3);
                String contractorname=cursor.getString(4);
                String contractorphoneno=cursor.getString(5);
                String labourid=cursor.getString(6);
                String labouraddress=cursor.getString(7);
                labourDetailBeans.add(new LabourDetailBean(name,age,phoneno,contractorname,contractorphoneno,labourid,labouraddress));
            }

        }catch(Exception e){
            Toast.makeText(context, "Oops theres a problem: "+e.getMessage(), Toast.LENGTH_SHORT).show();
            labourDetailBeans=new ArrayList<>();
        }finally {
            db.close();
        }

        return labourDetailBeans;
    }

    /**
     * Returns a list rather than one bean because the table allows several rows with the same name
     * in a project. An empty list means no match or an error.
     */
    public List<LabourDetailBean> getlabourDetail(String name,String project){
        db=getWritableDatabase();

        List<LabourDetailBean> labourDetailBeans=new ArrayList<>();

        try{
            Cursor cursor=db.rawQuery("select * from tbl_projectlabourdetails where name=? and project=?",new String[]{name,project});
            while (cursor.moveToNext()){
                String labournme=cursor.getString(1);
                String age=cursor.getString(2);
                String phoneno=cursor.getString(3);
                String contractorname=cursor.getString(4);
                String contractorphoneno=cursor.getString(5);
                String labourid=cursor.getString(6);
                String labouraddress=cursor.getString(7);
                labourDetailBeans.add(new LabourDetailBean(labournme,age,phoneno,contractorname,contractorphoneno,labourid,labouraddress));
            }

        }catch(Exception e){
            Toast.makeText(context, "Oops theres a problem: "+e.getMessage(), Toast.LENGTH_SHORT).show();
            labourDetailBeans=new ArrayList<>();
        }finally {
            db.close();
        }

        return labourDetailBeans;
    }

    /**
     * Rows are found by the bean's name and the project argument, and the same two values are
     * written back, so only age, phone numbers, contractor, labour id and address change.
     */
    public boolean updateLabourDetail(LabourDetailBean labourDetailBean,String project){
        boolean res=false;
        db=getWritableDatabase();

        ContentValues cv=new ContentValues();
        cv.put("name",labourDetailBean.getName());
        cv.put("age",labourDetailBean.getAge());
        cv.put("phoneno",labourDetailBean.getPhoneNo());
        cv.put("contractorname",labourDetailBean.getContractorName());
        cv.put("contractorphoneno",labourDetailBean.getContractorPhone());
        cv.put("labourid",labourDetailBean.getLabourid());
        cv.put("labouraddress",labourDetailBean.getLabourAddress());
        cv.put("project",project);

        try{

            Cursor cursor=db.rawQuery("Select * from tbl_projectlabourdetails where name = ? and project = ?",new String[]{labourDetailBean.getName(),project});
            if(cursor.getCount()>0){
                Log.d("Update Ld ", "updateLabourDetail: ");
                long updated=db.update("tbl_projectlabourdetails",cv,"name=? and project=?",new String[]{labourDetailBean.getName(),project});

                if(updated!=-1){
                    res=true;
                }
            }else{
                Toast.makeText(context, "Something bad happened", Toast.LENGTH_SHORT).show();
            }

        }catch (Exception e){
            Toast.makeText(context, "Oops theres a problem: "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        finally {
            db.close();
        }

        return res;
    }

    /**
     * KEY_ID is left out so SQLite assigns it. The new id, or -1 if the insert failed, is only
     * logged; an exception goes to printStackTrace and no Toast appears.
     */
    public void addNote(NotesBean bean){
        db=getWritableDatabase();
        ContentValues cv=new ContentValues();
        cv.put("KEY_TITLE", bean.getTitle());
        cv.put("KEY_CONTENT", bean.getContent());
        cv.put("KEY_DATE", bean.getDate());
        cv.put("KEY_TIME", bean.getTime());

        try{
            long result=db.insert("tbl_notes",null,cv);
            Log.d("Inserted", "ID -> " + result);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            db.close();
        }

    }

    /**
     * When no row has this id, moveToFirst returns false and leaves the cursor before the first
     * row, so getLong throws. The catch shows a Toast, and the method then falls through to return
     * a NotesBean made by the no-argument constructor.
     */
    public NotesBean getNote(long id){
        db=getWritableDatabase();
        Log.d("id", String.valueOf(id));
        try{
            Cursor cursor=db.rawQuery("SELECT * FROM tbl_notes where KEY_ID =?",new String[]{String.valueOf(id)});
            if(cursor!=null){
                cursor.moveToFirst();
                // The bean is built from the cursor values before the finally block closes the
                // database, and the return value is fixed before that close runs.
                return new NotesBean(cursor.getLong(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4));
            }
        }catch (Exception e){
            Toast.makeText(context, "Oops theres a problem: " +e.getMessage(), Toast.LENGTH_SHORT).show();
        }finally {
            db.close();
        }
       return new NotesBean();
    }

    /**
     * Returns all notes in table order, filling each bean through setters rather than through the
     * five-argument constructor.
     */
    public ArrayList<NotesBean> getNotes(){
        db=getWritableDatabase();
        ArrayList<NotesBean> notes=new ArrayList<>();
        try{
            Cursor cursor=db.rawQuery("SELECT * FROM tbl_notes",null);
            if(cursor!=null){
                while (cursor.moveToNext()){
                    NotesBean bean=new NotesBean();
                    bean.setID(cursor.getLong(0));
                    bean.setTitle(cursor.getString(1));
                    bean.setContent(cursor.getString(2));
                    bean.setDate(cursor.getString(3));
                    bean.setTime(cursor.getString(4));

                    notes.add(bean);
                }
            }
        }catch (Exception e){
            Toast.makeText(context, "Oops theres a problem: "+e.getMessage(), Toast.LENGTH_SHORT).show();
            notes=new ArrayList<>();
        }finally {
            db.close();
        }
        return notes;
    }

    /**
     * The id identifies the row and is not among the new values, so a note's id never changes; the
     * other four columns are overwritten.
     */
    public boolean updateNote(NotesBean note){
        boolean res=false;
        db=getWritableDatabase();

        ContentValues cv=new ContentValues();
        cv.put("KEY_TITLE",note.getTitle());
        cv.put("KEY_CONTENT",note.getContent());
        cv.put("KEY_DATE",note.getDate());
        cv.put("KEY_TIME",note.getTime());

        try{

            Cursor cursor=db.rawQuery("SELECT * FROM tbl_notes where KEY_ID = ?",new String[]{String.valueOf(note.getID())});
            if(cursor.getCount()>0){
                long updated=db.update("tbl_notes",cv,"KEY_ID=?",new String[]{String.valueOf(note.getID())});

                if(updated!=-1){
                    res=true;
                }
            }else{
                Toast.makeText(context, "Something bad happened", Toast.LENGTH_SHORT).show();
            }

        }catch (Exception e){
            Toast.makeText(context, "Oops theres a problem: "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        finally {
            db.close();
        }

        return res;
    }

    /**
     * There is no existence check, so an id that is not present removes nothing and reports
     * nothing.
     */
    public void deleteNote(long id){
        db=getWritableDatabase();
        Log.d("ID to delete is ", String.valueOf(id));
        try{
            db.delete("tbl_notes","KEY_ID =?",new String[]{String.valueOf(id)});
        }catch (Exception e){
            Toast.makeText(context, "Oops theres a problem: "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }finally {
            db.close();
        }
    }

    /**
     * Matches the title exactly with '=' under SQLite's default case-sensitive text comparison, so
     * partial titles or titles with different letter case are not found.
     */
    public List<NotesBean> searchNote(String title_){
        db=getWritableDatabase();
        Log.d("SearchTitle = ........", title_);

        List<NotesBean> beans=new ArrayList<>();
        try{
            Cursor cursor=db.rawQuery("SELECT * FROM tbl_notes where KEY_TITLE =?",new String[]{title_});
            while (cursor.moveToNext()){
                Log.d("In while looop", "looping");
                NotesBean bean=new NotesBean(cursor.getLong(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4));
                beans.add(bean);
            }
            Log.d("SearchTitleList = ...", beans.toString());
        }catch (Exception e){
            Toast.makeText(context, "Oops theres a problem: "+e.getMessage(), Toast.LENGTH_SHORT).show();
            beans=new ArrayList<>();
        }finally {
            db.close();
        }
        return beans;
    }

}
