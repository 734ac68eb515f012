package mirodor.camera.pixel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mirodor.camera.pixel.collagetemplate.activity.TemplateListActivity;

@RunWith(RobolectricTestRunner.class)
public class TemplateRingTest {

    private ViewPager pages(int isWhich) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateListActivity.class);
        intent.putExtra("isWhich", isWhich);
        TemplateListActivity activity = Robolectric.buildActivity(TemplateListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.viewpager);
    }

    @Test
    public void squareTileShowsOneTabTemplateTileTwo() {
        assertEquals(1, pages(0).getAdapter().getCount());
        ViewPager both = pages(1);
        assertEquals(2, both.getAdapter().getCount());
        assertEquals("Portrait", both.getAdapter().getPageTitle(1));
    }
}
