/*
 * Models a class with one attached subject. Gson maps it from JSON, it travels between Android
 * components as a Parcelable, and greenDAO persists it. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them. The subjects list loads lazily from SubjectDao by
 * class_subject_id once __setDaoSession has attached a session. delete, refresh and update need
 * that same session. clone is shallow.
 */
package com.galvalor.xiaopeng.data.local.daoBean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galvalor.xiaopeng.data.local.greendao.gen.ClassBeanDao;
import com.galvalor.xiaopeng.data.local.greendao.gen.DaoSession;
import com.galvalor.xiaopeng.data.local.greendao.gen.SubjectDao;
import com.galvalor.xiaopeng.models.bean.Subject;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * 班级实体类
 */
public class ClassBean implements Parcelable, Cloneable {
    @SerializedName("class_id")
    private String class_id;

    @SerializedName("class_name")
    private String name;

    /**
     * Gson reads and writes the JSON key as spelled in the annotation, not the field name, so the
     * key text decides what gets parsed.
     */
    @SerializedName("parent_prdfix")
    private String parent_prefix;

    @SerializedName("teacher_prdfix")
    private String teacher_prefix;

    @SerializedName("class_icon")
    private String icon_url;

    /**
     * Fields without SerializedName are mapped by Gson under their own field names, e.g.
     * create_by.
     */
    private String create_by;

    @SerializedName("grade_name")
    private String grade;

    private String school_name;

    @SerializedName("student_num")
    private int stu_num;

    /**
     * Kept as an int; the code here gives its values no meaning.
     */
    private int is_Join;

    //额外的一个来保存class subjectId
    private String class_subject_id;
    //学科名字
    @SerializedName("sub_name")
    private String subject_name;

    //学科分数
    private String score;
    //学科icon url
    @SerializedName("sub_icon")
    private String sub_icon;

    private String ext_1;


    /**
     * Null means not loaded yet; getSubjects fills it from the DAO, and the Parcel constructor
     * fills it from the parcel.
     */
    private List<Subject> subjects;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ClassBeanDao myDao;

    /**
     * Parameter order differs from field order, and subjects is not set here, so it stays null
     * until getSubjects runs or the object is parceled.
     */
    public ClassBean(String class_subject_id,String class_id, String name,String subject_name, String sub_icon, String score,String parent_prefix,
                     String teacher_prefix, String icon_url, String create_by, String grade,
                     String school_name, int stu_num, int is_Join, String ext_1) {
        this.class_subject_id = class_subject_id;
        this.class_id = class_id;
        this.name = name;
        this.subject_name = subject_name;
        this.sub_icon = sub_icon;
        this.score = score;
        this.parent_prefix = parent_prefix;
        this.teacher_prefix = teacher_prefix;
        this.icon_url = icon_url;
        this.create_by = create_by;
        this.grade = grade;
        this.school_name = school_name;
        this.stu_num = stu_num;
        this.is_Join = is_Join;
        this.ext_1 = ext_1;
    }

    public ClassBean() {
    }

    /**
     * Must read in the same order writeToParcel writes: ten strings/ints in field order, then the
     * four subject strings, ext_1 and the typed list. A single swap shifts every later value.
     */
    protected ClassBean(Parcel in) {
        class_id = in.readString();
        name = in.readString();
        parent_prefix = in.readString();
        teacher_prefix = in.readString();
        icon_url = in.readString();
        create_by = in.readString();
        grade = in.readString();
        school_name = in.readString();
        stu_num = in.readInt();
        is_Join = in.readInt();
        class_subject_id = in.readString();
        subject_name = in.readString();
        score = in.readString();
        sub_icon = in.readString();
        ext_1 = in.readString();
        // If writeTypedList wrote a null list, this yields null, so the lazy query in getSubjects
        // can still run after unparceling.
        subjects = in.createTypedArrayList(Subject.CREATOR);
    }

    /**
     * Used by the Parcelable machinery and by cache reads such as getParcelable with
     * ClassBean.CREATOR.
     */
    public static final Creator<ClassBean> CREATOR = new Creator<ClassBean>() {
        @Override
        public ClassBean createFromParcel(Parcel in) {
            return new ClassBean(in);
        }

        @Override
        public ClassBean[] newArray(int size) {
            return new ClassBean[size];
        }
    };

    public String getSub_icon() {
        return sub_icon;
    }

    public void setSub_icon(String sub_icon) {
        this.sub_icon = sub_icon;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getClass_subject_id() {
        return class_subject_id;
    }

    public void setClass_subject_id(String class_subject_id) {
        this.class_subject_id = class_subject_id;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParent_prefix() {
        return parent_prefix;
    }

    public void setParent_prefix(String parent_prefix) {
        this.parent_prefix = parent_prefix;
    }

    public String getTeacher_prefix() {
        return teacher_prefix;
    }

    public void setTeacher_prefix(String teacher_prefix) {
        this.teacher_prefix = teacher_prefix;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getCreate_by() {
        return create_by;
    }

    public void setCreate_by(String create_by) {
        this.create_by = create_by;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getExt_1() {
        return this.ext_1;
    }

    public void setExt_1(String ext_1) {
        this.ext_1 = ext_1;
    }

    public int getIs_Join() {
        return this.is_Join;
    }

    public void setIs_Join(int is_Join) {
        this.is_Join = is_Join;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Subject> getSubjects() {
        // Only the first call, or the first call after resetSubjects, queries; later calls return
        // the cached list.
        if (subjects == null) {
            final DaoSession daoSession = this.daoSession;
            // Throws when no session was attached through __setDaoSession, for example on an
            // object built by Gson, a constructor or a parcel with no subjects.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SubjectDao targetDao = daoSession.getSubjectDao();
            // The subject relation is keyed by class_subject_id, not class_id, so rows load only
            // when class_subject_id matches.
            List<Subject> subjectsNew = targetDao._queryClassBean_Subjects(class_subject_id);
            // The query runs outside the lock; the list is assigned only if still null, so when
            // two threads race, the first assigned list is kept and the other result is dropped.
            synchronized (this) {
                if (subjects == null) {
                    subjects = subjectsNew;
                }
            }
        }
        return subjects;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetSubjects() {
        // Synchronized on this, the same lock getSubjects uses for its assignment; the next
        // getSubjects re-queries and so needs an attached session.
        subjects = null;
    }


    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession, so entities built by Gson, constructors or parcels
        // fail here until attached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Reads the field directly instead of calling getSubjects, so it never triggers a query or
        // throws on a detached entity; unloaded subjects print as empty.
        if (subjects != null) {
            for (Subject sj : subjects) {
                sb.append(sj.toString()).append(";");
            }
        }
        // class_subject_id, subject_name, score, sub_icon, ext_1 and stu_num are not included in
        // the output.
        return "ClassBean{" +
                "class_id='" + class_id + '\'' +
                ", name='" + name + '\'' +
                ", parent_prefix='" + parent_prefix + '\'' +
                ", teacher_prefix='" + teacher_prefix + '\'' +
                ", icon_url='" + icon_url + '\'' +
                ", create_by='" + create_by + '\'' +
                ", grade='" + grade + '\'' +
                ", is_join='" + is_Join + '\'' +
                ", school_name='" + school_name + '\'' +
                ", subjects=" + sb.toString() +
                '}';
    }

    /**
     * 注释：班级人数
     *
     * @return
     */
    public int getStu_num() {
        return stu_num;
    }

    public void setStu_num(int stu_num) {
        this.stu_num = stu_num;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches both the session and the DAO, making later relation loads and
        // entity operations throw.
        myDao = daoSession != null ? daoSession.getClassBeanDao() : null;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(class_id);
        dest.writeString(name);
        dest.writeString(parent_prefix);
        dest.writeString(teacher_prefix);
        dest.writeString(icon_url);
        dest.writeString(create_by);
        dest.writeString(grade);
        dest.writeString(school_name);
        dest.writeInt(stu_num);
        dest.writeInt(is_Join);
        dest.writeString(class_subject_id);
        dest.writeString(subject_name);
        dest.writeString(score);
        dest.writeString(sub_icon);
        dest.writeString(ext_1);
        // Must remain last to match the Parcel constructor's final createTypedArrayList call.
        dest.writeTypedList(subjects);
    }

    @Override
    public ClassBean clone() {
        // The class implements Cloneable, so the catch cannot run and the result is non-null. The
        // copy is shallow: the subjects list, daoSession and myDao are shared with the original.
        ClassBean classBean = null;
        try {
            classBean = (ClassBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return classBean;
    }
}
