// Stand-in for the ad service's interstitial glue: it reaches no network and shows no ad. Showing
// one only writes a log line under the tag BBAdmobInterstitial.
package com.RalleZo.RubberChicken;

import android.util.Log;

class BBAdmobInterstitial{
	static final String TAG="BBAdmobInterstitial";
	final String adUnitId;
	BBAdmobInterstitial(String t_adUnitId){
		adUnitId=t_adUnitId;
	}
	public static BBAdmobInterstitial GetAdmobInterstitial(String t_adUnitId){
		return new BBAdmobInterstitial(t_adUnitId);
	}
	public void ShowAdViewInterstitial(){
		Log.i(TAG,"Interstitial of ad unit "+adUnitId+" shown");
	}
}
