/*
 * Can be built in two ways: the empty constructor plus setters, as the add dialog does before any
 * id is known, or the full constructor when an existing note's id is at hand, as the edit screen
 * does on save.
 */
package com.alvinor.civilengineerdiary.Models;

/**
 * One note: its KEY_ID, title, content, and the date and time it was last saved.
 */
public class NotesBean {

    /**
     * Defaults to 0 until set, so a bean made with the empty constructor carries ID 0.
     */
    long ID;
    String title, content, date, time;

    public NotesBean() {
    }

    public NotesBean(long ID, String title, String content, String date, String time) {
        this.ID = ID;
        this.title = title;
        this.content = content;
        this.date = date;
        this.time = time;
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
