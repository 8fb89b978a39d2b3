package com.RalleZo.RubberChicken;

import android.media.SoundPool;
import java.io.IOException;

class bb_audio{
	static SoundPool g__pool=new SoundPool.Builder().setMaxStreams(32).build();
	// The stream that each channel plays, 0 where none has played.
	static int[] g__channels=new int[32];
	public static c_Sound g_LoadSound(String t_path){
		c_Sound t_sound=new c_Sound();
		try{
			t_sound.sample=g__pool.load(BBGameActivity.g__activity.getAssets().openFd(t_path),1);
		}catch(IOException t_e){
			throw new RuntimeException("Can't load sound "+t_path,t_e);
		}
		return t_sound;
	}
	// A new sound on a channel cuts off what it played before. Flags 1 loops the sound.
	public static int g_PlaySound(c_Sound t_sound,int t_channel,int t_flags){
		if(g__channels[t_channel]!=0){
			g__pool.stop(g__channels[t_channel]);
		}
		g__channels[t_channel]=g__pool.play(t_sound.sample,1.0f,1.0f,0,(t_flags&1)!=0 ? -1 : 0,1.0f);
		return 0;
	}
}
