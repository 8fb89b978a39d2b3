/*
 * Runs a side-scrolling tap-to-flap game as a state machine held in gameState. p_OnUpdate reads
 * touches and switches states, and p_OnRender draws the current state inside a matrix scaled from
 * a virtual 200x320 screen. During flight the render helpers also move scenery, apply gravity,
 * test bale collisions and count score. Scenery comes from one sprites array, and the offset
 * fields set by p_SetWorld pick which images serve as each layer. Score, best score and world are
 * saved as a comma-separated string on back and suspend. p_ExtractScores reads that string back at
 * creation and drops to the first world if the saved one is still locked.
 */
package com.RalleZo.RubberChicken;

class c_RubberChicken extends c_App{
	/**
	 * Ad unit id handed to the interstitial lookup in p_OnCreate.
	 */
	String admobInterstitialId = "ca-app-pub-0000000000000000/0000000000";
	/**
	 * Stays null until p_OnCreate runs. p_OnBack, p_OnResume and p_OnUpdate call it whenever
	 * adsFree is false, so they rely on creation having happened first.
	 */
	BBAdmobInterstitial fullScreen = null;

	
public final c_RubberChicken m_RubberChicken_new(){
	super.m_App_new();
	return this;
}

/**
 * Image slots hold fixed roles. Indices 0 and 1 are the two chicken frames, 6 and 7 the bales, 10
 * to 14 the world icons and lock, 15 to 18 the world titles and 19 to 21 the unlock notices. The
 * remaining slots are scenery reached through the per-world offsets.
 */
public final void p_LoadMedia(){
	this.hsLogo = bb_graphics.g_LoadImage("HSRG_logo.png",1,1);
	this.titleScreen = bb_graphics.g_LoadImage("Title.png",1,c_Image.m_DefaultFlags);
	this.startScreen = bb_graphics.g_LoadImage("Start.png",1,c_Image.m_DefaultFlags);
	this.worldScreen = bb_graphics.g_LoadImage("World.png",1,c_Image.m_DefaultFlags);
	this.scoreScreen = bb_graphics.g_LoadImage("Scores.png",1,c_Image.m_DefaultFlags);
	this.overScreen = bb_graphics.g_LoadImage("Over.png",1,c_Image.m_DefaultFlags);
	this.backDrop = bb_graphics.g_LoadImage("BKDRorchard.png",1,c_Image.m_DefaultFlags);
	this.scoreSprite = bb_graphics.g_LoadImage("Score.png",1,1);
	this.sprites[0] = bb_graphics.g_LoadImage("Chicken1.png",1,1);
	this.sprites[1] = bb_graphics.g_LoadImage("Chicken2.png",1,1);
	this.sprites[2] = bb_graphics.g_LoadImage("Cloud1.png",1,1);
	this.sprites[3] = bb_graphics.g_LoadImage("Cloud2.png",1,1);
	this.sprites[4] = bb_graphics.g_LoadImage("Fence.png",1,1);
	this.sprites[5] = bb_graphics.g_LoadImage("Grass.png",1,1);
	this.sprites[6] = bb_graphics.g_LoadImage("HayBale1.png",1,1);
	this.sprites[7] = bb_graphics.g_LoadImage("HayBale2.png",1,1);
	this.sprites[8] = bb_graphics.g_LoadImage("Mountain.png",1,1);
	this.sprites[9] = bb_graphics.g_LoadImage("Trees.png",1,1);
	this.sprites[10] = bb_graphics.g_LoadImage("OrchIcon.png",1,1);
	this.sprites[11] = bb_graphics.g_LoadImage("SkyIcon.png",1,1);
	this.sprites[12] = bb_graphics.g_LoadImage("OasIcon.png",1,1);
	this.sprites[13] = bb_graphics.g_LoadImage("LunIcon.png",1,1);
	this.sprites[14] = bb_graphics.g_LoadImage("LockIcon.png",1,1);
	this.sprites[15] = bb_graphics.g_LoadImage("Torchard.png",1,1);
	this.sprites[16] = bb_graphics.g_LoadImage("Tskyline.png",1,1);
	this.sprites[17] = bb_graphics.g_LoadImage("Toasis.png",1,1);
	this.sprites[18] = bb_graphics.g_LoadImage("Tlunar.png",1,1);
	this.sprites[19] = bb_graphics.g_LoadImage("Unlock30.png",1,1);
	this.sprites[20] = bb_graphics.g_LoadImage("Unlock60.png",1,1);
	this.sprites[21] = bb_graphics.g_LoadImage("Unlock100.png",1,1);
	this.sprites[22] = bb_graphics.g_LoadImage("Cloud3.png",1,1);
	this.sprites[23] = bb_graphics.g_LoadImage("Cloud4.png",1,1);
	this.sprites[24] = bb_graphics.g_LoadImage("Sidewalk.png",1,1);
	this.sprites[25] = bb_graphics.g_LoadImage("Skyline.png",1,1);
	this.sprites[26] = bb_graphics.g_LoadImage("Building.png",1,1);
	this.sprites[27] = bb_graphics.g_LoadImage("Pavement.png",1,1);
	this.sprites[28] = bb_graphics.g_LoadImage("Cloud5.png",1,1);
	this.sprites[29] = bb_graphics.g_LoadImage("Cloud6.png",1,1);
	this.sprites[30] = bb_graphics.g_LoadImage("PalmLine.png",1,1);
	this.sprites[31] = bb_graphics.g_LoadImage("Palms.png",1,1);
	this.sprites[32] = bb_graphics.g_LoadImage("Shore.png",1,1);
	this.sprites[33] = bb_graphics.g_LoadImage("Water.png",1,1);
	this.sprites[34] = bb_graphics.g_LoadImage("Star1.png",1,1);
	this.sprites[35] = bb_graphics.g_LoadImage("Star2.png",1,1);
	this.sprites[36] = bb_graphics.g_LoadImage("MoonRck.png",1,1);
	this.sprites[37] = bb_graphics.g_LoadImage("LunarLine.png",1,1);
	this.sprites[38] = bb_graphics.g_LoadImage("MoonMts.png",1,1);
	this.sprites[39] = bb_graphics.g_LoadImage("Crater.png",1,1);
	// The font is a strip of ten 18x17 frames, and frame n is drawn for digit n by p_FontDraw.
	this.font = bb_graphics.g_LoadImage2("Numbers.png",18,17,10,c_Image.m_DefaultFlags);
	this.tapper = bb_audio.g_LoadSound("Tapper.mp3");
	this.grassHit = bb_audio.g_LoadSound("GrassHit.mp3");
	this.chicken = bb_audio.g_LoadSound("Chicken.mp3");
	this.rooster = bb_audio.g_LoadSound("Rooster.mp3");
	return;
}

public final void p_ResetGame(){
	// Clouds and grass start at a random x of 10 to 25, and each later one is placed 50 to 200
	// units further right.
	int t_cloudX=(int)bb_random.g_Rnd2(10.0f,25.0f);
	int t_grassX=(int)bb_random.g_Rnd2(10.0f,25.0f);
	this.score = 0;
	this.chickenY = 150.0f;
	this.chickenRotation = 0.0f;
	this.chickenSpeed = 0.0f;
	this.passedGap[0] = false;
	this.passedGap[1] = false;
	for(int t_i=0;t_i<=3;t_i=t_i+1){
		this.cloudX[t_i] = t_cloudX;
		this.cloudY[t_i] = bb_random.g_Rnd2(25.0f,150.0f);
		// Truncating Rnd(2) gives 0 or 1, which picks one of the two cloud images after
		// cloudOffset.
		this.cloudFrame[t_i] = (int)bb_random.g_Rnd3(2.0f);
		this.grassX[t_i] = t_grassX;
		this.grassY[t_i] = bb_random.g_Rnd2(300.0f,315.0f);
		t_cloudX += bb_random.g_Rnd2(50.0f,200.0f);
		t_grassX += bb_random.g_Rnd2(50.0f,200.0f);
	}
	// Each gap is a pair of bales sharing one x. The upper bale's y is Rnd(200)-120, so it falls
	// in -120..80, and the lower bale sits 360 below it. The two pairs start 160 apart, the same
	// spacing p_RenderStraw keeps when it recycles a pair.
	this.strawX[0] = 200.0f;
	this.strawX[1] = this.strawX[0];
	this.strawY[0] = bb_random.g_Rnd3(200.0f) - 120.0f;
	this.strawY[1] = this.strawY[0] + 360.0f;
	this.strawX[2] = 360.0f;
	this.strawX[3] = this.strawX[2];
	this.strawY[2] = bb_random.g_Rnd3(200.0f) - 120.0f;
	this.strawY[3] = this.strawY[2] + 360.0f;
	return;
}

public final String p_GetStrChar(String t_str,int t_item){
	if(t_item<0){
		bb_std_lang.error("Illegal call. Index must be greater than zero.");
	}
	// The index is 1-based, so item 1 slices positions 0 to 1 and returns the first character.
	int t_num=t_item-1;
	return bb_std_lang.slice(t_str,t_num,t_num+1);
}

public final void p_SetWorld(int t_world){
	// Each world sets five sprite offsets and loads its own backdrop. A world number outside 0..3
	// leaves every field unchanged.
	if(t_world==0){
		this.grassOffset = 5;
		this.cloudOffset = 2;
		this.treeOffset = 9;
		this.fenceOffset = 4;
		this.mountainOffset = 8;
		this.backDrop = bb_graphics.g_LoadImage("BKDRorchard.png",1,c_Image.m_DefaultFlags);
	}else{
		if(t_world==1){
			this.grassOffset = 27;
			this.cloudOffset = 22;
			this.treeOffset = 26;
			this.fenceOffset = 24;
			this.mountainOffset = 25;
			this.backDrop = bb_graphics.g_LoadImage("BKDRskyline.png",1,c_Image.m_DefaultFlags);
		}else{
			if(t_world==2){
				this.grassOffset = 33;
				this.cloudOffset = 28;
				this.treeOffset = 31;
				this.fenceOffset = 32;
				this.mountainOffset = 30;
				this.backDrop = bb_graphics.g_LoadImage("BKDRoasis.png",1,c_Image.m_DefaultFlags);
			}else{
				if(t_world==3){
					this.grassOffset = 39;
					this.cloudOffset = 34;
					this.treeOffset = 38;
					this.fenceOffset = 36;
					this.mountainOffset = 37;
					this.backDrop = bb_graphics.g_LoadImage("BKDRlunar.png",1,c_Image.m_DefaultFlags);
				}
			}
		}
	}
	return;
}

// Saved state has the form "score,topScore,world"
public final void p_ExtractScores(String t_lastState){
	// The comma count so far decides which buffer gets each non-comma character, and anything
	// after a third comma is dropped. For example, "12,40,1" yields 12, 40 and 1, and world 1 is
	// kept because 40 is at least 30. "12,25,1" falls back to world 0.
	String t_scoreStr="";
	String t_topStr="";
	String t_worldStr="";
	String t_char="";
	int t_commaCount=0;
	for(int t_i=1;t_i<=t_lastState.length();t_i=t_i+1){
		t_char=this.p_GetStrChar(t_lastState,t_i);
		if(t_char.compareTo(",")==0){
			t_commaCount+=1;
		}
		if(t_commaCount==0){
			if(t_char.compareTo(",")!=0){
				t_scoreStr=t_scoreStr+t_char;
			}
		}else{
			if(t_commaCount==1){
				if(t_char.compareTo(",")!=0){
					t_topStr=t_topStr+t_char;
				}
			}else{
				if(t_commaCount==2){
					if(t_char.compareTo(",")!=0){
						t_worldStr=t_worldStr+t_char;
					}
				}
			}
		}
	}
	// An empty or non-numeric field makes Integer.parseInt throw NumberFormatException, which is
	// not caught here.
	this.score = Integer.parseInt(t_scoreStr.trim());
	this.topScore = Integer.parseInt(t_topStr.trim());
	this.currentWorld = Integer.parseInt(t_worldStr.trim());
	// Fall back to the first world if the saved one is still locked
	if(this.currentWorld==1){
		if(this.topScore<30){
			this.currentWorld = 0;
		}
	}else{
		if(this.currentWorld==2){
			if(this.topScore<60){
				this.currentWorld = 0;
			}
		}else{
			if(this.currentWorld==3){
				if(this.topScore<100){
					this.currentWorld = 0;
				}
			}
		}
	}
	this.p_SetWorld(this.currentWorld);
	return;
}

@Override
public final int p_OnCreate(){
	// All motion is counted per frame, so speeds assume this rate. Bales moving 1.2 units a frame
	// travel 72 virtual units a second.
	bb_app.g_SetUpdateRate(60);
	bb_random.g_Seed=bb_app.g_Millisecs();
	this.fullScreen = BBAdmobInterstitial.GetAdmobInterstitial(this.admobInterstitialId);
	this.logoTimer = 260;
	// Maps the virtual 200-unit width to device pixels; a 600-pixel-wide device gives 3.0.
	this.xScale = bb_math.g_Abs2(bb_app.g_DeviceWidth()/200.0f);
	this.yScale = bb_math.g_Abs2(bb_app.g_DeviceHeight()/320.0f);
	// Media must be loaded before the first render, because every draw reads these fields.
	this.p_LoadMedia();
	this.p_ResetGame();
	this.gameState = 1;
	this.chickenY = 172.0f;
	// These match p_SetWorld(0) without reloading the backdrop, which p_LoadMedia has just loaded.
	this.grassOffset = 5;
	this.cloudOffset = 2;
	this.treeOffset = 9;
	this.fenceOffset = 4;
	this.mountainOffset = 8;
	// An empty saved state, as on a first run, skips parsing and leaves score, best and world at
	// zero.
	String t_lastState=bb_app.g_LoadState();
	if(t_lastState.length()!=0){
		this.p_ExtractScores(t_lastState);
	}
	return 1;
}

@Override
public final int p_OnBack(){
	// The logo screen exits without saving, the title screen saves then exits, and every other
	// state returns to the title. Leaving a flight or the game-over screen also shows an
	// interstitial unless adsFree is set.
	if(this.gameState==1){
		bb_app.g_EndApp();
	}else{
		if(this.gameState==2){
			bb_app.g_SaveState(String.valueOf(this.score)+","+String.valueOf(this.topScore)+","+String.valueOf(this.currentWorld));
			bb_app.g_EndApp();
		}else{
			int t_oldState=this.gameState;
			this.chickenY = 172.0f;
			this.gameState = 2;
			if(t_oldState==4 || t_oldState==9){
				if(!this.adsFree){
					this.fullScreen.ShowAdViewInterstitial();
				}
			}
		}
	}
	return 1;
}

@Override
public final int p_OnSuspend(){
	// A flight cut off by a suspend waits for a tap after resume.
	if(this.gameState==4){
		this.gameState=5;
	}
	bb_app.g_SaveState(String.valueOf(this.score)+","+String.valueOf(this.topScore)+","+String.valueOf(this.currentWorld));
	return 1;
}

@Override
public final int p_OnResume(){
	// Shows an interstitial on every resume unless adsFree is set.
	if(!this.adsFree){
		this.fullScreen.ShowAdViewInterstitial();
	}
	return 1;
}

// Region is given in virtual 200x320 coordinates
public final boolean p_TapRegion(float t_l,float t_t,float t_r,float t_b){
	// Scales the virtual bounds to device pixels before comparing. With xScale 3, the range
	// 30..170 becomes 90..510. The comparisons are strict, so a touch exactly on an edge counts as
	// outside.
	float t_x=bb_input.g_TouchX(0);
	float t_y=bb_input.g_TouchY(0);
	t_l*=this.xScale;
	t_r*=this.xScale;
	t_t*=this.yScale;
	t_b*=this.yScale;
	if(t_x>t_l && t_y>t_t && t_x<t_r && t_y<t_b){
		return true;
	}
	return false;
}

// Plays a sound on the next of eleven rotating channels
public final void p_PlaySound(c_Sound t_sFX){
	// With eleven channels, up to eleven sounds can overlap. The twelfth call reuses channel 0.
	bb_audio.g_PlaySound(t_sFX,this.channel,0);
	this.channel+=1;
	if(this.channel>10){
		this.channel=0;
	}
	return;
}

// Busy-waits for the given number of seconds
public final void p_DelaySecs(int t_secs){
	// Blocks the calling thread, so no update or render happens during the wait.
	int t_time0=bb_app.g_Millisecs();
	int t_delay=t_secs*1000;
	int t_time1=bb_app.g_Millisecs()+t_delay;
	while(t_time0<t_time1){
		t_time0=bb_app.g_Millisecs();
	}
	return;
}

@Override
public final int p_OnUpdate(){
	int t_buttonPos=0;
	// On the title screen one tap feeds both the tap counter and the button test, since the
	// counted region lies above the buttons.
	if(this.gameState==2){
		if(bb_input.g_TouchHit(0)!=0){
			// Fifty taps in a row on the title unlock every world
			if(this.p_TapRegion(30.0f,84.0f,170.0f,140.0f)){
				this.cheatTap+=1;
				if(this.cheatTap==50){
					this.cheatTap=0;
					this.topScore=100;
					this.gameState=6;
					this.p_PlaySound(this.rooster);
				}
			}else{
				this.cheatTap=0;
			}
			// Menu buttons are 26 units high, starting at y 200
			t_buttonPos=(int)((bb_input.g_TouchY(0)-this.yScale*200.0f)/(this.yScale*26.0f));
			// Row 0 starts a game, row 1 opens world select, row 2 opens scores and row 3 opens a
			// web page.
			if(t_buttonPos==0){
				this.p_ResetGame();
				this.gameState=3;
				this.p_PlaySound(this.rooster);
			}else{
				if(t_buttonPos==1){
					this.p_PlaySound(this.tapper);
					this.gameState=6;
				}else{
					if(t_buttonPos==2){
						this.p_PlaySound(this.tapper);
						this.gameState=7;
					}else{
						if(t_buttonPos==3){
							this.p_PlaySound(this.tapper);
							this.p_DelaySecs(1);
							bb_app.g_OpenUrl("http://www.studio.example/index_mobile.htm");
						}
					}
				}
			}
		}
	}else{
		if(this.gameState==3){
			if(bb_input.g_TouchHit(0)!=0){
				this.gameState=4;
			}
		}else{
			if(this.gameState==4){
				// A flap sets an upward speed of -3.2. Gravity in p_RenderChicken adds 0.2 a
				// frame, so the chicken stops rising after about 16 frames.
				if(bb_input.g_TouchHit(0)!=0){
					this.chickenRotation=0.0f;
					this.chickenSpeed=-3.2f;
					this.p_PlaySound(this.chicken);
				}
			}else{
				if(this.gameState==5){
					if(bb_input.g_TouchHit(0)!=0){
						this.gameState=4;
					}
				}else{
					if(this.gameState==6){
						if(bb_input.g_TouchHit(0)!=0){
							// The five regions are tested independently rather than as
							// alternatives. Tapping a locked world still selects it, so its unlock
							// notice is shown, but the scenery stays that of the previous world.
							if(this.p_TapRegion(40.0f,125.0f,100.0f,185.0f)){
								this.currentWorld=0;
								this.p_SetWorld(this.currentWorld);
								this.p_PlaySound(this.tapper);
							}
							if(this.p_TapRegion(100.0f,125.0f,160.0f,185.0f)){
								this.currentWorld=1;
								if(this.topScore>=30){
									this.p_SetWorld(this.currentWorld);
								}
								this.p_PlaySound(this.tapper);
							}
							if(this.p_TapRegion(40.0f,185.0f,100.0f,240.0f)){
								this.currentWorld=2;
								if(this.topScore>=60){
									this.p_SetWorld(this.currentWorld);
								}
								this.p_PlaySound(this.tapper);
							}
							if(this.p_TapRegion(100.0f,185.0f,160.0f,240.0f)){
								this.currentWorld=3;
								if(this.topScore>=100){
									this.p_SetWorld(this.currentWorld);
								}
								this.p_PlaySound(this.tapper);
							}
							if(this.p_TapRegion(0.0f,255.0f,200.0f,278.0f)){
								this.chickenY=172.0f;
								this.chickenRotation=0.0f;
								this.gameState=2;
								this.p_PlaySound(this.tapper);
							}
						}
					}else{
						if(this.gameState==7){
							if(bb_input.g_TouchHit(0)!=0){
								// A tap on the bottom strip clears score, best score and world.
								// Any other tap returns to the title. The tap sound plays in both
								// cases.
								if(this.p_TapRegion(0.0f,255.0f,200.0f,278.0f)){
									this.score=0;
									this.topScore=0;
									this.currentWorld=0;
									this.p_SetWorld(this.currentWorld);
								}else{
									this.chickenY=172.0f;
									this.chickenRotation=0.0f;
									this.gameState=2;
								}
								this.p_PlaySound(this.tapper);
							}
						}else{
							if(this.gameState==9){
								if(bb_input.g_TouchHit(0)!=0){
									if(this.p_TapRegion(0.0f,255.0f,200.0f,278.0f)){
										// adCount lives only in memory, so every fifth return to
										// the title from game over shows an interstitial within
										// one run.
										this.adCount+=1;
										this.chickenY=172.0f;
										this.chickenRotation=0.0f;
										this.gameState=2;
										this.p_PlaySound(this.tapper);
										this.p_DelaySecs(1);
										if(this.adCount>=5){
											this.adCount=0;
											if(!this.adsFree){
												this.fullScreen.ShowAdViewInterstitial();
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
	return 1;
}

public final void p_ScaleToDevice(){
	bb_graphics.g_Scale(this.xScale,this.yScale);
	return;
}

/**
 * Draws the backdrop and parallax layers. When action is true it also scrolls them per frame:
 * clouds by 0.1, mountains 0.2, trees 0.4, fence 0.6 and grass 0.8.
 */
public final void p_RenderObjects(boolean t_action){
	float t_x=0.0f;
	bb_graphics.g_DrawImage(this.backDrop,0.0f,0.0f,0);
	for(int t_i=0;t_i<=3;t_i=t_i+1){
		bb_graphics.g_DrawImage(this.sprites[this.cloudOffset+this.cloudFrame[t_i]],this.cloudX[t_i],this.cloudY[t_i],0);
		bb_graphics.g_DrawImage(this.sprites[this.grassOffset],this.grassX[t_i],this.grassY[t_i],0);
	}
	t_x=this.mountainX;
	// Six mountain tiles 50 apart span 300 units from an offset no lower than -50, enough to cover
	// the 200-unit width. Snapping back to 0 at -50 moves the row by exactly one tile.
	for(int t_i2=0;t_i2<=5;t_i2=t_i2+1){
		bb_graphics.g_DrawImage(this.sprites[this.mountainOffset],t_x,190.0f,0);
		t_x+=50.0f;
	}
	t_x=this.treeX;
	for(int t_i22=0;t_i22<=5;t_i22=t_i22+1){
		bb_graphics.g_DrawImage(this.sprites[this.treeOffset],t_x,235.0f,0);
		t_x+=50.0f;
	}
	t_x=this.fenceX;
	// Twelve fence posts 20 apart span 240 units, and the offset wraps every 20.
	for(int t_i23=0;t_i23<=11;t_i23=t_i23+1){
		bb_graphics.g_DrawImage(this.sprites[this.fenceOffset],t_x,275.0f,0);
		t_x+=20.0f;
	}
	if(t_action){
		for(int t_i3=0;t_i3<=3;t_i3=t_i3+1){
			this.cloudX[t_i3]-=0.1f;
			// A cloud that leaves the left edge returns 250 to 400 units right, with a new height
			// and image.
			if(this.cloudX[t_i3]<-15.0f){
				this.cloudFrame[t_i3]=(int)(bb_random.g_Rnd3(2.0f));
				this.cloudX[t_i3]=bb_random.g_Rnd2(50.0f,200.0f)+200.0f;
				this.cloudY[t_i3]=bb_random.g_Rnd2(25.0f,150.0f);
			}
			this.grassX[t_i3]-=0.8f;
			if(this.grassX[t_i3]<-7.0f){
				this.grassX[t_i3]=bb_random.g_Rnd2(50.0f,200.0f)+200.0f;
				this.grassY[t_i3]=bb_random.g_Rnd2(300.0f,315.0f);
			}
		}
		this.mountainX-=0.2f;
		if(this.mountainX<-50.0f){
			this.mountainX=0.0f;
		}
		this.treeX-=0.4f;
		if(this.treeX<-50.0f){
			this.treeX=0.0f;
		}
		this.fenceX-=0.6f;
		if(this.fenceX<-20.0f){
			this.fenceX=0.0f;
		}
	}
	return;
}

public final void p_RenderChicken(boolean t_flap){
	// The true path is the idle animation on the title and start screens, drawn at x 100. The
	// false path is flight, drawn at x 75, the x used by the bale collision test.
	int t_dX=75;
	int t_cFrame=0;
	if(t_flap){
		t_dX=100;
	}
	if(!t_flap){
		// Right after a flap the speed climbs from -3.2 by 0.2 a frame, so the wing frame shows
		// for about six frames.
		if(this.chickenSpeed<-2.0f){
			t_cFrame=1;
		}
	}else{
		// Rotation drops 1.8 a frame and wraps at -45, a 25-frame cycle. The wing frame shows
		// while rotation is above -20, which is about the first 11 frames.
		this.chickenRotation-=1.8f;
		if(this.chickenRotation<-45.0f){
			this.chickenRotation=0.0f;
		}
		if(this.chickenRotation>-20.0f){
			t_cFrame=1;
		}
	}
	// Physics is skipped while waiting for a tap or on game over, so the chicken is drawn frozen
	// there. In state 8 it keeps falling.
	if(!t_flap && this.gameState!=5 && this.gameState!=9){
		this.chickenRotation-=1.8f;
		// Position moves by the current speed before gravity is added. Speed is capped at 8 and
		// the nose-down angle at -90.
		this.chickenY+=this.chickenSpeed;
		if(this.chickenY>290.0f){
			this.chickenRotation=-90.0f;
			this.chickenY=290.0f;
			this.gameState=9;
			this.p_PlaySound(this.grassHit);
		}
		this.chickenSpeed+=0.2f;
		if(this.chickenRotation<-90.0f){
			this.chickenRotation=-90.0f;
		}
		if(this.chickenSpeed>8.0f){
			this.chickenSpeed=8.0f;
		}
	}
	// The ceiling clamp at 40 applies in every state and changes only y.
	if(this.chickenY<40.0f){
		this.chickenY=40.0f;
	}
	bb_graphics.g_DrawImage2(this.sprites[t_cFrame],t_dX,this.chickenY,this.chickenRotation,1.0f,1.0f,0);
	return;
}

public final void p_RenderStraw(boolean t_action){
	int t_frame=1;
	// Collision and scoring checks run inside the per-bale loop. They therefore repeat four times
	// a frame, with bales already moved between passes.
	for(int t_i=0;t_i<=3;t_i=t_i+1){
		// Bales alternate between the two hay bale images
		bb_graphics.g_DrawImage2(this.sprites[t_frame+6],this.strawX[t_i],this.strawY[t_i],0.0f,1.0f,1.0f,0);
		t_frame=t_frame-1;
		if(t_frame<0){
			t_frame=1;
		}
		if(t_action){
			// The chicken flies at x 75; touching any bale ends the flight
			// A hit already in this frame ends the checks, so its sound plays once.
			if(this.gameState!=8){
				// Example: with the upper bale at y 0 and the lower at 360, the chicken clears
				// both only for y between 155 and 205, a gap 50 units tall.
				if(75.0f>this.strawX[0]-30.0f && 75.0f<this.strawX[0]+30.0f && this.chickenY<this.strawY[0]+155.0f && this.chickenY>this.strawY[0]-155.0f){
					this.gameState=8;
					this.p_PlaySound(this.tapper);
				}else{
					if(75.0f>this.strawX[1]-30.0f && 75.0f<this.strawX[1]+30.0f && this.chickenY<this.strawY[1]+155.0f && this.chickenY>this.strawY[1]-155.0f){
						this.gameState=8;
						this.p_PlaySound(this.tapper);
					}else{
						if(75.0f>this.strawX[2]-30.0f && 75.0f<this.strawX[2]+30.0f && this.chickenY<this.strawY[2]+155.0f && this.chickenY>this.strawY[2]-155.0f){
							this.gameState=8;
							this.p_PlaySound(this.tapper);
						}else{
							if(75.0f>this.strawX[3]-30.0f && 75.0f<this.strawX[3]+30.0f && this.chickenY<this.strawY[3]+155.0f && this.chickenY>this.strawY[3]-155.0f){
								this.gameState=8;
								this.p_PlaySound(this.tapper);
							}
						}
					}
				}
			}
			// Each pair scores once as its leading bale passes x 75. passedGap blocks repeats
			// until the pair is recycled.
			if(this.strawX[0]<75.0f){
				if(!this.passedGap[0]){
					this.score+=1;
					this.passedGap[0]=true;
				}
			}
			if(this.strawX[2]<75.0f){
				if(!this.passedGap[1]){
					this.score+=1;
					this.passedGap[1]=true;
				}
			}
			// Only the current bale moves here, so all four advance 1.2 units per frame.
			this.strawX[t_i]-=1.2f;
		}
	}
	// A pair past x -30 is placed 160 units right of the other pair with a new height, and its gap
	// flag is cleared so it can score again.
	if(this.strawX[0]<-30.0f){
		this.passedGap[0]=false;
		this.strawX[0]=this.strawX[2]+200.0f-40.0f;
		this.strawX[1]=this.strawX[0];
		this.strawY[0]=bb_random.g_Rnd3(200.0f)-120.0f;
		this.strawY[1]=this.strawY[0]+360.0f;
	}
	if(this.strawX[2]<-30.0f){
		this.passedGap[1]=false;
		this.strawX[2]=this.strawX[0]+200.0f-40.0f;
		this.strawX[3]=this.strawX[2];
		this.strawY[2]=bb_random.g_Rnd3(200.0f)-120.0f;
		this.strawY[3]=this.strawY[2]+360.0f;
	}
	return;
}

public final void p_FontDraw(String t_Text,int t_dX,int t_dY,float t_angle,float t_scaleX,float t_scaleY,int t_spacing){
	String t_char="";
	// Each character is matched against "0123456789". For example, "7" matches at n=8 and draws
	// frame 7.
	for(int t_i=1;t_i<=t_Text.length();t_i=t_i+1){
		t_char=this.p_GetStrChar(t_Text,t_i);
		for(int t_n=1;t_n<=("0123456789").length();t_n=t_n+1){
			if(t_char.compareTo(this.p_GetStrChar("0123456789",t_n))==0){
				bb_graphics.g_DrawImage2(this.font,t_dX,t_dY,t_angle,t_scaleX,t_scaleY,t_n-1);
				// Characters that are not digits are skipped without advancing. Each digit
				// advances by the frame width times scaleX, plus t_spacing.
				t_dX+=this.font.p_Width()*t_scaleX+t_spacing;
				break;
			}
		}
	}
	return;
}

public final void p_RenderScore(boolean t_board){
	int t_dX=0;
	String t_str="";
	t_str=String.valueOf(this.score);
	// Centres on x 97 by subtracting the width reported by g_TextWidth.
	t_dX=(int)(97.0f-bb_graphics.g_TextWidth(t_str)*2.0f/2.0f);
	// The board layout shows score and best score, each with a dark copy one unit right and down
	// as a shadow. It is the only place that raises topScore from play, so the best score updates
	// when the scores or game-over screen is drawn.
	if(t_board){
		bb_graphics.g_SetColor(14.0f,14.0f,14.0f);
		this.p_FontDraw(t_str,t_dX+1,129,0.0f,1.0f,1.0f,0);
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		this.p_FontDraw(t_str,t_dX,128,0.0f,1.0f,1.0f,0);
		if(this.score>this.topScore){
			this.topScore=this.score;
		}
		t_str=String.valueOf(this.topScore);
		t_dX=(int)(97.0f-bb_graphics.g_TextWidth(t_str)*2.0f/2.0f);
		bb_graphics.g_SetColor(14.0f,14.0f,14.0f);
		this.p_FontDraw(t_str,t_dX+1,206,0.0f,1.0f,1.0f,0);
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		this.p_FontDraw(t_str,t_dX,205,0.0f,1.0f,1.0f,0);
	}else{
		// The in-flight layout draws the shadow, then the score sprite, then the white digits on
		// top.
		bb_graphics.g_SetColor(14.0f,14.0f,14.0f);
		this.p_FontDraw(t_str,t_dX+1,66,0.0f,1.0f,1.0f,0);
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		bb_graphics.g_DrawImage(this.scoreSprite,100.0f,50.0f,0);
		this.p_FontDraw(t_str,t_dX,65,0.0f,1.0f,1.0f,0);
	}
	return;
}

public final void p_RenderWorldSelect(){
	int t_n=0;
	int t_pic=0;
	int t_dX=65;
	int t_dY=153;
	// Icons form a 2x2 grid from (65,153), 70 units apart across and 60 down. The selected world
	// is drawn in full colour and the others greyed. A locked world shows lock icon 14, using the
	// same 30, 60 and 100 thresholds as p_ExtractScores.
	for(int t_i=0;t_i<=3;t_i=t_i+1){
		if(t_i!=this.currentWorld){
			bb_graphics.g_SetColor(100.0f,100.0f,100.0f);
		}else{
			bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		}
		t_pic=14;
		if(t_i==0){
			t_pic=10;
		}else{
			if(t_i==1){
				if(this.topScore>=30){
					t_pic=11;
				}
			}else{
				if(t_i==2){
					if(this.topScore>=60){
						t_pic=12;
					}
				}else{
					if(t_i==3){
						if(this.topScore>=100){
							t_pic=13;
						}
					}
				}
			}
		}
		bb_graphics.g_DrawImage(this.sprites[t_pic],t_dX,t_dY,0);
		t_n+=1;
		t_dX=t_dX+70;
		if(t_n>1){
			t_dY=t_dY+60;
			t_dX=65;
			t_n=0;
		}
	}
	// Below the grid, the selected world shows its title image when unlocked and its unlock notice
	// otherwise.
	if(this.currentWorld==0){
		t_pic=15;
	}else{
		if(this.currentWorld==1){
			if(this.topScore>=30){
				t_pic=16;
			}else{
				t_pic=19;
			}
		}else{
			if(this.currentWorld==2){
				if(this.topScore>=60){
					t_pic=17;
				}else{
					t_pic=20;
				}
			}else{
				if(this.currentWorld==3){
					if(this.topScore>=100){
						t_pic=18;
					}else{
						t_pic=21;
					}
				}
			}
		}
	}
	bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
	bb_graphics.g_DrawImage(this.sprites[t_pic],98.0f,100.0f,0);
	return;
}

@Override
public final int p_OnRender(){
	bb_graphics.g_Cls(0.0f,0.0f,0.0f);
	// The scale is pushed before drawing and popped at the end, so all drawing uses virtual
	// coordinates and the scale does not build up across frames.
	bb_graphics.g_PushMatrix();
	this.p_ScaleToDevice();
	if(this.gameState==1){
		// The logo shows while more than 60 frames remain and the last 60 frames are blank, so 260
		// frames is about 4.3 seconds at 60 frames a second.
		if(this.logoTimer>60){
			bb_graphics.g_DrawImage2(this.hsLogo,100.0f,140.0f,0.0f,0.3f,0.3f,0);
		}
		this.logoTimer-=1;
		if(this.logoTimer<=0){
			this.gameState=2;
		}
	}else{
		if(this.gameState==2){
			this.p_RenderObjects(true);
			bb_graphics.g_DrawImage(this.titleScreen,0.0f,0.0f,0);
			this.p_RenderChicken(true);
		}else{
			if(this.gameState==3){
				this.p_RenderObjects(true);
				bb_graphics.g_DrawImage(this.startScreen,0.0f,0.0f,0);
				this.p_RenderChicken(true);
			}else{
				if(this.gameState==4){
					this.p_RenderObjects(true);
					// Bales are handled before the chicken moves, so collisions test the previous
					// frame's height.
					this.p_RenderStraw(true);
					this.p_RenderChicken(false);
					this.p_RenderScore(false);
				}else{
					if(this.gameState==5){
						// False flags freeze the scenery and bales while the game waits for a tap.
						this.p_RenderObjects(false);
						this.p_RenderStraw(false);
						this.p_RenderChicken(false);
						this.p_RenderScore(false);
					}else{
						if(this.gameState==6){
							this.p_RenderObjects(true);
							bb_graphics.g_DrawImage(this.worldScreen,0.0f,0.0f,0);
							this.p_RenderWorldSelect();
						}else{
							if(this.gameState==7){
								this.p_RenderObjects(true);
								bb_graphics.g_DrawImage(this.scoreScreen,0.0f,0.0f,0);
								this.p_RenderScore(true);
							}else{
								// p_OnUpdate has no case for this state. p_RenderChicken still
								// applies gravity here, so the chicken falls until reaching the
								// ground sets game over.
								if(this.gameState==8){
									this.p_RenderObjects(false);
									this.p_RenderStraw(false);
									this.p_RenderChicken(false);
									this.p_RenderScore(false);
								}else{
									if(this.gameState==9){
										this.p_RenderObjects(false);
										// Here the chicken is drawn before the bales, so bales
										// cover it, unlike in states 4 and 8.
										this.p_RenderChicken(false);
										this.p_RenderStraw(false);
										bb_graphics.g_DrawImage(this.overScreen,0.0f,0.0f,0);
										this.p_RenderScore(true);
									}
								}
							}
						}
					}
				}
			}
		}
	}
	bb_graphics.g_PopMatrix();
	return 1;
}
/**
 * Frames left in the logo state.
 */
int logoTimer = 0;
/**
 * Device pixels per virtual unit; the scale factors for both axes are used by p_TapRegion and
 * p_ScaleToDevice.
 */
float xScale = 0.0f;
float yScale = 0.0f;
c_Image hsLogo = null;
c_Image titleScreen = null;
c_Image startScreen = null;
c_Image worldScreen = null;
c_Image scoreScreen = null;
c_Image overScreen = null;
c_Image backDrop = null;
c_Image scoreSprite = null;
c_Image[] sprites = new c_Image[40];
c_Image font = null;
c_Sound tapper = null;
c_Sound grassHit = null;
c_Sound chicken = null;
c_Sound rooster = null;
int score = 0;
/**
 * Virtual y of the chicken, kept between 40 and 290 during flight.
 */
float chickenY = 0.0f;
float chickenRotation = 0.0f;
/**
 * Units per frame, with positive values pointing down.
 */
float chickenSpeed = 0.0f;
/**
 * One flag per bale pair: index 0 covers bales 0 and 1, index 1 covers bales 2 and 3.
 */
boolean[] passedGap = new boolean[2];
float[] cloudX = new float[4];
float[] cloudY = new float[4];
int[] cloudFrame = new int[4];
float[] grassX = new float[4];
float[] grassY = new float[4];
/**
 * Indices 0 and 1 form one pair and 2 and 3 the other. Both bales of a pair share an x.
 */
float[] strawX = new float[4];
float[] strawY = new float[4];
// 1 logo, 2 title, 3 get ready, 4 flying, 5 waiting for a tap, 6 world select,
// 7 scores, 8 hit a bale, 9 game over
int gameState = 0;
/**
 * Sprite indices for each scenery layer, set per world by p_SetWorld.
 */
int grassOffset = 0;
int cloudOffset = 0;
int treeOffset = 0;
int fenceOffset = 0;
int mountainOffset = 0;
/**
 * Best score. Values of 30, 60 and 100 unlock worlds 1, 2 and 3.
 */
int topScore = 0;
int currentWorld = 0;
/**
 * When true, every interstitial call is skipped.
 */
boolean adsFree = false;
/**
 * Consecutive taps on the title region. A tap elsewhere resets it.
 */
int cheatTap = 0;
/**
 * Next sound channel, cycling 0 to 10.
 */
int channel = 0;
/**
 * Returns from game over since the last interstitial.
 */
int adCount = 0;
/**
 * Scroll offsets, each wrapped back to 0 after moving one tile width left.
 */
float mountainX = 0.0f;
float treeX = 0.0f;
float fenceX = 0.0f;
}
