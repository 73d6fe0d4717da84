/*
 * Starts UniversityLoadTask from onCreate with the device's MAC address and ANDROID_ID, and
 * selectUniversity ends the screen by packing the token and university id into a RESULT_OK intent
 * for the caller's onActivityResult.
 */
package com.velbefen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * First-start screen: gets a token, lists the universities near the device and returns the tapped
 * one with the token to MainActivity.
 */
public class UniversitySelectorActivity extends android.support.v7.app.d {

    String token;

    /**
     * The extras are named "token" and "university"; the result is set before finish so the caller
     * receives it.
     */
    static void selectUniversity(UniversitySelectorActivity activity, String token, String university) {
        Intent data = new Intent();
        data.putExtra("token", token);
        data.putExtra("university", university);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_university_selector);

        MainActivity.trackScreen("UniversitySelectorActivity onCreate");

        // UniversityLoadTask fetches the token, then UniversityListTask fills university_selector_list.
        new UniversityLoadTask(this, MainActivity.getMacAddress(), MainActivity.getAndroidId()).execute();
    }
}
