/*
 * Lets the user tick any of 68 language choices, remembers each tick on the device, and on Done
 * reports the ticked set to the server as one comma-separated string. onCreate binds every
 * checkbox and its surrounding row and restores each box from a boolean in a private preference
 * file. It then wires three kinds of handler: a row tap toggles its box, a box change writes that
 * box's boolean at once, and Done joins the checked names in a fixed order and passes them with
 * the account id to InternetConnection. Restoring runs before the change listeners exist, so
 * opening the screen writes nothing. Back and Done both close the screen, but only Done sends the
 * selection.
 */
package com.brimetro.socialize;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

/**
 * Everything happens inside onCreate; the class has no other methods. The screen's state lives in
 * two places that are kept in step: the checked state of each CheckBox, and a matching boolean in
 * SharedPreferences. The Done handler reads only the checkboxes. The preference file is only
 * written by the change listeners and only read once, when the screen opens. Adding a language
 * means touching every block below: a container field, a checkbox field, two lookups, a preference
 * read, a setChecked, a token in the Done handler, a row click handler and a change listener, all
 * with the same spelling.
 */
public class LanguageRecommendationActivity extends AppCompatActivity {

    /**
     * Tapping this image runs the same back handling as the system Back button. It does not call
     * the server, so any boxes toggled during this visit are saved only in the local preferences,
     * not sent.
     */
    ImageView back_image_view;

    /**
     * A plain TextView used as a button. Its click handler is the only place on the screen that
     * builds the comma-separated language string and hands it to InternetConnection, and it closes
     * the screen afterwards whether or not that call reports success.
     */
    TextView done_button_textView;

    /**
     * Each container is the clickable row around one checkbox, so a tap anywhere on the row
     * changes the choice, not only a tap on the small box itself. There are 68 containers,
     * declared in the same order as the checkboxes. Each one is found by an id of the same name
     * and toggles only its own matching checkbox.
     */
    LinearLayout english_language_container,dutch_language_container,malay_language_container,amharic_language_container,arabic_language_container,armenian_language_container,bangla_language_container,basque_language_container,
            bulgarian_language_container,burmese_language_container,catalan_language_container,central_kurdish_language_container,chinese_language_container,czech_language_container,danish_language_container,divehi_language_container,esperanto_language_container,estonian_language_container,finnish_language_container,
            french_language_container,georgian_language_container,german_language_container,greek_language_container,gujarati_language_container,haitian_language_container,hebrew_language_container,hindi_language_container,hungarian_language_container,icelandic_language_container,indonesian_language_container,
            italian_language_container,japanese_language_container,kannada_language_container,khmer_language_container,korean_language_container,lao_language_container,latvian_language_container,lithuanian_language_container,malayalam_language_container,marathi_language_container,nepali_language_container,norwegian_language_container,odia_language_container,
            pashto_language_container,persian_language_container,polish_language_container,portuguese_language_container,punjabi_language_container,romanian_language_container,russian_language_container,serbian_language_container,sindhi_language_container,sinhala_language_container,slovenian_language_container,spanish_language_container,
            swedish_language_container,tagalog_language_container,tamil_language_container,telugu_language_container,thai_language_container,tibetan_language_container,turkish_language_container,ukrainian_language_container,urdu_language_container,uyghur_language_container,vietnamese_language_container,welsh_language_container,other_language_container;

    /**
     * One checkbox per language choice, 68 in all, with "other" as the last entry. A box's checked
     * state is what the Done handler reads. Each box also has a preference key built from the
     * prefix settings_language_chosen_ followed by the field's exact name. That key is used both
     * to restore the box and to save its changes, so renaming a field without renaming its key
     * string breaks the link for that language.
     */
    CheckBox english_language_checkBox,dutch_language_checkBox,malay_language_checkBox,amharic_language_checkBox,arabic_language_checkBox,armenian_language_checkBox,bangla_language_checkBox,basque_language_checkBox,
            bulgarian_language_checkBox,burmese_language_checkBox,catalan_language_checkBox,central_kurdish_language_checkBox,chinese_language_checkBox,czech_language_checkBox,danish_language_checkBox,divehi_language_checkBox,esperanto_language_checkBox,estonian_language_checkBox,finnish_language_checkBox,
            french_language_checkBox,georgian_language_checkBox,german_language_checkBox,greek_language_checkBox,gujarati_language_checkBox,haitian_language_checkBox,hebrew_language_checkBox,hindi_language_checkBox,hungarian_language_checkBox,icelandic_language_checkBox,indonesian_language_checkBox,
            italian_language_checkBox,japanese_language_checkBox,kannada_language_checkBox,khmer_language_checkBox,korean_language_checkBox,lao_language_checkBox,latvian_language_checkBox,lithuanian_language_checkBox,malayalam_language_checkBox,marathi_language_checkBox,nepali_language_checkBox,norwegian_language_checkBox,odia_language_checkBox,
            pashto_language_checkBox,persian_language_checkBox,polish_language_checkBox,portuguese_language_checkBox,punjabi_language_checkBox,romanian_language_checkBox,russian_language_checkBox,serbian_language_checkBox,sindhi_language_checkBox,sinhala_language_checkBox,slovenian_language_checkBox,spanish_language_checkBox,
            swedish_language_checkBox,tagalog_language_checkBox,tamil_language_checkBox,telugu_language_checkBox,thai_language_checkBox,tibetan_language_checkBox,turkish_language_checkBox,ukrainian_language_checkBox,urdu_language_checkBox,uyghur_language_checkBox,vietnamese_language_checkBox,welsh_language_checkBox,other_language_checkBox;

    /**
     * Set to the activity itself in onCreate, once near the top and again before the change
     * listeners are attached.
     */
    private Context context;

    /**
     * A single Editor shared by all 68 change listeners. Each listener puts one boolean and calls
     * apply, so every change is saved on its own. The listeners read this field when they fire,
     * not when they are created, so they use whichever Editor was assigned last in onCreate.
     */
    private SharedPreferences.Editor editor;
    /**
     * Opened on the private file named shared_preference_user_data. It is read only during
     * onCreate to set each checkbox's starting state; later changes go through the editor field.
     */
    private SharedPreferences sharedPref;

    /**
     * onCreate runs its steps in a fixed order. It sets up the window, inflates the layout, and
     * looks up all views. It reads the saved booleans and applies them to the boxes, then attaches
     * the back, Done and row click handlers. Only after that does it attach the change listeners.
     * Moving the change listeners above the restore step would make every restored true value
     * write itself back to preferences during startup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The AppCompat base setup must run before getSupportActionBar, getWindow or
        // setContentView are used below.
        super.onCreate(savedInstanceState);
        //Removes the action bar from the app
        try {
            // Both window calls share one try block that catches any Exception and does nothing.
            // If getSupportActionBar returns null or hide throws, the soft input mode call on the
            // next line is skipped as well, and the screen still goes on to load its layout.
            getSupportActionBar().hide();
            // ADJUST_PAN makes the window slide up when the on-screen keyboard opens, instead of
            // shrinking the layout to fit above it.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }catch (Exception e){

        }
        // The layout has to be inflated before any findViewById call. Lookups made before this
        // line would return null, and the setChecked and setOnClickListener calls further down
        // would then throw.
        setContentView(R.layout.activity_language_recommendation);
        context = this;
        // MODE_PRIVATE keeps the file readable only by this app. getBoolean on this object returns
        // the stored value, or the default passed in when the key is absent. If a key were ever
        // stored here with a non-boolean type, getBoolean would throw ClassCastException and
        // onCreate would fail.
        sharedPref = getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
        // The first Editor for this file. The same three assignments run again just before the
        // change listeners are attached, and that later Editor is the one the listeners actually
        // use.
        editor = sharedPref.edit();

        // Both ids must exist in activity_language_recommendation. A missing id yields null here,
        // and the setOnClickListener call on that field would then throw a NullPointerException.
        back_image_view = findViewById(R.id.back_image_view);
        done_button_textView = findViewById(R.id.done_button_textView);

        // From here to the other box, each checkbox field is filled from the id of the same name.
        // The list order matches the field declarations and the Done handler's token order:
        // english, dutch and malay come first, then the rest run alphabetically from amharic to
        // welsh, and other is last.
        english_language_checkBox = findViewById(R.id.english_language_checkBox);
        dutch_language_checkBox = findViewById(R.id.dutch_language_checkBox);
        malay_language_checkBox = findViewById(R.id.malay_language_checkBox);
        amharic_language_checkBox = findViewById(R.id.amharic_language_checkBox);
        arabic_language_checkBox = findViewById(R.id.arabic_language_checkBox);
        armenian_language_checkBox = findViewById(R.id.armenian_language_checkBox);
        bangla_language_checkBox = findViewById(R.id.bangla_language_checkBox);
        basque_language_checkBox = findViewById(R.id.basque_language_checkBox);
        bulgarian_language_checkBox = findViewById(R.id.bulgarian_language_checkBox);
        burmese_language_checkBox = findViewById(R.id.burmese_language_checkBox);
        catalan_language_checkBox = findViewById(R.id.catalan_language_checkBox);
        // The two-word language keeps its underscore in the id. The same spelling appears in the
        // preference key and the container id, and in the server token as central_kurdish.
        central_kurdish_language_checkBox = findViewById(R.id.central_kurdish_language_checkBox);
        chinese_language_checkBox = findViewById(R.id.chinese_language_checkBox);
        czech_language_checkBox = findViewById(R.id.czech_language_checkBox);
        danish_language_checkBox = findViewById(R.id.danish_language_checkBox);
        divehi_language_checkBox = findViewById(R.id.divehi_language_checkBox);
        esperanto_language_checkBox = findViewById(R.id.esperanto_language_checkBox);
        estonian_language_checkBox = findViewById(R.id.estonian_language_checkBox);
        finnish_language_checkBox = findViewById(R.id.finnish_language_checkBox);
        french_language_checkBox = findViewById(R.id.french_language_checkBox);
        georgian_language_checkBox = findViewById(R.id.georgian_language_checkBox);
        german_language_checkBox = findViewById(R.id.german_language_checkBox);
        greek_language_checkBox = findViewById(R.id.greek_language_checkBox);
        gujarati_language_checkBox = findViewById(R.id.gujarati_language_checkBox);
        haitian_language_checkBox = findViewById(R.id.haitian_language_checkBox);
        hebrew_language_checkBox = findViewById(R.id.hebrew_language_checkBox);
        hindi_language_checkBox = findViewById(R.id.hindi_language_checkBox);
        hungarian_language_checkBox = findViewById(R.id.hungarian_language_checkBox);
        icelandic_language_checkBox = findViewById(R.id.icelandic_language_checkBox);
        indonesian_language_checkBox = findViewById(R.id.indonesian_language_checkBox);
        italian_language_checkBox = findViewById(R.id.italian_language_checkBox);
        japanese_language_checkBox = findViewById(R.id.japanese_language_checkBox);
        kannada_language_checkBox = findViewById(R.id.kannada_language_checkBox);
        khmer_language_checkBox = findViewById(R.id.khmer_language_checkBox);
        korean_language_checkBox = findViewById(R.id.korean_language_checkBox);
        lao_language_checkBox = findViewById(R.id.lao_language_checkBox);
        latvian_language_checkBox = findViewById(R.id.latvian_language_checkBox);
        lithuanian_language_checkBox = findViewById(R.id.lithuanian_language_checkBox);
        malayalam_language_checkBox = findViewById(R.id.malayalam_language_checkBox);
        marathi_language_checkBox = findViewById(R.id.marathi_language_checkBox);
        nepali_language_checkBox = findViewById(R.id.nepali_language_checkBox);
        norwegian_language_checkBox = findViewById(R.id.norwegian_language_checkBox);
        odia_language_checkBox = findViewById(R.id.odia_language_checkBox);
        pashto_language_checkBox = findViewById(R.id.pashto_language_checkBox);
        persian_language_checkBox = findViewById(R.id.persian_language_checkBox);
        polish_language_checkBox = findViewById(R.id.polish_language_checkBox);
        portuguese_language_checkBox = findViewById(R.id.portuguese_language_checkBox);
        punjabi_language_checkBox = findViewById(R.id.punjabi_language_checkBox);
        romanian_language_checkBox = findViewById(R.id.romanian_language_checkBox);
        russian_language_checkBox = findViewById(R.id.russian_language_checkBox);
        serbian_language_checkBox = findViewById(R.id.serbian_language_checkBox);
        sindhi_language_checkBox = findViewById(R.id.sindhi_language_checkBox);
        sinhala_language_checkBox = findViewById(R.id.sinhala_language_checkBox);
        slovenian_language_checkBox = findViewById(R.id.slovenian_language_checkBox);
        spanish_language_checkBox = findViewById(R.id.spanish_language_checkBox);
        swedish_language_checkBox = findViewById(R.id.swedish_language_checkBox);
        tagalog_language_checkBox = findViewById(R.id.tagalog_language_checkBox);
        tamil_language_checkBox = findViewById(R.id.tamil_language_checkBox);
        telugu_language_checkBox = findViewById(R.id.telugu_language_checkBox);
        thai_language_checkBox = findViewById(R.id.thai_language_checkBox);
        tibetan_language_checkBox = findViewById(R.id.tibetan_language_checkBox);
        turkish_language_checkBox = findViewById(R.id.turkish_language_checkBox);
        ukrainian_language_checkBox = findViewById(R.id.ukrainian_language_checkBox);
        urdu_language_checkBox = findViewById(R.id.urdu_language_checkBox);
        uyghur_language_checkBox = findViewById(R.id.uyghur_language_checkBox);
        vietnamese_language_checkBox = findViewById(R.id.vietnamese_language_checkBox);
        welsh_language_checkBox = findViewById(R.id.welsh_language_checkBox);
        // The catch-all entry. It has its own id, preference key, row and token like every named
        // language, and nothing in this screen makes it exclusive with the other boxes.
        other_language_checkBox = findViewById(R.id.other_language_checkBox);


        // The container lookups mirror the checkbox lookups one for one. Each container's id is
        // the checkbox id with container in place of checkBox, so the two lists must change
        // together.
        english_language_container = findViewById(R.id.english_language_container);
        dutch_language_container = findViewById(R.id.dutch_language_container);
        malay_language_container = findViewById(R.id.malay_language_container);
        amharic_language_container = findViewById(R.id.amharic_language_container);
        arabic_language_container = findViewById(R.id.arabic_language_container);
        armenian_language_container = findViewById(R.id.armenian_language_container);
        bangla_language_container = findViewById(R.id.bangla_language_container);
        basque_language_container = findViewById(R.id.basque_language_container);
        bulgarian_language_container = findViewById(R.id.bulgarian_language_container);
        burmese_language_container = findViewById(R.id.burmese_language_container);
        catalan_language_container = findViewById(R.id.catalan_language_container);
        // Looked up like every other row; its click handler further down toggles
        // central_kurdish_language_checkBox and no other box.
        central_kurdish_language_container = findViewById(R.id.central_kurdish_language_container);
        chinese_language_container = findViewById(R.id.chinese_language_container);
        czech_language_container = findViewById(R.id.czech_language_container);
        danish_language_container = findViewById(R.id.danish_language_container);
        divehi_language_container = findViewById(R.id.divehi_language_container);
        esperanto_language_container = findViewById(R.id.esperanto_language_container);
        estonian_language_container = findViewById(R.id.estonian_language_container);
        finnish_language_container = findViewById(R.id.finnish_language_container);
        french_language_container = findViewById(R.id.french_language_container);
        georgian_language_container = findViewById(R.id.georgian_language_container);
        german_language_container = findViewById(R.id.german_language_container);
        greek_language_container = findViewById(R.id.greek_language_container);
        gujarati_language_container = findViewById(R.id.gujarati_language_container);
        haitian_language_container = findViewById(R.id.haitian_language_container);
        hebrew_language_container = findViewById(R.id.hebrew_language_container);
        hindi_language_container = findViewById(R.id.hindi_language_container);
        hungarian_language_container = findViewById(R.id.hungarian_language_container);
        icelandic_language_container = findViewById(R.id.icelandic_language_container);
        indonesian_language_container = findViewById(R.id.indonesian_language_container);
        italian_language_container = findViewById(R.id.italian_language_container);
        japanese_language_container = findViewById(R.id.japanese_language_container);
        kannada_language_container = findViewById(R.id.kannada_language_container);
        khmer_language_container = findViewById(R.id.khmer_language_container);
        korean_language_container = findViewById(R.id.korean_language_container);
        lao_language_container = findViewById(R.id.lao_language_container);
        latvian_language_container = findViewById(R.id.latvian_language_container);
        lithuanian_language_container = findViewById(R.id.lithuanian_language_container);
        malayalam_language_container = findViewById(R.id.malayalam_language_container);
        marathi_language_container = findViewById(R.id.marathi_language_container);
        nepali_language_container = findViewById(R.id.nepali_language_container);
        norwegian_language_container = findViewById(R.id.norwegian_language_container);
        odia_language_container = findViewById(R.id.odia_language_container);
        pashto_language_container = findViewById(R.id.pashto_language_container);
        persian_language_container = findViewById(R.id.persian_language_container);
        polish_language_container = findViewById(R.id.polish_language_container);
        portuguese_language_container = findViewById(R.id.portuguese_language_container);
        punjabi_language_container = findViewById(R.id.punjabi_language_container);
        romanian_language_container = findViewById(R.id.romanian_language_container);
        russian_language_container = findViewById(R.id.russian_language_container);
        serbian_language_container = findViewById(R.id.serbian_language_container);
        sindhi_language_container = findViewById(R.id.sindhi_language_container);
        sinhala_language_container = findViewById(R.id.sinhala_language_container);
        slovenian_language_container = findViewById(R.id.slovenian_language_container);
        spanish_language_container = findViewById(R.id.spanish_language_container);
        swedish_language_container = findViewById(R.id.swedish_language_container);
        tagalog_language_container = findViewById(R.id.tagalog_language_container);
        tamil_language_container = findViewById(R.id.tamil_language_container);
        telugu_language_container = findViewById(R.id.telugu_language_container);
        thai_language_container = findViewById(R.id.thai_language_container);
        tibetan_language_container = findViewById(R.id.tibetan_language_container);
        turkish_language_container = findViewById(R.id.turkish_language_container);
        ukrainian_language_container = findViewById(R.id.ukrainian_language_container);
        urdu_language_container = findViewById(R.id.urdu_language_container);
        uyghur_language_container = findViewById(R.id.uyghur_language_container);
        vietnamese_language_container = findViewById(R.id.vietnamese_language_container);
        welsh_language_container = findViewById(R.id.welsh_language_container);
        // The last row lookup. After this line all 68 rows and all 68 boxes are bound, and every
        // later block relies on none of them being null.
        other_language_container = findViewById(R.id.other_language_container);

        // Every key follows the pattern settings_language_chosen_ plus the checkbox field name.
        // For example, english becomes settings_language_chosen_english_language_checkBox. The
        // default false means a language that has never been toggled starts unchecked, so on a
        // first visit every box is clear. getBoolean returns a primitive, so these boxed Boolean
        // locals can never be null when they are unboxed by setChecked below.
        Boolean english_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_english_language_checkBox",false);
        Boolean dutch_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_dutch_language_checkBox",false);
        Boolean malay_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_malay_language_checkBox",false);
        Boolean amharic_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_amharic_language_checkBox",false);
        Boolean arabic_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_arabic_language_checkBox",false);
        Boolean armenian_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_armenian_language_checkBox",false);
        Boolean bangla_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_bangla_language_checkBox",false);
        Boolean basque_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_basque_language_checkBox",false);
        Boolean bulgarian_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_bulgarian_language_checkBox",false);
        Boolean burmese_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_burmese_language_checkBox",false);
        Boolean catalan_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_catalan_language_checkBox",false);
        // Uses the same key string that the central_kurdish change listener writes near the end of
        // onCreate. The two literals must stay identical or this box will always open unchecked.
        Boolean central_kurdish_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_central_kurdish_language_checkBox",false);
        Boolean chinese_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_chinese_language_checkBox",false);
        Boolean czech_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_czech_language_checkBox",false);
        Boolean danish_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_danish_language_checkBox",false);
        Boolean divehi_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_divehi_language_checkBox",false);
        Boolean esperanto_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_esperanto_language_checkBox",false);
        Boolean estonian_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_estonian_language_checkBox",false);
        Boolean finnish_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_finnish_language_checkBox",false);
        Boolean french_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_french_language_checkBox",false);
        Boolean georgian_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_georgian_language_checkBox",false);
        Boolean german_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_german_language_checkBox",false);
        Boolean greek_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_greek_language_checkBox",false);
        Boolean gujarati_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_gujarati_language_checkBox",false);
        Boolean haitian_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_haitian_language_checkBox",false);
        Boolean hebrew_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_hebrew_language_checkBox",false);
        Boolean hindi_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_hindi_language_checkBox",false);
        Boolean hungarian_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_hungarian_language_checkBox",false);
        Boolean icelandic_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_icelandic_language_checkBox",false);
        Boolean indonesian_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_indonesian_language_checkBox",false);
        Boolean italian_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_italian_language_checkBox",false);
        Boolean japanese_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_japanese_language_checkBox",false);
        Boolean kannada_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_kannada_language_checkBox",false);
        Boolean khmer_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_khmer_language_checkBox",false);
        Boolean korean_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_korean_language_checkBox",false);
        Boolean lao_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_lao_language_checkBox",false);
        Boolean latvian_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_latvian_language_checkBox",false);
        Boolean lithuanian_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_lithuanian_language_checkBox",false);
        Boolean malayalam_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_malayalam_language_checkBox",false);
        Boolean marathi_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_marathi_language_checkBox",false);
        Boolean nepali_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_nepali_language_checkBox",false);
        Boolean norwegian_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_norwegian_language_checkBox",false);
        Boolean odia_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_odia_language_checkBox",false);
        Boolean pashto_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_pashto_language_checkBox",false);
        Boolean persian_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_persian_language_checkBox",false);
        Boolean polish_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_polish_language_checkBox",false);
        Boolean portuguese_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_portuguese_language_checkBox",false);
        Boolean punjabi_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_punjabi_language_checkBox",false);
        Boolean romanian_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_romanian_language_checkBox",false);
        Boolean russian_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_russian_language_checkBox",false);
        Boolean serbian_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_serbian_language_checkBox",false);
        Boolean sindhi_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_sindhi_language_checkBox",false);
        Boolean sinhala_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_sinhala_language_checkBox",false);
        Boolean slovenian_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_slovenian_language_checkBox",false);
        Boolean spanish_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_spanish_language_checkBox",false);
        Boolean swedish_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_swedish_language_checkBox",false);
        Boolean tagalog_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_tagalog_language_checkBox",false);
        Boolean tamil_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_tamil_language_checkBox",false);
        Boolean telugu_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_telugu_language_checkBox",false);
        Boolean thai_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_thai_language_checkBox",false);
        Boolean tibetan_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_tibetan_language_checkBox",false);
        Boolean turkish_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_turkish_language_checkBox",false);
        Boolean ukrainian_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_ukrainian_language_checkBox",false);
        Boolean urdu_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_urdu_language_checkBox",false);
        Boolean uyghur_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_uyghur_language_checkBox",false);
        Boolean vietnamese_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_vietnamese_language_checkBox",false);
        Boolean welsh_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_welsh_language_checkBox",false);
        // The last of 68 reads. Each read is independent, so a missing key for one language
        // affects only that box.
        Boolean other_language_checkBox_chosen= sharedPref.getBoolean("settings_language_chosen_other_language_checkBox",false);

        // The saved states are applied before any OnCheckedChangeListener is set, so these 68
        // setChecked calls trigger no preference writes. A setChecked with the value a box already
        // has does nothing at all. For example, a saved true makes the english box checked, and
        // nothing is written back.
        english_language_checkBox.setChecked(english_language_checkBox_chosen);
        dutch_language_checkBox.setChecked(dutch_language_checkBox_chosen);
        malay_language_checkBox.setChecked(malay_language_checkBox_chosen);
        amharic_language_checkBox.setChecked(amharic_language_checkBox_chosen);
        arabic_language_checkBox.setChecked(arabic_language_checkBox_chosen);
        armenian_language_checkBox.setChecked(armenian_language_checkBox_chosen);
        bangla_language_checkBox.setChecked(bangla_language_checkBox_chosen);
        basque_language_checkBox.setChecked(basque_language_checkBox_chosen);
        bulgarian_language_checkBox.setChecked(bulgarian_language_checkBox_chosen);
        burmese_language_checkBox.setChecked(burmese_language_checkBox_chosen);
        catalan_language_checkBox.setChecked(catalan_language_checkBox_chosen);
        central_kurdish_language_checkBox.setChecked(central_kurdish_language_checkBox_chosen);
        chinese_language_checkBox.setChecked(chinese_language_checkBox_chosen);
        czech_language_checkBox.setChecked(czech_language_checkBox_chosen);
        danish_language_checkBox.setChecked(danish_language_checkBox_chosen);
        divehi_language_checkBox.setChecked(divehi_language_checkBox_chosen);
        esperanto_language_checkBox.setChecked(esperanto_language_checkBox_chosen);
        estonian_language_checkBox.setChecked(estonian_language_checkBox_chosen);
        finnish_language_checkBox.setChecked(finnish_language_checkBox_chosen);
        french_language_checkBox.setChecked(french_language_checkBox_chosen);
        georgian_language_checkBox.setChecked(georgian_language_checkBox_chosen);
        german_language_checkBox.setChecked(german_language_checkBox_chosen);
        greek_language_checkBox.setChecked(greek_language_checkBox_chosen);
        gujarati_language_checkBox.setChecked(gujarati_language_checkBox_chosen);
        haitian_language_checkBox.setChecked(haitian_language_checkBox_chosen);
        hebrew_language_checkBox.setChecked(hebrew_language_checkBox_chosen);
        hindi_language_checkBox.setChecked(hindi_language_checkBox_chosen);
        hungarian_language_checkBox.setChecked(hungarian_language_checkBox_chosen);
        icelandic_language_checkBox.setChecked(icelandic_language_checkBox_chosen);
        indonesian_language_checkBox.setChecked(indonesian_language_checkBox_chosen);
        italian_language_checkBox.setChecked(italian_language_checkBox_chosen);
        japanese_language_checkBox.setChecked(japanese_language_checkBox_chosen);
        kannada_language_checkBox.setChecked(kannada_language_checkBox_chosen);
        khmer_language_checkBox.setChecked(khmer_language_checkBox_chosen);
        korean_language_checkBox.setChecked(korean_language_checkBox_chosen);
        lao_language_checkBox.setChecked(lao_language_checkBox_chosen);
        latvian_language_checkBox.setChecked(latvian_language_checkBox_chosen);
        lithuanian_language_checkBox.setChecked(lithuanian_language_checkBox_chosen);
        malayalam_language_checkBox.setChecked(malayalam_language_checkBox_chosen);
        marathi_language_checkBox.setChecked(marathi_language_checkBox_chosen);
        nepali_language_checkBox.setChecked(nepali_language_checkBox_chosen);
        norwegian_language_checkBox.setChecked(norwegian_language_checkBox_chosen);
        odia_language_checkBox.setChecked(odia_language_checkBox_chosen);
        pashto_language_checkBox.setChecked(pashto_language_checkBox_chosen);
        persian_language_checkBox.setChecked(persian_language_checkBox_chosen);
        polish_language_checkBox.setChecked(polish_language_checkBox_chosen);
        portuguese_language_checkBox.setChecked(portuguese_language_checkBox_chosen);
        punjabi_language_checkBox.setChecked(punjabi_language_checkBox_chosen);
        romanian_language_checkBox.setChecked(romanian_language_checkBox_chosen);
        russian_language_checkBox.setChecked(russian_language_checkBox_chosen);
        serbian_language_checkBox.setChecked(serbian_language_checkBox_chosen);
        sindhi_language_checkBox.setChecked(sindhi_language_checkBox_chosen);
        sinhala_language_checkBox.setChecked(sinhala_language_checkBox_chosen);
        slovenian_language_checkBox.setChecked(slovenian_language_checkBox_chosen);
        spanish_language_checkBox.setChecked(spanish_language_checkBox_chosen);
        swedish_language_checkBox.setChecked(swedish_language_checkBox_chosen);
        tagalog_language_checkBox.setChecked(tagalog_language_checkBox_chosen);
        tamil_language_checkBox.setChecked(tamil_language_checkBox_chosen);
        telugu_language_checkBox.setChecked(telugu_language_checkBox_chosen);
        thai_language_checkBox.setChecked(thai_language_checkBox_chosen);
        tibetan_language_checkBox.setChecked(tibetan_language_checkBox_chosen);
        turkish_language_checkBox.setChecked(turkish_language_checkBox_chosen);
        ukrainian_language_checkBox.setChecked(ukrainian_language_checkBox_chosen);
        urdu_language_checkBox.setChecked(urdu_language_checkBox_chosen);
        uyghur_language_checkBox.setChecked(uyghur_language_checkBox_chosen);
        vietnamese_language_checkBox.setChecked(vietnamese_language_checkBox_chosen);
        welsh_language_checkBox.setChecked(welsh_language_checkBox_chosen);
        // After this line the on-screen boxes match the saved preferences exactly. The Done
        // handler depends on that match, because it reads the boxes rather than the file.
        other_language_checkBox.setChecked(other_language_checkBox_chosen);




        // onBackPressed runs the activity's standard back handling, which closes this screen
        // unless another back callback has been registered. No server call is made on this path.
        // Boxes toggled during the visit stay saved locally and will show as checked on the next
        // visit, even though the server was not told.
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LanguageRecommendationActivity.this.onBackPressed();
            }
        });

        // Builds the selection string from the current box states, sends it, shows a message if
        // the response is exactly fail, and then closes the screen.
        done_button_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Extract string
                String language = "";
                // Each checked box appends its lowercase token and a comma, in this fixed
                // sequence, whatever order the user ticked them in. For example, ticking other,
                // then french, then english produces english,french,other, before trimming. The
                // string is rebuilt from scratch on every tap of Done, starting from the empty
                // string declared just above.
                if (english_language_checkBox.isChecked()) {
                    language += "english,";
                }
                if (dutch_language_checkBox.isChecked()) {
                    language += "dutch,";
                }
                if (malay_language_checkBox.isChecked()) {
                    language += "malay,";
                }
                if (amharic_language_checkBox.isChecked()) {
                    language += "amharic,";
                }
                if (arabic_language_checkBox.isChecked()) {
                    language += "arabic,";
                }
                if (armenian_language_checkBox.isChecked()) {
                    language += "armenian,";
                }
                if (bangla_language_checkBox.isChecked()) {
                    language += "bangla,";
                }
                if (basque_language_checkBox.isChecked()) {
                    language += "basque,";
                }
                if (bulgarian_language_checkBox.isChecked()) {
                    language += "bulgarian,";
                }
                if (burmese_language_checkBox.isChecked()) {
                    language += "burmese,";
                }
                if (catalan_language_checkBox.isChecked()) {
                    language += "catalan,";
                }
                if (central_kurdish_language_checkBox.isChecked()) {
                    // The token keeps its underscore, so the server receives central_kurdish as a
                    // single word. No token contains a comma, so splitting on commas recovers
                    // every choice.
                    language += "central_kurdish,";
                }
                if (chinese_language_checkBox.isChecked()) {
                    language += "chinese,";
                }
                if (czech_language_checkBox.isChecked()) {
                    language += "czech,";
                }
                if (danish_language_checkBox.isChecked()) {
                    language += "danish,";
                }
                if (divehi_language_checkBox.isChecked()) {
                    language += "divehi,";
                }
                if (esperanto_language_checkBox.isChecked()) {
                    language += "esperanto,";
                }
                if (estonian_language_checkBox.isChecked()) {
                    language += "estonian,";
                }
                if (finnish_language_checkBox.isChecked()) {
                    language += "finnish,";
                }
                // The tokens are the language part of each field name in lowercase, for example
                // french for french_language_checkBox.
                if (french_language_checkBox.isChecked()) {
                    language += "french,";
                }
                if (georgian_language_checkBox.isChecked()) {
                    language += "georgian,";
                }
                if (german_language_checkBox.isChecked()) {
                    language += "german,";
                }
                if (greek_language_checkBox.isChecked()) {
                    language += "greek,";
                }
                if (gujarati_language_checkBox.isChecked()) {
                    language += "gujarati,";
                }
                if (haitian_language_checkBox.isChecked()) {
                    language += "haitian,";
                }
                if (hebrew_language_checkBox.isChecked()) {
                    language += "hebrew,";
                }
                if (hindi_language_checkBox.isChecked()) {
                    language += "hindi,";
                }
                if (hungarian_language_checkBox.isChecked()) {
                    language += "hungarian,";
                }
                if (icelandic_language_checkBox.isChecked()) {
                    language += "icelandic,";
                }
                if (indonesian_language_checkBox.isChecked()) {
                    language += "indonesian,";
                }
                if (italian_language_checkBox.isChecked()) {
                    language += "italian,";
                }
                if (japanese_language_checkBox.isChecked()) {
                    language += "japanese,";
                }
                if (kannada_language_checkBox.isChecked()) {
                    language += "kannada,";
                }
                if (khmer_language_checkBox.isChecked()) {
                    language += "khmer,";
                }
                if (korean_language_checkBox.isChecked()) {
                    language += "korean,";
                }
                if (lao_language_checkBox.isChecked()) {
                    language += "lao,";
                }
                if (latvian_language_checkBox.isChecked()) {
                    language += "latvian,";
                }
                if (lithuanian_language_checkBox.isChecked()) {
                    language += "lithuanian,";
                }
                if (malayalam_language_checkBox.isChecked()) {
                    language += "malayalam,";
                }
                if (marathi_language_checkBox.isChecked()) {
                    language += "marathi,";
                }
                if (nepali_language_checkBox.isChecked()) {
                    language += "nepali,";
                }
                if (norwegian_language_checkBox.isChecked()) {
                    language += "norwegian,";
                }
                if (odia_language_checkBox.isChecked()) {
                    language += "odia,";
                }
                if (pashto_language_checkBox.isChecked()) {
                    language += "pashto,";
                }
                if (persian_language_checkBox.isChecked()) {
                    language += "persian,";
                }
                if (polish_language_checkBox.isChecked()) {
                    language += "polish,";
                }
                if (portuguese_language_checkBox.isChecked()) {
                    language += "portuguese,";
                }
                if (punjabi_language_checkBox.isChecked()) {
                    language += "punjabi,";
                }
                if (romanian_language_checkBox.isChecked()) {
                    language += "romanian,";
                }
                if (russian_language_checkBox.isChecked()) {
                    language += "russian,";
                }
                if (serbian_language_checkBox.isChecked()) {
                    language += "serbian,";
                }
                if (sindhi_language_checkBox.isChecked()) {
                    language += "sindhi,";
                }
                if (sinhala_language_checkBox.isChecked()) {
                    language += "sinhala,";
                }
                if (slovenian_language_checkBox.isChecked()) {
                    language += "slovenian,";
                }
                if (spanish_language_checkBox.isChecked()) {
                    language += "spanish,";
                }
                if (swedish_language_checkBox.isChecked()) {
                    language += "swedish,";
                }
                if (tagalog_language_checkBox.isChecked()) {
                    language += "tagalog,";
                }
                if (tamil_language_checkBox.isChecked()) {
                    language += "tamil,";
                }
                if (telugu_language_checkBox.isChecked()) {
                    language += "telugu,";
                }
                if (thai_language_checkBox.isChecked()) {
                    language += "thai,";
                }
                if (tibetan_language_checkBox.isChecked()) {
                    language += "tibetan,";
                }
                if (turkish_language_checkBox.isChecked()) {
                    language += "turkish,";
                }
                if (ukrainian_language_checkBox.isChecked()) {
                    language += "ukrainian,";
                }
                if (urdu_language_checkBox.isChecked()) {
                    language += "urdu,";
                }
                if (uyghur_language_checkBox.isChecked()) {
                    language += "uyghur,";
                }
                if (vietnamese_language_checkBox.isChecked()) {
                    language += "vietnamese,";
                }
                if (welsh_language_checkBox.isChecked()) {
                    language += "welsh,";
                }
                // Being last, other is always at the end of the string when it is chosen, for
                // example malay,other. It is sent as a plain token like any language.
                if (other_language_checkBox.isChecked()) {
                    language += "other,";
                }

                // Drop the trailing comma
                if (!language.isEmpty()) {
                    // Removes the single trailing comma left by the final append. For english and
                    // french the string goes from english,french, (15 characters) to
                    // english,french (14). When nothing is checked the string is empty, and the
                    // isEmpty guard skips the cut, because substring(0, -1) would throw
                    // StringIndexOutOfBoundsException. An empty string is then sent as the
                    // language value.
                    language = language.substring(0, language.length() - 1);
                }

                // The account id comes from LocalData and the joined string goes in unchanged. The
                // call is made directly inside the click handler and its returned String is used
                // on the next line, so the handler, and with it the UI thread, waits until the
                // call returns.
                String server_response = InternetConnection.LanguageRecommendationActivity__set_language(LocalData.get_account_id(), language);
                // Only the exact string fail counts as a failure; any other returned value is
                // treated as success and nothing is shown. The comparison is made on the returned
                // object, so the call must return a non-null String.
                if (server_response.equals("fail")) {
                    // A short toast shown over this activity. It is the only feedback the user
                    // gets about whether the server accepted the selection.
                    Toast.makeText(LanguageRecommendationActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
                }

                // The screen closes on both outcomes. Local preferences already hold every toggle,
                // so after a fail response the next visit still shows the boxes as checked, while
                // the server may still hold an older list.
                LanguageRecommendationActivity.this.onBackPressed();
            }
        });


        // toggle flips the box's checked state through setChecked. Once the change listener is
        // attached further down, that flip reaches it like a direct tap on the box, so a row tap
        // is saved immediately too. For example, tapping the english row while unchecked checks
        // the box and writes true under its key.
        english_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                english_language_checkBox.toggle();
            }
        });
        dutch_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dutch_language_checkBox.toggle();
            }
        });
        malay_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                malay_language_checkBox.toggle();
            }
        });
        amharic_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amharic_language_checkBox.toggle();
            }
        });
        arabic_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arabic_language_checkBox.toggle();
            }
        });
        armenian_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                armenian_language_checkBox.toggle();
            }
        });
        bangla_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bangla_language_checkBox.toggle();
            }
        });
        basque_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                basque_language_checkBox.toggle();
            }
        });
        bulgarian_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bulgarian_language_checkBox.toggle();
            }
        });
        burmese_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                burmese_language_checkBox.toggle();
            }
        });
        catalan_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                catalan_language_checkBox.toggle();
            }
        });
        // Toggles only the central_kurdish box; its change listener writes
        // settings_language_chosen_central_kurdish_language_checkBox.
        central_kurdish_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                central_kurdish_language_checkBox.toggle();
            }
        });
        chinese_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chinese_language_checkBox.toggle();
            }
        });
        czech_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                czech_language_checkBox.toggle();
            }
        });
        danish_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                danish_language_checkBox.toggle();
            }
        });
        divehi_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                divehi_language_checkBox.toggle();
            }
        });
        esperanto_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                esperanto_language_checkBox.toggle();
            }
        });
        estonian_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                estonian_language_checkBox.toggle();
            }
        });
        finnish_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finnish_language_checkBox.toggle();
            }
        });
        french_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                french_language_checkBox.toggle();
            }
        });
        georgian_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                georgian_language_checkBox.toggle();
            }
        });
        german_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                german_language_checkBox.toggle();
            }
        });
        greek_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                greek_language_checkBox.toggle();
            }
        });
        gujarati_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gujarati_language_checkBox.toggle();
            }
        });
        haitian_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                haitian_language_checkBox.toggle();
            }
        });
        hebrew_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hebrew_language_checkBox.toggle();
            }
        });
        // Like every row handler, this one holds no state of its own. Two quick taps flip the
        // hindi box on and then off again, and each flip is saved separately.
        hindi_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hindi_language_checkBox.toggle();
            }
        });
        hungarian_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hungarian_language_checkBox.toggle();
            }
        });
        icelandic_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                icelandic_language_checkBox.toggle();
            }
        });
        indonesian_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                indonesian_language_checkBox.toggle();
            }
        });
        italian_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                italian_language_checkBox.toggle();
            }
        });
        japanese_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                japanese_language_checkBox.toggle();
            }
        });
        kannada_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kannada_language_checkBox.toggle();
            }
        });
        khmer_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                khmer_language_checkBox.toggle();
            }
        });
        korean_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                korean_language_checkBox.toggle();
            }
        });
        lao_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lao_language_checkBox.toggle();
            }
        });
        latvian_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                latvian_language_checkBox.toggle();
            }
        });
        lithuanian_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lithuanian_language_checkBox.toggle();
            }
        });
        malayalam_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                malayalam_language_checkBox.toggle();
            }
        });
        marathi_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                marathi_language_checkBox.toggle();
            }
        });
        nepali_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nepali_language_checkBox.toggle();
            }
        });
        norwegian_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                norwegian_language_checkBox.toggle();
            }
        });
        odia_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                odia_language_checkBox.toggle();
            }
        });
        pashto_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pashto_language_checkBox.toggle();
            }
        });
        persian_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                persian_language_checkBox.toggle();
            }
        });
        // Row handlers are attached before the change listeners. That order matters only in that
        // no row can be tapped until onCreate returns, and by then both handlers exist for every
        // row.
        polish_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                polish_language_checkBox.toggle();
            }
        });
        portuguese_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                portuguese_language_checkBox.toggle();
            }
        });
        punjabi_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                punjabi_language_checkBox.toggle();
            }
        });
        romanian_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                romanian_language_checkBox.toggle();
            }
        });
        russian_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                russian_language_checkBox.toggle();
            }
        });
        serbian_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serbian_language_checkBox.toggle();
            }
        });
        sindhi_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sindhi_language_checkBox.toggle();
            }
        });
        sinhala_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sinhala_language_checkBox.toggle();
            }
        });
        slovenian_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slovenian_language_checkBox.toggle();
            }
        });
        spanish_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spanish_language_checkBox.toggle();
            }
        });
        swedish_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swedish_language_checkBox.toggle();
            }
        });
        tagalog_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagalog_language_checkBox.toggle();
            }
        });
        tamil_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tamil_language_checkBox.toggle();
            }
        });
        telugu_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                telugu_language_checkBox.toggle();
            }
        });
        thai_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thai_language_checkBox.toggle();
            }
        });
        tibetan_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tibetan_language_checkBox.toggle();
            }
        });
        turkish_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                turkish_language_checkBox.toggle();
            }
        });
        ukrainian_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ukrainian_language_checkBox.toggle();
            }
        });
        urdu_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                urdu_language_checkBox.toggle();
            }
        });
        uyghur_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uyghur_language_checkBox.toggle();
            }
        });
        vietnamese_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vietnamese_language_checkBox.toggle();
            }
        });
        welsh_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                welsh_language_checkBox.toggle();
            }
        });
        // The last row handler, for the catch-all entry. It behaves exactly like the named
        // languages, with no special handling.
        other_language_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                other_language_checkBox.toggle();
            }
        });

        // Gets the same activity reference as before.
        context = this;
        // Opens the same file by the same name, so sharedPref refers to the same stored data as
        // the restore step above.
        sharedPref = getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
        // Creates a new Editor and stores it in the field. Every change listener below reaches the
        // editor field through the outer activity each time it fires, so all of them use this
        // Editor, not the one from the top of onCreate.
        editor = sharedPref.edit();

        // From here on, every box saves its own state whenever it changes. The trigger can be a
        // direct tap on the box or a row tap that calls toggle. The saved value is the new state
        // passed in as isChecked. Because these listeners are attached after the restore step,
        // they fire only for changes made after the screen has loaded.
        english_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // The key must match, character for character, the one read in the restore step.
                // Here both are settings_language_chosen_english_language_checkBox, so a saved
                // true comes back as a checked english box.
                editor.putBoolean("settings_language_chosen_english_language_checkBox", isChecked);
                // apply updates the in-memory preferences at once and writes the file in the
                // background, so the click does not wait for disk. A later read through sharedPref
                // sees the new value right away.
                editor.apply();
            }
        });
        dutch_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_dutch_language_checkBox", isChecked);
                editor.apply();
            }
        });
        malay_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_malay_language_checkBox", isChecked);
                editor.apply();
            }
        });
        amharic_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_amharic_language_checkBox", isChecked);
                editor.apply();
            }
        });
        arabic_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_arabic_language_checkBox", isChecked);
                editor.apply();
            }
        });
        armenian_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_armenian_language_checkBox", isChecked);
                editor.apply();
            }
        });
        bangla_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_bangla_language_checkBox", isChecked);
                editor.apply();
            }
        });
        basque_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_basque_language_checkBox", isChecked);
                editor.apply();
            }
        });
        bulgarian_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_bulgarian_language_checkBox", isChecked);
                editor.apply();
            }
        });
        burmese_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_burmese_language_checkBox", isChecked);
                editor.apply();
            }
        });
        catalan_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_catalan_language_checkBox", isChecked);
                editor.apply();
            }
        });
        // Writes under the same central_kurdish key that the restore step reads, so this language
        // is saved and restored like the rest.
        central_kurdish_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_central_kurdish_language_checkBox", isChecked);
                editor.apply();
            }
        });
        chinese_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_chinese_language_checkBox", isChecked);
                editor.apply();
            }
        });
        czech_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_czech_language_checkBox", isChecked);
                editor.apply();
            }
        });
        danish_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_danish_language_checkBox", isChecked);
                editor.apply();
            }
        });
        divehi_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_divehi_language_checkBox", isChecked);
                editor.apply();
            }
        });
        esperanto_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_esperanto_language_checkBox", isChecked);
                editor.apply();
            }
        });
        estonian_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_estonian_language_checkBox", isChecked);
                editor.apply();
            }
        });
        finnish_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_finnish_language_checkBox", isChecked);
                editor.apply();
            }
        });
        french_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_french_language_checkBox", isChecked);
                editor.apply();
            }
        });
        georgian_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_georgian_language_checkBox", isChecked);
                editor.apply();
            }
        });
        // Each listener writes only its own key, so changing german leaves every other language's
        // saved value untouched.
        german_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_german_language_checkBox", isChecked);
                editor.apply();
            }
        });
        greek_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_greek_language_checkBox", isChecked);
                editor.apply();
            }
        });
        gujarati_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_gujarati_language_checkBox", isChecked);
                editor.apply();
            }
        });
        haitian_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_haitian_language_checkBox", isChecked);
                editor.apply();
            }
        });
        hebrew_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_hebrew_language_checkBox", isChecked);
                editor.apply();
            }
        });
        hindi_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_hindi_language_checkBox", isChecked);
                editor.apply();
            }
        });
        hungarian_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_hungarian_language_checkBox", isChecked);
                editor.apply();
            }
        });
        icelandic_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_icelandic_language_checkBox", isChecked);
                editor.apply();
            }
        });
        indonesian_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_indonesian_language_checkBox", isChecked);
                editor.apply();
            }
        });
        italian_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_italian_language_checkBox", isChecked);
                editor.apply();
            }
        });
        japanese_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_japanese_language_checkBox", isChecked);
                editor.apply();
            }
        });
        kannada_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_kannada_language_checkBox", isChecked);
                editor.apply();
            }
        });
        khmer_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_khmer_language_checkBox", isChecked);
                editor.apply();
            }
        });
        korean_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_korean_language_checkBox", isChecked);
                editor.apply();
            }
        });
        // Turning lao on and then off writes true and then false. The key stays in the file with
        // false, which restores the same way as a key that was never written, because the default
        // passed to getBoolean is also false.
        lao_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_lao_language_checkBox", isChecked);
                editor.apply();
            }
        });
        latvian_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_latvian_language_checkBox", isChecked);
                editor.apply();
            }
        });
        lithuanian_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_lithuanian_language_checkBox", isChecked);
                editor.apply();
            }
        });
        malayalam_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_malayalam_language_checkBox", isChecked);
                editor.apply();
            }
        });
        marathi_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_marathi_language_checkBox", isChecked);
                editor.apply();
            }
        });
        nepali_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_nepali_language_checkBox", isChecked);
                editor.apply();
            }
        });
        norwegian_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_norwegian_language_checkBox", isChecked);
                editor.apply();
            }
        });
        odia_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_odia_language_checkBox", isChecked);
                editor.apply();
            }
        });
        pashto_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_pashto_language_checkBox", isChecked);
                editor.apply();
            }
        });
        persian_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_persian_language_checkBox", isChecked);
                editor.apply();
            }
        });
        polish_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_polish_language_checkBox", isChecked);
                editor.apply();
            }
        });
        portuguese_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_portuguese_language_checkBox", isChecked);
                editor.apply();
            }
        });
        punjabi_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_punjabi_language_checkBox", isChecked);
                editor.apply();
            }
        });
        romanian_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_romanian_language_checkBox", isChecked);
                editor.apply();
            }
        });
        // The preference is written even if the Done button is never pressed, so the local record
        // of russian can get ahead of what the server was last told.
        russian_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_russian_language_checkBox", isChecked);
                editor.apply();
            }
        });
        serbian_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_serbian_language_checkBox", isChecked);
                editor.apply();
            }
        });
        sindhi_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_sindhi_language_checkBox", isChecked);
                editor.apply();
            }
        });
        sinhala_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_sinhala_language_checkBox", isChecked);
                editor.apply();
            }
        });
        slovenian_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_slovenian_language_checkBox", isChecked);
                editor.apply();
            }
        });
        spanish_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_spanish_language_checkBox", isChecked);
                editor.apply();
            }
        });
        swedish_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_swedish_language_checkBox", isChecked);
                editor.apply();
            }
        });
        tagalog_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_tagalog_language_checkBox", isChecked);
                editor.apply();
            }
        });
        tamil_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_tamil_language_checkBox", isChecked);
                editor.apply();
            }
        });
        telugu_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_telugu_language_checkBox", isChecked);
                editor.apply();
            }
        });
        thai_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_thai_language_checkBox", isChecked);
                editor.apply();
            }
        });
        tibetan_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_tibetan_language_checkBox", isChecked);
                editor.apply();
            }
        });
        turkish_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_turkish_language_checkBox", isChecked);
                editor.apply();
            }
        });
        ukrainian_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_ukrainian_language_checkBox", isChecked);
                editor.apply();
            }
        });
        // The shared Editor receives one putBoolean per change, and the apply that follows saves
        // it together with anything still pending on that Editor.
        urdu_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_urdu_language_checkBox", isChecked);
                editor.apply();
            }
        });
        uyghur_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_uyghur_language_checkBox", isChecked);
                editor.apply();
            }
        });
        vietnamese_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_vietnamese_language_checkBox", isChecked);
                editor.apply();
            }
        });
        welsh_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_welsh_language_checkBox", isChecked);
                editor.apply();
            }
        });
        // The last change listener. Once it is attached, each of the 68 boxes saves its own
        // boolean on every change, and onCreate returns with the screen fully wired.
        other_language_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                editor.putBoolean("settings_language_chosen_other_language_checkBox", isChecked);
                editor.apply();
            }
        });
    }
}
