/*
 * Shows a tip panel that displays either one of a fixed, ordered list of string-resource tips or a
 * glossary entry, and tracks which mode it is in. The current tip index and the mode ('D' for
 * tips, 'J' for glossary) are static, so every instance shares them. Callers fill the panel with
 * SetTip, SetGlossary or SelectRandom and then make it visible with DisplayTip or
 * DisplayRandomTip. The Next, Hint and Close buttons and the hide checkbox act on
 * BridgeU12Activity and on the showTipsReqd flag in C.Prefs. RaiseDidYouKnow finds the tip whose
 * text starts with a given ALERT number and shows it with a note on how to stop alerts.
 */
package com.qualanix.begina;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Random;

public class TipView extends FrameLayout {
	private static final String TAG = "TipView";
	
	/**
	 * Shared by all instances and kept within 0..mTips.length-1 by the wrap-around in SetNextTip
	 * and SetPreviousTip.
	 */
	static int tipIndex;
	/**
	 * Order matters: Next and Previous step through this array by position, and RaiseDidYouKnow
	 * scans it from the start and takes the first entry whose text begins with the requested ALERT
	 * prefix.
	 */
	static int[] mTips = {R.string.you_can_see_these_tips_again_at_any_time_select_options_then_choose_more_did_you_know_,
		R.string.you_can_turn_automatic_tips_off_by_un_ticking_the_box_below_to_turn_them_back_on_select_options_then_choose_more_did_you_know_, 
		R.string.it_s_a_good_idea_to_use_your_tablet_or_mobile_phone_in_landscape_rather_than_portrait_mode_when_playing_brij, 
		R.string.you_can_ask_brij_to_find_a_particular_type_of_deal_e_g_a_weak_2_opener_or_a_hand_that_illustrates_stayman_this_is_called_filtering_it_is_available_only_in_the_pro_version, 
		R.string.if_you_have_requested_a_filtered_deal_brij_will_display_darkly_coloured_backs_to_alert_you_to_the_selective_dealing_turn_filtering_off_by_selecting_options_then_deal_select_deal_to_illustrate_convention_pro_only_,
		R.string.future_there_may_be_be_a_wifi_version_of_brij_in_addition_to_bluetooth_connection_,
		R.string.when_making_a_bid_or_playing_a_card_you_can_withdraw_your_choice_before_letting_go_of_the_card_just_slide_your_finger_to_one_side_or_the_other_some_distance_and_only_then_let_go, 
		R.string.you_can_install_brij_on_your_android_mobile_phone_as_well_as_your_tablet_brij_resizes_everything_to_make_the_maximum_use_of_the_screen_space_available,
		R.string.you_can_download_the_set_of_hands_you_played_last_night_from_your_club_s_bridgewebs_web_site_go_to_the_hands_tab_on_your_club_site_to_download_the_file_and_refer_to_instructions_on_the_brij_website_using_the_control_panel_,
		R.string.you_can_load_practice_hands_from_the_ebu_beginning_bridge_training_manual_use_the_load_board_menu_and_choose_hands_from_ebu_red_book_folder, 
		R.string.if_you_need_general_help_on_how_to_use_brij_touch_the_help_tab_in_the_control_panel_from_there_you_can_find_more_detail_from_the_brij_website_via_touch_here_for_more_information_internet_connection_required_,
		R.string.for_more_information_on_how_to_play_bridge_go_to_the_brij_web_site_http_www_go2bjs_co_uk_,
		R.string.you_can_make_suggestions_on_improving_brij_via_options_more_help_and_website_the_welcome_page_has_a_support_link, 
		R.string.in_the_pro_version_you_can_choose_from_beginner_simple_acol_benji_acol_or_sayc_bridge_bidding_systems_you_can_then_select_or_reject_particular_conventions_such_as_asptro_select_options_settings_define_conventions_to_choose_those_you_re_familiar_with, 
		R.string.brij_s_duplicate_score_sheet_shows_scores_for_your_game_brij_s_result_playing_your_game_brij_s_result_playing_its_own_game_please_note_even_if_brij_s_own_game_is_the_same_as_yours_tricks_made_may_differ_because_inferences_from_the_bidding_sequences_may_differ, 
		R.string.brij_s_duplicate_score_sheet_also_shows_match_points_mp_and_your_percentage_score_for_this_game_as_well_as_a_running_percentage_for_all_games, 
		R.string.you_can_save_interesting_hands_to_play_later_select_options_then_save_deal_or_long_press_the_screen_, 
		R.string.you_can_re_play_deals_you_ve_saved_previously_either_go_to_the_aim_tab_in_the_control_panel_and_touch_load_board_or_select_options_then_deal_load_deal_from_file_in_either_case_the_aim_tab_shows_a_next_board_link, 
		R.string.you_can_find_out_the_number_of_tricks_brij_can_make_without_your_help_go_to_the_aim_tab_in_the_control_panel_and_touch_brij_targets_, 
		R.string.you_can_play_with_your_bridge_partner_if_he_or_she_has_an_android_device_with_bluetooth_to_connect_select_options_then_bluetooth_, 
		R.string.you_can_move_the_control_panel_to_the_left_or_right_of_the_playing_table_select_options_then_layout_select_or_unselect_show_menu_on_left_, 
		R.string.you_can_turn_off_the_preview_of_the_brij_bidding_target_from_brij_auto_bidding_and_tricks_target_brij_s_estimate_for_what_can_be_made_select_options_hint_options_and_choose_show_robot_contract_and_or_show_target_tricks_, 
		R.string.you_can_enter_your_own_deals_or_amend_one_that_bridge_has_dealt_select_options_then_deal_manual_deal_or_amend_deal_, 
		R.string.you_can_play_one_hand_typically_south_with_brij_playing_partner_and_opponents_hands_also_you_can_choose_to_play_all_the_hands_select_options_then_bid_automation_or_play_automation_, 
		R.string.there_is_an_option_to_rotate_the_hands_if_you_want_to_play_or_bid_from_another_position, 
		R.string.when_playing_all_hands_brij_can_reveal_cards_one_hand_at_a_time_as_needed_for_play_select_options_then_bid_automation_or_play_automation_, 
		R.string.there_is_a_reset_brij_options_to_factory_just_in_case_you_make_a_lot_of_changes_and_want_to_get_back_to_normal_,
		R.string.alert1_you_must_select_the_stop_card_before_making_your_bid_if_you_jump_levels_perhaps_you_touched_the_bidding_box_accidentally_, 
		R.string.alert2_brij_has_not_found_a_filtered_deal_yet_filtering_works_by_checking_random_deals_for_your_requested_type_of_hand_it_may_take_a_while_to_find_rare_types_of_deal_touch_new_game_to_try_again_, 
		R.string.alert3_you_must_play_an_alert_card_when_partner_makes_certain_special_bids_this_alerts_other_players_to_the_use_of_a_partnership_convention_in_brij_some_bids_are_treated_as_alertable_that_would_not_be_alerted_in_a_club, 
		R.string.alert4_please_select_a_bid_from_the_central_bidding_box_you_may_have_touched_a_playing_card_accidentally_whilst_bidding_, 
		R.string.alert5_you_must_play_a_card_only_when_it_s_your_turn_watch_for_the_yellow_bar_appearing_alongside_your_hand_, 
		R.string.alert6_revoke_you_must_follow_the_suit_of_the_first_card_played_in_this_round_if_you_have_none_any_card_will_do_in_a_suit_contract_trumps_beat_the_suit_lead_};
	
	/**
	 * 'D' means an ordinary tip and 'J' means a glossary entry. DisplayTip uses it to decide
	 * whether the hide checkbox shows, and SetNextTip uses it to decide whether Next moves to the
	 * next glossary entry or the next tip.
	 */
	static char currentTipType='D';
	
	TextView txtTitle;
	TextView txtTip;
	LinearLayout linBackground;
	Button btnNext;
	Button btnHint;
	Button btnClose;
	CheckBox chkAutoTip;
	Color stdBackground;
	
	public TipView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.tip_view, this);
		txtTip=(TextView)findViewById(R.id.txtTip);
		// txtTip must be bound before this call, because SelectRandom ends in SetText, which
		// writes into txtTip.
		SelectRandom();
		txtTitle=(TextView)findViewById(R.id.txtTitle);
		linBackground = (LinearLayout)findViewById(R.id.linBackground);
		btnNext = (Button)findViewById(R.id.btnNext);
		btnNext.setOnClickListener(new OnClickListener(){
      	  @Override
      	  public void onClick(View v){
      		  SetNextTip();
      	  }
        });		
		btnHint = (Button)findViewById(R.id.btnHint);
		btnHint.setOnClickListener(new OnClickListener(){
	      	  @Override
	      	  public void onClick(View v){
	      		  // Opens the hint panel held by the activity and clears its pending-tip flag. The
	      		  // tip panel itself stays visible.
	      		  BridgeU12Activity.hintView.ShowHintPanel();
	      		  BridgeU12Activity.tipPending=false;
	      	  }
	        });		
		btnClose = (Button)findViewById(R.id.btnClose);
		btnClose.setOnClickListener(new OnClickListener(){
	      	  @Override
	      	  public void onClick(View v){
	      		  Close();
	      		  BridgeU12Activity.tipPending=false;
	      	  }
	        });
		chkAutoTip = (CheckBox)findViewById(R.id.chkAutoTip);
		// The label and its colour follow the current flag, so the checkbox reads one way while
		// tips are on and another while they are off.
		if(C.Prefs.showTipsReqd)
		  {chkAutoTip.setTextColor(Color.WHITE); chkAutoTip.setText(R.string.txtHide);}
		else
		  {chkAutoTip.setTextColor(Color.BLACK); chkAutoTip.setText(R.string.hide);}
		Log.i("TipView","C.Prefs.showTipsReqd="+Boolean.toString(C.Prefs.showTipsReqd));
		// A ticked box means tips are hidden. The box is set before the listener is attached, so
		// this initial sync does not toggle the stored flag.
		chkAutoTip.setChecked(!C.Prefs.showTipsReqd);
		chkAutoTip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Inverts the stored showTipsReqd value instead of reading isChecked. Because the box
			// started as the opposite of the flag, ticking turns tips off and unticking turns them
			// back on.
			C.Prefs.SetAutoTipsReqd(!C.Prefs.showTipsReqd);
			if(C.Prefs.showTipsReqd) 
			  {buttonView.setTextColor(Color.WHITE); buttonView.setText(R.string.txtHide);}
			  else
				  {buttonView.setTextColor(Color.BLACK); buttonView.setText(R.string.hide);}
		}
		});
	}
	
	void SelectRandom(){
		Random rand = new Random();
		// nextInt's bound is exclusive, so with 33 tips the index falls between 0 and 32.
		tipIndex=rand.nextInt(mTips.length);
		SetText();}
	
	void SetDimensions(int width, int height)
		{
			
		}
	
	void DisplayRandomTip(){
		// ResetTitle runs first so that a glossary title, a hidden checkbox or a "Next" label left
		// by glossary mode does not carry over to the random tip.
		ResetTitle();
		SelectRandom();
		setVisibility(View.VISIBLE);
		bringToFront();
	}
	
	public void SpecialTip(CharSequence tip){
		ResetTitle();
		SetTip(tip);
		DisplayTip();
	}
	
	/**
	 * Leaves the panel hidden. Callers such as SpecialTip and RaiseDidYouKnow must call DisplayTip
	 * afterwards to show it.
	 */
	void SetTip(CharSequence tip){
		ResetTitle();
		txtTip.setText(tip);
		setVisibility(View.GONE);
		bringToFront();
	}
	
	void SetGlossary(String tip){
		currentTipType='J';
		txtTitle.setText("Bridge Jargon");
		// A rough test for HTML: text containing a paragraph, heading or bold tag opening is
		// rendered with Html.fromHtml, and all other text is set as plain text.
		if(tip.contains("<p") || tip.contains("<h") || tip.contains("<b"))
// string in html format
		  txtTip.setText(Html.fromHtml(tip));
		else // plain text
		  txtTip.setText(tip);
		// Stays hidden until DisplayTip is called, and the 'J' mode set above makes DisplayTip
		// hide the checkbox and label the button "Next".
		setVisibility(View.GONE);
		bringToFront();
	}
	
	void ResetTitle(){
		currentTipType='D';
		txtTitle.setText(BriJ.context().getString(R.string.txtDidYouKnow));
		chkAutoTip.setVisibility(View.VISIBLE);
		btnNext.setText(R.string.txtNextTip);
	}
	
	void DisplayTip(){
		setVisibility(View.VISIBLE);
		((View)txtTip.getParent()).scrollTo(0, 0);
		if(currentTipType=='J') 
			{
			chkAutoTip.setVisibility(View.GONE); 
			btnNext.setText("Next");
			} 
		else 
			{
			chkAutoTip.setVisibility(View.VISIBLE); 
			btnNext.setText(R.string.txtNextTip);
			}
		bringToFront();
	}
	
	void SetPreviousTip(){
		ResetTitle();
		// Wraps backwards: from index 0 it goes to the last entry, which is 32 for 33 tips.
		tipIndex=tipIndex==0?mTips.length-1:tipIndex-1;
		SetText();
	}
	
	void SetNextTip(){
		// In glossary mode, Next asks Glossary.GlossEntry for the following entry and shows it
		// through the activity's mTip instance rather than through this view directly.
		if(currentTipType=='J') 
			{
			BridgeU12Activity.BringTipToFront();
			BridgeU12Activity.mTip.SetGlossary(Glossary.GlossEntry.GetNextGlossary());
			BridgeU12Activity.mTip.DisplayTip();
			return;
			}
		ResetTitle();
		// Wraps forwards: from index 32, the last of 33 tips, it returns to 0.
		tipIndex=tipIndex==mTips.length-1?0:tipIndex+1;
		SetText();
	}
	
	void SetText(){txtTip.setText(mTips[tipIndex]);}
	
	void Close(){
		setVisibility(View.GONE);
	}
	
	public static void runAlphaAnimation(Activity act, View v) {
        Animation animation = AnimationUtils.loadAnimation(act, R.anim.alpha);
        // Returns early with an error log if the alpha animation resource cannot be loaded.
        if(animation==null) {
        	Log.e(TAG,"no animation found");
        	return;}
        // Resetting lets the same loaded animation start again from the beginning.
        animation.reset();
        if(v!=null) {
        	// Clears any animation already running on the view before starting the new one.
        	v.clearAnimation();
        	v.startAnimation(animation);
        	Log.i(TAG,"animation started");
        	} 
        else 
        	Log.e(TAG, "can't find view for animation");
        
    }

	
	void RaiseDidYouKnow(int alert) {
		ResetTitle();
		// For example, alert 3 builds the prefix "ALERT3", and the scan below compares it against
		// the start of each tip's text.
		String strAlert = "ALERT"+Integer.toString(alert);
		Log.i(TAG, "RaiseDidYouKnow "+strAlert);
		// Only the first matching tip is shown, because of the break. If no tip matches, the
		// panel's title is reset but its text and visibility do not change.
		for (int tip : mTips) {
			String str = BriJ.context().getString(tip);
			if(str.startsWith(strAlert))
			    {
				// Adds the note on stopping these alerts to the matched text, then shows it
				// through the SetTip-then-DisplayTip sequence.
				SetTip(getContext().getString(tip)+"\n\n"+getContext().getString(R.string.you_can_stop_these_alerts_by_checking_hide_below_));
				DisplayTip();    		
				break;
			    }
			}
}


}
