package com.galvalor.xiaopeng.data.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvalor.xiaopeng.data.local.daoHelper.BehaviorDaoHelper;
import com.galvalor.xiaopeng.data.local.daoHelper.StudentDaoHelper;
import com.galvalor.xiaopeng.models.bean.Behavior;
import com.galvalor.xiaopeng.models.bean.Student;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The greenDAO helpers, on the database that XiaopengApplication opens: what they store, they read back. */
@RunWith(RobolectricTestRunner.class)
public class DaoHelperTest {

    @Test
    public void studentsOfAClassComeBackWithTheirSubjectScore() {
        StudentDaoHelper.save(new Student("st1", "class1", "小明", "X", "", null, "t1"));
        StudentDaoHelper.save(new Student("st2", "class1", "小红", "X", "", null, "t1"));
        StudentDaoHelper.save(new Student("st3", "class2", "小刚", "X", "", null, "t1"));

        // For st1 in math: +3 then -1 gives 2. The chinese +5 is kept apart and does not count
        // here.
        StudentDaoHelper.updateStudentScore("math", "st1", true, 3);
        StudentDaoHelper.updateStudentScore("math", "st1", false, 1);
        StudentDaoHelper.updateStudentScore("chinese", "st1", true, 5);

        List<Student> students = StudentDaoHelper.queryAllStudent("class1", "math");
        assertEquals(2, students.size());
        assertEquals("st1", students.get(0).getStudent_id());
        assertEquals(2, students.get(0).getScore());
        // st2 has no math record and reads as 0.
        assertEquals(0, students.get(1).getScore());
        // An empty class id matches no students.
        assertTrue(StudentDaoHelper.queryAllStudent("").isEmpty());

        // 没有积分记录时先扣分：记下的是负分
        StudentDaoHelper.updateStudentScore("math", "st3", false, 2);
        assertEquals(-2, StudentDaoHelper.queryAllStudent("class2", "math").get(0).getScore());
    }

    @Test
    public void behavioursAreSplitIntoPositiveAndNegative() {
        BehaviorDaoHelper.save(new Behavior("b1", "class1", "举手", "", "1", "1", "tag", "1", "1", "t1", ""));
        BehaviorDaoHelper.save(new Behavior("b2", "class1", "说话", "", "1", "2", "tag", "2", "1", "t1", ""));

        assertTrue(BehaviorDaoHelper.hasData("class1"));
        // Nothing was saved for class2.
        assertFalse(BehaviorDaoHelper.hasData("class2"));
        assertEquals("b1", BehaviorDaoHelper.queryPositive("class1").get(0).getClass_behavior_id());
        assertEquals("b2", BehaviorDaoHelper.queryNegative("class1").get(0).getClass_behavior_id());

        BehaviorDaoHelper.deleteBehavior("b1");
        // Deleting by behaviour id removes b1 from the positive list.
        assertTrue(BehaviorDaoHelper.queryPositive("class1").isEmpty());
    }
}
