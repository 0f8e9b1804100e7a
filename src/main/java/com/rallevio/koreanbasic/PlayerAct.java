/*
 * Plays a list of Korean phrases aloud through the platform TextToSpeech engine, speaking the
 * Korean text, a one-second pause and then the English text, and shows the current phrase with its
 * bookmark star, position counter and a slide-in list panel. onCreate loads rows through
 * DatabaseHelper (bookmarked rows or one type), picks the row matching the "ID" extra and binds
 * the views and listeners. Button clicks on the UI thread and the engine's onDone callback both
 * move currLanguageVo and call playTTS, coordinating through the volatile isPlaying flag, which
 * stopTTS clears. After each utterance, onDone chains to the next phrase according to playType,
 * and both playType and playSpeed are persisted through ConfHelper.
 */
package com.rallevio.koreanbasic;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rallevio.koreanbasic.helper.ADHelper;
import com.rallevio.koreanbasic.helper.ConfHelper;
import com.rallevio.koreanbasic.helper.DatabaseHelper;
import com.rallevio.koreanbasic.helper.IconHelper;
import com.rallevio.koreanbasic.helper.NotificationHelper;
import com.rallevio.koreanbasic.helper.SideMenuHelper;
import com.rallevio.koreanbasic.vo.LanguageVo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class PlayerAct extends AppCompatActivity implements View.OnClickListener,TextToSpeech.OnInitListener{

	TextView tvKorean;
	TextView tvEnglish;
	TextView tvDescription;
	TextView tvCount;
	TextView tvAccent;
	ImageView ivIcon;
	ImageView ivNext;
	ImageView ivPlay;
	ImageView ivPrev;
	ImageView ivPlayType;
	ImageView ivPlaySpeed;
	ImageView ivBookmark;
	LinearLayout llPlayEnglish;
	SeekBar sbVolume;
	ListView lvNote;

	LanguageVo currLanguageVo;
	ArrayList<LanguageVo> languageList;
	
	/**
	 * Play modes stored through ConfHelper. Each tap on the mode button cycles ONE to ONE_REPEAT
	 * to ALL to ALL_REPEAT and back to ONE.
	 */
	int PLAY_TYPE_ALL_REPEAT  = 0;
	int PLAY_TYPE_ONE_REPEAT  = 1;
	int PLAY_TYPE_ALL  		 = 2;
	int PLAY_TYPE_ONE         = 3;

	/**
	 * Speed codes that setPlaySpeedRate maps to speech rates 1.5, 1.0 and 0.7.
	 */
	int PLAY_SPEED_FAST   = 101;
	int PLAY_SPEED_NORMAL = 102;
	int PLAY_SPEED_SLOW   = 103;
	
	int playType  = PLAY_TYPE_ALL;
	int playSpeed = PLAY_SPEED_NORMAL;
	
	/**
	 * Written on the UI thread and read on the engine callback thread. volatile makes a stop tap
	 * visible to a callback that is sleeping between phrases.
	 */
	volatile boolean isPlaying = false;
	TextToSpeech textToSpeech;
	
	/**
	 * Set when playTTS queues a phrase and cleared again in onDone.
	 */
	Calendar startDate;
	Calendar endDate;
	
	String koreanText;
	String type;
	long   id;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player);
		
		this.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(0xFF081F2F));
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		playType  = ConfHelper.getPlayType(this);
		playSpeed = ConfHelper.getPlaySpeed(this);
		
		// The engine must exist before setPlaySpeedRate runs further down, because that method
		// dereferences textToSpeech. Engine initialisation finishes later and asynchronously, in
		// the listener built in createTTS.
		createTTS();
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

		Intent intent = this.getIntent();
		type = intent.getStringExtra("TYPE");
		// When the extra is absent, the value is -1. If no row's id equals the extra, the first
		// row stays current.
		id   = intent.getLongExtra("ID", -1);
		this.getSupportActionBar().setTitle(SideMenuHelper.getSideMenuDesc(type));

		if(SideMenuHelper.TYPE_BOOKMARK.equals(type)){
			languageList = DatabaseHelper.selectEnglishDataOfBookmark();
		}else{
			languageList = DatabaseHelper.selectEnglishData(type);
		}
		
		// The list panel is bound first, so back, the up arrow and the list menu item work on an
		// empty list too.
		llPlayEnglish = this.findViewById(R.id.ll_play_english);

		// With no rows nothing below runs: no other views are bound and no listeners are set.
		if(languageList==null || languageList.size()==0){
			return;
		}
		currLanguageVo = languageList.get(0);
		for (LanguageVo item : languageList) {
			if(item.id==id){
				currLanguageVo = item;
				break;
			}
		}

		tvKorean 		= this.findViewById(R.id.tv_korean);
		tvAccent 		= this.findViewById(R.id.tv_accent);
		ivIcon   		= this.findViewById(R.id.iv_icon);
		tvEnglish 		= this.findViewById(R.id.tv_english);
		tvDescription	= this.findViewById(R.id.tv_description);
		tvCount   		= this.findViewById(R.id.tv_count);

		ivBookmark = this.findViewById(R.id.iv_bookmark);
		ivBookmark.setOnClickListener(this);
		
		setContentToView(currLanguageVo);
		
	    final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	    sbVolume = findViewById(R.id.sb_volume);
	    // The seek bar range matches the music stream's volume steps, so a progress value is a
	    // volume index that the listener passes to setStreamVolume unchanged.
	    sbVolume.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
	    sbVolume.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		sbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			 
			@Override public void onStopTrackingTouch(SeekBar seekBar) {}
			@Override public void onStartTrackingTouch(SeekBar seekBar) {}
			
			@Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
			}
		});

        //////////////////////////////////////
        // control
        //////////////////////////////////////
        ivPrev = this.findViewById(R.id.iv_prev);
        ivPrev.setOnClickListener(this);

        ivPlay = this.findViewById(R.id.iv_play);
        ivPlay.setOnClickListener(this);

        ivNext = this.findViewById(R.id.iv_next);
        ivNext.setOnClickListener(this);

        ivPlayType = this.findViewById(R.id.iv_play_type);
        ivPlayType.setOnClickListener(this);
        setPlayTypeImage(playType);

        ivPlaySpeed = this.findViewById(R.id.iv_play_speed);
        ivPlaySpeed.setOnClickListener(this);
        setPlaySpeedImage(playSpeed);
        setPlaySpeedRate(playSpeed);

        ////////////////////////////////////////
        // List 
        ////////////////////////////////////////

		lvNote = this.findViewById(R.id.lv_english);
		lvNote.setAdapter(new EnglishAdapter(this, 0, languageList));
		lvNote.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Picking a row while audio is playing restarts playback on that row. The UI
				// thread sleeps 500 ms so the stopped engine settles, then the stop icon is set
				// again because playback resumes.
				EnglishAdapter adapter = (EnglishAdapter)lvNote.getAdapter();
				currLanguageVo = adapter.getEnglishVo(position);
				setContentToView(currLanguageVo);

			    if(isPlaying){
					isPlaying = false;
					stopTTS();
					delayTime(500);
					setPlayImageViewImage(false);
					playTTS(currLanguageVo);
			    }
				// Closing the panel after every pick returns the user to the player view.
				llPlayEnglish.setVisibility(View.GONE);
			}
		});

		//////////////////////////////////////////////////////////
		// Notification
		//////////////////////////////////////////////////////////
		NotificationHelper.buildNotification(this, PlayerAct.class, currLanguageVo.korean, false);

		ADHelper.runAD(this);
		ADHelper.loadAdmobInterstitialAd(this);
	}

	@Override
    public void onDestroy() {
        super.onDestroy();
        try{
        	// Nulling the field lets a late onDone callback see that the engine is gone and return
        	// early.
        	if(textToSpeech!=null){
        		textToSpeech.shutdown();
        		textToSpeech = null;
        	}
        }catch (Exception ignore){}
    }

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.note_player_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Up navigation goes through onBackPressed, so it closes an open list panel instead of
		// leaving the screen.
		if(id == android.R.id.home){
			onBackPressed();
		}else if (id == R.id.menu_note_list) {
			llPlayEnglish.setVisibility(View.VISIBLE);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// The first back press only hides the list panel. A second press removes the notification,
		// shows the interstitial and finishes the activity.
		if(llPlayEnglish.getVisibility()==View.VISIBLE){
			llPlayEnglish.setVisibility(View.GONE);
		}else{
			NotificationHelper.removeNotification(this);
			ADHelper.displayInterstitial();
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		if(v.equals(ivPrev)){
			
			// Previous wraps around: with 5 rows and the current row at index 0, it moves to index
			// 4.
			if(languageList.indexOf(currLanguageVo)==0){
				currLanguageVo = languageList.get(languageList.size()-1);
			}else{
				currLanguageVo = languageList.get(languageList.indexOf(currLanguageVo)-1);
			}
			
			setContentToView(currLanguageVo);

		    // While playing, stopTTS flushes the engine and the UI thread sleeps 1000 ms before
		    // the new row is spoken. isPlaying is cleared first so a pending onDone does not chain
		    // to a different row.
		    if(isPlaying){
				isPlaying = false;
				stopTTS();
				delayTime(1000);
				playTTS(currLanguageVo);
		    }
			
		}else if(v.equals(ivPlay)){
			
		    // A true argument shows the play icon, meaning idle. A false argument shows the stop
		    // icon, meaning playback is running.
		    if(isPlaying){
				isPlaying = false;
				setPlayImageViewImage(true);
				stopTTS();
		    }else{
				setPlayImageViewImage(false);
				playTTS(currLanguageVo);
		    }
			
		}else if(v.equals(ivNext)){
			
			if(languageList.indexOf(currLanguageVo)==languageList.size()-1){
				currLanguageVo = languageList.get(0);
			}else{
				currLanguageVo = languageList.get(languageList.indexOf(currLanguageVo)+1);
			}
			
			setContentToView(currLanguageVo);
			
		    if(isPlaying){
				isPlaying = false;
				stopTTS();
				delayTime(1000);
				playTTS(currLanguageVo);
		    }

		}else if(v.equals(ivPlayType)){
			
			// The new mode takes effect on the next onDone, because the callback reads playType
			// each time.
			if(playType==PLAY_TYPE_ONE){
				playType = PLAY_TYPE_ONE_REPEAT;
			}else if(playType==PLAY_TYPE_ONE_REPEAT){
				playType = PLAY_TYPE_ALL;
			}else if(playType==PLAY_TYPE_ALL){
				playType = PLAY_TYPE_ALL_REPEAT;
			}else if(playType==PLAY_TYPE_ALL_REPEAT){
				playType = PLAY_TYPE_ONE;
			}
			setPlayTypeImage(playType);
			
			ConfHelper.savePlayType(this, playType);
			
		}else if(v.equals(ivPlaySpeed)){
			
			if(playSpeed==PLAY_SPEED_FAST){
				playSpeed = PLAY_SPEED_NORMAL;
			}else if(playSpeed==PLAY_SPEED_NORMAL){
				playSpeed = PLAY_SPEED_SLOW;
			}else if(playSpeed==PLAY_SPEED_SLOW){
				playSpeed = PLAY_SPEED_FAST;
			}
			setPlaySpeedImage(playSpeed);
			setPlaySpeedRate(playSpeed);
			
			ConfHelper.savePlaySpeed(this, playSpeed);
			
		}else if(v.equals(ivBookmark)){
			
			// Flips the flag held in memory, updates the star and writes the new Y or N value with
			// DatabaseHelper.updateBookmark.
			if("Y".equals(currLanguageVo.bookMark)){
				currLanguageVo.bookMark = "N";
				ivBookmark.setImageResource(R.drawable.star_gray);
			}else{
				currLanguageVo.bookMark = "Y";
				ivBookmark.setImageResource(R.drawable.star_green);
			}
			DatabaseHelper.updateBookmark(currLanguageVo.id, currLanguageVo.bookMark);
			
		}
	}
	
	/**
	 * Fills the player views from one row. The counter reads the position of currLanguageVo, which
	 * every caller passes as the argument; for the 3rd of 10 rows it shows "3 / 10". A null or
	 * empty accent shows as empty text, and any other accent is wrapped in brackets. The
	 * description is rendered as HTML.
	 */
	private void setContentToView(LanguageVo languageVo){
		tvKorean.setText(languageVo.korean);
		tvAccent.setText(languageVo.accent==null || languageVo.accent.equals("") ? "" : "["+languageVo.accent+"]");
		ivIcon.setImageResource(IconHelper.getDrawableId(languageVo.type));
		tvEnglish.setText(languageVo.english);
		tvDescription.setText(Html.fromHtml(languageVo.description));
		tvCount.setText((languageList.indexOf(currLanguageVo)+1)+" / "+languageList.size());
	
		if("Y".equals(languageVo.bookMark)){
			ivBookmark.setImageResource(R.drawable.star_green);
		}else{
			ivBookmark.setImageResource(R.drawable.star_gray);
		}
	}

	private void setPlayTypeImage(int playTypeValue){
		if(playTypeValue==PLAY_TYPE_ONE){
			ivPlayType.setImageResource(R.drawable.play_one);
		}else if(playTypeValue==PLAY_TYPE_ONE_REPEAT){
			ivPlayType.setImageResource(R.drawable.play_one_repeat);
		}else if(playTypeValue==PLAY_TYPE_ALL){
			ivPlayType.setImageResource(R.drawable.play_all);
		}else if(playTypeValue==PLAY_TYPE_ALL_REPEAT){
			ivPlayType.setImageResource(R.drawable.play_all_repeat);
		}
	}

	private void setPlayImageViewImage(boolean isPlay){
		if(isPlay){
			ivPlay.setImageResource(R.drawable.play);
		}else{
			ivPlay.setImageResource(R.drawable.stop);
		}
	}
	
	private void setPlaySpeedImage(int speedValue){
		if(speedValue==PLAY_SPEED_FAST){
			ivPlaySpeed.setImageResource(R.drawable.speed_fast);
		}else if(speedValue==PLAY_SPEED_NORMAL){
			ivPlaySpeed.setImageResource(R.drawable.speed_normal);
		}else if(speedValue==PLAY_SPEED_SLOW){
			ivPlaySpeed.setImageResource(R.drawable.speed_slow);
		}
	}
	
	/**
	 * A speed code outside the three known codes leaves the engine's current rate unchanged.
	 */
	private void setPlaySpeedRate(int speedValue){
		if(speedValue==PLAY_SPEED_FAST){
			textToSpeech.setSpeechRate(1.5f);
		}else if(speedValue==PLAY_SPEED_NORMAL){
			textToSpeech.setSpeechRate(1.0f);
		}else if(speedValue==PLAY_SPEED_SLOW){
			textToSpeech.setSpeechRate(0.7f);
		}
	}

	private void createTTS(){
		textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
			@Override
			public void onInit(int status) {

				// If initialisation fails, no progress listener is registered, so onDone never
				// runs and playback never advances past one phrase.
				if ( status != TextToSpeech.SUCCESS) return;

				int result = textToSpeech.isLanguageAvailable(Locale.KOREAN);

				// When Korean voice data is missing or unsupported, the user is offered the system
				// TTS settings screen. The progress listener is registered in either case.
				if(result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED){
					AlertDialog.Builder builder = new AlertDialog.Builder(PlayerAct.this);
					builder.setMessage(getString(R.string.msg_no_installed));
					builder.setNegativeButton(getString(R.string.msg_no), new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
					builder.setPositiveButton(getString(R.string.msg_yes), new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent();
							intent.setAction("com.android.settings.TTS_SETTINGS");
							// NEW_TASK is set because the settings screen is started from inside
							// an engine callback.
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						}
					});
					builder.show();
				}
				
				textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener(){
					@Override
					public void onStart(String utteranceId) {
						Log.i("", "");
					}

					@Override
					public void onDone(String utteranceId) {

						// A local copy is taken so that onDestroy nulling the field between the
						// check and the lock cannot cause a null dereference. Locking on the
						// engine also serialises this method with the call made from onError.
						TextToSpeech tts = textToSpeech;
						if(tts==null){
							return;
						}

						synchronized (tts) {

							if(startDate!=null){
								endDate = Calendar.getInstance();
								startDate = endDate = null;
							}

							// A stop tap, a row change or stopTTS has cleared the flag, so the
							// finished utterance does not chain.
							if(!isPlaying){
								return;
							}

							// ALL_REPEAT advances and wraps from the last row to the first. View
							// updates are posted with runOnUiThread because this callback runs off
							// the UI thread. The 1500 ms sleep happens on the callback thread, and
							// isPlaying is checked again because the user may stop playback during
							// the pause.
							if(playType==PLAY_TYPE_ALL_REPEAT){

								if(languageList.indexOf(currLanguageVo)==languageList.size()-1){
									currLanguageVo = languageList.get(0);
								}else{
									currLanguageVo = languageList.get(languageList.indexOf(currLanguageVo)+1);
								}

								runOnUiThread(new Runnable(){
									@Override
									public void run() {
										setContentToView(currLanguageVo);
									}
								});

								delayTime(1500);

							    if(isPlaying){
									playTTS(currLanguageVo);
							    }

							}else if(playType==PLAY_TYPE_ONE_REPEAT){

								// ONE_REPEAT speaks the same row again after the pause, without
								// changing the view.
								delayTime(1500);

							    if(isPlaying){
									playTTS(currLanguageVo);
							    }

							}else if(playType==PLAY_TYPE_ALL){
								
								// ALL stops after the last row: the play icon comes back and the
								// engine is flushed. Otherwise it advances by one row, as
								// ALL_REPEAT does, but without wrapping.
								if(languageList.indexOf(currLanguageVo)==languageList.size()-1){
									runOnUiThread(new Runnable(){
										@Override
										public void run() {
											setPlayImageViewImage(true);
										}
									});
									stopTTS();
								}else{
									
									currLanguageVo = languageList.get(languageList.indexOf(currLanguageVo)+1);

									runOnUiThread(new Runnable(){
										@Override
										public void run() {
											setContentToView(currLanguageVo);
										}
									});
									
									delayTime(1500);
									
								    if(isPlaying){
										playTTS(currLanguageVo);
								    }

								}
							}else if(playType==PLAY_TYPE_ONE){
								// ONE speaks a single phrase and then returns to idle.
								runOnUiThread(new Runnable(){
									@Override
									public void run() {
										setPlayImageViewImage(true);
									}
								});
								stopTTS();
							}

						}
					}

					// If the engine is still speaking after the full 5 seconds of polling, onDone
					// is never invoked for this utterance and the chain stops. Exceptions thrown
					// while sleeping or polling are swallowed, and the loop continues with the
					// next attempt.
					@Override
					public void onError(String utteranceId) {
						// 250ms 간격으로 최대 20번, 말하기가 끝나길 기다린다
						for(int i = 0;i<20;i++){
							try{
								Thread.sleep(250L);
								if(!textToSpeech.isSpeaking()){
									onDone(utteranceId);
									break;
								}
							}catch(Exception ex){}
						}
					}
				});
		    }
		});
	}

	/**
	 * isPlaying is cleared before the engine is touched so that any callback already running sees
	 * the stop. Speaking an empty string with QUEUE_FLUSH drops anything still queued after
	 * stop().
	 */
	private void stopTTS(){
		isPlaying = false;
		koreanText = null;
		textToSpeech.stop();
		textToSpeech.speak("",TextToSpeech.QUEUE_FLUSH, new HashMap<String, String>());
	}

	/**
	 * The Korean text is spoken with QUEUE_FLUSH, which replaces whatever is queued. A 1000 ms
	 * silence and the English text are then appended with QUEUE_ADD. Only the English utterance
	 * carries an utterance id (vo.korean), so it is the utterance that onDone reacts to.
	 */
	private void playTTS(LanguageVo vo){

		isPlaying = true;

		HashMap<String, String> map = new HashMap<String, String>();
		map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, vo.korean);
		// 한글
		textToSpeech.setLanguage(Locale.KOREA);

		// Up to three speak attempts (i = 0, 1, 2). After the third failure, the play icon is
		// restored, playback stops, and the method returns before queuing anything else.
		for(int i=0;i<3;i++) {
			if (textToSpeech.speak(vo.korean, TextToSpeech.QUEUE_FLUSH, null) == TextToSpeech.SUCCESS) {
				break;
			}
			if(i==2){
				runOnUiThread(new Runnable(){
					@Override
					public void run() {
						setPlayImageViewImage(true);
					}
				});
				stopTTS();
				return;
			}
		}

		textToSpeech.playSilence(1000, TextToSpeech.QUEUE_ADD, null);

		// 영어
		textToSpeech.setLanguage(Locale.ENGLISH);
		// Same three-attempt retry for the English text. On the third failure playback stops, but
		// there is no early return, so startDate is still set below.
		for(int i=0;i<3;i++) {
			if (textToSpeech.speak(vo.english, TextToSpeech.QUEUE_ADD, map) == TextToSpeech.SUCCESS) {
				break;
			}
			if(i==2){
				runOnUiThread(new Runnable(){
					@Override
					public void run() {
						setPlayImageViewImage(true);
					}
				});
				stopTTS();
			}
		}

		startDate = Calendar.getInstance();
	}
	
	
	/**
	 * Blocks the calling thread, which is the UI thread for clicks and the engine thread for
	 * onDone. An interrupt cuts the sleep short and is ignored.
	 */
	private void delayTime(int millis){
		try{ Thread.sleep(millis); }catch(Exception ex){}
	}

	/**
	 * Initialisation is handled by the listener passed in createTTS, so this activity-level
	 * callback does nothing.
	 */
	@Override
	public void onInit(int status) {

	}

	/**
	 * Backs the slide-in list panel. Each row shows the type icon, the Korean and English text,
	 * the accent and the bookmark star, all read from the same list the player steps through, so
	 * positions match languageList indexes.
	 */
	private class EnglishAdapter extends ArrayAdapter<LanguageVo> {

		private ArrayList<LanguageVo> items;

		public int MODE_NORMAL = 0;
		public int MODE_DELETE = 1;
		public int mode = MODE_NORMAL;
		private ArrayList<LanguageVo> deleteItems = new ArrayList<LanguageVo>();

		public EnglishAdapter(Context context, int textViewResourceId, ArrayList<LanguageVo> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}

		@Override public View getView(int position, View convertView, ViewGroup parent) {

			View v = convertView;

			if (v == null) {
				// A new row view is inflated only when the ListView has no recycled view to reuse.
				// A reused view has all of its fields overwritten below.
				LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.main_items, null);
			}

			LanguageVo item = items.get(position);

			////////////////////////////////
			// Icon
			////////////////////////////////
			ImageView ivTag = v.findViewById(R.id.iv_icon);
			ivTag.setImageResource(IconHelper.getDrawableId(item.type));

			////////////////////////////////
			// Korean
			////////////////////////////////
			TextView tvKorean = v.findViewById(R.id.tv_korean);
			tvKorean.setText(item.korean);

			////////////////////////////////
			// Star Mark
			////////////////////////////////
			ImageView ivBookmark = v.findViewById(R.id.iv_bookmark);
			if("Y".equals(item.bookMark)){
				ivBookmark.setImageResource(R.drawable.star_green);
			}else{
				ivBookmark.setImageResource(R.drawable.star_gray);
			}

			////////////////////////////////
			// English
			////////////////////////////////
			LinearLayout llEnglish = v.findViewById(R.id.ll_english);
			
			TextView tvEnglish = v.findViewById(R.id.tv_english);
			tvEnglish.setText(item.english);
			
			TextView tvAccent = v.findViewById(R.id.tv_accent);
			// An empty or null accent hides the view entirely. A recycled row therefore must be
			// made visible again when an accent exists.
			if(item.accent==null || item.accent.equals("")){
				tvAccent.setVisibility(View.GONE);
			}else{
				tvAccent.setText("["+item.accent+"]");
				tvAccent.setVisibility(View.VISIBLE);
			}

			return v;
		}

		/**
		 * Toggles the row's membership in deleteItems: a second call for the same position removes
		 * it again.
		 */
		public void setDeleteEnglishVo(int position){

			LanguageVo item = items.get(position);

			if(deleteItems.contains(item)){
				deleteItems.remove(item);
			}else{
				deleteItems.add(item);
			}
		}

		public LanguageVo getEnglishVo(int position){
			return items.get(position);
		}

		public void clearDeleteEnglishVo(){
			deleteItems.clear();
		}

	}

}
