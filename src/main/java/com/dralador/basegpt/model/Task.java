/*
 * Describes a task: title, message, time in milliseconds, type, icon, action, link and one intent
 * extra pair.
 */
package com.dralador.basegpt.model;

public class Task {
    public int id;
    public String title;
    public String message;
    public long dateInMills;
    public int type;
    public int iconDrawable;
    public String action;
    public String actionLink;
    public String intentExtraName;
    public String intentExtraValue;
}
