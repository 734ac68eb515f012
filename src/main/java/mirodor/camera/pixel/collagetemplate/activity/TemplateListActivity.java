/*
 * Builds the template groups for a tabbed list and hands them to a ViewPager whose tabs are linked
 * to a TabLayout. The intent extra isWhich picks the set. A value of 0, or no extra at all, gives
 * one Square tab with three templates. Any other value gives a ten-template Square tab and a
 * ten-template Portrait tab. Each Template is an asset folder path with lock 0, which
 * FrameFragment treats as unlocked. FrameFragment later appends "pack1.json" or "preview.png" to
 * that path.
 */
package mirodor.camera.pixel.collagetemplate.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.collagetemplate.WB.AllTemplate;
import mirodor.camera.pixel.collagetemplate.adapter.ViewPagerAdapter;
import mirodor.camera.pixel.collagetemplate.model.Template;

import java.util.ArrayList;
import java.util.List;

public class TemplateListActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<AllTemplate> allTemplates;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_list);

        allTemplates = new ArrayList<>();
        // This first list is replaced in both branches before it is used.
        List<Template> strings = new ArrayList<>();

        // A missing extra reads as 0, so a plain launch shows the short Square set.
        if (getIntent().getIntExtra("isWhich", 0) == 0) {
            strings = new ArrayList<>();
            strings.add(new Template("collageTemplate/16/", 0));
            strings.add(new Template("collageTemplate/17/", 0));
            strings.add(new Template("collageTemplate/18/", 0));
            allTemplates.add(new AllTemplate("Square", strings));
        } else {

            strings = new ArrayList<>();
            strings.add(new Template("collageTemplate/16/", 0));
            strings.add(new Template("collageTemplate/17/", 0));
            strings.add(new Template("collageTemplate/18/", 0));
            strings.add(new Template("collageTemplate/19/", 0));
            strings.add(new Template("collageTemplate/20/", 0));
            strings.add(new Template("collageTemplate/32/", 0));
            strings.add(new Template("collageTemplate/33/", 0));
            strings.add(new Template("collageTemplate/34/", 0));
            strings.add(new Template("collageTemplate/35/", 0));
            strings.add(new Template("collageTemplate/36/", 0));
            allTemplates.add(new AllTemplate("Square", strings));


            // The Portrait tab gets its own new list instead of reusing the one already passed to
            // the Square group.
            strings = new ArrayList<>();
            strings.add(new Template("collageTemplate/22/", 0));
            strings.add(new Template("collageTemplate/23/", 0));
            strings.add(new Template("collageTemplate/24/", 0));
            strings.add(new Template("collageTemplate/25/", 0));
            strings.add(new Template("collageTemplate/26/", 0));
            strings.add(new Template("collageTemplate/27/", 0));
            strings.add(new Template("collageTemplate/28/", 0));
            strings.add(new Template("collageTemplate/29/", 0));
            strings.add(new Template("collageTemplate/30/", 0));
            // Folder 21 is added last, so it is the tenth item in the Portrait grid.
            strings.add(new Template("collageTemplate/21/", 0));
            allTemplates.add(new AllTemplate("Portrait", strings));
        }
        // initView must run after allTemplates is filled, because the pager adapter receives the
        // list when it is constructed.
        initView();
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // The tabs can be linked before the adapter is set, since setupWithViewPager by default
        // rebuilds its tabs when the pager's adapter changes.
        tabLayout.setupWithViewPager(viewPager);
        // ViewPager raises values below 1 to 1, so one page on each side of the current one is
        // still kept alive.
        viewPager.setOffscreenPageLimit(0);
        ViewPagerAdapter template = new ViewPagerAdapter(getSupportFragmentManager(), allTemplates);
        viewPager.setAdapter(template);
    }

}
