/*
 * Course data model filled from a server JSON object: fromJson copies each key it knows into a
 * string field through its setter, and id and title are kept in this class's own fields by
 * overriding the MSCMode accessors.
 */
package com.lanbetra.yanse;

import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.MSCMode;

/**
 * Every field is a plain string, including price, hours and maxNum, so no numeric parsing or
 * validation happens here.
 */
public class CourseMode extends MSCMode {
    private String address;
    private String content;

    private String price;
    private String teacher;
    private String hours;
    private String startDate;
    private String teachType;
    private String maxNum;
    private String entries;
    private String html;
    private String img;
    private String note;

    /**
     * Backing fields for the overridden getId/setId and getTitle/setTitle; the overrides do not
     * call super, so reads must go through them too.
     */
    private String courseId;
    private String courseTitle;

    /**
     * Static factory that builds a new instance on each call and reads fourteen keys.
     */
    public static CourseMode fromJson(MSCJSONObject obj) {
        CourseMode course = new CourseMode();
        // containsKey guards each copy, so a partial object, say one with only id and title,
        // leaves the other twelve fields null.
        if (obj.containsKey("id")) {
            course.setId(obj.optString("id"));
        }
        if (obj.containsKey("title")) {
            course.setTitle(obj.optString("title"));
        }
        if (obj.containsKey("price")) {
            course.setPrice(obj.optString("price"));
        }
        if (obj.containsKey("content")) {
            course.setContent(obj.optString("content"));
        }
        if (obj.containsKey("teacher")) {
            course.setTeacher(obj.optString("teacher"));
        }
        if (obj.containsKey("hours")) {
            course.setHours(obj.optString("hours"));
        }
        // The JSON keys are all lower case, so startdate, teachtype and maxnum map onto the
        // camel-case fields.
        if (obj.containsKey("startdate")) {
            course.setStartDate(obj.optString("startdate"));
        }
        if (obj.containsKey("teachtype")) {
            course.setTeachType(obj.optString("teachtype"));
        }
        if (obj.containsKey("address")) {
            course.setAddress(obj.optString("address"));
        }
        if (obj.containsKey("maxnum")) {
            course.setMaxNum(obj.optString("maxnum"));
        }
        if (obj.containsKey("entries")) {
            course.setEntries(obj.optString("entries"));
        }
        if (obj.containsKey("note")) {
            course.setNote(obj.optString("note"));
        }
        if (obj.containsKey("html")) {
            course.setHtml(obj.optString("html"));
        }
        if (obj.containsKey("img")) {
            course.setImg(obj.optString("img"));
        }
        return course;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getTeachType() {
        return teachType;
    }

    public void setTeachType(String teachType) {
        this.teachType = teachType;
    }

    public String getMaxNum() {
        return maxNum;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String getId() {
        return courseId;
    }

    @Override
    public String getTitle() {
        return courseTitle;
    }

    public String getEntries() {
        return entries;
    }

    public void setMaxNum(String maxNum) {
        this.maxNum = maxNum;
    }

    public String getHtml() {
        return html;
    }

    public void setEntries(String entries) {
        this.entries = entries;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * setId and setTitle write only the local fields; fromJson relies on them for id and title.
     */
    @Override
    public void setId(String id) {
        this.courseId = id;
    }

    @Override
    public void setTitle(String name) {
        this.courseTitle = name;
    }
}
