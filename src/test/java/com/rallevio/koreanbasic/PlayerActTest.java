/*
 * Drives PlayerAct under Robolectric on a reinstalled database, opening it with TYPE and ID extras
 * and checking its text views, images and speech. No real speech happens: each speaking test fires
 * the engine's onInit itself. It then either idles the main looper to run the utterance callbacks
 * or calls onDone by hand to step one phrase. Play type and speed set in one PlayerAct are read
 * back by the next one created.
 */
package com.rallevio.koreanbasic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallevio.koreanbasic.helper.ConfHelper;
import com.rallevio.koreanbasic.helper.DatabaseHelper;
import com.rallevio.koreanbasic.helper.NotificationHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PlayerActTest {

	@Before
	public void setUp() {
		// Closes any database left open by an earlier test and installs it again for this test's
		// application before PlayerAct reads it.
		DatabaseHelper.closeDatabase();
		DatabaseHelper.createDatabase(RuntimeEnvironment.getApplication());
	}

	/**
	 * With id -1 the tests expect the type's first phrase; any other id opens that phrase, e.g.
	 * RESTAURANT with 14 shows 2 / 3.
	 */
	private PlayerAct open(String type, long id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerAct.class).putExtra("TYPE", type).putExtra("ID", id);
		return Robolectric.buildActivity(PlayerAct.class, intent).setup().get();
	}

	private String text(PlayerAct act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	private int image(ImageView view) {
		// Compares images by the drawable resource they were created from, through Robolectric's
		// shadow.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/**
	 * Reads the rate from the TextToSpeech's private mParams bundle; the tests expect 100 at
	 * normal speed, 70 slow and 150 fast.
	 */
	private int speechRate(PlayerAct act) {
		return ReflectionHelpers.<Bundle>getField(act.textToSpeech, "mParams").getInt(TextToSpeech.Engine.KEY_PARAM_RATE);
	}

	@Test
	public void showsTheFirstPhraseOfItsType() {
		PlayerAct act = open("BASIC", -1);
		assertEquals("Basic", act.getSupportActionBar().getTitle());
		assertEquals("안녕하세요", text(act, R.id.tv_korean));
		// The player wraps the accent in brackets; the database holds it bare, as
		// DatabaseHelperTest shows.
		assertEquals("[annyeonghaseyo]", text(act, R.id.tv_accent));
		assertEquals("Hello", text(act, R.id.tv_english));
		assertEquals("Greeting for any time of day.", text(act, R.id.tv_description));
		assertEquals(R.drawable.basic, image(act.ivIcon));
		assertEquals(R.drawable.star_gray, image(act.ivBookmark));
		assertEquals("1 / 3", text(act, R.id.tv_count));
	}

	@Test
	public void prevAndNextWrapAroundAndAnIdOpensItsPhrase() {
		PlayerAct act = open("BASIC", -1);
		// Prev from the first phrase wraps to the last, and next from the last wraps to the first.
		act.ivPrev.performClick();
		assertEquals("죄송합니다", text(act, R.id.tv_korean));
		assertEquals("3 / 3", text(act, R.id.tv_count));
		act.ivNext.performClick();
		assertEquals("1 / 3", text(act, R.id.tv_count));
		act.ivNext.performClick();
		assertEquals("감사합니다", text(act, R.id.tv_korean));

		act = open("RESTAURANT", 14);
		assertEquals("이거 주세요", text(act, R.id.tv_korean));
		assertEquals("2 / 3", text(act, R.id.tv_count));
	}

	@Test
	public void theListPanelJumpsToAPhraseAndBackClosesItFirst() {
		PlayerAct act = open("BASIC", -1);
		// The list menu item shows llPlayEnglish, and lvNote then holds all three BASIC rows with
		// Korean and bracketed accent.
		shadowOf(act).clickMenuItem(R.id.menu_note_list);
		assertEquals(View.VISIBLE, act.llPlayEnglish.getVisibility());
		assertEquals(3, act.lvNote.getCount());
		View row = act.lvNote.getAdapter().getView(2, null, act.lvNote);
		assertEquals("죄송합니다", ((TextView) row.findViewById(R.id.tv_korean)).getText().toString());
		assertEquals("[joesonghamnida]", ((TextView) row.findViewById(R.id.tv_accent)).getText().toString());

		act.lvNote.performItemClick(row, 2, 2);
		assertEquals("죄송합니다", text(act, R.id.tv_korean));
		assertEquals(View.GONE, act.llPlayEnglish.getVisibility());

		shadowOf(act).clickMenuItem(R.id.menu_note_list);
		// With the panel open, the first back only hides it; the activity finishes on the second.
		act.onBackPressed();
		assertEquals(View.GONE, act.llPlayEnglish.getVisibility());
		assertFalse(act.isFinishing());
		act.onBackPressed();
		assertTrue(act.isFinishing());
	}

	@Test
	public void playSpeaksKoreanThenEnglishAndPlayAllStopsAfterTheLast() {
		// Korean must be made available before PlayerAct starts; without it onInit leaves the
		// voice-data dialog, as missingKoreanVoiceDataOffersTheSpeechSettings shows.
		ShadowTextToSpeech.addLanguageAvailability(Locale.KOREAN);
		PlayerAct act = open("BASIC", -1);
		ShadowTextToSpeech tts = shadowOf(act.textToSpeech);
		tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

		act.ivNext.performClick();
		act.ivPlay.performClick();
		assertEquals(Arrays.asList("감사합니다", "Thank you"), tts.getSpokenTextList());
		// The utterance id is the Korean text, the same value later passed to onDone.
		assertEquals("감사합니다", ShadowTextToSpeech.getLastParams().getString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID));
		assertEquals(R.drawable.stop, image(act.ivPlay));

		// The engine's onDone moves to the next phrase, then stops at the last one.
		shadowOf(Looper.getMainLooper()).idle();
		// Each phrase speaks Korean then English; after the last, the player speaks an empty
		// string and stops instead of wrapping.
		assertEquals(Arrays.asList("감사합니다", "Thank you", "죄송합니다", "I am sorry", ""), tts.getSpokenTextList());
		assertEquals("3 / 3", text(act, R.id.tv_count));
		assertFalse(act.isPlaying);
		assertEquals(R.drawable.play, image(act.ivPlay));

		act.ivPlay.performClick();
		// A second click stops: it speaks an empty string with QUEUE_FLUSH, which drops whatever
		// was still queued.
		act.ivPlay.performClick();
		assertEquals("", tts.getLastSpokenText());
		assertEquals(TextToSpeech.QUEUE_FLUSH, tts.getQueueMode());
		assertFalse(act.isPlaying);
		assertEquals(R.drawable.play, image(act.ivPlay));

		// The seek bar writes STREAM_MUSIC volume directly, progress 3 giving volume 3.
		act.sbVolume.setProgress(3);
		assertEquals(3, ((AudioManager) act.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void thePlayTypeDecidesWhatFollowsAPhrase() {
		ShadowTextToSpeech.addLanguageAvailability(Locale.KOREAN);
		// Saved before opening, type 3 is read at creation and ends playback after one phrase.
		ConfHelper.savePlayType(RuntimeEnvironment.getApplication(), 3);
		PlayerAct one = open("BASIC", -1);
		shadowOf(one.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		one.ivPlay.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("안녕하세요", "Hello", ""), shadowOf(one.textToSpeech).getSpokenTextList());
		assertEquals(R.drawable.play, image(one.ivPlay));

		// All repeated wraps from the last phrase to the first; one repeated speaks it again.
		ConfHelper.savePlayType(RuntimeEnvironment.getApplication(), 0);
		// Id 3 is the last BASIC phrase, so the first onDone must wrap to 1 / 3.
		PlayerAct all = open("BASIC", 3);
		ShadowTextToSpeech tts = shadowOf(all.textToSpeech);
		tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		all.ivPlay.performClick();
		// Calling onDone directly, with the Korean text as utterance id, steps exactly one phrase
		// instead of running the whole queue.
		tts.getUtteranceProgressListener().onDone("죄송합니다");
		assertEquals("1 / 3", text(all, R.id.tv_count));
		// The field is read on each onDone, so switching it mid-play makes the next onDone speak
		// the same phrase again.
		all.playType = all.PLAY_TYPE_ONE_REPEAT;
		tts.getUtteranceProgressListener().onDone("안녕하세요");
		assertEquals(Arrays.asList("죄송합니다", "I am sorry", "안녕하세요", "Hello", "안녕하세요", "Hello"), tts.getSpokenTextList());
		all.ivPlay.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(all.isPlaying);
	}

	@Test
	public void missingKoreanVoiceDataOffersTheSpeechSettings() {
		// Korean is not made available here, so onInit leaves a dialog whose positive button opens
		// the speech settings.
		PlayerAct act = open("BASIC", -1);
		shadowOf(act.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dialog posts its button click as a message, so the looper is idled before the
		// started activity is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("com.android.settings.TTS_SETTINGS", shadowOf(act).getNextStartedActivity().getAction());
	}

	@Test
	public void playTypeAndSpeedCycleAndAreRestored() {
		PlayerAct act = open("BASIC", -1);
		assertEquals(R.drawable.play_all, image(act.ivPlayType));
		assertEquals(100, speechRate(act));
		// Each click steps through four types, so the fifth returns to play_all_repeat.
		int[] types = {R.drawable.play_all_repeat, R.drawable.play_one, R.drawable.play_one_repeat, R.drawable.play_all, R.drawable.play_all_repeat};
		for (int type : types) {
			act.ivPlayType.performClick();
			assertEquals(type, image(act.ivPlayType));
		}
		// Speed cycles normal, slow, fast, and each change is applied to the engine's rate at
		// once.
		act.ivPlaySpeed.performClick();
		assertEquals(R.drawable.speed_slow, image(act.ivPlaySpeed));
		assertEquals(70, speechRate(act));
		act.ivPlaySpeed.performClick();
		assertEquals(R.drawable.speed_fast, image(act.ivPlaySpeed));
		assertEquals(150, speechRate(act));

		// A new PlayerAct starts with the last type and speed and applies the fast rate, so both
		// were stored.
		act = open("BASIC", -1);
		assertEquals(R.drawable.play_all_repeat, image(act.ivPlayType));
		assertEquals(R.drawable.speed_fast, image(act.ivPlaySpeed));
		assertEquals(150, speechRate(act));
	}

	@Test
	public void theStarTogglesTheBookmarkAndAnEmptyBookmarkListCanBeLeft() {
		PlayerAct empty = open("BOOKMARK", -1);
		// An empty BOOKMARK list still opens, and home finishes it.
		shadowOf(empty).clickMenuItem(android.R.id.home);
		assertTrue(empty.isFinishing());

		PlayerAct act = open("BASIC", -1);
		act.ivBookmark.performClick();
		// The star writes Y to the row at once, so a new BOOKMARK player lists just this phrase, 1
		// / 1.
		assertEquals(R.drawable.star_green, image(act.ivBookmark));
		assertEquals("Y", DatabaseHelper.selectEnglish(1).bookMark);
		PlayerAct bookmarks = open("BOOKMARK", -1);
		assertEquals("Bookmark", bookmarks.getSupportActionBar().getTitle());
		assertEquals("안녕하세요", text(bookmarks, R.id.tv_korean));
		assertEquals("1 / 1", text(bookmarks, R.id.tv_count));

		act.ivBookmark.performClick();
		assertEquals(R.drawable.star_gray, image(act.ivBookmark));
		assertEquals("N", DatabaseHelper.selectEnglish(1).bookMark);
	}

	@Test
	public void theNotificationShowsThePhraseWhileThePlayerIsOpen() {
		PlayerAct act = open("BASIC", -1);
		NotificationManager nm = (NotificationManager) act.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification carries the current Korean text under NOTIFICATION_ID and is cancelled
		// when back finishes the player.
		assertEquals("안녕하세요", shadowOf(nm.getActiveNotifications()[0].getNotification()).getContentText());
		assertEquals(NotificationHelper.NOTIFICATION_ID, nm.getActiveNotifications()[0].getId());
		act.onBackPressed();
		assertEquals(0, nm.getActiveNotifications().length);
	}
}
