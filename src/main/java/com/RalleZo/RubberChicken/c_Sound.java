package com.RalleZo.RubberChicken;

class c_Sound{
	// The sound's id in bb_audio's SoundPool.
	int sample=0;
}
