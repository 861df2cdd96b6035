package com.garvebex.app.ui.view.preferenfragment;

/**
 * Preference screen fragment; the platform's PreferenceFragment provides getPreferenceManager and
 * setPreferenceScreen.
 */
public abstract class PreferenceFragment extends android.preference.PreferenceFragment {
}
