/*
 * Robolectric tests that build BBGameActivity and advance the main looper so that its frame loop
 * runs. They check the c_RubberChicken fields after taps, back keys, pauses and relaunches. A
 * relaunch builds a new activity that finds the state the previous one saved. The last three tests
 * call bb_random and bb_graphics directly. Interstitials are counted as log entries under the tag
 * BBAdmobInterstitial.
 */
package com.RalleZo.RubberChicken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BBGameActivityTest{
	ActivityController<BBGameActivity> controller;
	c_RubberChicken game;

	// Starts the activity as the launcher does and runs frames until the logo has passed.
	void launch(){
		controller=Robolectric.buildActivity(BBGameActivity.class).setup();
		game=(c_RubberChicken)bb_app.g__app;
		// 265 frames get past the logo: after 250 it still shows, and 15 more reach the title, as
		// the launch test checks.
		frames(265);
	}

	void frames(int t_count){
		// p_Frame reposts itself after 1000/60 = 16 ms, so idling for 16 ms per frame runs t_count
		// frames.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L*t_count));
	}

	// A finger down and up at a place in the game's 200x320 virtual units, then one frame.
	void tap(float t_x,float t_y){
		for(int t_action : new int[]{MotionEvent.ACTION_DOWN,MotionEvent.ACTION_UP}){
			// The events reach the view's onTouchEvent, so bb_input counts the down as one hit for
			// finger 0 before the next frame clears it.
			controller.get().view.dispatchTouchEvent(MotionEvent.obtain(0,0,t_action,t_x*game.xScale,t_y*game.yScale,0));
		}
		frames(1);
	}

	// The back key, down and up, as the device sends it.
	void back(){
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_BACK));
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,KeyEvent.KEYCODE_BACK));
	}

	int interstitials(){
		// Each shown interstitial adds one log entry under this tag.
		return ShadowLog.getLogsForTag("BBAdmobInterstitial").size();
	}

	// From the title: the first button, then a tap to fly, then no taps till the chicken lands.
	void flyToTheGround(){
		tap(100,210);
		tap(100,100);
		assertEquals(4,game.gameState);
		while(game.gameState==4){
			frames(1);
		}
		assertEquals(9,game.gameState);
	}

	@Test
	public void launchShowsTheLogoThenTheTitleWithItsMediaLoaded(){
		controller=Robolectric.buildActivity(BBGameActivity.class).setup();
		game=(c_RubberChicken)bb_app.g__app;
		frames(250);
		assertEquals(1,game.gameState);
		frames(15);
		assertEquals(2,game.gameState);
		// Every image and sound loads in p_LoadMedia, or it throws; the font's frames are split.
		assertEquals(18,game.font.p_Width());
		assertEquals(10,game.font.frames.length);
	}

	@Test
	public void flightScoresHitsABaleFallsAndReturnsToTheTitle(){
		launch();
		// A fixed seed makes bb_random's sequence the same in every run.
		bb_random.g_Seed=7;
		tap(100,210);
		assertEquals(3,game.gameState);
		tap(100,100);
		assertEquals(4,game.gameState);
		float t_y=game.chickenY;
		tap(100,100);
		// A tap in flight lifts the chicken, so its y drops within one frame.
		assertTrue(game.chickenY<t_y);
		// Keep the chicken in the first column's opening, 155 to 205 below its upper bale, till it passes.
		while(game.score==0){
			assertEquals(4,game.gameState);
			if(game.chickenY>game.strawY[0]+195.0f){
				tap(100,100);
			}else{
				frames(1);
			}
		}
		// Then climb into the upper bale while the column is still beside the chicken.
		while(game.gameState==4){
			tap(100,100);
		}
		assertEquals(8,game.gameState);
		// Between here and the landing, the game's channel advances once and wraps after 10, as
		// the check below shows.
		int t_channel=game.channel;
		while(game.gameState==8){
			frames(1);
		}
		assertEquals(9,game.gameState);
		// 290 is the chicken's y once it has come down in state 9.
		assertEquals(290.0f,game.chickenY,0.0f);
		assertEquals((t_channel+1)%11,game.channel);
		frames(1);
		// The run's score of 1 becomes the top score one frame after landing.
		assertEquals(1,game.topScore);
		tap(100,265);
		assertEquals(2,game.gameState);
		// Every fifth return from game over shows an interstitial; landing in flight ends it too.
		for(int t_i=2;t_i<=5;t_i=t_i+1){
			assertEquals(0,interstitials());
			flyToTheGround();
			tap(100,265);
		}
		// The first return plus these four make five, so exactly one interstitial has been shown.
		assertEquals(1,interstitials());
	}

	@Test
	public void worldSelectSwitchesUnlockedWorldsOnly(){
		launch();
		// With a top score of 60, the taps at x 70 and 130 on row 212 pick world 2 and then world
		// 3.
		game.topScore=60;
		tap(100,230);
		assertEquals(6,game.gameState);
		c_Image t_backDrop=game.backDrop;
		tap(70,212);
		assertEquals(2,game.currentWorld);
		assertEquals(33,game.grassOffset);
		// World 2 brings a new backdrop object, while world 3 keeps it and shares its grass offset
		// of 33.
		assertNotSame(t_backDrop,game.backDrop);
		t_backDrop=game.backDrop;
		tap(130,212);
		assertEquals(3,game.currentWorld);
		assertEquals(33,game.grassOffset);
		assertSame(t_backDrop,game.backDrop);
		tap(100,265);
		assertEquals(2,game.gameState);
	}

	@Test
	public void scoresBoardClearsOnItsBottomStripAndOtherTapsReturn(){
		launch();
		// Nonzero scores show the effect of the tap at y 265 on the board, which sets both to 0;
		// the tap at y 150 only leaves the board.
		game.score=4;
		game.topScore=40;
		tap(100,255);
		assertEquals(7,game.gameState);
		tap(100,150);
		assertEquals(2,game.gameState);
		tap(100,255);
		tap(100,265);
		assertEquals(7,game.gameState);
		assertEquals(0,game.score);
		assertEquals(0,game.topScore);
	}

	@Test
	public void studioButtonOpensTheStudioPage(){
		launch();
		int t_channel=game.channel;
		tap(100,290);
		assertEquals((t_channel+1)%11,game.channel);
		Intent t_intent=shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW,t_intent.getAction());
		assertEquals("http://www.studio.example/index_mobile.htm",t_intent.getDataString());
	}

	@Test
	public void fiftyTapsInARowOnTheLogoOpenEveryWorld(){
		launch();
		for(int t_i=0;t_i<49;t_i=t_i+1){
			tap(100,100);
		}
		// The tap at y 20 breaks the run, so the 49 taps after it and the next one make the fifty.
		// That fiftieth tap opens state 6 with a top score of 100.
		tap(100,20);
		for(int t_i=0;t_i<49;t_i=t_i+1){
			tap(100,100);
		}
		assertEquals(2,game.gameState);
		tap(100,100);
		assertEquals(6,game.gameState);
		assertEquals(100,game.topScore);
		tap(130,212);
		// After the fifty, a tap at 130,212 reaches a world with grass offset 39.
		assertEquals(39,game.grassOffset);
	}

	@Test
	public void suspendSavesAndTheNextLaunchRestores(){
		launch();
		game.score=5;
		game.topScore=45;
		tap(100,230);
		tap(130,155);
		// Pausing saves the scores and the world picked at 130,155; the next launch builds a new
		// activity that restores them.
		controller.pause();
		launch();
		assertEquals(5,game.score);
		assertEquals(45,game.topScore);
		assertEquals(1,game.currentWorld);
		assertEquals(27,game.grassOffset);
	}

	@Test
	public void backOnTheTitleSavesAndEndsAndASavedLockedWorldFallsBackToTheOrchard(){
		launch();
		game.topScore=45;
		tap(100,230);
		tap(130,212);
		assertEquals(3,game.currentWorld);
		// The first back leaves world select for the title; the second saves and finishes the
		// activity.
		back();
		assertEquals(2,game.gameState);
		back();
		assertTrue(controller.get().isFinishing());
		launch();
		assertEquals(45,game.topScore);
		// World 3 was picked at a top score of 45, yet the restored game starts on world 0 with
		// grass offset 5.
		assertEquals(0,game.currentWorld);
		assertEquals(5,game.grassOffset);
	}

	@Test
	public void backEndsOnTheLogoAndElsewhereReturnsToTheTitle(){
		controller=Robolectric.buildActivity(BBGameActivity.class).setup();
		// After one frame the logo is still showing, and back there finishes the activity.
		frames(1);
		back();
		assertTrue(controller.get().isFinishing());
		launch();
		tap(100,255);
		back();
		assertEquals(2,game.gameState);
		// Back from the scores board shows no interstitial; back in flight and back after landing
		// each show one.
		assertEquals(0,interstitials());
		tap(100,210);
		tap(100,100);
		back();
		assertEquals(2,game.gameState);
		assertEquals(1,interstitials());
		flyToTheGround();
		back();
		assertEquals(2,game.gameState);
		assertEquals(2,interstitials());
	}

	@Test
	public void resumeShowsAnInterstitialAndACutOffFlightWaitsForATap(){
		launch();
		tap(100,210);
		tap(100,100);
		controller.pause();
		controller.resume();
		assertEquals(1,interstitials());
		assertEquals(5,game.gameState);
		float t_y=game.chickenY;
		frames(30);
		// In state 5 the chicken keeps its y across 30 frames until a tap returns the game to
		// state 4.
		assertEquals(t_y,game.chickenY,0.0f);
		tap(100,100);
		assertEquals(4,game.gameState);
	}

	@Test
	public void savedStateKeepsThreeTrimmedFieldsAndDropsTextAfterAThirdComma(){
		launch();
		// Each field is trimmed, and the text after the third comma, here 9, is ignored.
		game.p_ExtractScores(" 7, 35 ,1,9");
		assertEquals(7,game.score);
		assertEquals(35,game.topScore);
		assertEquals(1,game.currentWorld);
	}

	@Test
	public void randomNumbersStayInTheirRangeAndAdvanceTheSeed(){
		bb_random.g_Seed=-1;
		// Starting at -1 checks the unsigned shift: g_Seed>>>8 is at most 16777215, so dividing by
		// 16777216 stays below 1 and never turns negative.
		for(int t_i=0;t_i<1000;t_i=t_i+1){
			int t_seed=bb_random.g_Seed;
			float t_frame=bb_random.g_Rnd3(2.0f);
			assertNotEquals(t_seed,bb_random.g_Seed);
			assertTrue(t_frame>=0.0f && t_frame<2.0f);
			float t_x=bb_random.g_Rnd2(50.0f,200.0f);
			assertTrue(t_x>=50.0f && t_x<200.0f);
		}
	}

	@Test
	public void framesDrawOnTheirHandleTintedAndTurnedCounterClockwise(){
		// Two 4x4 frames: the first red, the second white on its left half and blue on its right.
		Bitmap t_art=Bitmap.createBitmap(8,4,Bitmap.Config.ARGB_8888);
		t_art.eraseColor(Color.RED);
		for(int t_x=4;t_x<8;t_x=t_x+1){
			for(int t_y=0;t_y<4;t_y=t_y+1){
				t_art.setPixel(t_x,t_y,t_x<6 ? Color.WHITE : Color.BLUE);
			}
		}
		// Frame 1 is the white-and-blue half, and flags 1 puts its handle at 2,2.
		c_Image t_image=bb_graphics.g__frames(t_art,4,4,2,1);
		Bitmap t_screen=Bitmap.createBitmap(10,10,Bitmap.Config.ARGB_8888);
		bb_graphics.g__canvas=new Canvas(t_screen);
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		// Turned 90 degrees counter-clockwise about 5,5, the frame's blue right columns land above
		// the centre at row 3, and its white left columns land below it at row 6.
		bb_graphics.g_DrawImage2(t_image,5.0f,5.0f,90.0f,1.0f,1.0f,1);
		assertEquals(Color.BLUE,t_screen.getPixel(5,3));
		assertEquals(Color.WHITE,t_screen.getPixel(5,6));
		bb_graphics.g_SetColor(0.0f,255.0f,0.0f);
		// With the handle at 2,2, drawing at 2,2 puts the frame's white top-left pixel at 0,0, and
		// the green filter turns it pure green.
		bb_graphics.g_DrawImage(t_image,2.0f,2.0f,1);
		assertEquals(Color.GREEN,t_screen.getPixel(0,0));
	}
}
