/*
 * Robolectric tests that build MainActivity through its whole lifecycle, drive it by clicking
 * views, toolbar menu items and dialog buttons, and then check the intents it starts, the toasts
 * and dialogs it shows and the preference it writes. Each test calls start() to get a fresh
 * activity, and private helpers wrap the repeated click-then-inspect steps. The menu and dialog
 * helpers idle the main looper after each click so that posted work runs before assertions read
 * the next started activity. withText also asserts that exactly one view holds the given text.
 */
package com.daltafen.opengapps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Expected data string of the store view intent, shared by the Rate menu test and the About
     * dialog's positive button.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.example.opengapps";

    /**
     * setup() drives create, start, resume and visible, so the layout is inflated and any
     * first-launch dialog is already shown before a test touches views.
     */
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startsWithToolbarChoicesDownloadAndHelp() {
        // Resolving the launch intent proves the manifest makes MainActivity the launcher entry.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.daltafen.opengapps");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The title is set through the support action bar and read back from the toolbar, which
        // passes only if the toolbar was installed as the action bar.
        activity.getSupportActionBar().setTitle("title");
        assertEquals("title", toolbar.getTitle());
        // assertChoices compares children by position, so the ids are listed in layout order.
        assertChoices(activity, R.id.Platform, R.id.arm);
        assertChoices(activity, R.id.Android, R.id.kitkat, R.id.lollipop, R.id.lollipop1, R.id.marshmallow);
        assertChoices(activity, R.id.Variant, R.id.aroma, R.id.Super, R.id.stock, R.id.full, R.id.mini,
                R.id.micro, R.id.nano, R.id.pico);
        assertTrue(activity.findViewById(R.id.fab).isShown());
        assertTrue(withText(activity.getWindow().getDecorView(), "Help").isShown());
    }

    @Test
    public void noticeShowsOnTheFirstLaunchOnly() {
        start();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // The return value is ignored; the call itself asserts that exactly one view in the notice
        // contains this text.
        withText(notice.getWindow().getDecorView(), "IMPORTANT");
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("welcomeScreenShown", false));
        // A second activity shares the application's preferences, so the flag stays set and no new
        // notice appears, leaving one shown dialog.
        start();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void downloadOpensTheLinkOfTheCheckedVersionAndVariant() {
        MainActivity activity = start();
        // The platform is checked once here; each assertLink call then only changes the version
        // and variant.
        click(activity, R.id.arm);
        assertLink(activity, R.id.marshmallow, R.id.full,
                "http://downloadmirror.co/android/uc/open_gapps-arm-6.0-full-20151113.zip");
        assertLink(activity, R.id.lollipop1, R.id.pico, "https://basketbuild.com/filedl/devs?dev=gappsdev&dl=gappsdev/gapps/tk_gapps-modular-pico%28uni%29-5.1.1-20150920-signed.zip");
        assertLink(activity, R.id.lollipop, R.id.stock, "http://downloadandroidfiles.org/file.php/?File=/Gapps/Lollipop/Android%205.0.X/pa_gapps-modular-stock-5.0.1-20150315-signed.zip");
        assertLink(activity, R.id.kitkat, R.id.nano, "https://basketbuild.com/filedl/devs?dev=gappsdev&dl=gappsdev/gapps/kitkat/tk_gapps-modular-nano-4.4.4-20150404-signed.zip");
    }

    @Test
    public void downloadWithoutALinkToastsOrDoesNothing() {
        MainActivity activity = start();
        // The FAB is clicked first with nothing checked, then with kitkat and Super checked; the
        // count of zero shows that neither case toasts.
        click(activity, R.id.fab);
        click(activity, R.id.arm);
        click(activity, R.id.kitkat);
        click(activity, R.id.Super);
        click(activity, R.id.fab);
        assertEquals(0, ShadowToast.shownToastCount());
        click(activity, R.id.aroma);
        click(activity, R.id.fab);
        // The kitkat and aroma pairing gives the toast, and the null check shows that none of the
        // three FAB clicks started an activity.
        assertEquals("Not Available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aboutRatesAndOpensTheFacebookPageOrElseTheWebPage() {
        MainActivity activity = start();
        clickAboutButton(activity, AlertDialog.BUTTON_POSITIVE);
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
        // Activity checking is still off, so the app-scheme page intent is recorded even though
        // nothing could handle it.
        clickAboutButton(activity, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("fb://page/000000000000000", shadowOf(activity).getNextStartedActivity().getDataString());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/sampledev"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web URL gets a resolver, and activity checking is turned on, so the app-scheme
        // intent no longer resolves and the activity has to fall back to the web page.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        clickAboutButton(activity, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void rateOpensTheStorePage() {
        MainActivity activity = start();
        clickMenuItem(activity, R.id.Rate);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(STORE, intent.getDataString());
    }

    @Test
    public void reportDeadLinkMailsTheContactOrSaysNoEmailClient() {
        MainActivity activity = start();
        clickMenuItem(activity, R.id.report);
        // The send intent is wrapped in a chooser, and EXTRA_INTENT unwraps it so its fields can
        // be checked.
        Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[] {"contact@sampledev.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Report Dead Link in Gapps App", email.getStringExtra(Intent.EXTRA_SUBJECT));

        // With checking on and no handler registered for the chooser, starting it fails, and the
        // activity answers with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        clickMenuItem(activity, R.id.report);
        assertEquals("No email clients installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpButtonShowsTheAnimatedHelpDialog() {
        MainActivity activity = start();
        withText(activity.getWindow().getDecorView(), "Help").performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        // The help dialog must be the library's animated dialog type, not a plain AlertDialog.
        assertTrue(help instanceof NiftyDialogBuilder && help.isShowing());
        withText(help.getWindow().getDecorView(), "Step 6. The installation process");
    }

    @Test
    public void backFinishesTheActivity() {
        MainActivity activity = start();
        // A full down-and-up pair is sent because default Activity key handling tracks the back
        // key on down and acts on it on up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    /**
     * Asserts that the group holds exactly these buttons in this order, each with a non-empty
     * label. For example, Platform with only arm must have one child, and that child must be the
     * arm view.
     */
    private static void assertChoices(MainActivity activity, int group, int... buttons) {
        RadioGroup radioGroup = activity.findViewById(group);
        assertEquals(buttons.length, radioGroup.getChildCount());
        for (int i = 0; i < buttons.length; i++) {
            assertSame(activity.findViewById(buttons[i]), radioGroup.getChildAt(i));
            assertTrue(((TextView) radioGroup.getChildAt(i)).getText().length() > 0);
        }
    }

    /**
     * Assumes a platform is already checked; clicking a radio button checks it before the FAB
     * reads the selection.
     */
    private static void assertLink(MainActivity activity, int version, int variant, String url) {
        click(activity, version);
        click(activity, variant);
        click(activity, R.id.fab);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static void clickMenuItem(MainActivity activity, int id) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // performIdentifierAction returns false when no menu item has this id, so a missing item
        // fails here and not at a later null.
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickAboutButton(MainActivity activity, int button) {
        clickMenuItem(activity, R.id.about);
        // The cast assumes the About dialog is the latest one shown, which holds because
        // clickMenuItem has just idled the looper.
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        withText(about.getWindow().getDecorView(), "About: Open Gapps App");
        about.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * FIND_VIEWS_WITH_TEXT matches labels that contain the text, ignoring case. So "Help" must
     * appear in exactly one view of the tree, or the size check fails.
     */
    private static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        return found.get(0);
    }
}
