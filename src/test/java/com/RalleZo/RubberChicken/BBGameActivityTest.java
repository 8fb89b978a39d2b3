package com.RalleZo.RubberChicken;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BBGameActivityTest{
	ActivityController<BBGameActivity> controller;
	c_RubberChicken game;

	// Starts the activity as the launcher does and runs frames until the logo has passed.
	void launch(){
		controller=Robolectric.buildActivity(BBGameActivity.class).setup();
		game=(c_RubberChicken)bb_app.g__app;
		frames(265);
	}

	void frames(int t_count){
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L*t_count));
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
}
