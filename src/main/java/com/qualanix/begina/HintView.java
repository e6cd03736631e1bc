/*
 * Runs a TabHost with four tabs: help text, the live hint, the "aim" panel of makeable contracts
 * and deal-file board links, and a menu of control buttons. Most of its methods are static, and
 * other game code calls them to refill those tabs, so the views they write to are held in static
 * fields. The constructor selects each tab in turn so every tab factory runs and those static
 * views exist before anything writes to them. Hints are assembled by CreateFormattedHintString
 * from the current bid or card plus inferences about the other seats. The aim text combines
 * deal-file data (heading, board links, results) with rows that BijMakeablesAsync produces in the
 * background and publishes one by one, coordinated through shared static flags such as
 * mMakeablesInProgress, mBrdTabLock and autoState.
 */
package com.qualanix.begina;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import java.util.ArrayList;

@SuppressLint("ViewConstructor")
public class HintView extends TabHost
{
    static String TAG = "HintView............";

    /**
     * Set true by BrijMakeables just before the background task starts and back to false in its
     * onPostExecute; while it is true the previous/next board links refuse to load another deal.
     */
    static boolean mMakeablesInProgress = false;
    static boolean IsBusyWithMakeables() {return mMakeablesInProgress;}

    /**
     * These views are static so the static methods can update them, but they are only created when
     * the matching tab factory runs, which the constructor forces by selecting each tab.
     */
    static ScrollView mAimScrollView;
    static TextView mTextSuggest;
    static TextView mTextInfer;
    static TextView mTextMakeables;
    /**
     * Formatted makeable contracts taken from the loaded deal file. Null means there is no file
     * data, and IntroMakeablesText then shows the waiting notice and BriJ targets link instead of
     * the file heading and results.
     */
    static StyleableSpannableStringBuilder mPbnMakeablesText = null;
    /**
     * Non-null once the user has asked for BriJ targets, which makes MakeMakeablesLink return an
     * empty builder so the link is not offered again; reveal/hide, ClearPbnMakeables and
     * ClearMakeablesInfo set it back to null.
     */
    static StyleableSpannableStringBuilder mBrijMakeablesText = null;
    /**
     * Panel height in pixels, given to the constructor and replaced by ChangeButtonSizes and
     * Initialise; portrait row height and landscape button height are derived from it.
     */
    int mHeight;
    int mTabWidth, mTabHeight;
    TabHost.TabSpec helpTab;

    FrameLayout menuView;
    /**
     * The bid card, played card and seat behind the latest hint, kept static because the "Touch
     * here to bid/play" span reads them when it is clicked, not when the text is built.
     */
    static BidView mBidCard;
    static CardView mPlayCard;
    static int mHintDirection;

    /**
     * All font sizes start at zero so the first HintView loads them from resources; later
     * instances see a non-zero heading size and keep the values already loaded.
     */
    static int mHeadingFontSize = 0;
    static int mSubheadFontSize = 0;
    static int mNormalFontSize = 0;
    static int mSmallFontSize = 0;
    static int mButtonLscapeFontSize = 0;
    static int mButtonPtraitFontSize = 0;

    /**
     * True after ExplainBid and false after ExplainPlay; it picks bid or play wording and the
     * click action in hint text, and DeclarerInferHeading and PrepareInfoSection use it to decide
     * whether to relabel seats as declarer or dummy.
     */
    static boolean mBidHintingMode = false;
    /**
     * Set when a board is loaded or targets are requested; while set, ShowHintPanel does not
     * switch to the hint tab, so the aim tab stays in front.
     */
    static boolean mBrdTabLock = false;

    /**
     * Rows are landscape unfocused, landscape focused, portrait unfocused, portrait focused;
     * columns follow tab order help, hint, board, menu. FocusTabIcons uses row 0 or 2 for
     * unfocused tabs and the next row for the selected one, indexed by tab position.
     */
    static int[][] tabIcons = {
            {R.drawable.sxhelptabunfoc, R.drawable.sxhinttabunfoc, R.drawable.sxbrdtabunfoc, R.drawable.sxmenutabunfoc},
            {R.drawable.sxhelptabfoc, R.drawable.sxhinttabfoc, R.drawable.sxbrdtabfoc, R.drawable.sxmenutabfoc},
            {R.drawable.sxporthelptabunfoc, R.drawable.sxporthinttabunfoc, R.drawable.sxportbrdtabunfoc, R.drawable.sxportmenutabunfoc},
            {R.drawable.sxporthelptabfoc, R.drawable.sxporthinttabfoc, R.drawable.sxportbrdtabfoc, R.drawable.sxportmenutabfoc}
    };

    /**
     * Each ordinal doubles as the view id of both copies of a button and as its slot in buttons;
     * CreateButton puts ordinals 0 to 3 in the portrait top row and 4 to 7 in the bottom row.
     */
    enum btnType {BTN_SCORESHEET, BTN_NEW_GAME, BTN_REBID, BTN_LOAD_BRD, BTN_SHOWALL, BTN_ROTATE, BTN_AUTO, BTN_OPTIONS};
    /**
     * Landscape button height divides the free space by this, so it has to match the number of
     * btnType constants.
     */
    static final int NO_OF_BUTTONS = 8;

    /**
     * Tab indices follow the order in which the constructor calls addTab.
     */
    static final int HELP_PANEL = 0, HINT_PANEL = 1, MAKEABLES_PANEL = 2, CONTROL_PANEL = 3;

    LinearLayout mLandscapeLayout, mPortraitLayout;
    static LinearLayout mPortraitTopRow, mPortraitBottomRow;
    static Button btnNewGame, btnAuto, btnMenu, btnRebid, btnScores, btnLoadBrd, btnShowAll, btnExit, btnRotate, btnTest1, btnTest2;
    /**
     * The named Button fields are still null when this array is initialised, so every slot starts
     * null; the menu tab factory then stores each landscape button at its btnType ordinal, which
     * makes the order written here irrelevant.
     */
    static Button buttons[] = {btnAuto, btnMenu,  btnScores, btnNewGame, btnRebid, btnLoadBrd, btnShowAll, btnRotate};

    /**
     * True while DisplayMenu has the action bar showing; ChangeButtonSizes then takes 56dp off the
     * available height unless the bar is set to overlay.
     */
    static boolean mActionBarVisible = false;
    static TypedValue dp = null;

    /**
     * Builds the tab strip and content frame by hand, adds the four tabs with their content
     * factories, then selects each tab so that all contents are created.
     */
    public HintView(Context context, int height)
    {
        super(context);
        mHeight = height;
        // Tab size scales with the table: a table height plus width of 2000 px gives a tab height
        // of 100 and a tab width of 80.
        mTabHeight = (C.mTableHeight + C.mTableWidth)/20;
        mTabWidth = (C.mTableHeight + C.mTableWidth)/25;

        Log.i(TAG, "HintView entry");

        if (mHeadingFontSize == 0)
        {
            // Button fonts are scaled by the BriJ area's share of the device height, multiplying
            // before dividing so integer arithmetic keeps precision: a 30 px resource with BriJ
            // height 900 on an 1800 px device gives 15 px.
            mButtonLscapeFontSize = this.getResources().getDimensionPixelSize(R.dimen.menu_button_lscape_font_size) * C.mBrijHeight / C.mDeviceHeight;
            mButtonPtraitFontSize = this.getResources().getDimensionPixelSize(R.dimen.menu_button_ptrait_font_size) * C.mBrijHeight / C.mDeviceHeight;

            mHeadingFontSize = this.getResources().getDimensionPixelSize(R.dimen.help_heading_font_size);
            mSubheadFontSize = this.getResources().getDimensionPixelSize(R.dimen.help_subhead_font_size);
            mNormalFontSize = this.getResources().getDimensionPixelSize(R.dimen.help_detail_font_size);
            mSmallFontSize = this.getResources().getDimensionPixelSize(R.dimen.help_small_font_size);
            Log.i(TAG, String.format("font sizes %d %d %d %d", mHeadingFontSize, mSubheadFontSize, mNormalFontSize, mSmallFontSize));
        }

        setBackgroundColor(Color.BLACK);

        // Every tab change recolours the indicators and reapplies the orientation-specific text
        // layout.
        setOnTabChangedListener(new TabHost.OnTabChangeListener()
        {
            public void onTabChanged(String tabId)
            {
                FocusTabIcons();
            }
        });

        // The vertical layout carries the content frame, while the TabWidget is added straight to
        // the TabHost and sits over the top of it.
        LinearLayout lin = new LinearLayout(BriJ.context());
        lin.setOrientation(LinearLayout.VERTICAL);

        // first create the TabWidget
        TabWidget tabWidget = new TabWidget(BriJ.context());
        // TabHost.setup() finds the strip and the content frame by these framework ids, so both
        // ids must be set and both views added before setup() runs.
        tabWidget.setId(android.R.id.tabs); // Specify TabWidget ID
        tabWidget.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, mTabHeight, Gravity.TOP));
        addView(tabWidget);
        addView(lin);

        FrameLayout fl = new FrameLayout(BriJ.context());
        fl.setId(android.R.id.tabcontent);  //specify contents id
        // Top padding equal to the tab height keeps the content below the overlaid tab strip.
        fl.setPadding(0, mTabHeight, 0, 0);
        lin.addView(fl);

        // setup() has to come after the two id views are attached and before the first addTab, or
        // the tabs have nowhere to go.
        setup();

        helpTab = newTabSpec("T0");
        // The indicator is a plain TextView; FocusTabIcons casts every indicator to TextView and
        // sets its background from tabIcons, so indicators must stay TextViews.
        helpTab.setIndicator(makeTabIndicator(context.getString(R.string.help),
                        getResources().getDrawable(android.R.drawable.ic_menu_help), mTabWidth, mTabHeight));

        // The help content is built once, when this factory runs: a black scroll view with one
        // spanned text of headings, links that open other activities, and the localized guide.
        helpTab.setContent(new TabContentFactory()
        {
            @Override
            public View createTabContent(String tag)
            {
                ScrollView myScrollView = new ScrollView(BriJ.context());
                myScrollView.setBackgroundColor(Color.BLACK);
                myScrollView.setLayoutParams(new FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)); // Scroll view is the size of the tab content

                TextView txtHelp = new JellyBeanSpanFixTextView(BriJ.context());
                txtHelp.setTextColor(Color.WHITE);

                // CREATE GLOBAL HELP
                StyleableSpannableStringBuilder builder = new StyleableSpannableStringBuilder();

                //HEADING
                StyleableSpannableStringBuilder section = new StyleableSpannableStringBuilder()
                        .appendBold(getContext().getString(R.string.how_to_play_brij_));

                // The main heading is one and a half times the heading size: 40 px becomes 60 px.
                section.setSpan(new AbsoluteSizeSpan(mHeadingFontSize * 3 / 2, false), 0, section.length(), 0);
                section.setSpan(new ForegroundColorSpan(Color.YELLOW), 0, section.length(), 0);
                builder.append(section);

                builder.append("\nThroughout the BriJ hinting and help system, try touching anything in blue underlined text to find out more.\n");

                //MAJOR FUNCTIONS LINKS
                StyleableSpannableStringBuilder section1 = new StyleableSpannableStringBuilder();
                section1.append("\n   See your tailored Convention Card\n");
                section1.setSpan(new AbsoluteSizeSpan(mHeadingFontSize, false), 0, section1.length(), 0);

                ClickableSpan clickableSpanConv = new ClickableSpan()
                {
                    public void onClick(View view)
                    {
                        BridgeU12Activity.mBrij.startActivity
                                (new Intent(BridgeU12Activity.mBrij, ConventionCard.class));
                    }
                };
                // The link span runs from offset 5 to the end, so the leading newline and indent
                // are not clickable.
                section1.setSpan(clickableSpanConv, 5, section1.length(), 0);
                builder.append(section1);

                //only the PRO version can change the convention card
                if (C.IsPRO())
                {
                    section1 = new StyleableSpannableStringBuilder();
                    section1.append("\n   Change your Convention Card\n");
                    section1.setSpan(new AbsoluteSizeSpan(mHeadingFontSize, false), 0, section1.length(), 0);

                    ClickableSpan clickableSpanConv1 = new ClickableSpan()
                    {
                        public void onClick(View view)
                        {
                            BridgeU12Activity.mBrij.startActivity
                                    (new Intent(BridgeU12Activity.mBrij, ConventionActivity.class));
                        }
                    };
                    section1.setSpan(clickableSpanConv1, 5, section1.length(), 0);
                    builder.append(section1);
                }

                //BRIJ WEBSITE E.G. FOR VIDEOS
                StyleableSpannableStringBuilder section2 =  new StyleableSpannableStringBuilder()
                       .append("\n   Help from BriJ website\n");
                section2.setSpan(new AbsoluteSizeSpan(mHeadingFontSize, false), 0, section2.length(), 0);
                ClickableSpan clickableSpan = new ClickableSpan()
                {
                    public void onClick(View view)
                    {
                        BridgeU12Activity.mBrij.startActivity
                                (new Intent(BridgeU12Activity.mBrij, WebActivity.class));
                    }
                };


                section2.setSpan(clickableSpan, 5, section2.length(), 0);
                builder.append(section2);

                builder.appendBold("        ...Video tutorials\n")
                    .appendBold("        ...Bluetooth set-up\n")
                    .appendBold("        ...Link to BriJ Forum \n                and more");

                // Text between the website links and the general section comes from a string
                // resource wrapped in blank lines.
                builder.append("\n\n" + getContext().getString(R.string.the_following_is_an_introduction_to_what_buttons_to_press_and_how_to_call_up_the_features_of_brij) + "\n\n");

                //GENERAL INFORMATION
                section2 = new StyleableSpannableStringBuilder()
                       .appendBold(getContext().getString(R.string.general_));
                section2.setSpan(new AbsoluteSizeSpan(mHeadingFontSize, false), 0, section2.length(), 0);
                section2.setSpan(new ForegroundColorSpan(Color.YELLOW), 0, section2.length(), 0);
                builder.append(section2);

                section2 = new StyleableSpannableStringBuilder()
                    .appendWhite(getContext().getString(R.string.for_help_on_your_next_move_touch_the_))
                    .appendBoldY(getContext().getString(R.string.hint))
                    .append(getContext().getString(R.string._tab_))

                    .appendBoldY("\n" + getContext().getString(R.string.long_press))
                    .append(getContext().getString(R.string._the_table_to_get_quick_access_to_options_undoing_the_last_bid_or_play_rebidding_the_hand_saving_the_hand_for_later_)
                    + getContext().getString(R.string._touch_the_))
                    .appendBoldY(getContext().getString(R.string.aim))
                    .append(" " + getContext().getString(R.string.tab) + getContext().getString(R.string._to_see_targets_what_brij_reckons_you_can_make_with_this_deal_and_to_load_hands_from_the_ebu_red_book_or_hands_you_may_have_played_at_your_club_)
                    + getContext().getString(R.string._then_explore_alternative_bidding_or_play_strategies_for_these_hands_)

                    + "\n\n" + getContext().getString(R.string.use_the_android_back_button_to_exit_the_program_and_if_you_like_clear_your_running_score_)

                    + "\n\n" + getContext().getString(R.string._you_can_also_select_these_and_many_other_facilities_through_brij_menus_accessed_via_the_))
                    .appendBoldY(getContext().getString(R.string.options)).append(" " + getContext().getString(R.string.button) + getContext().getString(R.string._in_the_))
                    .appendBoldY(getContext().getString(R.string.menu)).append(" " + getContext().getString(R.string.tab) + ":-\n\n")
                    .appendBoldY(getContext().getString(R.string.deal_)).append(getContext().getString(R.string._load_deal_files_saved_from_previous_games_or_downloaded_from_bridgewebs_)
                    + "\n\n" + getContext().getString(R.string._select_deal_to_illustrate_convention_pro_version_only_ask_brij_to_find_a_random_deal_to_practise_a_convention_such_as_puppet_stayman_)
                    + "\n\n" + getContext().getString(R.string.manual_deal_create_or_amend_a_deal_to_include_a_specific_set_of_cards) + "\n\n")
                    .appendBoldY(getContext().getString(R.string.screen_layout_options_)).append(getContext().getString(R.string._change_table_colour_scheme_move_the_menu_panel_change_the_appearance_of_dummy_and_change_the_behaviour_of_the_options_action_bar_))
                    .appendBoldY(getContext().getString(R.string.hint_options_))
                    .append(getContext().getString(R.string._change_how_much_or_how_little_information_is_shown_in_the_hint_tab_and_on_the_table_)
                    + getContext().getString(R.string.there_is_an_option_to_show_only_basic_information_such_as_point_counts_you_can_ask_to_see_a_brij_generated_target_your_realistic_aim_for_the_number_of_tricks_that_can_be_made_)
                    + getContext().getString(R.string.request_the_target_to_be_displayed_either_before_or_after_you_play_the_hands_)
                    + "\n\nThere is also an option to reduce the skill of the BriJ robot player."
                    + "This mainly affects Declarer play, so often gives an easier target."
                    + "\n\nWhen you choose the \"advanced Declarer\" option, you can also request"
                    + " that BriJ displays a choice of cards (with relative priorities) in the Hint tab during play"
                    + "\n\nTouch any underlined word for an explanation of the bridge term."
                    + getContext().getString(R.string.as_well_as_using_the_hint_tab_touch_any_bidding_or_playing_card_to_find_out_why_it_was_played_)
                    + getContext().getString(R.string.compare_your_own_play_with_the_brij_suggestion_) + "\n\n")
                    .appendBoldY(getContext().getString(R.string.bidding_and_playing_options_)).append(getContext().getString(R.string._you_can_ask_to_bid_or_play_at_any_or_all_of_the_table_seats_show_all_hands_just_the_one_being_played_or_reveal_hands_as_they_are_played_if_you_re_playing_in_multiple_seats_)

                    + "\n\n" + getContext().getString(R.string.you_can_also_change_the_wait_time_before_brij_puts_away_tricks_after_you_ve_played_a_round_))
                    .appendBoldY(getContext().getString(R.string.define_conventions_))
                    .append(getContext().getString(R.string._only_in_the_pro_version_)
                    + getContext().getString(R.string.select_the_style_of_bidding_and_choose_tailor_the_convention_options_you_want_to_use_))

                    .appendBoldY("Your Convention Card:")
                    .append(" you can vew a full convention card showing which options are selected, point ranges for openers, etc.\n\n")
                    .appendBoldY(getContext().getString(R.string.bluetooth_))
                    .append(getContext().getString(R.string._connect_to_another_android_device_via_bluetooth_see_the_website_for_full_set_up_details)
                    + "\n\n").appendBoldY(getContext().getString(R.string.retry_))
                   .append(getContext().getString(R.string._replay_or_rebid_the_hand_or_undo_the_last_bid_or_play_)
                   + getContext().getString(R.string.you_can_also_withdraw_your_choice_of_card_))
                   .appendBoldY(getContext().getString(R.string.reset_options_to_factory_)).append(getContext().getString(R.string._return_all_brij_option_settings_to_their_original_installed_state_))

                    .appendBoldY(getContext().getString(R.string._more_menu_))
                    .append(getContext().getString(R.string._revisit_did_you_know_tips_and_suppress_the_pop_up_warnings_about_alerts_etc_)
                    + getContext().getString(R.string._help_and_website_links_to_the_on_line_website_for_more_detailed_information_on_all_aspects_of_brij_)
                    + getContext().getString(R.string.there_are_also_useful_links_to_public_sites_offering_advice_and_instruction_on_the_game_of_bridge_));

                // One size span gives the whole general section the normal font size; bold and
                // yellow runs appended inside it add their own styling.
                section2.setSpan(new AbsoluteSizeSpan(mNormalFontSize,false), 0, section2.length(), 0);
                builder.append(section2);

                //DEFINITIONS
                section2 = new StyleableSpannableStringBuilder()
                    .appendBold(getContext().getString(R.string.jargon_));
                section2.setSpan(new AbsoluteSizeSpan(mHeadingFontSize, false), 0, section2.length(), 0);
                section2.setSpan(new ForegroundColorSpan(Color.YELLOW), 0, section2.length(), 0);
                builder.append(section2);

                section2 = new StyleableSpannableStringBuilder()
                   .append(getContext().getString(R.string.in_this_help_points_means_high_card_points_counting_4_for_an_ace_3_for_a_king_etc_)
                   + getContext().getString(R.string._ltc_means_losing_trick_count_singleton_1_loser_kxx_2_losers_aqx_1_loser_etc_)
                   + getContext().getString(R.string._nt_means_no_trumps_)
                   + "\nThere is an option to ask BriJ to highlight special terms in the Hint Tab. Touch these underlined links to get a full explanation.\n");
                section2.setSpan(new AbsoluteSizeSpan(mNormalFontSize,false), 0, section2.length(), 0);
                builder.append(section2);

                // The SPANNABLE buffer type keeps the spans, and LinkMovementMethod is what
                // delivers touches to the ClickableSpans; without it the links do nothing.
                txtHelp.setText(builder, TextView.BufferType.SPANNABLE);
                txtHelp.setMovementMethod(LinkMovementMethod.getInstance());
                myScrollView.addView(txtHelp);
                return myScrollView;
            }
        });
        addTab(helpTab);

        //Hint tab
        TabHost.TabSpec hintTab = newTabSpec("T1");
        hintTab.setIndicator(makeTabIndicator(context.getString(R.string.hint),
                getResources().getDrawable(android.R.drawable.star_on),mTabWidth, mTabHeight));

        hintTab.setContent(new TabContentFactory()
        {
            @Override
            public View createTabContent(String tag)
            {
                ScrollView myScrollView = new ScrollView(BriJ.context());
                myScrollView.setBackgroundColor(Color.BLACK);
                myScrollView.setLayoutParams(new FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)); // Scroll view is the size of the tab content

                // A new text view replaces the static one each time this factory runs; every later
                // hint is written into it.
                mTextSuggest = new JellyBeanSpanFixTextView(BriJ.context());
                mTextSuggest.setTextColor(Color.WHITE);

                // The placeholder text uses the landscape button font size, not one of the help
                // font sizes.
                mTextSuggest.setTextSize(TypedValue.COMPLEX_UNIT_PX, mButtonLscapeFontSize);
                mTextSuggest.setText(R.string.long_press_table_to_get_a_hint_alternatively_touch_a_played_card_to_see_why_it_was_played_see_the_help_tab_for_more_options);

                myScrollView.addView(mTextSuggest);

                return myScrollView;
            }
        });

        addTab(hintTab);

        //Possible Contracts tab
        TabHost.TabSpec aimTab = newTabSpec("infer");
        aimTab.setIndicator(makeTabIndicator(context.getString(R.string.aim),
                getResources().getDrawable(android.R.drawable.ic_dialog_info),mTabWidth, mTabHeight));
        aimTab.setContent(new TabContentFactory()
        {
                public View createTabContent(String tag)
                {
                // Held in a static field so BijMakeablesAsync.onProgressUpdate can scroll it while
                // targets are being published.
                mAimScrollView = new ScrollView(BriJ.context());
                mAimScrollView.setBackgroundColor(Color.BLACK);
                mAimScrollView.setLayoutParams(new FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)); // Scroll view is the size of the tab content

                mTextMakeables = new JellyBeanSpanFixTextView(BriJ.context());
                mTextMakeables.setTextColor(Color.WHITE);
                // The first aim text depends on whether deal-file makeables are already present.
                mTextMakeables.setText(IntroMakeablesText());
                mTextMakeables.setMovementMethod(LinkMovementMethod.getInstance());
                mAimScrollView.addView(mTextMakeables);

                return mAimScrollView;
            }
        });

        addTab(aimTab);

        TabHost.TabSpec menuTab = newTabSpec("Control");
        menuTab.setIndicator(makeTabIndicator(context.getString(R.string.menu),
                getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel),mTabWidth, mTabHeight));
        menuTab.setContent(new TabContentFactory() {
            public View createTabContent(String tag) {

                // menuView stacks the landscape and portrait layouts; ChangeButtonSizes makes one
                // visible and hides the other.
                menuView = new FrameLayout(BriJ.context());
                menuView.setLayoutParams(new FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

                //buttons are drawn differently for landscape and portrait mode, so use two layouts

                //BUTTON PANEL - LANDSCAPE MODE
                mLandscapeLayout = new LinearLayout(BriJ.context());
                mLandscapeLayout.setLayoutParams(new FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                mLandscapeLayout.setOrientation(LinearLayout.VERTICAL);
                menuView.addView(mLandscapeLayout);

                //BUTTON PANEL - PORTRAIT MODE - TWO ROWS OF BUTTONS, EACH ROW IS A LINEAR LAYOUT WITHIN THIS PORTRAIT LAYOUT
                mPortraitLayout = new LinearLayout(BriJ.context());
                mPortraitLayout.setLayoutParams(new FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                mPortraitLayout.setOrientation(LinearLayout.VERTICAL);
                menuView.addView(mPortraitLayout);

                mPortraitTopRow = new LinearLayout(BriJ.context());               //top row of buttons
                mPortraitTopRow.setOrientation(LinearLayout.HORIZONTAL);
                // Both rows share these params: each gets half the space below the tab strip with
                // weight 1, so mHeight 800 and tab height 100 give 350 px per row.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (mHeight - mTabHeight)/2, 1 );  //layout weight 1
                mPortraitTopRow.setLayoutParams(lp);
                mPortraitLayout.addView(mPortraitTopRow);

                mPortraitBottomRow = new LinearLayout(BriJ.context());               //bottom row of buttons
                mPortraitBottomRow.setOrientation(LinearLayout.HORIZONTAL);
                mPortraitBottomRow.setLayoutParams(lp);  //layout weight 1
                mPortraitLayout.addView(mPortraitBottomRow);

                // Create buttons
                buttons[btnType.BTN_SCORESHEET.ordinal()] = btnScores = CreateButton(getContext().getString(R.string.show_score),  btnType.BTN_SCORESHEET);
                buttons[btnType.BTN_NEW_GAME.ordinal()] = btnNewGame = CreateButton(getContext().getString(R.string.new_game),  btnType.BTN_NEW_GAME);
                buttons[btnType.BTN_REBID.ordinal()] = btnRebid = CreateButton(getContext().getString(R.string.rebid), btnType.BTN_REBID);
                buttons[btnType.BTN_LOAD_BRD.ordinal()] = btnLoadBrd = CreateButton(getContext().getString(R.string.load_board),          btnType.BTN_LOAD_BRD);
                // The show-all label starts from the current card visibility preference.
                buttons[btnType.BTN_SHOWALL.ordinal()] = btnShowAll = CreateButton(C.Prefs.cardsVisible? getContext().getString(R.string.hide_cards)
                        : getContext().getString(R.string.show_all), btnType.BTN_SHOWALL);
                buttons[btnType.BTN_ROTATE.ordinal()] = btnRotate = CreateButton(getContext().getString(R.string.rotate), btnType.BTN_ROTATE);
                buttons[btnType.BTN_AUTO.ordinal()] = btnAuto = CreateButton(getContext().getString(R.string.auto), btnType.BTN_AUTO);
                buttons[btnType.BTN_OPTIONS.ordinal()] = btnMenu = CreateButton(getContext().getString(R.string.options), btnType.BTN_OPTIONS);

                return menuView;
            }

        });

        addTab(menuTab);

        // select each tab in turn so that all tab contents get created
        setCurrentTab(HELP_PANEL);
        setCurrentTab(HINT_PANEL);
        setCurrentTab(MAKEABLES_PANEL);
        // Selecting CONTROL_PANEL last leaves the menu tab showing. Until their factories run,
        // mTextSuggest, mTextMakeables, mAimScrollView, menuView and the button rows stay null, and
        // the static methods that use them would fail.
        setCurrentTab(CONTROL_PANEL);
    }

    /**
     * Restyles every tab indicator for the current orientation: the selected one gets black text
     * and its focused background, the others white text and unfocused backgrounds, all taken from
     * the tabIcons row for that orientation.
     */
    public void FocusTabIcons()
    {
        TextView tabInd, selectedTabInd;

        View selectedTab = getCurrentTabView();
        if (selectedTab != null)
        {
            int index = getCurrentTab();
            TabWidget tabWidget = getTabWidget();
            // Relies on each indicator being the TextView built by makeTabIndicator.
            selectedTabInd = (TextView)tabWidget.getChildTabViewAt(index);
            selectedTabInd.setTextColor(Color.BLACK);
            int startIndex;
            // Portrait uses rows 2 and 3 of tabIcons, landscape rows 0 and 1.
            if (C.isPortrait)
            {
                startIndex = 2;
            }
            else
            {
                startIndex = 0;
            }

            Log.d(TAG, "redisplay tabs mTabWidth = " + Integer.toString(mTabWidth));
            for (int i = 0; i < tabWidget.getChildCount(); i++)
            {
                View tab = tabWidget.getChildAt(i);
                tabInd = (TextView)tabWidget.getChildTabViewAt(i);
                if (C.isPortrait)
                {
                    // Portrait indicators are right-aligned, stretched 1.5 times horizontally and
                    // padded by a quarter of the tab width; in both orientations the text is a
                    // quarter of the tab height, so a 100 px tab gives 25 px text.
                    tabInd.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    tabInd.setTextScaleX((float)1.5);
                    tabInd.setPadding(0,0,mTabWidth/4,0);
                    tabInd.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabHeight / 4);
                }
                else
                {
                    tabInd.setTextScaleX((float)1.0);
                    tabInd.setGravity(Gravity.BOTTOM | Gravity.CENTER);
                    tabInd.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabHeight / 4);
                    tabInd.setPadding(0,0,0,0);
                }
                //Set the focussed tab background
                if (tab == selectedTab)
                {
                    // The focused background comes from row startIndex plus one, at the column of
                    // the tab's position.
                    tabInd.setBackgroundResource(tabIcons[startIndex+1][i]);
                }

                if (tab.getClass().isInstance(newTabSpec(getContext().getString(R.string.dummy))) == false) //If it's not the dummy tab
                {
                    if (tab != selectedTab) //Check if the tab is the focused one
                    {
                        tabInd.setTextColor(Color.WHITE);

                        //Set the non-focused tab background
                        tabInd.setBackgroundResource(tabIcons[startIndex][i]);
                    }
                }
                tabWidget.invalidate();
            }
        }
    }

    /**
     * Builds the board navigation line from pbnLastBoard. A value such as Board "5" becomes the
     * previous link, then brd 5 with the quotes removed, then the next link; any other value is
     * shown as plain "Board: " text with "*Board" removed and no links; null or empty gives an
     * empty builder. firstBoard is passed to both links, which then both read as load board.
     */
    static StyleableSpannableStringBuilder MakePbnBrdLinks(boolean firstBoard)
    {
        Log.d(TAG, "makePbnBrdLinks entry");
        StyleableSpannableStringBuilder builder = new StyleableSpannableStringBuilder();
        String lastBrd = BridgeU12Activity.pbnLastBoard; //a string like Board "5"
        if (lastBrd != null && !lastBrd.equals(""))
        {
            Log.d(TAG, "makePbnBrdLinks lastBrd=" + lastBrd);
            if (lastBrd.startsWith("Board")) //a Board yyy line from running a PBN file
            {
                StyleableSpannableStringBuilder prevLink = MakePbnPrevBrdLink(firstBoard);
                StyleableSpannableStringBuilder nextLinks = MakePbnNextBrdLink(firstBoard);
                builder.append(prevLink);
                builder.append(lastBrd.replace("Board", "brd").replace("\"", ""));
                builder.append(nextLinks);
            }
            else
                builder.append("Board: " + lastBrd.replace("*Board", ""));
        }

        return builder;
    }

    static StyleableSpannableStringBuilder MakePbnNextBrdLink(boolean firstBoard)
    {
        StyleableSpannableStringBuilder nextBoardLink = new StyleableSpannableStringBuilder();
        // Only the first-board label starts with a newline, and the click span in
        // MakePbnNextBrdLink starts after it.
        nextBoardLink.appendBold(firstBoard? "\n" + BriJ.context().getString(R.string.load_board) : BriJ.context().getString(R.string.next_board));
        nextBoardLink.setSpan(new AbsoluteSizeSpan(mHeadingFontSize * 4 / 3, false), 0, nextBoardLink.length(), 0);
        ClickableSpan clickableSpan = new ClickableSpan()
        {
            @Override
            public void onClick(View view)
            {
                Log.d(TAG, "MakePbnNextBrdLink.onClick");
                // A board change is refused with a toast while the seat whose turn it is to bid is
                // automated, or while BriJ targets are still being computed.
                if (C.Bidding() && BidCtl.BiddingIsStarted() &&
                        C.GetHandAtUpDownOrientation(BidCtl.mBidDirection).mAutomation != 0)
                    Toast.makeText(BriJ.context(), "Please wait until auto bidding stops", Toast.LENGTH_LONG).show();
                else if (mMakeablesInProgress)
                    Toast.makeText(BriJ.context(), BriJ.context().getString(R.string.please_wait), Toast.LENGTH_LONG).show();
                else
                {
                    if (firstBoard)
                        BridgeU12Activity.LoadDealfromPbn(); //initialise unmarked boards
                    else
                        BridgeU12Activity.LoadNextPbnBoard();
                    mBrdTabLock = true; //don't allow the tab to be changed until a hint is available for play
                }
            }
        };

        // Offset 1 leaves out the leading newline, which only the first-board label has.
        nextBoardLink.setSpan(clickableSpan, firstBoard ? 1 : 0, nextBoardLink.length(), 0);
        return nextBoardLink;
    }
    static StyleableSpannableStringBuilder MakePbnPrevBrdLink(boolean firstBoard)
    {
        StyleableSpannableStringBuilder prevBoardLink = new StyleableSpannableStringBuilder();
        // This label always starts with a newline, so its click span starts at 1.
        prevBoardLink.appendBold("\n" + (firstBoard ? BriJ.context().getString(R.string.load_board) : "<<Prev"));
        prevBoardLink.setSpan(new AbsoluteSizeSpan(mHeadingFontSize * 4 / 3, false), 0, prevBoardLink.length(), 0);
        ClickableSpan clickableSpan = new ClickableSpan()
        {
            @Override
            public void onClick(View view)
            {
                Log.d(TAG, "MakePbnPrevBrdLink.onClick");
                if (C.Bidding() && BidCtl.BiddingIsStarted() &&
                        C.GetHandAtUpDownOrientation(BidCtl.mBidDirection).mAutomation != 0)
                    Toast.makeText(BriJ.context(), "Please wait until auto bidding stops", Toast.LENGTH_LONG).show();
                else if (mMakeablesInProgress)
                    Toast.makeText(BriJ.context(), BriJ.context().getString(R.string.please_wait), Toast.LENGTH_LONG).show();
                else
                {
                    if (firstBoard)
                        BridgeU12Activity.LoadDealfromPbn(); //initialise unmarked boards
                    else
                        BridgeU12Activity.LoadPrevPbnBoard();
                    mBrdTabLock = true; //don't allow the tab to be changed until a hint is available for play
                }
            }
        };

        prevBoardLink.setSpan(clickableSpan, 1, prevBoardLink.length(), 0);
        // The two trailing spaces separate the link from the board label and lie outside the click
        // span.
        prevBoardLink.append("  ");
        return prevBoardLink;
    }

    /**
     * Whether the deal-file makeables and results are revealed; the reveal/hide link flips it,
     * IntroMakeablesText reads it, and the link label shows the opposite action.
     */
    static boolean mRevealedMakeables = false;
    /**
     * Builds a reveal or hide link whose label matches the current state; clicking it flips the
     * state and rewrites the aim panel.
     */
    static StyleableSpannableStringBuilder MakeRevealHideLink()
    {
        ClickableSpan clickableSpan = new ClickableSpan()
        {
            @Override
            public void onClick(View view)
            {
                mRevealedMakeables = !mRevealedMakeables;
                Log.d(TAG, "MakeRevealHideLink:onClick");
                StyleableSpannableStringBuilder builder = new StyleableSpannableStringBuilder();
                // Switching to hidden rebuilds heading, a new link (now labelled reveal) and board
                // links. Switching to revealed clears the BriJ targets so their link is offered
                // again and rebuilds from IntroMakeablesText, which now includes the file
                // makeables and results.
                if (!mRevealedMakeables)
                {
                    builder.append(PbnHeading());
                    builder.append(MakeRevealHideLink());
                    builder.append(MakePbnBrdLinks((mPbnMakeablesText == null)));
                    mTextMakeables.setText(builder);
                }
                else
                {
                    mBrijMakeablesText = null;
                    builder.append(IntroMakeablesText());
                    mTextMakeables.setText(builder);
                    mTextMakeables.setMovementMethod(LinkMovementMethod.getInstance());
                    mTextMakeables.invalidate();
                }
            }
        };

        StyleableSpannableStringBuilder link = new StyleableSpannableStringBuilder();
        link.appendBold("\n" + (mRevealedMakeables?  "  hide  " : "  reveal  "));
        // Every span starts at 1 so the leading newline stays unstyled and unclickable.
        link.setSpan(new BackgroundColorSpan(Color.LTGRAY), 1, link.length(), 0);
        link.setSpan(new AbsoluteSizeSpan(mHeadingFontSize * 4 / 3, false), 1, link.length(), 0);
        link.setSpan(clickableSpan, 1, link.length(), 0);
        link.setSpan(new ForegroundColorSpan(C.NAVY), 1, link.length(), 0);
        link.setSpan(new StyleSpan(Typeface.BOLD),1, link.length(), 0);

        return link;
    }

    /**
     * Returns an empty builder once BriJ targets exist; otherwise returns the bold targets heading
     * as a link that starts the background computation, followed by the robot target contract if
     * there is one.
     */
    static StyleableSpannableStringBuilder MakeMakeablesLink()
    {
        StyleableSpannableStringBuilder makeablesLink;
        if (mBrijMakeablesText != null)
        {
            makeablesLink = new StyleableSpannableStringBuilder();

            return makeablesLink;
        }

        makeablesLink = new StyleableSpannableStringBuilder().appendBold(BrijMakeablesHeading());

        ClickableSpan clickableSpan = new ClickableSpan()
        {
            public void onClick(View view)
            {
                BridgeU12Activity.CloseHintPopup();

                // The computation is refused while the seat to bid is automated, after the hint
                // popup has already been closed.
                if (C.Bidding() && BidCtl.BiddingIsStarted() &&
                        C.GetHandAtUpDownOrientation(BidCtl.mBidDirection).mAutomation != 0)
                {
                    Toast.makeText(BriJ.context(), "Please wait until it's your turn", Toast.LENGTH_SHORT).show();
                    return;
                }

                // BrijMakeables starts the task and returns null, so this produces an empty
                // builder; the rows arrive later through onProgressUpdate, which rewrites
                // mTextMakeables. Even empty, the non-null value hides this link from later
                // redraws.
                mBrijMakeablesText = FormatMakeableContracts(BrijMakeables());

                // The panel is rebuilt as file makeables or intro text, then the targets heading,
                // the rows so far and the board links.
                StyleableSpannableStringBuilder builder = RefreshPbnMakeables();
                builder.append(BrijMakeablesHeading());
                builder.append(mBrijMakeablesText);
                builder.append(MakePbnBrdLinks((mPbnMakeablesText == null)));
                mTextMakeables.setText(builder);
                mTextMakeables.setMovementMethod(LinkMovementMethod.getInstance());
                mBrdTabLock = true; //don't allow the tab to be changed until a hint is available for play
            }
        };

        // Span and size start at offset 2, so the heading's leading newline is outside the link.
        makeablesLink.setSpan(clickableSpan, 2, makeablesLink.length(), 0);
        makeablesLink.setSpan(new AbsoluteSizeSpan(mHeadingFontSize * 4 / 3, false), 2, makeablesLink.length(), 0);
        AddBriJTargetAfterLink(makeablesLink);
        return makeablesLink;
    }

    /**
     * Appends the robot target contract, if any, as a space and the contract in white at subhead
     * size with suit symbols styled, then a newline; a null target adds nothing.
     */
    static void AddBriJTargetAfterLink(StyleableSpannableStringBuilder build)
    {
        if (BidCtl.mRoboTargetContract != null)
            {
                StyleableSpannableStringBuilder BriJTarget = new StyleableSpannableStringBuilder().
                        append(" ").append(BidCtl.mRoboTargetContract);
                BriJTarget.setSpan(new ForegroundColorSpan(Color.WHITE), 0, BriJTarget.length(), 0);
                BriJTarget.setSpan(new AbsoluteSizeSpan(mSubheadFontSize, false), 0, BriJTarget.length(), 0);
                ShowSuitColours(BriJTarget, mSubheadFontSize);
                build.append(BriJTarget).append("\n");
            }
    }

    static void AddScoreTable(StyleableSpannableStringBuilder build)
    {
    }
    /**
     * The targets heading is bold, yellow and at heading size, with a newline on each side.
     */
    static StyleableSpannableStringBuilder BrijMakeablesHeading()
    {
        StyleableSpannableStringBuilder heading = new StyleableSpannableStringBuilder();
        heading.appendBold("\n" + BriJ.context().getString(R.string.brij_targets) + "\n");
        heading.setSpan(new ForegroundColorSpan(Color.YELLOW), 0, heading.length(), 0);
        heading.setSpan(new AbsoluteSizeSpan(mHeadingFontSize, false),0, heading.length(), 0);
        return heading;
    }

    /**
     * The target string is only logged; the aim panel is redrawn from the current shared state.
     */
    public void SetTarget(String target)
    {
        Log.i(TAG, "new target: " + target);
        mTextMakeables.setText(IntroMakeablesText());
        mTextMakeables.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Marks the computation as running and launches BijMakeablesAsync; it always returns null, and
     * the rows reach the panel through the task's progress updates.
     */
    static ArrayList<String> BrijMakeables()
    {
        mMakeablesInProgress = true;
        new BijMakeablesAsync().execute((int[][])null);
        return null;
    }

    /**
     * Returns the intro text when there is no deal-file data, otherwise the file heading followed
     * by the file makeables; it builds text but does not display it.
     */
    public static StyleableSpannableStringBuilder RefreshPbnMakeables()
    {
        StyleableSpannableStringBuilder builder = new StyleableSpannableStringBuilder();
        if (mPbnMakeablesText == null)
            builder.append(IntroMakeablesText());
        else
            builder.append(PbnHeading().append(mPbnMakeablesText));
        return builder;
    }

    /**
     * Builds two buttons for one action: btnLandscape goes in the landscape column and btnPortrait in a
     * portrait row, and ChangeButtonSizes shows only one layout. Both take the btnType ordinal as
     * id and call ControlButtonClicked. mLandscapeLayout, mPortraitTopRow and mPortraitBottomRow must exist
     * first. Returns the landscape copy.
     */
    @SuppressLint("NewApi")
    Button CreateButton(String btnText, btnType btnId)
    {
        Button btnLandscape = new Button(BriJ.context());
        Button btnPortrait = new Button(BriJ.context());
        btnLandscape.setText(btnText);
        btnLandscape.setTextColor(Color.BLACK);
        btnLandscape.setId(btnId.ordinal());
        btnLandscape.setBackgroundResource(R.drawable.brij_button_bkgnd);

        // setAllCaps exists from API 14, so the call is made only above API 13.
        if (Build.VERSION.SDK_INT > 13)
            btnLandscape.setAllCaps(false);

        btnPortrait.setText(btnText);
        btnPortrait.setTextColor(Color.BLACK);
        btnPortrait.setId(btnId.ordinal());
        btnPortrait.setBackgroundResource(R.drawable.brij_button_bkgnd);

        if (Build.VERSION.SDK_INT > 13)
            btnPortrait.setAllCaps(false);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
        btnPortrait.setLayoutParams(lp);

        mLandscapeLayout.addView(btnLandscape);
        // Ordinals below 4 go in the portrait top row: BTN_LOAD_BRD (3) lands on top and
        // BTN_SHOWALL (4) in the bottom row.
        if (btnId.ordinal()<4)
            mPortraitTopRow.addView(btnPortrait);
        else
            mPortraitBottomRow.addView(btnPortrait);

        btnLandscape.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ControlButtonClicked(btnId);
            }
        });
        btnPortrait.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ControlButtonClicked(btnId);
            }
        });

        return btnLandscape;
    }

    /**
     * Hides the action bar only on Honeycomb or later and only if it is showing, then resets the
     * options button label and background and clears mActionBarVisible.
     */
    @SuppressLint("NewApi")
    public static void HideActionBar()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            if (BridgeU12Activity.mActionBar != null && BridgeU12Activity.mActionBar.isShowing())
            {
                BridgeU12Activity.mActionBar.hide();
                // btnMenu is whichever copy ChangeButtonSizes last made current, so the visible
                // button is the one updated.
                btnMenu.setText(R.string.options);
                btnMenu.setBackgroundResource(R.drawable.brij_button_bkgnd);
                mActionBarVisible = false;
            }
        }
    }

    /**
     * Every button except Options hides the action bar first; all buttons cancel any tip and hide
     * the score sheet, then the switch performs the action.
     */
    public void ControlButtonClicked(btnType btnId)
    {
        if (btnId != btnType.BTN_OPTIONS) //options may be being opened, we want to keep this one in that flow
          HideActionBar();
        BridgeU12Activity.CancelTip();
        BridgeU12Activity.mScoreSheet.setVisibility(View.GONE);
        switch (btnId)
        {
        case BTN_SCORESHEET:
            BridgeU12Activity.mScoreSheet.ReDisplayScores();
            break;

        case BTN_NEW_GAME:
            // A new game moves the dealer on with C.Rotate and uses the new dealer value as the
            // vulnerability before starting.
            BidCtl.mDealer = C.Rotate(BidCtl.mDealer);
            BridgeU12Activity.vulnerability = BidCtl.mDealer;
            BridgeU12Activity.PrepareAndStartNewGame(BidCtl.mDealer);
            break;

        case BTN_REBID:
            BidCtl.Rebid();
            break;

        case BTN_LOAD_BRD:
            BridgeU12Activity.LoadDealfromPbn();
            break;

        case BTN_SHOWALL:
            // The preference is toggled first so SetCardVisibility and the resize both see the new
            // value.
            C.Prefs.ToggleVisibility();
            SetCardVisibility(C.Prefs.cardsVisible);
            BridgeU12Activity.ReSizeMainView();
            break;

        case BTN_ROTATE:
            // After the table is rotated, play waits behind a pause screen; its first ACTION_DOWN
            // hides the screen and calls PauseOnTouch, and other touch actions are not consumed.
            BridgeU12Activity.RotateTableAndRestart();
            if (C.Playing())
            {
                C.EstablishPauseScreen();
                C.pauseView.SetPauseOnTouch(new View.OnTouchListener()
                {
                    public boolean onTouch(View view, MotionEvent evt)
                    {
                        boolean res = false;
                        int action = evt.getAction();
                        if(action == MotionEvent.ACTION_DOWN)
                        {
                            C.pauseView.setVisibility(View.GONE);
                            PauseOnTouch();
                            res = true;
                        }
                        return res;
                    }
                });
            }
            break;

        case BTN_AUTO:
            // With the pause screen up during bidding, the pause is cleared, auto is toggled and
            // bidding is driven from the dealer, in auto-bid mode while auto is on.
            if (C.pauseIsVisible && C.Bidding())
            {
                C.ClearPause();
                SetAutoState(!autoState);
                BidCtl.mIsAutoBidMode = autoState;
                BidCtl.DoBidding(BidCtl.mDealer);
            }
            else
            {
                // Turning auto on is refused while the bid card's seat is automated during
                // bidding; turning it off is always allowed.
                Log.d(TAG,"QRS BTN_AUTO pressed");
                //following test prevents start auto button being pushed after next player has started bidding
                if (!autoState && (C.Bidding() &&
                   C.GetHandAtUpDownOrientation(mBidCard.getMyDirection()).mAutomation != 0))
                {
                    Toast.makeText(BriJ.context(),
                            getContext().getString(R.string.please_wait_until_it_s_your_turn_to_bid),
                            Toast.LENGTH_SHORT).show();
                }
                else
                    SetAutoState(!autoState);
            }
            break;

        case BTN_OPTIONS:
            DisplayMenu();
            break;

        }
    }

    /**
     * On Honeycomb or later toggles the action bar and the options button's label, background and
     * flag, then resizes the buttons because the available height changes; older versions open the
     * activity's options menu instead.
     */
    @SuppressLint("NewApi")
    public void DisplayMenu()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            if (BridgeU12Activity.mActionBar != null)
            {
                if (BridgeU12Activity.mActionBar.isShowing())
                {
                    BridgeU12Activity.mActionBar.hide();
                    btnMenu.setText(R.string.options);
                    btnMenu.setBackgroundResource(R.drawable.brij_button_bkgnd);
                    mActionBarVisible = false;
                }
                else
                {
                    BridgeU12Activity.mActionBar.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btn_default_normal_green));
                    BridgeU12Activity.mActionBar.show();
                    btnMenu.setText(R.string.hide_options);
                    btnMenu.setBackgroundResource(R.drawable.btn_default_normal_green);
                    mActionBarVisible = true;
                }

                // The resize takes account of the 56dp the bar now uses or has freed.
                ChangeButtonSizes(mHeight);
            }
            else
            {
                Log.d(TAG, "mActionbar is null");
            }

        }
        else
        {
            BridgeU12Activity.mBrij.openOptionsMenu();
        }
    }

    /**
     * Re-enables all buttons, fades the screen up and restarts play; it always returns null.
     */
    static View.OnClickListener PauseOnTouch()
    {
        Log.d(TAG, "xxxx OnClickListener called");
        HintView.EnableAllButtons();
        BridgeU12Activity.FadeScreenUp();

        BridgeU12Activity.RestartGamePlay();
        return null;
    }

    /**
     * One flag serves both play and bidding; ChangeButtonSizes also reads it to recolour whichever
     * auto button copy it has just made current.
     */
    static boolean autoState = false;
    /**
     * In play the state goes to ContractLayout and the auto button. In bidding it also sets
     * BidCtl's auto mode: on sets the auto speed and starts auto bidding from the current seat,
     * level and suit, off switches to fast auto bid. Outside both stages nothing changes, not even
     * autoState.
     */
    @SuppressLint("NewApi")
    static void SetAutoState(boolean state)
    {
        if (C.Playing())
        {
            ContractLayout.SetAutoState(state);

            autoState = state;
            if (autoState)
            {
                btnAuto.setBackgroundResource(R.drawable.btn_default_normal_green);
                if (Build.VERSION.SDK_INT > 13)
                    btnAuto.setAllCaps(false);
                btnAuto.setText(R.string.stop_auto);
            }
            else
            {
                btnAuto.setBackgroundResource(R.drawable.brij_button_bkgnd);
                btnAuto.setText(R.string.auto);
            }
        }
        if (C.Bidding())
        {
            autoState = state;
            BidCtl.mIsAutoBidMode = autoState;

            if (BidCtl.mIsAutoBidMode)
            {
                btnAuto.setBackgroundResource(R.drawable.btn_default_normal_green);
                btnAuto.setText(R.string.stop_auto);
                C.SetAutoBiddingSpeed();
                BidCtl.DoAutoBid(BidCtl.mBidDirection, BidCtl.mCurrentLevel, BidCtl.mCurrentSuit);
            }
            else
            {
                btnAuto.setBackgroundResource(R.drawable.brij_button_bkgnd);
                btnAuto.setText(R.string.auto);
                C.SetFastAutoBid();
            }
        }
    }

    /**
     * Shows only the layout for the current orientation, sizes its buttons, and points btnMenu,
     * btnAuto and btnShowAll at the visible copies so later static updates change what the user
     * sees.
     */
    void ChangeButtonSizes(int newHeight)
    {
        mHeight = newHeight;
        Log.i(TAG, "ctlDimension height = " + Integer.toString(mHeight) + " tabHeight = " + mTabHeight);
        int ctlDimension;
        // 56dp comes off the height only while the action bar is shown and not set to overlay the
        // screen.
        int availableHeight = (mActionBarVisible && !C.Prefs.overlayActionbar)? mHeight - C.dp2px(56): mHeight;

        if (C.isLandscape)
        {
            //LANDSCAPE ORIENTATION
            mLandscapeLayout.setVisibility(View.VISIBLE);
            mPortraitLayout.setVisibility(View.GONE);
            // Eight buttons share the height below the tab strip, scaled by 19/20. Division comes
            // first: availableHeight 900 and tab height 100 give 800 / 8 = 100, then 100 * 19 / 20 = 95 px.
            ctlDimension = (availableHeight - mTabHeight)/NO_OF_BUTTONS * 19/20;
            Log.d(TAG, "ctlDimension = " + Integer.toString(ctlDimension));
            // buttons holds the landscape copies, so landscape sizing works on them directly.
            for (Button btn : buttons)
            {
                ViewGroup.LayoutParams params = btn.getLayoutParams();
                params.height = ctlDimension;
                ((ViewGroup.MarginLayoutParams) params).setMargins(C.dp2px(3), C.dp2px(1), C.dp2px(3), C.dp2px(0));
                btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, mButtonLscapeFontSize);
                btn.setLayoutParams(params);
                if (btn.getId() == btnType.BTN_OPTIONS.ordinal())
                    btnMenu = btn;
                if (btn.getId() == btnType.BTN_AUTO.ordinal())
                    btnAuto = btn;
                if (btn.getId() == btnType.BTN_SHOWALL.ordinal())
                    btnShowAll = btn;
            }
        }
        else
        {
            //PORTRAIT ORIENTATION
            mLandscapeLayout.setVisibility(View.GONE);
            mPortraitLayout.setVisibility(View.VISIBLE);

            for (Button btn : buttons)
            {
                // The portrait copy shares the id, so it is looked up first in the top row and
                // then in the bottom row.
                Button b = (Button)mPortraitTopRow.findViewById(btn.getId());
                // The card table's bottom edge is subtracted from the height; with no table yet,
                // nothing is subtracted.
                int subtractor = (BridgeU12Activity.mCardTable == null)? 0: BridgeU12Activity.mCardTable.mBottom;
                ViewGroup.LayoutParams params;

                if (b != null)
                {
                    params = b.getLayoutParams();
                    // Each portrait button gets a quarter of the height left below the table: BriJ
                    // height 1600, table bottom 1000 and 25dp as 50 px give (1600 - 1000 - 50) / 4
                    // = 137 px.
                    params.height = (C.mBrijHeight - subtractor - C.dp2px(25))/4;
                    ((ViewGroup.MarginLayoutParams) params).setMargins(C.dp2px(2), C.dp2px(5), C.dp2px(2), C.dp2px(0));
                }
                else
                {
                    // CreateButton put each portrait copy in exactly one row, so one of the two
                    // lookups finds it.
                    b = (Button)mPortraitBottomRow.findViewById(btn.getId());

                    params = b.getLayoutParams();
                    params.height = (C.mBrijHeight - subtractor - C.dp2px(25))/4;
                    ((ViewGroup.MarginLayoutParams) params).setMargins(C.dp2px(2), C.dp2px(0), C.dp2px(2), C.dp2px(5));
                }

                if (b.getId() == btnType.BTN_OPTIONS.ordinal())
                    btnMenu = b;
                if (b.getId() == btnType.BTN_AUTO.ordinal())
                    btnAuto = b;
                if (b.getId() == btnType.BTN_SHOWALL.ordinal())
                    btnShowAll = b;

                b.setTextSize(TypedValue.COMPLEX_UNIT_PX, mButtonPtraitFontSize);
                b.setLayoutParams(params);
            }
        }
        // After the copies are repointed, the auto button's background is set again from
        // autoState.
        if (autoState)
            btnAuto.setBackgroundResource(R.drawable.btn_default_normal_green);
        else
            btnAuto.setBackgroundResource(R.drawable.brij_button_bkgnd);

        SetCardVisibility(C.Prefs.cardsVisible);
    }
    /**
     * Visible cards give a green show-all button labelled hide cards; hidden cards give the normal
     * background labelled show all.
     */
    static void SetCardVisibility(boolean visible)
    {
        btnShowAll.setBackgroundResource((visible ? R.drawable.btn_default_normal_green
                :R.drawable.brij_button_bkgnd));
        btnShowAll.setText(visible ? R.string.hide_cards : R.string.show_all);
    }
    /**
     * Without the lock, cancels any tip and switches to the hint tab. With the lock, the tab stays
     * put; if the hint seat is not automated the lock is cleared, so the next call will switch.
     */
    void ShowHintPanel()
    {
        Log.i(TAG, "ShowHintPanel " + ((mBrdTabLock)?" locked":"unlocked"));
        if (mBrdTabLock)
        {
            delay = true;
            Log.i(TAG, "delay set so tab change prevented");

            if (C.GetHandAtUpDownOrientation(mHintDirection).mAutomation == 0) //my hand
            {
                Log.d(TAG, "ME hand");
                if (delay)
                {
                    delay = false;
                    mBrdTabLock = false; //allow time to see the new hand before swapping tab
                }
                else
                    Log.d(TAG, "not delayed");
            }
            else
                Log.d(TAG, "not ME hand");
        }
        else
        {
            BridgeU12Activity.CancelTip();
            setCurrentTab(HINT_PANEL);
        }
    }
    boolean delay = true;

    /**
     * Records the use through BriJ.TrackEvent, cancels any tip and brings the aim tab forward.
     */
    void ShowMakeablesTab()
    {
        BriJ.TrackEvent(BriJ.ProgName(), "Aim tab used");
        BridgeU12Activity.CancelTip();
        setCurrentTab(MAKEABLES_PANEL);
    }

    static void BlankHintForNewGame()
    {
        mTextSuggest.setText(R.string.waiting_for_game_to_start_before_showing_hints);
    }

    static void DisableBidHint()
    {
    }

    /**
     * While PlayCtl.mMakeableTricksMode is set, the hint text is left unchanged.
     */
    void DisablePlayHint()
    {
        if (!PlayCtl.mMakeableTricksMode)
            mTextSuggest.setText(R.string.auto_hinting_is_turned_off_for_the_play_stage_look_at_the_help_tab_to_see_how_to_request_hints_when_you_need_them);
    }

    /**
     * Makes a fixed-height TextView with white, bottom-centred text; FocusTabIcons later sets its
     * background, colour and orientation layout.
     */
    TextView makeTabIndicator(String text, Drawable pic, int tabWidth, int tabHeight)
    {
        TextView tabView;
        tabView = new TextView(BriJ.context());
        tabView.setTextColor(Color.WHITE);
        tabView.setHeight(tabHeight);

        tabView.setText(text);
        tabView.setTextColor(Color.WHITE);

        tabView.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        tabView.setPadding(0,0,0,0);

        return tabView;
    }

    /**
     * Records the new height and, once the hint tab has been created, shows the waiting text.
     */
    void Initialise(int aHeight)
    {
        mHeight = aHeight;
        if (mTextSuggest != null)
        {
            mTextSuggest.setText(R.string.waiting_to_start);
            invalidate();
        }
    }

    void ClearHint()
    {
        mTextSuggest.setText(R.string.end_of_bidding);
    }

    void ClearHintInAutoMode()
    {
        mTextSuggest.setText(R.string.hinting_is_turned_off_in_auto_mode);
        mTextSuggest.invalidate();
    }

    String mSaveExplain;
    /**
     * A null bid shows the generic hint text. Otherwise records the bid card, its seat and bid
     * mode, then shows the full hint unless the seat now bidding, BidCtl.mBidDirection and not the
     * card's seat, has automation 1 or 3, in which case a fixed message is shown.
     */
    void ExplainBid(BidView bid, String explain, boolean isPlayOffered)
    {
        Log.w(TAG, "diag_font_size = " + Integer.toString(getResources().getDimensionPixelSize(R.dimen.diag_font_size)));
        Log.w(TAG, "diag: " + String.format("font sizes %d %d %d %d", mHeadingFontSize, mSubheadFontSize, mNormalFontSize, mSmallFontSize));
        if (bid == null)
            mTextSuggest.setText(R.string.hints_for_bidding_and_play_wil_be_shown_here_look_at_the_help_tab_to_see_how_to_use_this_feature);
        else
        {
            mBidCard = bid;
            mHintDirection = bid.getMyDirection();
            mSaveExplain = explain;
            mBidHintingMode = true;
            int automation = C.GetHandAtUpDownOrientation(BidCtl.mBidDirection).mAutomation;
            if (automation != 3 && automation != 1) //no hint shown for automation types 1 and 3
                Explain(explain, isPlayOffered);
            else
                mTextSuggest.setText("You will see a hint in this tab when it's your turn to bid. \n\n" +
                    "You can also touch other player's bidding cards to see why they made their bidding choices.");
        }
    }

    /**
     * Same pattern as ExplainBid for play: records the card and its seat, clears bid mode, and
     * checks the automation of the seat now playing, PlayCtl.mPlayDirection.
     */
    void ExplainPlay(CardView card, String explain, boolean isPlayOffered)
    {
        Log.d(TAG, "ExplainPlay: " + explain);
        if (card == null)
            mTextSuggest.setText(R.string.hints_for_play_and_bidding_will_be_shown_here_look_at_the_help_tab_to_see_how_to_use_this_feature);
        else
        {
            mPlayCard = card;
            mHintDirection = card.getMyDirection();
            mSaveExplain = explain;
            mBidHintingMode = false;
            int automation = C.GetHandAtUpDownOrientation(PlayCtl.mPlayDirection).mAutomation;
            if (automation != 3 && automation != 1) //no hint shown for automation types 1 and 3
                Explain(explain, isPlayOffered);
            else
                mTextSuggest.setText("You will see a hint in this tab when it's your turn to play. \n\n" +
                                    "You can also touch other's played cards to see why they made their choices.");
        }
    }

    /**
     * Builds the hint from the static card, seat and mode, and shows it with links active; index
     * exceptions thrown while setting the text are caught and replaced by a short message, so the
     * panel is still redrawn.
     */
    public void Explain(String explain, boolean myTurnToBidOrPlay)
    {
        Log.d(TAG, "Explain: " + explain);
        StyleableSpannableStringBuilder hintBuilder = CreateFormattedHintString(false, explain, myTurnToBidOrPlay,
                mBidHintingMode, mHintDirection, mBidCard, mPlayCard);
        try
        {
            mTextSuggest.setText(hintBuilder);
            mTextSuggest.setMovementMethod(LinkMovementMethod.getInstance());
        }
        catch (ArrayIndexOutOfBoundsException aioobe)
        {
            if (Build.VERSION.SDK_INT == 16)
                mTextSuggest.setText("Cannot show, due to a Jelly Bean android 2.1 problem");
            else
                mTextSuggest.setText("Cannot show hint at this point (error code AIOOB)");

        }
        catch (IndexOutOfBoundsException ioobe)
        {
            if (Build.VERSION.SDK_INT == 16)
                mTextSuggest.setText("Cannot show, due to a Jelly Bean android 2.1 problem");
            else
                mTextSuggest.setText("Cannot show hint at this point (error code IOOB)");
        }

        mTextSuggest.invalidate();
    }

    /**
     * Splits the auction on whitespace and returns the token at bidSeq, or an empty string when
     * there is no auction or too few tokens: "1H P 2H" with bidSeq 1 gives "P", and with 3 gives
     * "".
     */
    static String AuctionBid(int bidSeq)
    {
        String auction = BridgeU12Activity.mAuction;
        if (auction == null)
            return "";
        else
        {
            String[] bids = auction.split("\\s+");
            return (bids.length <= bidSeq)? "" : bids[bidSeq];
        }
    }
    /**
     * Returns the card a seat played in a round from the whitespace-separated play record, four
     * cards per round with the seat after the declarer first and the declarer last.
     */
    static String PlayedCard(int roundNo, int direction)
    {
        int offset;
        String play;
        int index;
        play = BridgeU12Activity.mPlay;
        if (play == null)
            return "";
        else
        {
            offset = roundNo - 1; //0 for round1, 1 for round 2
            // With declarer 2 in round 1, seat 3 maps to (3 - 2 + 3) % 4 = 0 and the declarer to
            // 3; round 2 adds 4. Adding 3 before the modulo keeps the value non-negative for seats
            // 0 to 3.
            index = (offset * 4) + (direction - PlayCtl.mDeclarer + 3) % 4;
            String[] cards = play.split("\\s+");
            return (cards.length <= index)? "" : cards[index];
        }
    }

    /**
     * Sections in order: an optional line on what the seat bid or played before, the seat heading,
     * the suggested bid or card with a click-to-act link (or a suppression notice), a points
     * summary for bids, the explanation with suit symbols and glossary links, during play the
     * auction and unseen cards, then inferences. Any exception replaces the whole text with a
     * "Problem with Hint" message.
     */
    public static StyleableSpannableStringBuilder CreateFormattedHintString(boolean review, String explain, boolean myTurnToBidOrPlay,
                        boolean bidHintingMode, int hintDirection, BidView bidCard, CardView playCard)
    {
        StyleableSpannableStringBuilder builder = null;
        try
        {
            builder = new StyleableSpannableStringBuilder();
            StyleableSpannableStringBuilder section = new StyleableSpannableStringBuilder();
            String previousBidOrPlay;

            if (C.Prefs.showPreviousPlay)
            {
                previousBidOrPlay = (bidHintingMode) ? AuctionBid(BidCtl.mBidSeqNo) : PlayedCard(PlayCtl.mRoundNumber, hintDirection);
                // An empty token drops the previous line altogether; a "*" token is shown as it
                // is, without the bid or played suffix.
                if (!previousBidOrPlay.isEmpty() && !previousBidOrPlay.equals("*"))
                    previousBidOrPlay = previousBidOrPlay + ((bidHintingMode)? " was bid previously\n" : " was played previously\n");

                if (!previousBidOrPlay.isEmpty())
                {
                    section.appendBold((bidHintingMode)?
                        C.dirText(C.OrigPosition(hintDirection)) + " " + BriJ.context().getString(R.string.bid) + " ":
                        C.dirText(C.OrigPosition(hintDirection)) + " " + BriJ.context().getString(R.string.play) + " ");
                    section.setSpan(new AbsoluteSizeSpan(mHeadingFontSize, false), 0, section.length(), 0);
                    section.setSpan(new ForegroundColorSpan(Color.WHITE), 0, section.length(), 0);

                    section.append(previousBidOrPlay);
                }
            }

            section.appendBold((bidHintingMode)?
                C.dirText(C.OrigPosition(hintDirection)) + " " + BriJ.context().getString(R.string.bid) + " ":
                C.dirText(C.OrigPosition(hintDirection)) + " " + BriJ.context().getString(R.string.play));

            section.setSpan(new AbsoluteSizeSpan(mHeadingFontSize, false), 0, section.length(), 0);
            section.setSpan(new ForegroundColorSpan(Color.WHITE), 0, section.length(), 0);
            builder.append(section);

            if (!C.Prefs.suppressFullHints)
            {
                section = new StyleableSpannableStringBuilder().appendBold(" " +
                        ((bidHintingMode) ? bidCard.ToString() : playCard.toStringTrans()));
                section.setSpan(new AbsoluteSizeSpan(mHeadingFontSize * 4 / 3, false), 0, section.length(), 0);
                section.setSpan(new ForegroundColorSpan(((bidHintingMode) ? C.suitColourH(bidCard.mBidSuit)
                                : C.suitColourH(playCard.GetSuit()))),
                                0, section.length(), 0);

                HintView.ShowSuitColours(section, mHeadingFontSize);
                builder.append(section);

                if (!C.Prefs.suppressFullHints)
                {
                    // The link is offered only when it is the player's turn and the static hint
                    // seat is not automated; otherwise a newline ends the line.
                    if (myTurnToBidOrPlay && C.GetHandAtUpDownOrientation(mHintDirection).mAutomation == 0)
                    {
                        section = new StyleableSpannableStringBuilder().appendBold((bidHintingMode) ? "Touch here to bid\n" : "Touch to play");
                        section.setSpan(new AbsoluteSizeSpan(mHeadingFontSize * 4 / 3, false), 0, section.length(), 0);

                        ClickableSpan clickableSpan = new ClickableSpan()
                        {
                            public void onClick(View view)
                            {
                                // The click reads the static card, seat and mode when it happens,
                                // so it acts on the latest hint's card.
                                if (HintView.mBidHintingMode)
                                    BidCtl.PlaceBid(HintView.mBidCard, BidCtl.mCurrentLevel, BidCtl.mCurrentSuit, BidCtl.mBidDirection);
                                else
                                {
                                    // If trick put-away is pending, the trick is cleared first; if
                                    // the play has still not reached this hand, a toast is shown
                                    // and nothing is played.
                                    if (PlayCtl.mPutAwayHandler != null) //catch a forced early put away
                                    {
                                        PlayCtl.TriggerClearPlays();
                                        if (PlayCtl.NotReadyForMe())
                                        {
                                            Toast.makeText(BriJ.context(), "Please wait for play to reach your hand", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    }
                                    HintView.mPlayCard.setState(CardView.stateType.READYTOPLAY);
                                    PlayCtl.cardPlayed(HintView.mPlayCard, HintView.mHintDirection);
                                    HintView.mPlayCard.myHand.invalidate();
                                }

                                if (!C.Prefs.IsAutoHintOn())
                                    HintView.DisableBidHint();
                            }
                        };
                        section.setSpan(clickableSpan, 0, section.length(), 0);
                        builder.append(section);
                    }
                    else
                    {
                        builder.append("\n");
                    }
                }
            }
            else
            {
                section = new StyleableSpannableStringBuilder().append((C.isLandscape? "\n" : " ") +
                        BriJ.context().getString(R.string._full_explanation_is_suppressed_) + "\n");
                section.setSpan(new ForegroundColorSpan(Color.YELLOW), 0, section.length(), 0);
                section.setSpan(new AbsoluteSizeSpan(mNormalFontSize,false),0, section.length(), 0);
                builder.append(section);
            }

            //Output crisp summary for reference
            section = new StyleableSpannableStringBuilder();
            // The summary appears only for bids on the player's turn: points and LTC from the bid
            // card, then the adjustment reason and the point and LTC adjustments when they are
            // non-zero.
            if (bidHintingMode && myTurnToBidOrPlay)
            {
                if (C.isLandscape) //put on new line
                    section.append("\n");
                section.append("(" + Integer.toString(bidCard.hcp) + "-" + BriJ.context().getString(R.string.points));
                section.append(", " + BriJ.context().getString(R.string.ltc) + " = " + Integer.toString(bidCard.ltc) + " " +
                            (((bidCard.adjHcp!=0) ? BriJ.context().getString(R.string._adjusted_for_): "")) +
                            bidCard.adjReason);
                if (bidCard.adjHcp != 0)
                    section.append(BriJ.context().getString(R.string._points_inflated_by_) + Integer.toString(bidCard.adjHcp));
                if (bidCard.adjLtc != 0)
                    section.append(BriJ.context().getString(R.string._and_ltc_reduced_by_) + Integer.toString(bidCard.adjLtc));
                section.append("). ");
                section.setSpan(new AbsoluteSizeSpan(mNormalFontSize,false),0, section.length(), 0);
            }

            if (!C.Prefs.suppressFullHints)
            {
                section.append(" " + explain);
                section.setSpan(new AbsoluteSizeSpan(mNormalFontSize, false), 1, section.length(), 0);
                section.setSpan(new ForegroundColorSpan(Color.WHITE), 0, section.length(), 0);
            }
            ShowSuitColours(section, mNormalFontSize);
            // Glossary keywords in the explanation become links at heading size.
            ExplainJargon(section, section.length(), mHeadingFontSize);
            builder.append(section);

            if (C.Playing())
            {
                section = new StyleableSpannableStringBuilder();
                section.append("\n" + BriJ.context().getString(R.string.bidding_));
                section.setSpan(new ForegroundColorSpan(Color.YELLOW), 1, section.length(), 0);

               section.append(BidEngineConfirm.BiddingSequence());
               section.setSpan(new AbsoluteSizeSpan(mSmallFontSize,false),0, section.length(), 0);
               ShowSuitColours(section, mSmallFontSize);
               builder.append(section);
               section.clear();

               if (PlayCtl.DummyExposed())
               {
                   // A seat on the declarer's side sees defender cards as unseen; a defender sees
                   // partner and declarer cards as unseen.
                   if (C.SameSide(hintDirection, PlayCtl.mDeclarer))
                       section.append("\n" + BriJ.context().getString(R.string.unseen_cards) +
                                        BriJ.context().getString(R.string._from_defender_hands_));
                   else
                       section.append("\n" + BriJ.context().getString(R.string.unseen_cards) +
                                        BriJ.context().getString(R.string._from_partner_and_declarer_));

                   section.setSpan(new ForegroundColorSpan(Color.rgb(255, 150, 255)), 1, section.length(), 0);
                   section.append(StrCardsUnseen(playCard.GetCardsSeen(), playCard.myHand.mOrientation));
               }
               ShowSuitColours(section, mNormalFontSize);
               section.setSpan(new AbsoluteSizeSpan(mSmallFontSize,false),0, section.length(), 0);
               builder.append(section);
            }

            section = new StyleableSpannableStringBuilder().
                append("\n" + BriJ.context().getString(R.string.inferences_from_bidding)) ;
            if (C.Playing())
                section.append(BriJ.context().getString(R.string._and_play));
            section.append(":");

            section.setSpan(new ForegroundColorSpan(Color.rgb(255,150,255)), 0, section.length(), 0);
            section.setSpan(new AbsoluteSizeSpan(mSmallFontSize,false), 1, section.length(), 0);
            builder.append(section);
            section.clear();
            // Inferences about partner, RHO and LHO follow under the magenta heading.
            section.append(InferredInfo(review, bidCard, playCard, hintDirection));

            ExplainJargon(section, section.length(), mHeadingFontSize);

            builder.append(section);

        }
        catch (Exception e)
        {
            builder = new StyleableSpannableStringBuilder().append("Problem with Hint" + e.toString());
        }
        return builder;
    }

    /**
     * Clears the BriJ targets and the file makeables and redraws the intro text in the aim panel.
     */
    void ClearPbnMakeables()
    {
        mBrijMakeablesText = null;
        ClearMakeablesInfo();
        RefreshPbnMakeables();
    }

    /**
     * Two shapes. Without file data: a waiting notice, a download hint and the BriJ targets link.
     * With file data: heading, reveal/hide link and board links, and when revealed the tournament
     * result, shrunken file makeables, pairs results, the targets link and, when there are
     * results, a second set of board links.
     */
    static StyleableSpannableStringBuilder IntroMakeablesText()
    {
        Log.d(TAG, "IntroMakeables pbnMakeables (for FormatResults)=" + ((mPbnMakeablesText == null)? "null" : mPbnMakeablesText));
        StyleableSpannableStringBuilder builder = new StyleableSpannableStringBuilder();

        if (mPbnMakeablesText == null)
        {
            builder.appendWithStyle(new StyleSpan(Typeface.BOLD_ITALIC),
                    BriJ.context().getString(R.string.waiting_for_information_to_be_collected));

            builder.append("\n" + BriJ.context().getString(R.string.you_can_download_boards_you_may_have_played_from_your_club_if_it_is_hosted_on_the_internet_via_bridgewebs_));

            builder.append(MakeMakeablesLink());
            ShowSuitColours(builder, mNormalFontSize);
        }
        else
        {
            builder.append(PbnHeading());
            builder.append(MakeRevealHideLink());
            builder.append(MakePbnBrdLinks(mPbnMakeablesText == null));

            if (mRevealedMakeables)
            {
                StyleableSpannableStringBuilder tournResults = PbnTournResult();
                builder.append(tournResults);

                builder.append(mPbnMakeablesText);

                //shrink the makeables text
                builder.setSpan(new AbsoluteSizeSpan(mSmallFontSize * 3 / 4, false), builder.length() -
                        mPbnMakeablesText.length(), builder.length(),0);

                StyleableSpannableStringBuilder results = FormatResults();
                builder.append(results);

                StyleableSpannableStringBuilder brijResult = MakeMakeablesLink();

                ShowSuitColours(results, mNormalFontSize * 5 / 6);
                ShowSuitColours(brijResult, mNormalFontSize);
                builder.append(brijResult);

                // A repeat of the board links at the bottom appears only when the results or
                // tournament text holds more than a line break.
                if (results.length() > 1 || tournResults.length() > 2)
                {
                    builder.append(MakePbnBrdLinks((mPbnMakeablesText == null)? true: false));
                    builder.append("\n\n");
                }
            }
        }

        return builder;
    }

    /**
     * Resets both makeables texts and redraws the intro; mTextMakeables must already exist.
     */
    static void ClearMakeablesInfo()
    {
        mPbnMakeablesText = null;

        mBrijMakeablesText = null;

        mTextMakeables.setText(IntroMakeablesText());
        mTextMakeables.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Runs after a deal file is loaded and needs the aim tab created; it resets the panel, formats
     * BridgeU12Activity.makeableContracts into mPbnMakeablesText so later redraws use the file
     * layout, and shows heading, board links, results, makeables and the targets link.
     */
    static void SetPbnInfo(BidEngine bidEngine)
    {
        Log.i(TAG, "uuu:SetPbnInfo entry");
        if (mTextMakeables == null)
            Log.d(TAG, "SetPbnInfo: mTextMakeables == null");
        else
        {
            ClearMakeablesInfo();

            StyleableSpannableStringBuilder builder = new StyleableSpannableStringBuilder()
            .append(PbnHeading())
            .append(MakePbnBrdLinks(false))
            .append(PbnTournResult());

            mPbnMakeablesText = new StyleableSpannableStringBuilder()
                    .append(FormatMakeableContracts(BridgeU12Activity.makeableContracts));
            ShowSuitColours(mPbnMakeablesText, mNormalFontSize);

            builder.append(mPbnMakeablesText)
            .append(MakeMakeablesLink());

            Log.d(TAG, "after FormatMakeableContracts in SetPbnInfo builder=" + builder.toString());
            mTextMakeables.setText(builder);
            mTextMakeables.setMovementMethod(LinkMovementMethod.getInstance());
            mTextMakeables.invalidate();
        }
    }

    static StyleableSpannableStringBuilder PbnHeading()
    {
        StyleableSpannableStringBuilder pbnHeader = new StyleableSpannableStringBuilder();
        pbnHeader.append(PbnFolderFile()).append("\n");

        if (BridgeU12Activity.mFileDescFromDealFile != null && !BridgeU12Activity.mFileDescFromDealFile.isEmpty())
            pbnHeader.append(BridgeU12Activity.mFileDescFromDealFile);

        pbnHeader.append(PbnTitle(0)).append(PbnTitle(1)) //gives title and location
            .append(PbnDescription()); //gives description

        StyleableSpannableStringBuilder section = new StyleableSpannableStringBuilder();
        // The players block is added only when there is something besides a single space.
        if (PbnPlayers().length() != 0 && !PbnPlayers().toString().equals(" "))
        {
            section.append("\nPlayers:");
            section.setSpan(new ForegroundColorSpan(Color.YELLOW), 1, section.length(), 0);
            pbnHeader.append(section);
            pbnHeader.append(PbnPlayers());
        }
        return pbnHeader;
    }

    /**
     * Returns the file name alone, or an empty builder when there is none.
     */
    static StyleableSpannableStringBuilder PbnFileBoard()
    {
        StyleableSpannableStringBuilder section = new StyleableSpannableStringBuilder();

        if (BridgeU12Activity.pbnFileName != null && !BridgeU12Activity.pbnFileName.isEmpty())
            section.append(BridgeU12Activity.pbnFileName);

        return section;
    }

    /**
     * The description gets a newline and an orange colour span; without a description an empty
     * builder is returned.
     */
    static StyleableSpannableStringBuilder PbnDescription()
    {
        StyleableSpannableStringBuilder section = new StyleableSpannableStringBuilder();
        if (BridgeU12Activity.mDescription != null && !BridgeU12Activity.mDescription.isEmpty())
        {
            section.append(BridgeU12Activity.mDescription);
            section.append("\n");
        }
        section.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7F27")), 0, section.length(), 0);
        return section;
    }
    /**
     * Builds "folder / file" with the folder white and the file name yellow, the yellow starting
     * after the folder and the three characters of " / ": folder "club" gives yellow from offset
     * 7. Without a file name the folder is left out too.
     */
    static StyleableSpannableStringBuilder PbnFolderFile()
    {
        StyleableSpannableStringBuilder section = new StyleableSpannableStringBuilder();

        if (BridgeU12Activity.pbnFileName != null && !BridgeU12Activity.pbnFileName.isEmpty())
        {
            if (BridgeU12Activity.pbnFolder != null) //may be no folder
                section.append(BridgeU12Activity.pbnFolder + " / ");
        }
        section.setSpan(new ForegroundColorSpan(Color.WHITE), 0, section.length(), 0);

        if (BridgeU12Activity.pbnFileName != null && !BridgeU12Activity.pbnFileName.isEmpty())
        {
            section.append(BridgeU12Activity.pbnFileName);
            section.setSpan(new ForegroundColorSpan(Color.YELLOW),
                    BridgeU12Activity.pbnFolder == null? 0 : BridgeU12Activity.pbnFolder.length() + 3, section.length(), 0);
        }

        return section;
    }
    /**
     * Splits the event on commas and returns one part in orange: "Club Pairs, Town" gives "Club
     * Pairs" for part 0 and " Town" for part 1. An event of "?" or "#", a missing part or a part
     * that is a single space gives an empty builder.
     */
    static StyleableSpannableStringBuilder PbnTitle(int part)
    {
        //part 0 is title, part 1 is location holding the run
        StyleableSpannableStringBuilder section = new StyleableSpannableStringBuilder();

        if (BridgeU12Activity.mEventFromDealFile != null && !BridgeU12Activity.mEventFromDealFile.isEmpty()
                && !BridgeU12Activity.mEventFromDealFile.equals("?")
                && !BridgeU12Activity.mEventFromDealFile.equals("#"))
        {
            String[] titleParts = BridgeU12Activity.mEventFromDealFile.split(",");
            Log.d(TAG,titleParts.toString() + " titleParts =" + Integer.toString(titleParts.length));
            if (titleParts.length > part && !titleParts[part].equals(" "))
            {
                section.append(titleParts[part]);
                section.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7F27")), 0, section.length(), 0);
            }
        }

        return section;
    }

    /**
     * Lays the comma-separated names out in green, starting a new indented line every 2 names in
     * landscape and every 4 in portrait: in landscape names 0, 2 and 4 each begin a line.
     */
    static StyleableSpannableStringBuilder PbnPlayers()
    {
        StyleableSpannableStringBuilder section = new StyleableSpannableStringBuilder();

        if (BridgeU12Activity.mPlayersFromDealFile != null && !BridgeU12Activity.mPlayersFromDealFile.isEmpty())
        {
            String[] players = BridgeU12Activity.mPlayersFromDealFile.split(",");

            for (int i = 0; i < players.length; i++)
            {
                if (i % (C.isLandscape? 2 : 4) == 0)
                    section.append("\n       ");
                section.append(players[i] + "   ");
            }
            section.append("\n");
            section.setSpan(new ForegroundColorSpan(Color.GREEN), 0, section.length(), 0);
        }

        return section;
    }


    /**
     * Adds "Contract played:" with declarer and tricks when the deal file has a contract not
     * starting with "?", then the session results for all boards when present; each label is
     * yellow and each value green.
     */
    static StyleableSpannableStringBuilder PbnTournResult()
    {
        StyleableSpannableStringBuilder builder = new StyleableSpannableStringBuilder();
        StyleableSpannableStringBuilder section = new StyleableSpannableStringBuilder();

        if (BridgeU12Activity.mContractFromDealFile != null && !BridgeU12Activity.mContractFromDealFile.isEmpty()
                && !BridgeU12Activity.mContractFromDealFile.startsWith("?"))
        {
            section.append("\nContract played: ");
            section.setSpan(new ForegroundColorSpan(Color.YELLOW), 0, section.length(), 0);
            builder.append(section);
            section.clear();

            section.append(BridgeU12Activity.mContractFromDealFile);

            if (BridgeU12Activity.mDeclarerFromDealFile != null && !BridgeU12Activity.mDeclarerFromDealFile.isEmpty())
                section.append(" by " + BridgeU12Activity.mDeclarerFromDealFile);

            if (BridgeU12Activity.mTricksMadeFromDealFile != null && !BridgeU12Activity.mTricksMadeFromDealFile.isEmpty())
                section.append(", making " + BridgeU12Activity.mTricksMadeFromDealFile);

            section.setSpan(new ForegroundColorSpan(Color.GREEN), 0, section.length(), 0);
            builder.append(section);
        }
        section.clear();

        if (BridgeU12Activity.mResultsFromDealFile != null && !BridgeU12Activity.mResultsFromDealFile.isEmpty())
        {
            section.append("\nSession results for all boards:");
            section.setSpan(new ForegroundColorSpan(Color.YELLOW), 0, section.length(), 0);
            builder.append(section);

            section.clear();
            section.append(FormatTournamentResults(BridgeU12Activity.mResultsFromDealFile));
            section.append("\n");
            section.setSpan(new ForegroundColorSpan(Color.GREEN), 0, section.length(), 0);
            builder.append(section);
        }
        return builder;
    }

    /**
     * Pads each comma-separated result to 7 characters, left-justified, and follows it with a tab,
     * 2 per line in landscape and 4 in portrait, in monospace. The integer division writes only
     * complete lines: 10 results in portrait give 2 lines of 4.
     */
    static StyleableSpannableStringBuilder FormatTournamentResults(String resultsFromDealFile)
    {
        StyleableSpannableStringBuilder builder = new StyleableSpannableStringBuilder();
        String[] results = resultsFromDealFile.split(",");
        if (results.length >= 1)
        {
            int items_per_line = C.isLandscape? 2 : 4; //results per line
            for (int i = 0; i < results.length / items_per_line; i++)
            {
                builder.append("\n");
                for (int j = 0; j < items_per_line; j++)
                {
                    String result = results[i * items_per_line + j];
                    String.format("%1$-7s", result);
                    builder.append(String.format("%1$-7s", result) + "\t");
                } //end for j
            } //end for i
        }
        builder.setSpan(new TypefaceSpan("monospace"), 0, builder.length(), 0);
        return builder;
    }

    /**
     * Collects the inference text for each other seat. In play it comes from the played card's
     * inference per relative direction, and mBidCard is replaced by a blank BidView; in bidding it
     * comes from the bid card with the partnership totals. It ends with a "did you know" link that
     * brings up a random tip.
     */
    static StyleableSpannableStringBuilder InferredInfo(boolean review, BidView bidCard, CardView playCard, int hintDirection)
    {
      Log.d(TAG, "InferredInfo() entry");
      String partnerInf = "";
      String rhoInf = "";
      String lhoInf = "";

      int minTotHcp = 0;
      int maxTotHcp = 0;
      int minTotLtc = 0;

      if (C.Playing()) //find out the inference they have gained from how the hand was being played
      {
          partnerInf = playCard.GetInferred(HandViewCtl.RelDir.PTNR).ToPlaySummary();
          rhoInf = playCard.GetInferred(HandViewCtl.RelDir.RHO).ToPlaySummary();
          lhoInf = playCard.GetInferred(HandViewCtl.RelDir.LHO).ToPlaySummary();

          Log.d(TAG, "PartnerInf = " + partnerInf);

          mBidCard = new BidView("",""); //dummy card to provide some default print
      }
      else
        if (bidCard != null)
        {
          partnerInf = (bidCard.partnerInf == null)? "" : bidCard.partnerInf.ToSummary();
          rhoInf =  (bidCard.rhoInf == null)? "" :bidCard.rhoInf.ToSummary() ;
          lhoInf = (bidCard.lhoInf == null)? "" : bidCard.lhoInf.ToSummary();

          minTotHcp = bidCard.minTotHcp;
          maxTotHcp = bidCard.maxTotHcp;
          minTotLtc = bidCard.minTotLtc;
        }

      StyleableSpannableStringBuilder builder = new StyleableSpannableStringBuilder();
      StyleableSpannableStringBuilder section;

      //skip partner inference if dummy is our hand or partner's hand
      Log.d(TAG, "Prepare partner section");
      // Partner's section is left out in play when the hint seat is on the declarer's side, and
      // whenever its text is empty.
      if ((!C.Playing() || !C.SameSide(hintDirection, PlayCtl.mDeclarer)) && !partnerInf.equals(""))
      {
          section = PrepareInfoSection(
              DeclarerInferHeading(BriJ.context().getString(R.string.partner), C.Partner(hintDirection), hintDirection),
              C.Partner(C.OrigPosition(hintDirection)),
              partnerInf,
              C.Playing()? null : bidCard.partnerInf,
              review?  null : BidEngineConfirm.partnerBid);

          builder.append(section);
      }

      if (!rhoInf.equals(""))
      {
          section = PrepareInfoSection(DeclarerInferHeading(BriJ.context().getString(R.string.rho), C.rho(hintDirection), hintDirection) ,
                                        C.rho(C.OrigPosition(hintDirection)),
                                        rhoInf,
                                        C.Playing()? null : bidCard.rhoInf,
                                        review?  null : BidEngineConfirm.rhoBid);
          builder.append(section);
      }


      if (!lhoInf.equals(""))
        {
            section = PrepareInfoSection(
                DeclarerInferHeading(BriJ.context().getString(R.string.lho), C.lho(hintDirection), hintDirection),
                C.lho(C.OrigPosition(hintDirection)),
                lhoInf,
                C.Playing() ? null : bidCard.lhoInf,
                review ? null : BidEngineConfirm.lhoBid);

            builder.append(section);
        }

      if (C.Bidding())
        {
            section = new StyleableSpannableStringBuilder().
                    append("\n\n" + BriJ.context().getString(R.string.my_partnership_));
            section.setSpan(new ForegroundColorSpan(Color.rgb(255, 150, 255)), 1, section.length(), 0);
            builder.append(section);

            // The total LTC is shown as minTotLtc plus one.
            section = new StyleableSpannableStringBuilder().
                    append(Integer.toString(minTotHcp) + "-" + Integer.toString(maxTotHcp) + " " +
                            BriJ.context().getString(R.string.points) + ";" +
                            BriJ.context().getString(R.string._total_ltc_) +
                            Integer.toString(minTotLtc + 1));

            // The suggested level is 18 minus minTotLtc, capped at 7: a total of 14 suggests the 4
            // level, 10 gives 8 and is capped at 7, and 17 or more adds no suggestion.
            if (minTotLtc<17)
                section.append(BriJ.context().getString(R.string._so_might_consider_bidding_to_) +
                                Integer.toString(Math.min(7,18-minTotLtc)) +
                                BriJ.context().getString(R.string._level_if_you_find_a_fit));

            section.append("\n");
            section.setSpan(new ForegroundColorSpan(Color.WHITE), 0, section.length(), 0);
            builder.append(section);
        }

        ShowSuitColours(builder, mSmallFontSize);

        StyleableSpannableStringBuilder section1 = new StyleableSpannableStringBuilder();
        section1.appendBold("\n" + BriJ.context().getString(R.string.did_you_know) + "\n\n");
        section1.setSpan(new AbsoluteSizeSpan(mHeadingFontSize * 4 / 3, false), 0, section1.length(), 0);

        ClickableSpan clickableSpan = new ClickableSpan()
        {
            public void onClick(View view)
            {
                Log.i(HintView.TAG, "\nplay / bid link activated");

                BridgeU12Activity.BringTipToFront();
                BridgeU12Activity.DisplayRandomTip();
            }
        };
        // The span covers the whole "did you know" block, including its newlines.
        section1.setSpan(clickableSpan, 0, section1.length(), 0);
        builder.append(section1);

        return builder;
    }

    /**
     * In play, for a hint seat on the defending side, the declarer's seat is headed declarer and
     * its partner dummy; bidding and declarer-side hints keep the base heading.
     */
    static String DeclarerInferHeading(String baseHeading, int inferDirection, int hintDirection)
    {
        String heading = "\n" + baseHeading;
        if (!mBidHintingMode)
        {
            if (!C.SameSide(hintDirection, PlayCtl.mDeclarer))
            {
                if (inferDirection == PlayCtl.mDeclarer)
                    heading = "\n" + BriJ.context().getString(R.string.declarer);
                else
                if (C.SameSide(inferDirection, PlayCtl.mDeclarer))
                    heading = "\n" + BriJ.context().getString(R.string.dummy);
            }
        }
        return heading;
    }

    /**
     * Builds one seat's line as the heading, the seat's initial and its inference text. In play,
     * declarer's partner is left out once dummy is exposed and otherwise headed dummy. During
     * bidding with a status, the BidEngineCtl hint is appended, plus vulnerability, adjustments
     * and status when hint debugging is on.
     */
    static StyleableSpannableStringBuilder PrepareInfoSection(String heading, int physicalDirection, String inferredThisCard,
                                                              InferredData bidInferred, BidView bidCard)
    {
        Log.d(TAG, "PrepareInfoSecion: " + heading + " " + inferredThisCard);

        StyleableSpannableStringBuilder stringBuilder = new StyleableSpannableStringBuilder();

        // The physical direction is converted to a table position so it can be compared with the
        // declarer.
        int tableDirection = C.HandPosition(physicalDirection);
        if (!mBidHintingMode  && tableDirection == C.Partner(PlayCtl.mDeclarer))
        {
            if (PlayCtl.DummyExposed())
                return stringBuilder; //ignore partner's hand if dummy is going to appear
            else
                heading = "\n" + BriJ.context().getString(R.string.dummy); //treat partner's hand like dummy if it will be used as dummy
        }

        // A heading "\nPartner" for North gives "\nPartner (N): ", using the first letter of the
        // direction text.
        stringBuilder.appendBold(heading + " (" + C.dirText(physicalDirection).charAt(0) + "): ");

        stringBuilder.append(inferredThisCard);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.WHITE), heading.length(), stringBuilder.length(), 0);
        stringBuilder.setSpan(new AbsoluteSizeSpan(mNormalFontSize, false), 0, stringBuilder.length(), 0);

        // Span to set text color to yellow, starting at heading after tab onwards
        stringBuilder.setSpan(new ForegroundColorSpan(Color.YELLOW), 1, heading.length() + 1, 0);
        ShowSuitColours(stringBuilder, mNormalFontSize);

        StyleableSpannableStringBuilder debug = new StyleableSpannableStringBuilder();
        if (bidInferred != null && bidInferred.Status != null && C.Bidding())
        {
            Log.d(TAG, "PrepareInfoSection info: bidInf OK");
            debug.append(BidEngineCtl.GetHint(bidInferred.Status, bidCard));

            if (C.Prefs.hintDebug)
            {
                Log.d(TAG, "PrepareInfoSection info: hintDebug OK");

                if (bidCard != null)
                {
                    debug.append(", " + (C.GetHandAtUpDownOrientation(bidCard.getMyDirection()).WeAreVulnerable()
                                    ? BriJ.context().getString(R.string.vulnerable) :
                                    BriJ.context().getString(R.string.not_vulnerable)) + ". ");
                    if (!bidCard.adjReason.equals(""))
                    {
                        debug.append(bidCard.adjReason + ":");
                        if (bidCard.adjHcp != 0)
                            debug.append(BriJ.context().getString(R.string._may_increase_points_by_) +
                                    Integer.toString(bidCard.adjHcp));
                        if (bidCard.adjLtc != 0)
                            debug.append(BriJ.context().getString(R.string._and_reduce_ltc_by_) +
                                    Integer.toString(bidCard.adjLtc));
                    }
                }
                debug.append(BriJ.context().getString(R.string._status_) + bidInferred.Status.toString() + ") ");
            }

            debug.setSpan(new AbsoluteSizeSpan(mNormalFontSize,false),0, debug.length(), 0);
            debug.setSpan(new ForegroundColorSpan(Color.WHITE), 0, debug.length(), 0);
            stringBuilder.append(debug);
        }

        return stringBuilder;
    }

    //------------------------------------------------------
//-   ExplainJargon
//------------------------------------------------------
    static void ExplainJargon(final StyleableSpannableStringBuilder spannableString, int size, int fontSize)
    {
        // Without the glossary preference no links are added.
        if (!C.Prefs.glossaryLinksShown)
            return;

        String[] words = Glossary.GlossEntry.GetKeywordList();

      // The search is on an upper-cased copy, so matching ignores case, and only the first
      // occurrence of each keyword gets a link.
      final String srchStr = spannableString.toString().toUpperCase();
      for (int i = 0; i < words.length; i++)
      {
          final String word = words[i];
          int start = srchStr.indexOf(word.toUpperCase());

          if (start >= 0)
          {
              ClickableSpan clickableSpan = new ClickableSpan()
              {
                  @Override
                  public void onClick(View widget)
                  {
                      // The click reads its own span range back from the widget's text, so the
                      // glossary lookup uses exactly the text shown; if no entry is found nothing
                      // happens.
                      TextView tv = (TextView) widget;
                      Spanned s = (Spanned) tv.getText();
                      int start = s.getSpanStart(this);
                      int end = s.getSpanEnd(this);
                      String tWord;

                      Log.i(TAG, "onClick [" + s.subSequence(start, end) + "]");
                      tWord = "" + s.subSequence(start, end);

                      Log.i(TAG, "tWord=" + tWord + ".");

                      String explain = Glossary.GlossEntry.FindGlossaryEntry(tWord);
                      if (explain != null)
                      {
                          Log.i(TAG, "\nglossary link activated");

                          BridgeU12Activity.BringTipToFront();
                          BridgeU12Activity.mTip.SetGlossary(explain);
                          Log.i(TAG, "Glossary tip=" + explain);

                          BridgeU12Activity.mTip.DisplayTip();
                      }
                  }
              };

              spannableString.setSpan(new AbsoluteSizeSpan(fontSize, false), start, words[i].length() + start, 0);
              spannableString.setSpan (clickableSpan, start, words[i].length() + start, 0);
          }
      }
    }
    /**
     * Scans each character; a suit symbol becomes a bitmap image of the given size when suit
     * images are enabled, otherwise it is coloured in its suit colour and set in monospace.
     */
    static void ShowSuitColours(StyleableSpannableStringBuilder spannableString, int size)
    {
        int suitNo;
        for (int i = 0; i < spannableString.length(); i++)
        {
            suitNo = CheckSuit(spannableString.charAt(i));
            if (suitNo >= 0)
            {
                Bitmap bm = null;
                if (C.Prefs.imagesForSuits)
                {
                    if (suitNo >= 0 && suitNo < 4) //vector image version of suit
                        bm = C.GetBitmapSuit(suitNo, size, 1);
                    if (bm != null)
                    {
                        spannableString.setSpan(new ImageSpan(BriJ.context(), bm), i, i+1,0);
                    }
                }
                else //colour the suit symbol
                {
                    spannableString.setSpan(new ForegroundColorSpan(C.suitColourH(suitNo)), i, i+1, 0);
                    spannableString.setSpan(new TypefaceSpan("monospace"), i, i+1, 0);
                }
            }
        }
    }
    /**
     * Returns 0 to 3 for a character equal to the first character of C.suitChar for that suit, and
     * -1 for anything else.
     */
    static int CheckSuit(char c)
    {
        for (int i = 0; i < 4; i++)
            if (c == C.suitChar(i).charAt(0))
                return i;
        return -1;
    }

    /**
     * Formats rows such as "N  S 10" (direction, suit letter, tricks), starting a line "N: "
     * whenever the direction changes and a tab otherwise. Fewer than 10 tricks gets a leading
     * space, and 7 or more is shown in bold with the suit coloured. A row starting "[" is shown
     * closed with "]" and ends processing; null input gives an empty builder.
     */
    static StyleableSpannableStringBuilder FormatMakeableContracts(ArrayList<String> strArray)
    {
        StyleableSpannableStringBuilder str;
        int trickNo;
        String suit;

        int suitNo;
        if (strArray != null)
        {
            Log.d(TAG, "FormatMakeableContracts " + strArray.toString());
            str = new StyleableSpannableStringBuilder();

            char currDirection = ' ';
            // The rows are iterated from a copy of the list; onProgressUpdate calls this method
            // while holding the list's lock.
            ArrayList<String> copyStrArray = new ArrayList<>();
            for (String st: strArray)
                copyStrArray.add(new String(st));

            for (String s: copyStrArray)
             {
                Log.d(TAG, String.format("FormatMakeableContracts() s = %s", s));
                 char dir;
                 int tricks;
                 // Empty rows are skipped, so they neither change the direction nor add a tab.
                 if (s.length() == 0)
                     continue;
                 if (s.substring(0,1).equals("["))
                 {
                     str.append("\n" + s + "]");
                     break;
                 }

                 String[] field = s.split(" +");

                 dir = field[0].charAt(0); //0 is direction
                 if (dir != currDirection) {
                     currDirection = dir;
                     str.append("\n" + dir + ": ");
                 }
                 else
                     str.append("\t");

                 switch(field[1].charAt(0)) //1 is suit
                 {
                 case 'C': suitNo = 0; suit = C.suitChar(0); break;
                 case 'D': suitNo = 1; suit = C.suitChar(1); break;
                 case 'H': suitNo = 2; suit = C.suitChar(2); break;
                 case 'S': suitNo = 3; suit = C.suitChar(3); break;
                 case 'N': suitNo = 4; suit = BriJ.context().getString(R.string.nt); break;

                 // An unknown suit letter shows the field as it is and uses the no-trumps colour
                 // index 4.
                 default: suitNo = 4; suit = field[1]; break;
                 }

                 // "-" counts as 0 for the tests but is still printed: "6" gives " 6" in plain
                 // text, "10" is bold with no padding, and "-" gets padding and stays plain.
                 tricks = (field[2].contains("-"))? 0: Integer.valueOf(field[2]);
                 if (tricks < 10)
                     str.append(" ");

                 if (tricks < 7)
                 {
                     str.append(field[2]);
                     str.append(suit);
                 }
                 else
                 {
                     str.appendBold(field[2]);
                     str.appendBold(suit);
                     // The colour covers the last character for a suit symbol and the last two for
                     // no-trumps.
                     str.setSpan(new ForegroundColorSpan(C.suitColourH(suitNo)), str.length() -
                             ((suitNo < 4)? 1 : 2), str.length(), 0);
                 }
             }

            str.setSpan(new TypefaceSpan("monospace"), 0, str.length(), 0);
            str.setSpan(new AbsoluteSizeSpan(mNormalFontSize,false), 0, str.length(), 0);
        }
        else
            str = new StyleableSpannableStringBuilder();

        return str;
    }

    /**
     * Formats the score table line by line. A line starting "!" has the "!" removed and gets a
     * dark green background. In landscape on a device that is not a large tablet, a line is broken
     * after 22 characters and continued on a tab-indented line. Without a table an empty builder
     * is returned.
     */
    static StyleableSpannableStringBuilder FormatResults()
    {
        Log.d(TAG, "FormatResults: entry");

        if (BridgeU12Activity.mScoreTable == null || BridgeU12Activity.mScoreTable.equals(""))
        {
            Log.d(TAG, "uuu:mScoretable is blank");
            return new StyleableSpannableStringBuilder();
        }
        StyleableSpannableStringBuilder builder = new StyleableSpannableStringBuilder();

        builder.append("\n" + BriJ.context().getString(R.string.pairs_results) + "\n");
        builder.setSpan(new AbsoluteSizeSpan(mNormalFontSize, false), 0, builder.length(), 0);
        builder.setSpan(new ForegroundColorSpan(Color.YELLOW), 0, builder.length(), 0);

        int startOffset = builder.length();
        int lineWidth;
        String s;

        String[] pairsLines = BridgeU12Activity.mScoreTable.split("\n");
        for (String pairResult: pairsLines)
        {
          // A 30-character line splits into its first 22 characters, a newline with two tabs, and
          // the remaining 8.
          lineWidth = Math.min(22, pairResult.length());
          StyleableSpannableStringBuilder section = new StyleableSpannableStringBuilder();

          //allow wider display of score entry
          s = (!C.isPortrait && !C.isLargeTablet)?
                pairResult.substring(0, lineWidth) + "\n\t\t" + pairResult.substring(lineWidth)
                : pairResult;

          section.append(s.replace("!", "") + "\n");
          if (pairResult.startsWith("!"))
              section.setSpan(new BackgroundColorSpan(Color.rgb(0, 95, 0)), 0, section.length(), 0);

          builder.append(section);
        }

        int normalFontSize;
        if (C.isLandscape && C.isLargeTablet)
        {
            normalFontSize = mSmallFontSize;
            // Monospace and size spans start at startOffset so the yellow heading keeps its own
            // size; suit styling covers the whole builder.
            ShowSuitColours(builder, normalFontSize * 6 / 8);
            builder.setSpan(new TypefaceSpan("monospace"), startOffset, builder.length(), 0);
            builder.setSpan(new AbsoluteSizeSpan(normalFontSize * 5 / 6, false), startOffset, builder.length(), 0);
        }
        else
        {
            normalFontSize = mNormalFontSize;
            ShowSuitColours(builder, normalFontSize * 7 / 8);
            builder.setSpan(new TypefaceSpan("monospace"), startOffset, builder.length(), 0);
            builder.setSpan(new AbsoluteSizeSpan(mSmallFontSize * 3 / 4, false), startOffset, builder.length(), 0);
        }

        return builder;
    }


    /**
     * Lists, suit by suit from spades down to clubs, every rank not yet seen from high to low,
     * taking index 12 as the highest rank.
     */
    static String StrCardsUnseen(boolean[][] cardsSeen, int orientation)
    {
        String str = "";

        for (int suit = 3; suit >= 0; suit--) //S, H, D, C
        {
            str += "\n" + C.suitChar(suit) + ":";
            for (int card = 12; card >= 0; card--) //denoms high to low
            {
                if (!cardsSeen[suit][card])
                    str += " " + C.StrDenomTrans(card, true);
            }
        }
        return str;
    }

    /**
     * Greys and disables both copies of every button, then restores the ones listed; an empty
     * array leaves every button disabled, and listing a type twice does no harm.
     */
    public static void DisableButtonsExcept(btnType[] btnEnabledArray)
    {
        for (Button btn: buttons)
        {
            btn.setBackgroundColor(Color.GRAY);
            btn.setEnabled(false);

            Button b = (Button)mPortraitTopRow.findViewById(btn.getId());
            if (b == null)
                b = (Button)mPortraitBottomRow.findViewById(btn.getId());
            if (b != null)
            {
                b.setBackgroundColor(Color.GRAY);
                b.setEnabled(false);
            }

            for (btnType btnId: btnEnabledArray)
            {
                if (btn.getId() == btnId.ordinal())
                {
                    btn.setBackgroundResource(R.drawable.brij_button_bkgnd);
                    btn.setEnabled(true);

                    b = (Button)mPortraitTopRow.findViewById(btn.getId());
                    if (b == null)
                        b = (Button)mPortraitBottomRow.findViewById(btn.getId());
                    if (b != null)
                    {
                        b.setBackgroundResource(R.drawable.brij_button_bkgnd);
                        b.setEnabled(true);
                    }
                    break;
                }
            }
       }
    }

    /**
     * Restores the normal background and enables both the landscape and portrait copy of every
     * button.
     */
    public static void EnableAllButtons()
    {
        for (Button btn: buttons)
        {
            btn.setBackgroundResource(R.drawable.brij_button_bkgnd);
            btn.setEnabled(true);
            Button b = (Button)mPortraitTopRow.findViewById(btn.getId());
            if (b == null)
                b = (Button)mPortraitBottomRow.findViewById(btn.getId());
            if (b != null)
            {
                b.setBackgroundResource(R.drawable.brij_button_bkgnd);
                b.setEnabled(true);
            }
        }
    }

    /**
     * Replays the deal for every declarer and strain in the background, publishing each row as it
     * is added. On completion it restores the game stage, clears the busy state and the
     * in-progress flag, then calls BidCtl.Rebid.
     */
    public static class BijMakeablesAsync extends AsyncTask<int[], Void, int[]>
    {
        /**
         * Written by the worker and read by onProgressUpdate on the UI thread, so both sides lock
         * on this list.
         */
        ArrayList<String> brijMakeables = new ArrayList<>();
        ArrayList<String> makeableList = new ArrayList<>();
        /**
         * The stage is captured when the task object is created, before doInBackground switches to
         * playing mode, and onPostExecute puts it back.
         */
        C.stage currentGameStage = C.GetGameStage();

        @Override
        protected void onCancelled()
        {
            super.onCancelled();
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(int[] params)
        {
            C.SetGameStage(currentGameStage);
            C.EndBusy();
            mMakeablesInProgress = false;
            BidCtl.Rebid();
            super.onPostExecute(params);
        }

        @Override
        protected void onProgressUpdate(Void... values)
        {
            // Each update rebuilds the whole panel: intro text, targets heading, robot target,
            // then every row so far.
            StyleableSpannableStringBuilder builder = new StyleableSpannableStringBuilder().append(IntroMakeablesText());
            builder.append(BrijMakeablesHeading());
            AddBriJTargetAfterLink(builder);
            // the worker adds to the list meanwhile: it is read under its lock
            StyleableSpannableStringBuilder section;
            synchronized (brijMakeables)
            {
                section = new StyleableSpannableStringBuilder().append(FormatMakeableContracts(brijMakeables));
            }
            ShowSuitColours(section, mNormalFontSize);
            builder.append(section);

            mTextMakeables.setText(builder);
            mTextMakeables.setMovementMethod(LinkMovementMethod.getInstance());
            // Scrolling to y 1000 brings the lower part of the panel into view as rows are added.
            mAimScrollView.scrollTo(0, 1000); //scroll to ensure the next/prev section is in view
            super.onProgressUpdate(values);
        }

        @Override
        protected int[] doInBackground(int[]... params)
        {
            Log.i(TAG, "MakeAutoPlay: doInBackground start");

            // Four declarers, N, S, E, W, times five strains, S, H, D, C, NT, give 20 rows and 20
            // progress updates.
            final int[] declOrder = {0, 2, 1, 3}; //N, S, E, W
            final int[] suitOrder = {3, 2, 1, 0, 4}; //S, H, D, C, NT
            String s, dirLetters;

            C.SetPlayingMode();

            dirLetters = BriJ.context().getString(R.string.nesw);
            int dummy, makeableTricks;
            for (int decl = 0; decl < 4; decl++)
            {
                // Each listed direction is mapped to its table position for the replay, while the
                // row's letter is taken from the nesw string at the listed index.
                int declarer = C.HandPosition(declOrder[decl]);
                PlayCtl.mDeclarer = declarer;
                dummy = C.Partner(declarer);
                BridgeU12Activity.mDummy = dummy;

                for (int suit = 0; suit < 5; suit++)
                {
                    int trumps = suitOrder[suit];

                    // For each strain the hands are redealt with makeable-tricks mode set, and the
                    // trick count is then read from PlayCtl.
                    PlayCtl.mMakeableTricksMode = true; //makeable tricks are available for examination at end of play
                    BridgeU12Activity.RedealHands(trumps, dummy);

                    makeableTricks = PlayCtl.GetMakeableTricks(declarer, trumps, true);

                    // The row reads as direction letter, two spaces, suit letter, a space and the
                    // trick count, for example "N  S 9"; FormatMakeableContracts splits it on runs
                    // of spaces.
                    s = dirLetters.substring(declOrder[decl], declOrder[decl] + 1)   //declarer direction in N, E, S, W
                            + "  " + C.suitLetter(trumps).substring(0, 1)
                            + " " + Integer.toString(makeableTricks);

                    synchronized (brijMakeables)
                    {
                        brijMakeables.add(s);
                    }

                    // The play history is restarted before the next strain is replayed.
                    PlayHistory.Restart();

                    Log.w(TAG, "brijMakeables: " + brijMakeables.toString());
                    publishProgress();
                }
                for (String st: brijMakeables)
                  Log.w(TAG, "brijMakeables for declarer " + C.dirText(declOrder[decl]) + ": " + st.toString());
            }
            return null;
        }
    }

    }
