// Stand-in for material-intro-screen (agency.tango.materialintroscreen), not served by the registry: only what Xiaopeng calls.
package agency.tango.materialintroscreen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * An intro screen: the slides added with addSlide() in a ViewPager, and a button that goes to the
 * next slide (if the slide allows it) and finishes the activity after the last one.
 */
public class MaterialIntroActivity extends AppCompatActivity {

    private final List<SlideFragment> mSlides = new ArrayList<>();
    private ViewPager mViewPager;
    private Button mNextButton;
    private FragmentPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        mViewPager = new ViewPager(this);
        mViewPager.setId(View.generateViewId());
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mSlides.get(position);
            }

            @Override
            public int getCount() {
                return mSlides.size();
            }
        };
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showColors(position);
            }
        });
        root.addView(mViewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        mNextButton = new Button(this);
        mNextButton.setText(">");
        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        root.addView(mNextButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /** Adds a slide after the ones already added. */
    public void addSlide(SlideFragment slide) {
        mSlides.add(slide);
        mAdapter.notifyDataSetChanged();
        if (mSlides.size() == 1) {
            showColors(0);
        }
    }

    private void next() {
        int position = mViewPager.getCurrentItem();
        SlideFragment slide = mSlides.get(position);
        if (!slide.canMoveFurther()) {
            Toast.makeText(this, slide.cantMoveFurtherErrorMessage(), Toast.LENGTH_SHORT).show();
        } else if (position == mSlides.size() - 1) {
            finish();
        } else {
            mViewPager.setCurrentItem(position + 1);
        }
    }

    private void showColors(int position) {
        SlideFragment slide = mSlides.get(position);
        mViewPager.setBackgroundColor(ContextCompat.getColor(this, slide.backgroundColor()));
        mNextButton.setTextColor(ContextCompat.getColor(this, slide.buttonsColor()));
    }
}
