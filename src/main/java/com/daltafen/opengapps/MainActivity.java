/*
 * Presents radio groups for platform, Android release and package variant. When the floating
 * button is tapped, it reads the three checked ids and walks a nested if-else chain that either
 * opens a matching download address in whatever app handles ACTION_VIEW or shows a "Not Available"
 * toast. onCreate also shows a one-time notice, gated by a boolean in the default shared
 * preferences, and finishes its view lookups before the click listener can run. The options menu
 * offers an about dialog, a store rating link and an email report through a chooser, while
 * animatedDialog3 shows a help dialog from the library builder kept in a field.
 */
package com.daltafen.opengapps;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

public class MainActivity extends AppCompatActivity {
    /**
     * Assigned once in onCreate and read by animatedDialog3, so that method relies on onCreate
     * having already run.
     */
    private NiftyDialogBuilder materialDesignAnimatedDialog;
    private NiftyDialogBuilder materialDesignAnimatedDialogs;
    /**
     * Held as fields but assigned in onCreate; the click listener reads their checked state at tap
     * time, not at creation.
     */
    private RadioGroup Android;
    private RadioGroup Variant;
    SharedPreferences mPrefs;
    /**
     * Preference key for the one-time notice; renaming it would make the notice appear again for
     * users who already saw it, because the old key would no longer be read.
     */
    final String welcomeScreenShownPref = "welcomeScreenShown";
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Default shared preferences are common to the whole app, so this key must not clash with
        // other keys stored there.
        mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The notice is shown only on the first launch
        Boolean welcomeScreenShown = mPrefs.getBoolean(welcomeScreenShownPref, false);
        // A missing key reads as false, so a fresh install or cleared app data shows the notice.
        if (!welcomeScreenShown) {
            String whatsNewTitle = "IMPORTANT";
            String whatsNewText = "Please note that this app is independent from OpenGapps Project.It is created by SampleDev Team";
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(whatsNewTitle)
                    .setMessage(whatsNewText)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                                           dialog.dismiss();
                        }                    })
                    .show();
            // The flag is saved right after show() returns, and show() does not wait for the user,
            // so the notice counts as seen even if the activity closes before OK is tapped.
            // commit() writes synchronously and its boolean result is ignored.
            SharedPreferences.Editor editor = mPrefs.edit();
            editor.putBoolean(welcomeScreenShownPref, true);
            editor.commit(); 
        }
        materialDesignAnimatedDialog = NiftyDialogBuilder.getInstance(this);
           materialDesignAnimatedDialogs = NiftyDialogBuilder.getInstance(this);   
        // Kept final so the anonymous listener can capture them; each id must exist in
        // activity_main, or findViewById returns null and the getId() calls in the listener would
        // throw on the first tap.
        final RadioGroup Platform = findViewById(R.id.Platform);
        final RadioButton arm = findViewById(R.id.arm);
        Android = findViewById(R.id.Android);
        final RadioButton kitkat = findViewById(R.id.kitkat);
        final RadioButton lollipop = findViewById(R.id.lollipop);
        final RadioButton lollipop1 = findViewById(R.id.lollipop1);
        final RadioButton marshmallow = findViewById(R.id.marshmallow);
        Variant = findViewById(R.id.Variant);
        final RadioButton aroma = findViewById(R.id.aroma);
        final RadioButton Super = findViewById(R.id.Super);
        final RadioButton stock = findViewById(R.id.stock);
        final RadioButton full = findViewById(R.id.full);
        final RadioButton mini = findViewById(R.id.mini);
        final RadioButton micro = findViewById(R.id.micro);
        final RadioButton nano = findViewById(R.id.nano);
        final RadioButton pico= findViewById(R.id.pico);
        FloatingActionButton download = findViewById(R.id.fab);
        // Opens the download link matching the selected platform, Android version and variant
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCheckedRadioButtonId returns -1 when nothing in a group is checked, and -1
                // equals no button id, so an incomplete selection matches no branch and the tap
                // does nothing.
                int selectedPlatformId = Platform.getCheckedRadioButtonId();
                int selectedAndroidId = Android.getCheckedRadioButtonId();
                int selectedVariantId = Variant.getCheckedRadioButtonId();

 // Decision runs outer to inner: platform, then Android release, then variant, and only the arm
 // button leads onward. For example, arm with marshmallow and mini reaches the mini branch below
 // and opens its address, while arm with lollipop and aroma shows the long toast instead.
 if (selectedPlatformId == arm.getId()) {
     if (selectedAndroidId == marshmallow.getId()) {
 // aroma and Super have no address under this release, so they only show a toast and start no
 // activity.
 if (selectedVariantId == aroma.getId()) {
     Toast toast = Toast.makeText(getApplicationContext(),
             "Not Available", Toast.LENGTH_LONG);
     toast.show();
 } else if (selectedVariantId == Super.getId()) {
     Toast toast = Toast.makeText(getApplicationContext(),
             "Not Available", Toast.LENGTH_LONG);
     toast.show();
 } else if (selectedVariantId == stock.getId()) {
     Uri uri = Uri.parse("https://userscloud.com/nf09xmzwv2sz");
     // An ACTION_VIEW intent with an http or https Uri lets the system choose a browser or
     // download handler; this activity stays beneath it in the back stack.
     Intent intent = new Intent(Intent.ACTION_VIEW, uri);
     startActivity(intent);
 }
 else if (selectedVariantId == full.getId())
 {
     Uri uri = Uri .parse("http://downloadmirror.co/android/uc/open_gapps-arm-6.0-full-20151113.zip");
     Intent intent = new Intent(Intent.ACTION_VIEW, uri);
     startActivity(intent);
 }

         else if (selectedVariantId == mini.getId()) {
     Uri uri = Uri.parse("http://downloadmirror.co/android/ud/open_gapps-arm-6.0-mini-20151113.zip");
     Intent intent = new Intent(Intent.ACTION_VIEW, uri);
     startActivity(intent);
 }

 else if (selectedVariantId == micro.getId()) {
     Uri uri = Uri.parse("https://userscloud.com/293cbxhk6pbe");
     Intent intent = new Intent(Intent.ACTION_VIEW, uri);
     startActivity(intent);
 }

 else if (selectedVariantId == nano.getId())
 {
     Uri uri = Uri.parse("https://userscloud.com/epmqn0qb1iey");
     Intent intent = new Intent(Intent.ACTION_VIEW, uri);
     startActivity(intent);
 }

 else if (selectedVariantId == pico.getId())
 {
     Uri uri = Uri.parse("https://userscloud.com/4izcfxstm1jt");
     Intent intent = new Intent(Intent.ACTION_VIEW, uri);
     startActivity(intent);
 }
     }
     else if (selectedAndroidId == lollipop1.getId())
     {
         // Reached for the lollipop1 button, whose addresses differ from those under the lollipop
         // button, so the two sets must be edited separately when a link changes.
         if (selectedVariantId == aroma.getId()) {
     Toast toast = Toast.makeText(getApplicationContext(),
             "Not Available", Toast.LENGTH_LONG);
     toast.show();
 } else if (selectedVariantId == Super.getId()) {
     Toast toast = Toast.makeText(getApplicationContext(),
             "Not Available", Toast.LENGTH_LONG);
     toast.show();
 } else if (selectedVariantId == stock.getId()) {
     Uri uri = Uri.parse("https://basketbuild.com/filedl/devs?dev=gappsdev&dl=gappsdev/gapps/tk_gapps-stock-5.1.1-20151004-signed.zip");
     Intent intent = new Intent(Intent.ACTION_VIEW, uri);
     startActivity(intent);
 }

 else if (selectedVariantId == full.getId()) {
     Uri uri = Uri.parse("https://basketbuild.com/filedl/devs?dev=gappsdev&dl=gappsdev/gapps/tk_gapps-modular-full-5.1.1-20151004-signed.zip");
     Intent intent = new Intent(Intent.ACTION_VIEW, uri);
     startActivity(intent);
 }

 else if (selectedVariantId == mini.getId()) {
     Uri uri = Uri.parse("https://basketbuild.com/filedl/devs?dev=gappsdev&dl=gappsdev/gapps/tk_gapps-modular-mini-5.1.1-20151004-signed.zip");
     Intent intent = new Intent(Intent.ACTION_VIEW, uri);
     startActivity(intent);
 }

 else if (selectedVariantId == micro.getId()) {
     Uri uri = Uri.parse("https://basketbuild.com/filedl/devs?dev=gappsdev&dl=gappsdev/gapps/tk_gapps-modular-micro-5.1.1-20150927-signed.zip");
     Intent intent = new Intent(Intent.ACTION_VIEW, uri);
     startActivity(intent);
 }

 else if (selectedVariantId == nano.getId()) {
     Uri uri = Uri.parse("https://basketbuild.com/filedl/devs?dev=gappsdev&dl=gappsdev/gapps/tk_gapps-modular-nano-5.1.1-20150927-signed.zip");
     Intent intent = new Intent(Intent.ACTION_VIEW, uri);
     startActivity(intent);
 }

 else if (selectedVariantId == pico.getId()) {
     // The %28 and %29 escapes stay encoded in the string as written and are passed on that way.
     Uri uri = Uri.parse("https://basketbuild.com/filedl/devs?dev=gappsdev&dl=gappsdev/gapps/tk_gapps-modular-pico%28uni%29-5.1.1-20150920-signed.zip");
     Intent intent = new Intent(Intent.ACTION_VIEW, uri);
     startActivity(intent);
 }
     }

     else if (selectedAndroidId == lollipop.getId())
     {
         // Branch for the lollipop button, with the same variant order and the same toast cases as
         // the branches above.
         if (selectedVariantId == aroma.getId()) {
     Toast toast = Toast.makeText(getApplicationContext(),
             "Not Available", Toast.LENGTH_LONG);
     toast.show();
 } else if (selectedVariantId == Super.getId()) {
     Toast toast = Toast.makeText(getApplicationContext(),
             "Not Available", Toast.LENGTH_LONG);
     toast.show();
 } else if (selectedVariantId == stock.getId()) {
     Uri uri = Uri.parse("http://downloadandroidfiles.org/file.php/?File=/Gapps/Lollipop/Android%205.0.X/pa_gapps-modular-stock-5.0.1-20150315-signed.zip");
     Intent intent = new Intent(Intent.ACTION_VIEW, uri);
     startActivity(intent);
 }

 else if (selectedVariantId == full.getId())
 {
     Uri uri = Uri.parse("http://downloadandroidfiles.org/file.php/?File=/Gapps/Lollipop/Android%205.0.X/pa_gapps-modular-full-5.0.1-20150315-signed.zip");
     Intent intent = new Intent(Intent.ACTION_VIEW, uri);
     startActivity(intent);
 }

 else if (selectedVariantId == mini.getId())
 {
     Uri uri = Uri.parse("http://downloadandroidfiles.org/file.php/?File=/Gapps/Lollipop/Android%205.0.X/pa_gapps-modular-mini-5.0.1-20150315-signed.zip");
     Intent intent = new Intent(Intent.ACTION_VIEW, uri);
     startActivity(intent);
 }

 else if (selectedVariantId == micro.getId())
 {
     Uri uri = Uri.parse("http://downloadandroidfiles.org/file.php/?File=/Gapps/Lollipop/Android%205.0.X/pa_gapps-modular-micro-5.0.1-20150315-signed.zip");
     Intent intent = new Intent(Intent.ACTION_VIEW, uri);
     startActivity(intent);
 }

 else if (selectedVariantId == nano.getId())
 {
     Uri uri = Uri.parse("http://downloadandroidfiles.org/file.php/?File=/Gapps/Lollipop/Android%205.0.X/pa_gapps-modular-nano-5.0.1-20150315-signed.zip");
     Intent intent = new Intent(Intent.ACTION_VIEW, uri);
     startActivity(intent);
 }

 else if (selectedVariantId == pico.getId())
 {
     Uri uri = Uri.parse("http://downloadandroidfiles.org/file.php/?File=/Gapps/Lollipop/Android%205.0.X/pa_gapps-modular-pico-5.0.1-20150315-signed.zip");
     Intent intent = new Intent(Intent.ACTION_VIEW, uri);
     startActivity(intent);
 }
     }

     else if (selectedAndroidId == kitkat.getId())
     {
         // Under kitkat only aroma has a toast branch; a checked variant with no branch in this
         // chain leads to no action at all.
         if (selectedVariantId == aroma.getId()) {
     Toast toast = Toast.makeText(getApplicationContext(),
             "Not Available", Toast.LENGTH_LONG);
     toast.show();
 }
         else if (selectedVariantId == stock.getId()) {
     Uri uri = Uri.parse("https://basketbuild.com/filedl/devs?dev=gappsdev&dl=gappsdev/gapps/kitkat/tk_gapps-stock-4.4.4-20150404-signed.zip");
     Intent intent = new Intent(Intent.ACTION_VIEW, uri);
     startActivity(intent);
 }
 else if (selectedVariantId == full.getId()) {
     Uri uri = Uri.parse("https://basketbuild.com/filedl/devs?dev=gappsdev&dl=gappsdev/gapps/kitkat/tk_gapps-modular-full-4.4.4-20150404-signed.zip");
     Intent intent = new Intent(Intent.ACTION_VIEW, uri);
     startActivity(intent);
 }

 else if (selectedVariantId == mini.getId()) {
     Uri uri = Uri.parse("https://basketbuild.com/filedl/devs?dev=gappsdev&dl=gappsdev/gapps/kitkat/tk_gapps-modular-mini-4.4.4-20150404-signed.zip");
     Intent intent = new Intent(Intent.ACTION_VIEW, uri);
     startActivity(intent);
 }

 else if (selectedVariantId == micro.getId()) {
     Uri uri = Uri.parse("https://basketbuild.com/filedl/devs?dev=gappsdev&dl=gappsdev/gapps/kitkat/tk_gapps-modular-micro-4.4.4-20150404-signed.zip");
     Intent intent = new Intent(Intent.ACTION_VIEW, uri);
     startActivity(intent);
 }

 else if (selectedVariantId == nano.getId()) {
     Uri uri = Uri.parse("https://basketbuild.com/filedl/devs?dev=gappsdev&dl=gappsdev/gapps/kitkat/tk_gapps-modular-nano-4.4.4-20150404-signed.zip");
     Intent intent = new Intent(Intent.ACTION_VIEW, uri);
     startActivity(intent);
 }

 else if (selectedVariantId == pico.getId()) {
     Uri uri = Uri.parse("https://basketbuild.com/filedl/devs?dev=gappsdev&dl=gappsdev/gapps/kitkat/tk_gapps-modular-pico-4.4.4-20150404-signed.zip");
     Intent intent = new Intent(Intent.ACTION_VIEW, uri);
     startActivity(intent);
 }
     }
 }

            }
        });
    }
     @Override
            public boolean onCreateOptionsMenu(Menu menu) {

                // Inflating menu_main supplies the about, Rate and report ids tested in
                // onOptionsItemSelected; returning true lets the menu be shown.
                getMenuInflater().inflate(R.menu.menu_main, menu);
                return true;
            }
        @Override
        public boolean onOptionsItemSelected(MenuItem item) 
                {
                    // consumed stays true for the three handled ids; any other item is passed to
                    // the superclass and its answer is returned.
                    boolean consumed = true;
                    int id = item.getItemId();
                    if (id == R.id.about) {
                          // Builds the about dialog with two buttons; each button starts a view
                          // intent and the dialog closes when it is tapped.
                          AlertDialog.Builder builder = new AlertDialog.Builder(this);
                          builder.setTitle("About: Open Gapps App");
                          builder.setMessage(
                                         "\nDeveloped by John Sample [SampleDev]\nApp Version:1.0\nNote:This app is not rlated to OpenGapps.org");
                          builder.setNegativeButton("Fb Page",
                         new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Falls back to the web page when the Facebook app can't open the link
                            try{
                                // The app-scheme Uri resolves only if an installed app handles it;
                                // otherwise startActivity throws, and the broad catch retries with
                                // the web address in a browser.
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"));
                            startActivity(i);
                            } catch(Exception e) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/sampledev")));
                                   }
                                }

                                          });
                // Opens the store listing through ACTION_VIEW; the Rate menu item uses the same
                // address, so both must be changed together.
                builder.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                Uri uri = Uri
                                   .parse("https://play.google.com/store/apps/details?id=com.example.opengapps");
                             Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                              startActivity(intent);
                                        }
                 });
                     builder.show(); 
                             } else if (id == R.id.Rate) {    
                                   // Same store address as the about dialog's Rate button, reached
                                   // here straight from the menu without a dialog.
                                   Uri uri = Uri
                                   .parse("https://play.google.com/store/apps/details?id=com.example.opengapps");
                              Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                              startActivity(intent);
                             } else if (id == R.id.report) {
                // ACTION_SEND with the message/rfc822 type limits the candidates to apps that
                // accept mail, with recipient and subject prefilled; EXTRA_EMAIL takes a String
                // array even for a single address.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                   emailIntent.putExtra(Intent.EXTRA_EMAIL,
                                                     new String[] { "contact@sampledev.example" });
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                                        "Report Dead Link in Gapps App");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                         emailIntent.setType("message/rfc822");

                                     try {
                                    // createChooser asks the system to show a picker on each tap;
                                    // if starting it throws ActivityNotFoundException, the catch
                                    // shows a short toast instead of crashing.
                                    startActivity(Intent.createChooser(emailIntent,
                                             "Thanks"));
                             } catch (ActivityNotFoundException ex) {
                               Toast.makeText(getApplicationContext(),
                           "No email clients installed.", Toast.LENGTH_SHORT)
                         .show();
                                              }
                         } else {
                             consumed = super.onOptionsItemSelected(item);
                         }
                             return consumed;
                             }
    @Override
    public void onBackPressed()
                {
                    // Back closes this activity directly with finish() rather than going through
                    // the default handling.
                    finish();
    }
    /**
     * A public void method with one View parameter matches the signature Android requires for an
     * onClick attribute in a layout.
     */
    public void animatedDialog3(View view) {

        // Sets title, message, colour, a duration of 1500 and the Slidetop effect on the builder
        // saved in onCreate before show(), so each call applies these settings again.
        materialDesignAnimatedDialog
                .withTitle("Help")
                .withMessage("★Step 1. Once the custom ROM is installed on your device. Download the Google apps package from the above mention links.\n\n★Step 2. One the zip file is downloaded on your desktop. Connect your device to the PC and move the Gapps zip file on your device.\n\n★Step 3. Now turn off your android device and boot the device into recovery mode. \n\n★Step 4. Now you will see the custom recovery main menu screen, from here tap on the “Install Zip From Sdcard” or similar, and after that “Choose Zip From Sdcard”.\n★Step 5. Now browse the ZIP file that you moved on your phone or tablet and install the same on your device.\n\n★Step 6. The installation process will take some time. Once completed, Reboot your device and you should now have Google Apps installed.\n\n★★That’s it, now the Google apps are installed on your Custom Rom.\n")
                .withDialogColor("#1c90ec")
                .withDuration(1500)
                .withEffect(Effectstype.Slidetop)
                .show();
    }
}
