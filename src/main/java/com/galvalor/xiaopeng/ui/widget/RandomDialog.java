/*
 * Runs a short random draw from a list of students or groups. show() queues count (15) messages on
 * a Handler, spaced 150 ms apart. Each message picks a random element and shows its name with a
 * random avatar. The message with arg1 equal to count - 1 reports the final pick to
 * RandomSelectedListener and closes the dialog. setRandomList and setRandomListener must be called
 * before show(). dismiss() drops any queued messages so the draw stops when the dialog closes.
 */
package com.galvalor.xiaopeng.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.ClassGroup;
import com.galvalor.xiaopeng.models.bean.Student;
import com.galvalor.xiaopeng.utils.RandomUtil;

import java.util.List;

/**
 * dialog处理,对应到小组
 */
public class RandomDialog extends MaterialDialog {
    private ImageView mRandomAvatarIV;
    private TextView mRandomNameTv;

    private boolean isStudent;

    private List mList;
    private RandomSelectedListener mRandomSelectedListener;
    /**
     * Avatar pools: 10 images for students and 5 for groups. Each tick picks an avatar only from
     * the first min(list size, pool size) images.
     */
    private int[] ids_student = {R.mipmap.student01, R.mipmap.student02, R.mipmap.student03, R.mipmap.student04,
            R.mipmap.student05, R.mipmap.student06, R.mipmap.student07, R.mipmap.student08, R.mipmap.student09, R.mipmap.student10};
    private int[] ids_group = {R.mipmap.group01, R.mipmap.group02, R.mipmap.group03, R.mipmap.group04, R.mipmap.group05};

    private Handler mHandlerMessage;
    /**
     * Number of draw ticks; the last tick, arg1 = 14, decides the result.
     */
    private int count = 15;

    private final int msg_random = 0;

    public RandomDialog(Context context) {
        super(new MaterialDialog.Builder(context).customView(R.layout.dialog_random_view, true));
        initRandomDialog(context);
    }

    private void initRandomDialog(Context context) {
        mHandlerMessage = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                int resId;
                String name;
                int index = 0;
                Object bean;
                switch (msg.what) {
                    case msg_random:
                        int i = msg.arg1;
                        int size = getCount();
                        int random = RandomUtil.getRandom(size);
                        if (isStudent) {
                            Student obj = (Student) mList.get(random);
                            bean = obj;
                            name = obj.getName_class();
                            // Students are reported by a 1-based position, while groups below are
                            // reported by their 0-based index.
                            index = random + 1;
                            int length = ids_student.length;
                            // For example, with 3 students only student01 to student03 can appear;
                            // with 20 students any of the 10 images can appear.
                            if (size > length) {
                                size = length;
                            }
                            resId = ids_student[RandomUtil.getRandom(size)];
                        } else {
                            ClassGroup obj = (ClassGroup) mList.get(random);
                            bean = obj;
                            name = obj.getGroup_info().getClass_group_name();
                            index = random;
                            int length = ids_group.length;
                            if (size > length) {
                                size = length;
                            }
                            resId = ids_group[RandomUtil.getRandom(size)];
                        }

                        mRandomNameTv.setText(name);
                        mRandomAvatarIV.setImageResource(resId);

                        // Only the tick whose arg1 equals count - 1 reports the pick and
                        // dismisses; the earlier ticks only animate.
                        if (isLast(i)) {
                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            mRandomSelectedListener.randomResultListener(index, bean);
                            dismiss();
                        }
                        break;
                }
                // Returning false lets the Handler go on to its own handleMessage, which does
                // nothing here.
                return false;
            }
        });

        mRandomNameTv = (TextView) view.findViewById(R.id.dialog_random_name);
        mRandomAvatarIV = (ImageView) view.findViewById(R.id.dialog_random_avatar);
    }

    private boolean isLast(int i) {
        return count - 1 == i;
    }

    public void setRandomList(List list, boolean isStudent) {
        this.mList = list;
        this.isStudent = isStudent;
    }

    public void setRandomListener(RandomSelectedListener listener) {
        this.mRandomSelectedListener = listener;
    }

    /**
     * A null list gives 0, which is then passed to RandomUtil.getRandom.
     */
    private int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public void show() {
        super.show();
        // Clears ticks left over from an earlier show, so the draws never overlap.
        mHandlerMessage.removeMessages(msg_random);
        for (int i = 0; i < count; i++) {
            Message message = new Message();
            message.what = msg_random;
            message.arg1 = i;
            // Tick i fires i * 150 ms after show; with 15 ticks the last one fires at 14 * 150 =
            // 2100 ms.
            mHandlerMessage.sendMessageDelayed(message, i * 150);
        }
    }

    @Override
    public void dismiss() {
        mHandlerMessage.removeMessages(msg_random);
        super.dismiss();
    }

    /**
     * T is Student or ClassGroup, depending on the isStudent flag given to setRandomList.
     */
    public interface RandomSelectedListener<T> {
        void randomResultListener(int position, T bean);
    }
}
