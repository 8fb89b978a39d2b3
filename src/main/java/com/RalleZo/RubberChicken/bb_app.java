/*
 * Static services the game calls: the app and update rate that BBGameActivity's loop reads, a
 * clock, the view size, saved state, ending the app and opening a link. Each service that reaches
 * the platform goes through BBGameActivity.g__activity, so those calls need onCreate to have run.
 */
package com.RalleZo.RubberChicken;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

class bb_app{
	// The app that BBGameActivity runs, set by c_App.m_App_new.
	static c_App g__app=null;
	/**
	 * Frames per second: p_Frame waits 1000/g__updateRate ms between frames, so 60 gives 16 ms.
	 */
	static int g__updateRate=60;
	static final long g__start=System.nanoTime();
	public static int g_SetUpdateRate(int t_hertz){
		g__updateRate=t_hertz;
		return 0;
	}
	// A real clock: Robolectric's SystemClock stands still, and p_DelaySecs busy-waits on this.
	public static int g_Millisecs(){
		return (int)((System.nanoTime()-g__start)/1000000L);
	}
	public static int g_DeviceWidth(){
		return BBGameActivity.g__activity.view.getWidth();
	}
	public static int g_DeviceHeight(){
		return BBGameActivity.g__activity.view.getHeight();
	}
	public static String g_LoadState(){
		return BBGameActivity.g__activity.getPreferences(Context.MODE_PRIVATE).getString("state","");
	}
	public static int g_SaveState(String t_state){
		BBGameActivity.g__activity.getPreferences(Context.MODE_PRIVATE).edit().putString("state",t_state).apply();
		return 0;
	}
	public static int g_EndApp(){
		BBGameActivity.g__activity.finish();
		return 0;
	}
	public static int g_OpenUrl(String t_url){
		BBGameActivity.g__activity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(t_url)));
		return 0;
	}
}
