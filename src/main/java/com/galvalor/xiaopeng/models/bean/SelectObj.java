/*
 * An option in a single- or multi-select dialog. type, id, name and owner are fixed by the
 * constructor, and only the checked flag can change afterwards, through setChecked.
 */
package com.galvalor.xiaopeng.models.bean;

/**
 * 单选 / 多选对话框的选项
 * type 0 科目, 1 日期
 */
public class SelectObj {

    /**
     * Per the class comment, 0 means subject and 1 means date; nothing here checks the range, so
     * any other int is stored as given.
     */
    private int type;
    private String id;
    private String name;
    private boolean checked;
    private String owner;

    public SelectObj(int type, String id, String name, boolean checked, String owner) {
        this.type = type;
        this.id = id;
        this.name = name;
        this.checked = checked;
        this.owner = owner;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * This is the only mutator. It changes the object in place, so every list holding the same
     * reference sees the new checked state.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getOwner() {
        return owner;
    }

    @Override
    public String toString() {
        return "SelectObj{" +
                "type=" + type +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", checked=" + checked +
                ", owner='" + owner + '\'' +
                '}';
    }
}
