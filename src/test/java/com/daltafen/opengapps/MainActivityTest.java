package com.daltafen.opengapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startsWithToolbarChoicesDownloadAndHelp() {
        MainActivity activity = start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        activity.getSupportActionBar().setTitle("title");
        assertEquals("title", toolbar.getTitle());
        assertChoices(activity, R.id.Platform, R.id.arm);
        assertChoices(activity, R.id.Android, R.id.kitkat, R.id.lollipop, R.id.lollipop1, R.id.marshmallow);
        assertChoices(activity, R.id.Variant, R.id.aroma, R.id.Super, R.id.stock, R.id.full, R.id.mini,
                R.id.micro, R.id.nano, R.id.pico);
        assertTrue(activity.findViewById(R.id.fab).isShown());
        assertTrue(helpButton(activity).isShown());
    }

    private static void assertChoices(MainActivity activity, int group, int... buttons) {
        RadioGroup radioGroup = activity.findViewById(group);
        assertEquals(buttons.length, radioGroup.getChildCount());
        for (int i = 0; i < buttons.length; i++) {
            assertSame(activity.findViewById(buttons[i]), radioGroup.getChildAt(i));
            assertTrue(((TextView) radioGroup.getChildAt(i)).getText().length() > 0);
        }
    }

    static View helpButton(MainActivity activity) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, "Help", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        return found.get(0);
    }
}
