/*
 * Lets the user write a post for the wall given by PostActivity, and keeps an unsent draft in the
 * shared preferences under post_text. Setting up the view restores that draft and picks a random
 * hint. The home item saves the draft before calling finish on u. The send item starts a
 * PostSendTask, which clears the draft after a successful send.
 */
package com.velbefen;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Random;

public final class PostFragment extends Fragment {

    private EditText postEdit;
    Menu menu;

    @Override
    public final View a(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_post, container, false);

        MainActivity.trackScreen("PostFragment onCreate");

        this.postEdit = (EditText) rootView.findViewById(R.id.post_edit);
        this.postEdit.setTypeface(MainActivity.regularTypefaceAlt);
        String[] hints = this.a().getStringArray(R.array.placeholder_what_will_share);
        // A random entry of placeholder_what_will_share becomes the hint; the array must not be
        // empty, as nextInt(0) throws.
        String hint = hints[new Random().nextInt(hints.length)];
        this.postEdit.setHint(hint);
        String postText = MainActivity.preferences.getString("post_text", null);
        // A saved draft is restored with the cursor at its end. The "" stored by PostSendTask
        // after a send restores an empty field.
        if (postText != null) {
            this.postEdit.setText(postText);
            this.postEdit.setSelection(postText.length());
        }
        if (!this.E) {
            this.E = true;
            if ((this.b()) && (!this.A)) {
                this.u.b_();
            }
        }
        return rootView;
    }

    @Override
    public final void a(Menu menu, MenuInflater inflater) {
        super.a(menu, inflater);
        this.menu = menu;
        this.u.getMenuInflater().inflate(R.menu.menu_post, menu);
    }

    /**
     * Only the empty string counts as empty, so a field of spaces can be sent or saved.
     */
    private boolean isTextEmpty() {
        return this.postEdit.getText().toString().equals("");
    }

    @Override
    public final boolean a(MenuItem item) {
        boolean handled = true;
        int itemId = item.getItemId();
        Log.d("walls", "text:_" + this.postEdit.getText().toString() + "_");
        if (itemId == android.R.id.home) {
            // An empty field saves nothing, so a draft stored earlier stays in post_text.
            if (!isTextEmpty()) {
                String text = this.postEdit.getText().toString();
                MainActivity.preferences.edit().putString("post_text", text).commit();
            }
            this.u.finish();
        } else {
            if (itemId == R.id.action_send) {
                // Empty text is refused with a toast, and false is returned without starting a
                // request.
                if (this.isTextEmpty()) {
                    Toast.makeText(this.u, this.u.getResources().getString(R.string.have_to_write_smt), Toast.LENGTH_SHORT).show();
                    MainActivity.trackEvent("PostActivity send post", "warn", "-");
                    return false;
                }
                String token = MainActivity.preferences.getString(Constants.TOKEN_KEY, null);
                String text = this.postEdit.getText().toString();
                long wallId = PostActivity.getWallId();
                MainActivity.trackEvent("PostActivity GLOBAL post", "send", "-");
                // The university, wall id and location are read from MainActivity and PostActivity
                // at the moment of sending.
                PostSendTask postTask = new PostSendTask(this, token, MainActivity.getUniversity(), text, wallId, MainActivity.getLatitude(), MainActivity.getLongitude());
                postTask.execute();
                ((InputMethodManager) this.u.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.postEdit.getWindowToken(), 0);
                return handled;
            }
            handled = super.a(item);
        }
        return handled;
    }
}
