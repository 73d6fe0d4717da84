// Stand-in for the support library's Fragment (shrunk names), built on android.app.Fragment:
// the framework's lifecycle calls are handed on to the short names the app overrides.
package android.support.v4.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * Forwards each framework callback it overrides to a short-named method that the app overrides.
 * Unlike the support library, where a fragment gets menu calls only after asking for them, this
 * stub turns menu calls on at attach and lets field E gate them instead.
 */
public class Fragment extends android.app.Fragment {
    /** Host activity while attached. */
    public k u;
    /** Arguments. */
    public Bundle i;
    /** Has an options menu. */
    public boolean E;
    /** Hidden. */
    public boolean A;

    public View a(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void b(Bundle savedInstanceState) {
    }

    public void c(Bundle savedInstanceState) {
    }

    public void g() {
    }

    public void h() {
    }

    public void a(int requestCode, int resultCode, Intent data) {
    }

    public void a(Menu menu, MenuInflater inflater) {
    }

    public boolean a(MenuItem item) {
        return false;
    }

    public void a(Bundle args) {
        i = args;
        setArguments(args);
    }

    public void a(Intent intent) {
        startActivity(intent);
    }

    public Resources a() {
        return getResources();
    }

    public boolean b() {
        return isAdded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        u = (k) getActivity();
        // The framework asks every fragment; only those with E set answer (see onCreateOptionsMenu).
        setHasOptionsMenu(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        u = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        i = getArguments();
        b(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        c(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        g();
    }

    @Override
    public void onPause() {
        super.onPause();
        h();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        A = hidden;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        a(requestCode, resultCode, data);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (E) {
            a(menu, inflater);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return E && a(item);
    }
}
